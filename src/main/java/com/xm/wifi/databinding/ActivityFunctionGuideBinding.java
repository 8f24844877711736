/*
 * Holds typed references to the views of the function guide layout: a ConstraintLayout root with
 * two images, three texts, a Lottie animation and a list. inflate builds the layout and passes it
 * to bind, which looks each view up by id. When a view is absent, bind fails with the missing id's
 * resource name. A layout change that drops or renames one of these views therefore shows up at
 * bind time, not on later use.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.xm.wifi.R;

/** View binding of R.layout.activity_function_guide. */
public final class ActivityFunctionGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView defendText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityFunctionGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage, @NonNull TextView confirmButton, @NonNull TextView countText, @NonNull TextView defendText, @NonNull ImageView iconView, @NonNull LottieAnimationView lottieView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.confirmButton = confirmButton;
        this.countText = countText;
        this.defendText = defendText;
        this.iconView = iconView;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFunctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters that depend on a parent are not applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFunctionGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent still supplies layout parameters, then
        // attached below only if asked. Passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_function_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFunctionGuideBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path, with id still
        // holding the id that failed.
        missingId: {
            id = R.id.bg_image;
            ImageView bgImage = rootView.findViewById(id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.defend_text;
            TextView defendText = rootView.findViewById(id);
            if (defendText == null) {
                break missingId;
            }

            id = R.id.icon_view;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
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

            // Reached only when all seven views were found. The root is cast to ConstraintLayout,
            // so a layout with another root type fails here with a ClassCastException.
            return new ActivityFunctionGuideBinding((ConstraintLayout) rootView, bgImage, confirmButton, countText, defendText, iconView, lottieView, recyclerView);
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
