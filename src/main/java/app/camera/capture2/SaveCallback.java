package app.camera.capture2;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import app.media.texture.SurfaceVideoExporter;
import app.book.section.Video;

import android.content.Intent;

import lib.text.codec.strings.StringDecoder;

public final class SaveCallback implements SurfaceVideoExporter.ProgressListener {
    public final ProgressDialog progressDialog;
    public final CameraFragment fragment;

    public SaveCallback(ProgressDialog progressDialog, CameraFragment fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long total, long current) {
        this.progressDialog.setProgress((int) ((float) current / total * 100));
    }

    @Override
    public void onComplete(Uri uri) {
        this.fragment.requireActivity().runOnUiThread(() -> showSavedImage(progressDialog, fragment, uri));
    }

    public static final void showSavedImage(ProgressDialog progressDialog, CameraFragment fragment, Uri uri) {
        progressDialog.dismiss();
        // PLACEHOLDER: owned by issue 6: VideoPlayerActivity.Companion.start(context, video), by class name until that screen is built
        Context context = fragment.requireContext();
        context.startActivity(new Intent().setClassName(context, "ad.flow.card.VideoPlayerActivity").putExtra(StringDecoder.decode(""), new Video(0, 0, "",
                0L, 0L, uri, 0L, 0L)));
    }
}
