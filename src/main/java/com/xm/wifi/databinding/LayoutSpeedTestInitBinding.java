/*
 * Binds the layout_speed_test_init tree to typed fields: a LinearLayout root with three gauges, a
 * progress ring, text views, an ad frame and three plain ad views. The private constructor
 * resolves every field through FragmentSafeDetectBinding.required. inflate is the only way to get
 * an instance, so each binding always owns a freshly inflated tree.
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
import com.xm.wifi.speedtest.widget.ProgressRingView;
import com.xm.wifi.speedtest.widget.SpeedGaugeView;

/** View binding of R.layout.layout_speed_test_init. */
public final class LayoutSpeedTestInitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View bannerAd;
    @NonNull
    public final SpeedGaugeView downloadGauge;
    @NonNull
    public final ProgressRingView progressRing;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final View rewardAd;
    @NonNull
    public final SpeedGaugeView speedGauge;
    @NonNull
    public final View splashAd;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final SpeedGaugeView uploadGauge;

    /**
     * Fields resolve in declaration order through required, which throws on the first absent id.
     * For example, without progress_ring the message names progress_ring and progress_text onward
     * are never searched. The gauge and ring fields rely on required's inferred type, so a view of
     * another class fails with ClassCastException on assignment.
     */
    private LayoutSpeedTestInitBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        actionButton = FragmentSafeDetectBinding.required(rootView, R.id.action_button);
        adContainer = FragmentSafeDetectBinding.required(rootView, R.id.ad_container);
        bannerAd = FragmentSafeDetectBinding.required(rootView, R.id.banner_ad);
        downloadGauge = FragmentSafeDetectBinding.required(rootView, R.id.download_gauge);
        progressRing = FragmentSafeDetectBinding.required(rootView, R.id.progress_ring);
        progressText = FragmentSafeDetectBinding.required(rootView, R.id.progress_text);
        rewardAd = FragmentSafeDetectBinding.required(rootView, R.id.reward_ad);
        speedGauge = FragmentSafeDetectBinding.required(rootView, R.id.speed_gauge);
        splashAd = FragmentSafeDetectBinding.required(rootView, R.id.splash_ad);
        statusLabel = FragmentSafeDetectBinding.required(rootView, R.id.status_label);
        uploadGauge = FragmentSafeDetectBinding.required(rootView, R.id.upload_gauge);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpeedTestInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent. The inflater itself never attaches, so the
        // cast below sees this layout's root rather than parent.
        View root = inflater.inflate(R.layout.layout_speed_test_init, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutSpeedTestInitBinding((LinearLayout) root);
    }
}
