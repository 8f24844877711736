/*
 * Binds the launch speed-up layout: a FrameLayout root holding a FunctionFinishPage, the iv_close
 * view typed as a TextView, four icons, a progress bar, a Lottie animation and a LinearLayout.
 * Both inflate methods end in bind, which checks the nine ids in declared order. The first id
 * found missing stops binding with an exception naming it, so no partly filled binding is ever
 * built.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.xm.wifi.R;
import com.xm.wifi.toolmodel.view.FunctionFinishPage;

/** View binding of R.layout.activity_launch_spped_up. */
public final class ActivityLaunchSppedUpBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FunctionFinishPage finishPage;

    /**
     * The view under iv_close is typed as a TextView, so the layout must declare a TextView or a
     * subclass of it there.
     */
    @NonNull
    public final TextView ivClose;

    @NonNull
    public final ImageView ivIcon1;

    @NonNull
    public final ImageView ivIcon2;

    @NonNull
    public final ImageView ivIcon3;

    @NonNull
    public final ImageView ivIcon4;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LottieAnimationView speedUpAnimView;

    @NonNull
    public final LinearLayout speedUpLayout;

    private ActivityLaunchSppedUpBinding(@NonNull FrameLayout rootView, @NonNull FunctionFinishPage finishPage, @NonNull TextView ivClose, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4, @NonNull ProgressBar progressBar, @NonNull LottieAnimationView speedUpAnimView, @NonNull LinearLayout speedUpLayout) {
        this.rootView = rootView;
        this.finishPage = finishPage;
        this.ivClose = ivClose;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.progressBar = progressBar;
        this.speedUpAnimView = speedUpAnimView;
        this.speedUpLayout = speedUpLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchSppedUpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's parent-dependent layout parameters are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchSppedUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation; attaching happens below, after the parent's layout
        // parameters are applied, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_launch_spped_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchSppedUpBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the constructor and lands on the error path with id set to
        // the failing lookup.
        missingId: {
            id = R.id.finish_page;
            // The lookup is cast to the declared view class, so a view of another class under this
            // id throws ClassCastException, not the missing-id error.
            FunctionFinishPage finishPage = rootView.findViewById(id);
            if (finishPage == null) {
                break missingId;
            }

            id = R.id.iv_close;
            TextView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon1;
            ImageView ivIcon1 = rootView.findViewById(id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_icon2;
            ImageView ivIcon2 = rootView.findViewById(id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_icon3;
            ImageView ivIcon3 = rootView.findViewById(id);
            if (ivIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_icon4;
            ImageView ivIcon4 = rootView.findViewById(id);
            if (ivIcon4 == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.speed_up_anim_view;
            LottieAnimationView speedUpAnimView = rootView.findViewById(id);
            if (speedUpAnimView == null) {
                break missingId;
            }

            id = R.id.speed_up_layout;
            LinearLayout speedUpLayout = rootView.findViewById(id);
            if (speedUpLayout == null) {
                break missingId;
            }

            // Reached only when all nine views were found; a root that is not a FrameLayout fails
            // this cast.
            return new ActivityLaunchSppedUpBinding((FrameLayout) rootView, finishPage, ivClose, ivIcon1, ivIcon2, ivIcon3, ivIcon4, progressBar, speedUpAnimView, speedUpLayout);
        }
        // The message carries the full resource name of the first id that was not found, for
        // example a name under the app's id type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
