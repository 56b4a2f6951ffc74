/*
 * Reports export progress into the dialog, then on completion closes it and opens the exported
 * video in the player activity on the UI thread.
 */
package app.camera.capture2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import app.media.texture.SurfaceVideoExporter;
import app.book.section.Video;

import ad.flow.card.VideoPlayerActivity;

public final class SaveCallback implements SurfaceVideoExporter.ProgressListener {
    public final ProgressDialog progressDialog;
    public final CameraFragment fragment;

    public SaveCallback(ProgressDialog progressDialog, CameraFragment fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long total, long current) {
        // E.g. current 50 of total 200 gives 0.25 * 100 = 25; a total of 0 makes the float
        // division NaN or infinite, which the int cast turns into 0 or Integer.MAX_VALUE.
        this.progressDialog.setProgress((int) ((float) current / total * 100));
    }

    @Override
    public void onComplete(Uri uri) {
        // runOnUiThread keeps the dialog and activity start on the UI thread, whatever thread the
        // exporter calls from.
        this.fragment.requireActivity().runOnUiThread(() -> showExportedVideo(progressDialog, fragment, uri));
    }

    public static final void showExportedVideo(ProgressDialog progressDialog, CameraFragment fragment, Uri uri) {
        progressDialog.dismiss();
        VideoPlayerActivity.Companion companion = VideoPlayerActivity.Companion;
        Context context = fragment.requireContext();
        // Only the uri carries data; the other Video fields are zeros and an empty title.
        companion.start(context, new Video(0, 0, "",
                0L, 0L, uri, 0L, 0L));
    }
}
