/*
 * Binds the fragment_safe_detect tree, rooted at a NestedScrollView, to eleven typed view fields.
 * Unlike the sibling bindings, the lookups happen in the constructor through the shared required
 * helper, which LayoutSpeedTestInitBinding also calls. bind only casts the root and constructs.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.xm.wifi.R;

/** View binding of R.layout.fragment_safe_detect. */
public final class FragmentSafeDetectBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final View bannerView;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final View contentView;
    @NonNull
    public final View introView;
    @NonNull
    public final View radarImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View resultView;
    @NonNull
    public final View scanContainer;
    @NonNull
    public final View scanImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View tipView;

    /**
     * Fields resolve in declaration order, so the first missing id in that order is the one
     * reported. Because the throw happens inside the constructor, a half-built binding is never
     * returned.
     */
    private FragmentSafeDetectBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        bannerView = required(rootView, R.id.banner_view);
        bannerContainer = required(rootView, R.id.banner_container);
        contentView = required(rootView, R.id.content_view);
        introView = required(rootView, R.id.intro_view);
        radarImage = required(rootView, R.id.radar_image);
        recyclerView = required(rootView, R.id.recycler_view);
        resultView = required(rootView, R.id.result_view);
        scanContainer = required(rootView, R.id.scan_container);
        scanImage = required(rootView, R.id.scan_image);
        statusText = required(rootView, R.id.status_text);
        tipView = required(rootView, R.id.tip_view);
    }

    /**
     * Package-private so other bindings in this package can reuse it. T is inferred from the
     * assignment target and the lookup is unchecked, so a view of the wrong class fails with
     * ClassCastException at the caller's assignment, not here.
     */
    static <T extends View> T required(View rootView, int id) {
        T view = rootView.findViewById(id);
        // Null means neither rootView nor any descendant has this id. The message uses the id's
        // full resource name in package:type/entry form instead of the raw integer.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so the root gets the parent's layout params while the
        // inflated root is still returned. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_safe_detect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSafeDetectBinding bind(@NonNull View rootView) {
        return new FragmentSafeDetectBinding((NestedScrollView) rootView);
    }
}
