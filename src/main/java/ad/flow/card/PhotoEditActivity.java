/*
 * Hosts photo editing by reading a Photo from the launching intent and showing a menu that cannot
 * be cancelled, whose five items each add one editor fragment for that photo to the container and
 * dismiss the menu. The menu appears only when no fragment with the shared tag exists, for example
 * when fragments are restored on recreation. The debounced save button asks a tagged fragment for
 * its bitmap and saves it. On API 28 and below it first requests a permission and hands the save
 * to PermissionResultCallback. Launcher builds the intent that starts this screen.
 */
package ad.flow.card;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.base.ToastUtil;
import support.permission.core.PermissionRequest;
import lib.text.codec.strings.StringDecoder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder;

import app.ui.base.BaseBindingActivity;
import app.ui.base.ClickDebounce;
import app.book.BitmapProvider;
import app.book.section.ActivityUtils;
import app.book.section.Photo;
import app.book.fragment.BaseBindingFragment;
import app.ui.filter.picker.FilterFragment;
import app.sticker.editor.StickerEditFragment;
import app.imageedit.adjust.ImageEditFragment;
import app.crop.view.CropFragment;
import app.paint.editor.ui.PaintFragment;

public final class PhotoEditActivity extends BaseBindingActivity<BaseBindingFragment> {
    /**
     * Static entry point for starting this screen; the marker constructor only delegates to the
     * no-argument one.
     */
    public static final PhotoEditActivity.Launcher launcher = new PhotoEditActivity.Launcher(null);
    /**
     * Intent extra key under which onBindingCreated reads the Photo.
     */
    public static final String extraPhoto = StringDecoder.decode("");
    /**
     * Tag given to every editor fragment in addFragment, and also checked to decide whether the
     * menu appears.
     */
    public static final String fragmentTag = StringDecoder.decode("");

    @Override
    public void onBindingCreated(BaseBindingFragment binding, Bundle savedInstanceState) {
        // This may be null if the extra is absent; it is passed unchanged to whichever editor
        // factory the user picks.
        final Photo photo = this.getIntent().getParcelableExtra(extraPhoto);
        MenuDialogBuilder dialog = new MenuDialogBuilder(this);
        dialog.addItem(this.getString(app.book.R.string.nc_camerax_option_effect),
                (dialogInterface, which) -> chooseEffect(photo, this, dialogInterface, which));
        dialog.addItem(this.getString(app.book.R.string.nc_camerax_option_sticker),
                (dialogInterface, which) -> chooseSticker(photo, this, dialogInterface, which));
        dialog.addItem(this.getString(app.book.R.string.nc_camerax_option_clipping),
                (dialogInterface, which) -> chooseClipping(photo, this, dialogInterface, which));
        dialog.addItem(this.getString(app.book.R.string.nc_camerax_option_graffiti),
                (dialogInterface, which) -> chooseGraffiti(photo, this, dialogInterface, which));
        dialog.addItem(this.getString(app.book.R.string.nc_camerax_option_enhance),
                (dialogInterface, which) -> chooseEnhance(photo, this, dialogInterface, which));
        dialog.setTitle(app.book.R.string.nc_camerax_please_choose);
        // Turning off both back-press cancel and outside-touch cancel forces the user to pick an
        // editor before continuing.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) == null) {
            dialog.create().show();
        }
        Button saveButton = binding.save;
        // The action is a Kotlin Function0, so invoke must return Unit.INSTANCE after doing the
        // work.
        ClickDebounce.setClickAction(saveButton, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this.invokeInternal();
                return Unit.INSTANCE;
            }

            public final void invokeInternal() {
                // Up to API 28 a permission is requested before the bitmap is saved
                if (Build.VERSION.SDK_INT <= 28) {
                    // On these levels the save happens inside PermissionResultCallback when the
                    // result arrives, not in this method.
                    PermissionRequest request = PermissionRequest.of(PhotoEditActivity.this);
                    request.permission(StringDecoder.decode(""));
                    request.request(new PermissionResultCallback(PhotoEditActivity.this));
                } else {
                    // From API 29 the bitmap is fetched and saved directly; the lookup must return
                    // a BitmapProvider, because a null fragment makes getBitmap throw.
                    Fragment fragment = PhotoEditActivity.this.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(""));
                    Bitmap bitmap = ((BitmapProvider) fragment).getBitmap();
                    // A null bitmap skips saving and shows a different toast.
                    if (bitmap != null) {
                        ActivityUtils.INSTANCE.saveBitmap(PhotoEditActivity.this, bitmap);
                        ToastUtil.show(StringDecoder.decode(""), new Object[0]);
                    } else {
                        ToastUtil.show(StringDecoder.decode(""), new Object[0]);
                    }
                }
            }
        });
    }

    @Override
    public BaseBindingFragment inflateBinding(LayoutInflater inflater) {
        return BaseBindingFragment.inflate(inflater);
    }

    /**
     * Adds rather than replaces, placing the fragment in the binding's container under
     * fragmentTag, which both the menu check and later lookups depend on.
     */
    public final void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this.getBinding().container.getId(), fragment, fragmentTag);
        // commit is asynchronous, so the fragment cannot be found by tag until the transaction
        // runs.
        transaction.commit();
    }

    /**
     * Each choose method handles one menu item: which is ignored because every item has its own
     * lambda, and the editor is added before the dialog is dismissed.
     */
    public static final void chooseEffect(Photo photo, PhotoEditActivity activity,
                                          DialogInterface dialogInterface, int which) {
        activity.addFragment(FilterFragment.Companion.newInstance(photo));
        dialogInterface.dismiss();
    }

    public static final void chooseSticker(Photo photo, PhotoEditActivity activity,
                                           DialogInterface dialogInterface, int which) {
        activity.addFragment(StickerEditFragment.Companion.newInstance(photo));
        dialogInterface.dismiss();
    }

    public static final void chooseEnhance(Photo photo, PhotoEditActivity activity,
                                           DialogInterface dialogInterface, int which) {
        activity.addFragment(ImageEditFragment.Companion.newInstance(photo));
        dialogInterface.dismiss();
    }

    public static final void chooseGraffiti(Photo photo, PhotoEditActivity activity,
                                            DialogInterface dialogInterface, int which) {
        // Unlike the other editors, this one is built through a FACTORY field rather than a
        // Companion.
        activity.addFragment(PaintFragment.FACTORY.newInstance(photo));
        dialogInterface.dismiss();
    }

    public static final void chooseClipping(Photo photo, PhotoEditActivity activity,
                                            DialogInterface dialogInterface, int which) {
        activity.addFragment(CropFragment.Companion.newInstance(photo));
        dialogInterface.dismiss();
    }

    public static final class Launcher {
        /**
         * Stores the photo as an extra under a decoded key and starts this activity from the given
         * context.
         */
        public final void start(Context context, Photo photo) {
            Intent intent = new Intent(context, PhotoEditActivity.class);
            intent.putExtra(StringDecoder.decode(""), photo);
            context.startActivity(intent);
        }

        public Launcher() {
        }

        /**
         * The marker argument is never read; this constructor lets the static field be built by
         * passing null.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
