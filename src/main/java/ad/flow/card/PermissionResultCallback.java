/*
 * Receives the result of the permission request that the photo editor's save button makes on older
 * API levels. Once every requested permission is granted, it asks a fragment found by tag for its
 * bitmap and saves it through ActivityUtils; in all other cases it shows a toast. The held
 * activity supplies both the fragment manager and the context for saving.
 */
package ad.flow.card;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.ui.base.ToastUtil;
import support.permission.core.PermissionCallback;
import lib.text.codec.strings.StringDecoder;

import app.book.BitmapProvider;
import app.book.section.ActivityUtils;

public final class PermissionResultCallback implements PermissionCallback {
    public final PhotoEditActivity activity;

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        ToastUtil.show(StringDecoder.decode(""), new Object[0]);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Only a full grant saves; a partial grant shows a toast and nothing is written.
        if (all) {
            Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(""));
            // A fragment with this tag must exist and implement BitmapProvider, since a null
            // lookup makes the getBitmap call throw.
            Bitmap bitmap = ((BitmapProvider) fragment).getBitmap();
            if (bitmap != null) {
                ActivityUtils.INSTANCE.saveBitmap(this.activity, bitmap);
                ToastUtil.show(StringDecoder.decode(""), new Object[0]);
            } else {
                ToastUtil.show(StringDecoder.decode(""), new Object[0]);
            }
        } else {
            ToastUtil.show(StringDecoder.decode(""), new Object[0]);
        }

    }

    public PermissionResultCallback(PhotoEditActivity activity) {
        this.activity = activity;
    }
}
