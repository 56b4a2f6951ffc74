/*
 * Shows an image passed in by intent, makes sure it exists as a readable local file, hands that
 * file to a TaskViewModel job, and reports the outcome to PreviewActivity. onCreate reads the
 * intent and then startLoading checks storage permission and picks a path. With a local path it
 * goes straight to downloadImage. With a URL and a positive index, fetchBitmap fetches, decodes,
 * filters and saves the image, then calls downloadImage. downloadImage checks that Glide can
 * decode the file and submits it to the view model, whose observed result ends every run in
 * finishWithResult, which is also reached by each early failure; localPath is shared across these
 * steps and is overwritten with the saved or resolved file path.
 */
package ad.flow.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.data.source.remote.model.entity.ImageBinding;
import app.data.source.remote.model.entity.ImageResponse;
import app.data.source.repository.ImageRepository;
import app.render.engine.core.image.filter.FilterType;
import app.render.engine.core.image.filter.PresetFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import app.ui.base.ToastUtil;
import app.ui.base.BaseActivity;
import lib.text.codec.strings.StringDecoder;
import app.ui.common.feature.file.FileUtils;
import app.ui.common.feature.image.util.BitmapUtils;
import app.core.base.support.track.Analytics;
import app.ui.common.feature.storage.local.ImageSaver;
import app.ui.common.feature.viewmodel.DownloadResult;
import app.ui.common.feature.viewmodel.TaskViewModel;
import app.ui.common.graphics.bitmap.BitmapDecoder;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.mitetec.cameraaccts.R;

