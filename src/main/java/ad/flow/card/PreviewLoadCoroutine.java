/*
 * Drives the album load as a resumable coroutine step method. It fetches the image albums through
 * ActivityUtils, then the video albums, then joins them and puts them into the preview's view
 * pager with linked tabs. label records where to resume: 0 is a fresh start, 1 is after the image
 * fetch and 2 is after the video fetch. savedAlbums carries the first list across the second
 * suspension. create() and invoke() give each launch its own instance, starting at label 0.
 */
package ad.flow.card;

import lib.text.codec.strings.StringCipher;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import camera.gallery.databinding.ActivityPreviewBinding;
import app.book.section.ActivityUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreviewLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Holds the image albums while the video fetch is suspended, because locals do not survive a
     * return.
     */
    public Object savedAlbums;
    /**
     * Resume point: 0 means start, 1 means images fetched, 2 means videos fetched.
     */
    public int label;
    public final PreviewFragment preview;
    public final ActivityPreviewBinding binding;

    // Loads the two album lists one after the other, then shows them together as tabs.
    @Override
    public final Object invokeSuspend(Object result) {
        // Marker a fetch returns when it suspended; the method then returns it and is called again
        // with the result.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = this.label;
        List firstAlbums;
        loaded: {
            if (state != 0) {
                if (state != 1) {
                    if (state != 2) {
                        // Any label other than 0, 1 or 2 means the method was resumed in a state
                        // it never set.
                        throw new IllegalStateException(StringCipher.decode(""));
                    }
                    // Resuming after the video fetch: restore the image list and use result as the
                    // video list.
                    firstAlbums = (List) savedAlbums;
                    ResultKt.throwOnFailure(result);
                    break loaded;
                }
                // Resuming after the image fetch; result already holds the image list and is read
                // just below.
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                ActivityUtils loader = ActivityUtils.INSTANCE;
                PreviewFragment host = this.preview;
                // Set before the call so that a suspended call resumes into the label-1 branch.
                this.label = 1;
                result = loader.getImages(host, this);
                if (result == suspended) {
                    return suspended;
                }
            }
            firstAlbums = (List) result;
            ActivityUtils loader = ActivityUtils.INSTANCE;
            PreviewFragment host = this.preview;
            // Saved before the second call, since a suspension here loses the local variable.
            savedAlbums = firstAlbums;
            this.label = 2;
            Object secondAlbums = loader.getVideos(host, this);
            if (secondAlbums == suspended) {
                return suspended;
            }
            result = secondAlbums;
        }
        // Images come first and videos after, and this order becomes the tab order.
        List albums = CollectionsKt.plus(firstAlbums, (List) result);
        ViewPager viewPager = this.binding.viewPager;
        FragmentManager supportFragmentManager = this.preview.getSupportFragmentManager();
        // Uses the activity's own fragment manager, so the album grids are child pages of the
        // activity.
        viewPager.setAdapter(new PreviewPagerAdapter(albums, supportFragmentManager));
        ActivityPreviewBinding previewBinding = this.binding;
        // The tab titles come from the adapter's getPageTitle, which gives each album's name.
        previewBinding.tabLayout.setupWithViewPager(previewBinding.viewPager);
        return Unit.INSTANCE;
    }

    public PreviewLoadCoroutine(PreviewFragment previewFragment, ActivityPreviewBinding binding, Continuation<? super PreviewLoadCoroutine> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.preview = previewFragment;
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Creates a fresh instance per launch so that label and savedAlbums start clean.
        return (Continuation<Unit>) (Continuation) new PreviewLoadCoroutine(this.preview, this.binding, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Runs the first step right away; the result is either the finished Unit or the suspension
        // marker.
        return ((PreviewLoadCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
