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

import async.core.TaskBuilders;
import async.core.TaskScope;
import async.core.TaskScopes;

import toolkit.collections.internal.core.CollectionUtils;

import app.base.BaseBindingFragment;
import app.base.BindingSetup;
import app.ui.binding.MyWorkBinding;
import app.ui.adapter2.PhotoAdapter;

import runtime.Results;
import runtime.UnitValue;
import runtime.coroutines.Resumable;
import runtime.coroutines.intrinsics.SuspendIntrinsics;
import runtime.coroutines.jvm.internal.SuspendBlock;
import runtime.jvm.functions.BinaryFunction;
import runtime.jvm.functions.UnaryFunction;
import runtime.jvm.internal.Checks;
import runtime.jvm.internal.ConstructorMarker;
import runtime.jvm.internal.LambdaBase;
import toolkit.permission.internal.PermissionUtils;
import lib.text.codec.strings.StringDecoder;
import toolkit.ui.internal.screen.ScreenUtils;
import toolkit.ui.internal.view.ViewClicks;

public final class GalleryFragment extends BaseBindingFragment<MyWorkBinding> {

    public final TaskScope scope = TaskScopes.mainScope();

    @Override
    public void onViewCreated8(MyWorkBinding b, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(b, StringDecoder.decode(""));
        ScreenUtils.setupWindow(this.getActivity());
        ScreenUtils.setupStatusBar(this.getActivity());
        BindingSetup.apply(b);
        ImageView back = b.back;
        Checks.checkNotNullValue(back, StringDecoder.decode(""));
        // Closes the screen
        final class FinishOnClick extends LambdaBase implements UnaryFunction {
            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return UnitValue.INSTANCE;
            }

            public final void onClick(View view) {
                Checks.checkNotNullParameter(view, StringDecoder.decode(""));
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
        ViewClicks.setOnClickDefault(back, 0L, new FinishOnClick(), 1, null);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (PermissionUtils.isGranted(activity, StringDecoder.decode(""))) {
                // Loads the image list and shows it, or the empty view when there is none
                final class LoadImagesTask extends SuspendBlock
                        implements BinaryFunction<TaskScope, Resumable<? super UnitValue>, Object> {
                    public int label;

                    @Override
                    public final Object invokeSuspend(Object result) {
                        SuspendIntrinsics.suspendedMarker();
                        if (label != 0) {
                            throw new IllegalStateException(StringDecoder.decode(""));
                        }
                        Results.throwOnFailure(result);
                        FragmentActivity currentActivity = GalleryFragment.this.getActivity();
                        PhotoAdapter noAdapter = null;
                        List<String> images;
                        if (currentActivity == null) {
                            images = null;
                        } else {
                            images = ImageSource.registry.get().listImages(currentActivity);
                        }
                        if (CollectionUtils.isNullOrEmpty(images)) {
                            b.emptyView.setVisibility(View.VISIBLE);
                            b.saveFour.setVisibility(View.GONE);
                        } else {
                            b.emptyView.setVisibility(View.GONE);
                            b.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
                            PhotoAdapter adapter = images != null
                                    ? new PhotoAdapter(images)
                                    : noAdapter;
                            b.recyclerView.setAdapter(adapter);
                            b.saveFour.setVisibility(View.VISIBLE);
                        }
                        return UnitValue.INSTANCE;
                    }

                    public LoadImagesTask(Resumable<? super LoadImagesTask> completion) {
                        super(2, (Resumable) completion);
                    }

                    @Override
                    public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
                        return (Resumable<UnitValue>) (Resumable) new LoadImagesTask((Resumable) completion);
                    }

                    @Override
                    public final Object invoke(TaskScope taskScope, Resumable<? super UnitValue> completion) {
                        return ((LoadImagesTask) (Object) create(taskScope, completion))
                                .invokeSuspend(UnitValue.INSTANCE);
                    }
                }
                TaskBuilders.launchDefault(scope, null, null, new LoadImagesTask(null), 3, null);
            } else {
                b.emptyView.setVisibility(View.VISIBLE);
                b.saveFour.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MyWorkBinding onCreateView7(LayoutInflater inflater, ViewGroup
            container) {
        Checks.checkNotNullParameter(inflater, StringDecoder.decode(""));
        MyWorkBinding binding = MyWorkBinding.inflate(inflater);
        Checks.checkNotNullValue(binding, StringDecoder.decode(""));
        return binding;
    }

    public static final class Companion {

        public Companion() {}

        public final GalleryFragment newInstance() {
            GalleryFragment fragment = new GalleryFragment();
            fragment.setArguments(BundleKt.bundleOf());
            return fragment;
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

}