import com.photo.edit.free.CameraApp;
import framework.core.base.util.PermissionUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ImagePreviewActivity extends BaseActivity {

    /**
     * Remote image location from the intent; readIntent replaces null with an empty string, so
     * later length checks never see null.
     */
    public String imageUrl;
    /**
     * Filter index from the intent, -1 when the extra is missing; only values above zero take the
     * remote-fetch path.
     */
    public int imageIndex;
    /**
     * Starts as the intent's local path, is replaced by the saved file path in ShowResultTask, and
     * may be rewritten to a resolved file path in DownloadTask before submission.
     */
    public String localPath;

    /**
     * Stays -1 unless a successful view-model result sets it; finishWithResult passes it on to
     * PreviewActivity.
     */
    public int resultType;
    /**
     * Resolved on the first getViewModel call, which happens in onCreate, so the activity's
     * ViewModelStore is available by then.
     */
    public final Lazy viewModel;
    public static final Launcher launcher;

    static {
        StringDecoder.decode("");
        // Created once at class load; start and startWithIndex both go through this instance.
        launcher = new Launcher(null);
    }

    /**
     * Empty strings and -1 act as "not provided" markers, so readIntent and the loading checks
     * never compare against null.
     */
    public ImagePreviewActivity() {
        this.imageUrl = "";
        this.imageIndex = -1;
        this.localPath = "";
        this.resultType = -1;
        final ImagePreviewActivity activity = this;
        // Both lambdas capture the activity and are only evaluated when the lazy value is first
        // read.
        this.viewModel = new ViewModelLazy<TaskViewModel>(Reflection.getOrCreateKotlinClass(TaskViewModel.class), new Function0<ViewModelStore>() {
            public final ViewModelStore invoke() {
                return activity.getViewModelStore();
            }
        }, new Function0<ViewModelProvider.Factory>() {
            public final ViewModelProvider.Factory invoke() {
                return activity.getDefaultViewModelProviderFactory();
            }
        });
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Stores URL, local path and index under the same decoded keys that readIntent reads back,
         * so the keys on both sides must stay in step.
         */
        public final void launchWithIndex(Context context, String imageUrl, String localPath, int imageIndex) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtra(StringDecoder.decode(""), imageUrl);
            intent.putExtra(StringDecoder.decode(""), localPath);
            intent.putExtra(StringDecoder.decode(""), imageIndex);
            // Starting an activity from a non-Activity context, such as the application context,
            // requires a new task, hence the flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Sends no index, so readIntent sees -1 and only a non-empty local path can lead to a
         * successful run.
         */
        public final void launch(Context context, String imageUrl, String localPath) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putExtra(StringDecoder.decode(""), imageUrl);
            intent.putExtra(StringDecoder.decode(""), localPath);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static final void startWithIndex(Context context, String imageUrl, String localPath, int imageIndex) {
        launcher.launchWithIndex(context, imageUrl, localPath, imageIndex);
    }

    public static final void start(Context context, String imageUrl, String localPath) {
        launcher.launch(context, imageUrl, localPath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        setup();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Example: no local path, a URL and a missing index (-1) shows a toast here but does not
     * finish; startLoading then reaches its final else branch, shows a toast and finishes with
     * failure.
     */
    public final void readIntent() {
        imageUrl = getIntent().getStringExtra(StringDecoder.decode(""));
        if (imageUrl == null) imageUrl = "";
        imageIndex = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        String path = getIntent().getStringExtra(StringDecoder.decode(""));
        localPath = path != null ? path : "";

        if (localPath.length() > 0) {
            // Shows the local image right away as a preview while the file check and submission
            // run.
            loadImage(localPath);
        } else if (imageUrl.length() <= 0 || imageIndex <= 0) {
            ToastUtil.show(StringDecoder.decode(""));
        }
    }

    /**
     * decodeBitmap blocks on network and GPU work, so it runs on the bolts background pool, and
     * the continuation returns to the UI thread. A null bitmap ends the screen with failure;
     * otherwise ShowResultTask saves the bitmap and then calls onLoaded.
     */
    public final void fetchBitmap(final Function0<Unit> onLoaded) {
        Task.callInBackground(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return decodeBitmap(ImagePreviewActivity.this);
            }
        }).continueWith(new bolts.Continuation<Bitmap, Void>() {
            @Override
            public Void then(Task<Bitmap> task) {
                Bitmap result = task.getResult();
                if (result == null) {
                    finishWithResult(false);
                    return null;
                }
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(ImagePreviewActivity.this);
                // Launched in the lifecycle scope so the save-and-show work is cancelled if the
                // activity is destroyed first.
                BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowResultTask(onLoaded, result, null));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Uses the application context for both the permission check and the message, and shows the
     * toast itself when permission is missing.
     */
    public final boolean hasStoragePermission() {
        boolean granted = PermissionUtils.hasPermission(CameraApp.Companion.getContext());
        if (!granted) {
            ToastUtil.show(CameraApp.Companion.getContext().getString(R.string.a_c));
        }
        return granted;
    }

    public final void loadImage(String imagePath) {
        ImageView imageView = findViewById(R.id.q9);
        // Glide loads asynchronously into the image view and ties the request to this activity's
        // lifecycle.
        Glide.with(this).asBitmap().load(imagePath).into(imageView);
    }

    /**
     * Blocks on the repository future with get(), so it must only be called off the main thread,
     * as fetchBitmap does. A valid binding decodes the bytes and applies up to two transforms in
     * order; otherwise raw bytes are subsampled to the screen size; with neither the result is
     * null. The preset filter for imageIndex is applied last.
     */
    public static final Bitmap decodeBitmap(ImagePreviewActivity activity) throws InterruptedException, ExecutionException {
        ImageResponse resp = (ImageResponse) ImageRepository.getInstance()
                .get(activity.imageUrl)
                .get();
        byte[] bytes = resp.getBytes();
        ImageBinding bitmapHolder = resp.getBinding();

        Bitmap bitmap;
        if (bitmapHolder != null && bitmapHolder.isValid()) {
            bitmap = bitmapHolder.decode(bytes);
            if (bitmapHolder.getFirstTransform() != null) {
                bitmap = activity.applyTransformation(bitmapHolder.getFirstTransform(), bitmap);
            }
            // The second transform also requires a non-null bitmap, because decoding or the first
            // step may have produced none.
            if (bitmapHolder.getSecondTransform() != null && bitmap != null) {
                bitmap = activity.applyTransformation(bitmapHolder.getSecondTransform(), bitmap);
            }
        } else if (bytes != null) {
            Point screenSize = activity.getScreenSize();
            // The screen size is the target so a large image is decoded at reduced resolution
            // instead of full size.
            bitmap = BitmapDecoder.decodeSampled(bytes, screenSize.x, screenSize.y, true);
        } else {
            bitmap = null;
        }
        PresetFilter filter = FilterType.Companion.createFilter(activity, activity.imageIndex);
        // Example: an index equal to the "none" id, or one for which createFilter gives null,
        // returns the bitmap unfiltered; any other index with a non-null bitmap is rendered
        // through its filter.
        if (activity.imageIndex != FilterType.Companion.getNone().id && bitmap != null && filter != null) {
            return activity.applyTransformation(filter, bitmap);
        }
        return bitmap;
    }

    /**
     * On API 17 and above getRealSize includes system bar areas; older devices fall back to
     * getSize, which excludes decorations, so the target can be slightly smaller there.
     */
    public final Point getScreenSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        return size;
    }

    public final void setup() {
        startLoading();
    }

    /**
     * Without storage permission the screen ends at once with failure. Otherwise LoadTask runs in
     * the lifecycle scope and repeats readIntent's conditions: a local path wins over a URL, and
     * the remote path also needs an index above zero.
     */
    public final void startLoading()
    {
        if(!hasStoragePermission())
        {
            ToastUtil.show(R.string.a_c);
            finishWithResult(false);
            return;
        }
        // Single-state coroutine body: it never suspends, so only label 0 is valid and any other
        // state throws.
        final class LoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            LoadTask(Continuation<? super LoadTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                switch(label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        if (localPath.length() > 0) {
                            downloadImage();
                        } else if (imageUrl.length() > 0 && imageIndex > 0) {
                            fetchBitmap(new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            downloadImage();
                                            return Unit.INSTANCE;
                                        }
                            });
                        } else {
                            ToastUtil.show(StringDecoder.decode(""));
                            finishWithResult(false);
                        }

                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(""));
                }
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // create builds a fresh instance per launch so each run starts at label 0.
                return (Continuation<Unit>) (Continuation) new LoadTask((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
                // invoke wraps create and starts the new instance immediately with a Unit input.
                return ((LoadTask) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTask(null));
    }

    /**
     * Checks the local file on the IO dispatcher and, if it decodes, submits its path to the view
     * model; a failed check ends the screen with failure.
     */
    public final void downloadImage() {
        // Two-state coroutine: state 0 starts the check, state 1 resumes with its Boolean result
        // after a suspension.
        final class DownloadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            DownloadTask(Continuation<? super DownloadTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                switch (label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        CoroutineDispatcher io = Dispatchers.getIO();
                        BitmapCheckTask checkTask = new BitmapCheckTask(null);
                        // The label is set before withContext so that, if the call suspends, the
                        // resumed invokeSuspend enters case 1 with the check result.
                        label = 1;
                        result = BuildersKt.withContext(io, checkTask, this);
                        if (result == suspended) {
                            // Returning the suspension marker hands control back; the coroutine
                            // machinery calls invokeSuspend again when the IO work completes.
                            return suspended;
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode(""));
                }

                if (!(Boolean) result) {
                    finishWithResult(false);
                } else {
                    Uri uri = Uri.parse(localPath);
                    // When the parsed URI's scheme equals the decoded constant, FileUtils converts
                    // it to a file path before submission; other values are submitted as given.
                    if (Intrinsics.areEqual(StringDecoder.decode(""), uri.getScheme())) {
                        localPath = FileUtils.getPath(ImagePreviewActivity.this.getApplicationContext(), uri);
                    }
                    getViewModel().submitImage(localPath);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // A new DownloadTask per launch keeps the state machine starting from label 0.
                return (Continuation<Unit>) (Continuation) new DownloadTask((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
                return ((DownloadTask) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadTask(null));
    }

    /**
     * Every exit of this screen goes through here, passing the success flag, the current localPath
     * and resultType to PreviewActivity before finishing.
     */
    public final void finishWithResult(boolean success) {
        PreviewActivity.launcher.start(this, "", success, this.localPath, this.resultType);
        finish();
    }

    // Back navigation is ignored on this screen.
    @Override
    public void onBackPressed() {

    }

    /**
     * Success requires a non-null result flagged successful with a non-empty message; anything
     * else, for example a successful result with an empty message, is logged and handled as a
     * failure.
     */
    public final void observeViewModel() {
        getViewModel().getResult().observe(this, new Observer<DownloadResult>() {
            @Override
            public void onChanged(DownloadResult result) {
                if (result != null && result.isSuccess()) {
                    CharSequence message = result.getMessage();
                    if (message != null && message.length() > 0) {
                        // Set before finishWithResult because that call reads resultType.
                        resultType = result.getType();
                        // The logged event value depends on whether the result type is 0.
                        Analytics.logResult(StringDecoder.decode(""), null,
                                StringDecoder.decode(result.getType() == 0 ? "" : ""), null, null, null, null, null,
                                null, null, null, null, null, null, null, null, 65530, null);
                        finishWithResult(true);
                        return;
                    }
                }

                Analytics.logResult(StringDecoder.decode(""), null,
                        StringDecoder.decode(""), null, null, null, null, null,
                        null, null, null, null, null, null, null, null, 65530, null);
                // A null result skips the toast but still logs and finishes with failure.
                if (result != null) {
                    ToastUtil.show(result.getErrorMessage());
                }

                finishWithResult(false);
            }
        });
    }

    public final TaskViewModel getViewModel() {
        // Reads the lazy holder, creating or reusing the activity-scoped TaskViewModel.
        return (TaskViewModel) this.viewModel.getValue();
    }

    /**
     * Renders the bitmap through the GPUImage filter into an offscreen PixelBuffer of the same
     * size, reads the pixels back, then releases the filter, the image texture and the buffer.
     * Because the filter is destroyed, a filter object should be passed in only once. On
     * OutOfMemoryError the input bitmap is returned unchanged.
     */
    public final Bitmap applyTransformation(GPUImageFilter filter, Bitmap bitmap) {
        try {
            GPUImageRenderer renderer = new GPUImageRenderer(filter);
            PixelBuffer pixelBuffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
            pixelBuffer.setRenderer(renderer);
            // The bitmap must be set after the renderer is attached so getBitmap renders this
            // image.
            renderer.setImageBitmap(bitmap, false);
            Bitmap result = pixelBuffer.getBitmap();
            filter.destroy();
            renderer.deleteImage();
            pixelBuffer.destroy();
            bitmap = result;
        } catch (OutOfMemoryError ignored) {
            // Without enough memory the original bitmap is returned.
        }
        return bitmap;
    }

    /** Checks on a background dispatcher whether the local image can be loaded. */
    public final class BitmapCheckTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
        public int label;

        public BitmapCheckTask(Continuation<? super BitmapCheckTask> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (label != 0) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            ResultKt.throwOnFailure(result);
            boolean success = false;
            try {
                // Integer.MIN_VALUE for both sizes is Glide's original-size request; get() blocks,
                // which is why this runs on the IO dispatcher.
                success = BitmapUtils.isSuccess(Glide.with(ImagePreviewActivity.this.getApplicationContext())
                        .asBitmap()
                        .load(localPath)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get());
            } catch (Exception e) {
                // A failed load is reported as false.
            }
            // Boxed because the coroutine return type is Object.
            return Boxing.boxBoolean(success);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new BitmapCheckTask((Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope p1, Continuation<? super Boolean> p2) {
            return ((BitmapCheckTask) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /** Saves the decoded bitmap, shows the saved file and then runs the callback. */
    public final class ShowResultTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public int label;
        public final Function0<Unit> onLoaded;
        public final Bitmap bitmap;

        public ShowResultTask(Function0<Unit> onLoaded, Bitmap bitmap, Continuation<? super ShowResultTask> completion) {
            super(2, (Continuation) completion);
            this.onLoaded = onLoaded;
            this.bitmap = bitmap;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Same two-state pattern as DownloadTask: state 0 moves the save onto IO, state 1
            // resumes with the saved path.
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    CoroutineDispatcher io = Dispatchers.getIO();
                    SaveBitmapTask saveTask = new SaveBitmapTask(bitmap, null);
                    label = 1;
                    result = BuildersKt.withContext(io, saveTask, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException(StringDecoder.decode(""));
            }
            String path = (String) result;
            // Only a non-empty saved path replaces localPath and is shown; otherwise localPath
            // keeps its previous value.
            if (path != null && path.length() != 0) {
                localPath = path;
                loadImage(localPath);
            }
            // onLoaded runs whether or not saving produced a path, so the next step checks
            // whatever localPath then holds.
            onLoaded.invoke();
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Carries the callback and bitmap into the new instance so a restart has the same
            // inputs.
            return (Continuation<Unit>) (Continuation) new ShowResultTask(onLoaded, bitmap, (Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
            return ((ShowResultTask) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /** Writes the bitmap to storage and returns the saved path. */
    public final class SaveBitmapTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
        public int label;
        public final Bitmap bitmap;

        public SaveBitmapTask(Bitmap bitmap, Continuation<? super SaveBitmapTask> completion) {
            super(2, (Continuation) completion);
            this.bitmap = bitmap;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (label != 0) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            ResultKt.throwOnFailure(result);
            // Called through withContext on the IO dispatcher from ShowResultTask; the returned
            // string is used as the new local path.
            return ImageSaver.saveBitmap(ImagePreviewActivity.this, bitmap, false);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Copies the bitmap into the fresh instance that the coroutine actually runs.
            return (Continuation<Unit>) (Continuation) new SaveBitmapTask(bitmap, (Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope p1, Continuation<? super String> p2) {
            return ((SaveBitmapTask) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
