/*
 * Gives typed access to the fragment_wifi_tool tree: a LinearLayout root holding an action button,
 * a header background view, a Lottie animation, a RecyclerView and a title. Callers either inflate
 * a fresh tree, optionally attaching it, or bind an existing one. Both paths run the same ordered
 * lookups in bind and end with either a complete binding or a NullPointerException naming the
 * first absent id.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.xm.wifi.R;

/** View binding of R.layout.fragment_wifi_tool. */
public final class FragmentWifiToolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final View headerBg;

    /**
     * Typed as LottieAnimationView, so the view at lottie_view must be that class or a subclass
     * for the implicit cast in bind to succeed.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    private FragmentWifiToolBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton, @NonNull View headerBg, @NonNull LottieAnimationView lottieView, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerBg = headerBg;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWifiToolBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes produce no layout params and
        // nothing is attached, so whoever places the root must supply its params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWifiToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wifi_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWifiToolBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. If action_button, header_bg and lottie_view resolve but
        // recycler_view does not, id stays at R.id.recycler_view, title_text is skipped, and the
        // exception names recycler_view.
        missingId: {
            id = R.id.action_button;
            TextView actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.header_bg;
            View headerBg = rootView.findViewById(id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = rootView.findViewById(id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException, even
            // though all five lookups have already succeeded.
            return new FragmentWifiToolBinding((LinearLayout) rootView, actionButton, headerBg, lottieView, recyclerView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
