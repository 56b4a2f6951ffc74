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
    public static MyWorkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.nc_camera_activity_my_work, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MyWorkBinding bind(@NonNull View view) {
        int i;
        ImageView imageView = view.findViewById(IdRes.empty_view);
        if (imageView != null) {
            ImageView findViewById = view.findViewById(IdRes.iv_back);
            if (findViewById != null) {
                RecyclerView findViewById2 = view.findViewById(IdRes.recycle);
                if (findViewById2 != null) {
                    TextView findViewById3 = view.findViewById(IdRes.save_four);
                    if (findViewById3 != null) {
                        return new MyWorkBinding((LinearLayout) view, imageView, findViewById, findViewById2, findViewById3);
                    }
                    i = IdRes.save_four;
                } else {
                    i = IdRes.recycle;
                }
            } else {
                i = IdRes.iv_back;
            }
        } else {
            i = IdRes.empty_view;
        }
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MyWorkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public MyWorkBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.emptyView = imageView;
        this.back = imageView2;
        this.recycle = recyclerView;
        this.saveFour = textView;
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
