package ad.flow.card;

import lib.text.codec.strings.StringCipher;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import async.core.WorkScope;

import camera.gallery.databinding.ActivityPreviewBinding;
import camera.gallery.model.MediaStoreLoader;

import runtime.ResultChecks;
import runtime.UnitValue;
import runtime.collections.ListOps;
import runtime.coroutines.SuspendContinuation;
import runtime.coroutines.impl.internal.SuspendBlock;
import runtime.coroutines.markers.SuspendMarkers;
import runtime.lang.functions.TwoArgFunction;

public final class PreviewLoadCoroutine extends SuspendBlock implements TwoArgFunction<WorkScope, SuspendContinuation<? super UnitValue>, Object> {
    public Object savedAlbums;
    public int label;
    public final PreviewFragment preview;
    public final ActivityPreviewBinding binding;

    // Loads the two album lists one after the other, then shows them together as tabs.
    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = SuspendMarkers.suspended();
        int state = this.label;
        List firstAlbums;
        loaded: {
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        throw new IllegalStateException(support.strings.core.cipher.StringCipher.decode(""));
                    }
                    firstAlbums = (List) savedAlbums;
                    ResultChecks.throwIfFailure(result);
                    break loaded;
                }
                ResultChecks.throwIfFailure(result);
            } else {
                ResultChecks.throwIfFailure(result);
                MediaStoreLoader loader = MediaStoreLoader.INSTANCE;
                PreviewFragment host = this.preview;
                this.label = 1;
                result = loader.loadImageAlbums(host, this);
                if (result == suspended) {
                    return suspended;
                }
            }
            firstAlbums = (List) result;
            MediaStoreLoader loader = MediaStoreLoader.INSTANCE;
            PreviewFragment host = this.preview;
            savedAlbums = firstAlbums;
            this.label = 2;
            Object secondAlbums = loader.loadVideoAlbums(host, this);
            if (secondAlbums == suspended) {
                return suspended;
            }
            result = secondAlbums;
        }
        List albums = ListOps.concat(firstAlbums, (List) result);
        ViewPager viewPager = this.binding.viewPager;
        FragmentManager supportFragmentManager = this.preview.getSupportFragmentManager();
        viewPager.setAdapter(new PreviewPagerAdapter(albums, supportFragmentManager));
        ActivityPreviewBinding previewBinding = this.binding;
        previewBinding.tabLayout.setupWithViewPager(previewBinding.viewPager);
        return UnitValue.INSTANCE;
    }

    public PreviewLoadCoroutine(PreviewFragment previewFragment, ActivityPreviewBinding binding, SuspendContinuation<? super PreviewLoadCoroutine> continuation) {
        super(2, (SuspendContinuation) continuation);
        this.preview = previewFragment;
        this.binding = binding;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object obj, SuspendContinuation<?> continuation) {
        return (SuspendContinuation<UnitValue>) (SuspendContinuation) new PreviewLoadCoroutine(this.preview, this.binding, (SuspendContinuation) continuation);
    }

    @Override
    public final Object invoke(WorkScope scope, SuspendContinuation<? super UnitValue> continuation) {
        return ((PreviewLoadCoroutine) (Object) create(scope, continuation)).invokeSuspend(UnitValue.INSTANCE);
    }
}
