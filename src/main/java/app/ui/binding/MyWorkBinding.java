/*
 * Binds the work-list screen layout: an empty-state image, a back button, a RecyclerView and a
 * text view. inflate builds the layout detached and passes its root to bind. bind looks up the
 * four views by id in a fixed order and returns a binding only if all are found; otherwise it
 * throws, naming the first missing id. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lib.text.codec.strings.StringDecoder;

import app.ui.IdRes;
import app.ui.LayoutRes;

public final class MyWorkBinding implements ViewBinding {
    @NonNull
    public static MyWorkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, the view bind casts,
        // rather than the parent.
        View root = layoutInflater.inflate(LayoutRes.nc_camera_activity_my_work, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyWorkBinding bind(@NonNull View view) {
        int missingId;
        // The order is empty_view, iv_back, recycle, save_four: with empty_view and iv_back found
        // but recycle absent, the error names recycle and save_four is never looked up.
        ImageView emptyView = view.findViewById(IdRes.empty_view);
        if (emptyView != null) {
            ImageView back = view.findViewById(IdRes.iv_back);
            if (back != null) {
                RecyclerView recycle = view.findViewById(IdRes.recycle);
                if (recycle != null) {
                    TextView saveFour = view.findViewById(IdRes.save_four);
                    if (saveFour != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // LinearLayout.
                        return new MyWorkBinding((LinearLayout) view, emptyView, back, recycle, saveFour);
                    }
                    missingId = IdRes.save_four;
                } else {
                    missingId = IdRes.recycle;
                }
            } else {
                missingId = IdRes.iv_back;
            }
        } else {
            missingId = IdRes.empty_view;
        }
        // The message ends with the resource name of the first id not found.
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static MyWorkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Views are stored as given, with no null checks, so direct callers must supply all four
     * views.
     */
    public MyWorkBinding(@NonNull LinearLayout root, @NonNull ImageView emptyView, @NonNull ImageView back, @NonNull RecyclerView recycle, @NonNull TextView saveFour) {
        this.root = root;
        this.emptyView = emptyView;
        this.back = back;
        this.recycle = recycle;
        this.saveFour = saveFour;
    }

    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView emptyView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView recycle;
    @NonNull
    public final TextView saveFour;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
