/*
 * Wraps the layout_function_finish_page tree, a LinearLayout holding an ad container frame and
 * four text views, in one object built by bind. Both inflate overloads funnel into bind, which
 * checks ad_container, btn, sub_title, tip and title in that order and throws a
 * NullPointerException naming the first one it cannot find. Every field is final and set once, so
 * the references stay tied to the tree they were bound from.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.xm.wifi.R;

/** View binding of R.layout.layout_function_finish_page. */
public final class LayoutFunctionFinishPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Exposed as a FrameLayout, a ViewGroup, so callers can add child views into it directly.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView btn;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TextView title;

    private LayoutFunctionFinishPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView btn, @NonNull TextView subTitle, @NonNull TextView tip, @NonNull TextView title) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btn = btn;
        this.subTitle = subTitle;
        this.tip = tip;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFunctionFinishPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFunctionFinishPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is left to the addView below, which
        // keeps the return value the inflated root rather than parent.
        View root = inflater.inflate(R.layout.layout_function_finish_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFunctionFinishPageBinding bind(@NonNull View rootView) {
        int id;
        // findViewById also matches descendants at any depth, so these ids need not be direct
        // children of the root; the first match found in the search is taken.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btn;
            TextView btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = rootView.findViewById(id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = rootView.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The root must be a
            // LinearLayout or the cast throws.
            return new LayoutFunctionFinishPageBinding((LinearLayout) rootView, adContainer, btn, subTitle, tip, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
