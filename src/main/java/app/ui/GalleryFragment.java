/*
 * Shows an image list in a two-column staggered grid, with a back button that finishes the host
 * activity. Once the binding is created, it sets up the status bar and wires the back click. If
 * the checked permission is granted, it launches a coroutine on the fragment's main scope that
 * asks the registered ImageSource for the images. A missing or empty list, or a denied permission,
 * shows the empty view and hides saveFour; otherwise the grid gets a PhotoAdapter and saveFour is
 * shown. onDestroyView cancels the scope's child jobs so a pending load cannot touch the torn-down
 * view.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;

import app.ui.base.BaseBindingFragment;
import app.ui.base.StatusBar;
import app.ui.binding.MyWorkBinding;
import app.ui.adapter2.PhotoAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import lib.text.codec.strings.StringDecoder;
import app.ui.base.ClickDebounce;

public final class GalleryFragment extends BaseBindingFragment<MyWorkBinding> {

    /**
     * MainScope runs on the main-thread dispatcher; only its children are cancelled in
     * onDestroyView, so the scope itself stays usable if the view is created again.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    @Override
    public void onBindingCreated(MyWorkBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, StringDecoder.decode(""));
        StatusBar.setup(this.getActivity());
        StatusBar.setup(binding);
        ImageView back = binding.back;
        Intrinsics.checkNotNullExpressionValue(back, StringDecoder.decode(""));
        // Closes the screen
        final class FinishOnClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
                // getActivity returns null once the fragment is detached, so a late click then
                // does nothing.
                Activity activity = GalleryFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            public FinishOnClick() {
                super(1);
            }
        }
        // Back click
        ClickDebounce.setThrottledClick(back, 0L, new FinishOnClick(), 1, null);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Without the permission no load is launched and the empty state is shown right away.
            if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                // Loads the image list and shows it, or the empty view when there is none
                final class LoadImagesTask extends SuspendLambda
                        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                    /**
                     * The body below has no suspension points, so it runs start to end in a single
                     * call on the main thread, listImages included.
                     */
                    public int label;

                    @Override
                    public final Object invokeSuspend(Object result) {
                        IntrinsicsKt.getCOROUTINE_SUSPENDED();
                        if (label != 0) {
                            throw new IllegalStateException(StringDecoder.decode(""));
                        }
                        // Rethrows if the result the coroutine was started with carries an
                        // exception.
                        ResultKt.throwOnFailure(result);
                        // The activity is read again here because the fragment may be detached
                        // between the launch and this run; a null activity is treated the same as
                        // having no images.
                        FragmentActivity currentActivity = GalleryFragment.this.getActivity();
                        PhotoAdapter noAdapter = null;
                        List<String> images;
                        if (currentActivity == null) {
                            images = null;
                        } else {
                            images = ImageSource.registry.get().listImages(currentActivity);
                        }
                        // Null and empty lists both count as nothing to show.
                        if (images == null || images.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.saveFour.setVisibility(View.GONE);
                        } else {
                            binding.emptyView.setVisibility(View.GONE);
                            // Two columns laid out top to bottom, with each item keeping its own
                            // height.
                            binding.recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            PhotoAdapter adapter = images != null
                                    ? new PhotoAdapter(images)
                                    : noAdapter;
                            binding.recycle.setAdapter(adapter);
                            binding.saveFour.setVisibility(View.VISIBLE);
                        }
                        return Unit.INSTANCE;
                    }

                    /**
                     * Arity 2 matches the (scope, continuation) pair that invoke takes.
                     */
                    public LoadImagesTask(Continuation<? super LoadImagesTask> completion) {
                        super(2, (Continuation) completion);
                    }

                    @Override
                    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                        // A new task object is built for each start, so every run begins with its
                        // own fresh label.
                        return (Continuation<Unit>) (Continuation) new LoadImagesTask((Continuation) completion);
                    }

                    @Override
                    public final Object invoke(CoroutineScope taskScope, Continuation<? super Unit> completion) {
                        return ((LoadImagesTask) (Object) create(taskScope, completion))
                                .invokeSuspend(Unit.INSTANCE);
                    }
                }
                // With CoroutineStart.DEFAULT the task is posted to the main dispatcher instead of
                // running inline, so it runs after onBindingCreated has returned.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadImagesTask(null));
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.saveFour.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // A load still queued or running must not reach the view that goes now.
        JobKt.cancelChildren(scope.getCoroutineContext(), (CancellationException) null);
        super.onDestroyView();
    }

    @Override
    public MyWorkBinding createBinding(LayoutInflater inflater, ViewGroup
            container) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
        // This overload inflates without a parent, so the root view gets no layout params from the
        // container.
        MyWorkBinding binding = MyWorkBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecoder.decode(""));
        return binding;
    }

    public static final class Companion {

        public Companion() {}

        /**
         * An empty argument bundle is set so that getArguments returns non-null.
         */
        public final GalleryFragment newInstance() {
            GalleryFragment fragment = new GalleryFragment();
            fragment.setArguments(BundleKt.bundleOf());
            return fragment;
        }

        /**
         * Delegates to the no-argument constructor; the static Companion field below is built
         * through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

}
