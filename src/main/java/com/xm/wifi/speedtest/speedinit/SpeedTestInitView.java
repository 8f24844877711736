/*
 * A FrameLayout that inflates the speed-test layout and mirrors a SpeedInitViewModel's LiveData
 * onto three gauges, a status label and a progress ring. attachLifecycle has to run first. It
 * fetches the view model from the owner's store, gives it the ad container and this view as finish
 * callback, subscribes the observers, and only then sets the click listener, so clicks reach an
 * assigned viewModel. The action button's current label decides whether a click stops or starts a
 * test. A finish callback replaces the test controls with result text and ad views.
 */
package com.xm.wifi.speedtest.speedinit;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.LayoutSpeedTestInitBinding;

import java.util.Locale;

import unnamed.FeatureFlags;
import unnamed.FinishCallback;
import unnamed.StringDecoder;
import unnamed.ToastHelper;

public class SpeedTestInitView extends FrameLayout implements View.OnClickListener,
        FinishCallback {

    /**
     * Initialised right after the FrameLayout super constructor, with attachToRoot true, so every
     * constructor finishes with the layout already attached.
     */
    public final LayoutSpeedTestInitBinding binding = LayoutSpeedTestInitBinding.inflate(
            LayoutInflater.from(getContext()), this, true);
    /**
     * Null until attachLifecycle assigns it; every method that touches it relies on that call
     * having happened.
     */
    public SpeedInitViewModel viewModel;

    /**
     * The emitted Boolean is not inspected, so any state emission sets the shell target, shows a
     * toast and switches the button to its selected styling.
     */
    private void onAutoStart(Boolean isState) {
        ARouterShellActivity.shellTarget = StringDecoder.decode("");
        ToastHelper.show(StringDecoder.decode(""));
        setButtonSelected(true);
    }

    private void onResultReady(Boolean isEnd) {
        // Only a true emission clears the displays; false leaves them unchanged.
        if (isEnd) {
            resetViews();
        }
    }

    public SpeedTestInitView(@NonNull Context context) {
        this(context, null);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == binding.actionButton) {
            String s = binding.actionButton.getText().toString();
            // The label text picks the branch. isPause is then passed to setButtonSelected, so a
            // stop click ends with the selected styling and a start click with the unselected one.
            boolean isPause = StringDecoder.decode("").equals(s);
            if (isPause) {
                ToastHelper.report(StringDecoder.decode(""), StringDecoder.decode(""));
                binding.progressRing.reset();
                viewModel.stopSpeedTest();
            } else {
                ToastHelper.report(StringDecoder.decode(""), StringDecoder.decode(""));
                // Clears the previous readings before a new run starts, so stale values are not
                // shown.
                resetViews();
                viewModel.beginSpeedTest();
            }
            setButtonSelected(isPause);
        }
        // Runs for every clicked view, not only the action button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void bindClickListeners() {
        binding.actionButton.setOnClickListener(this);
    }

    @Override
    public void onFinish() {
        showFinished();
    }

    public final void showFinished() {
        // The ad container appears only when the flag is on, and the reward view only when it is
        // off, so these two views are never shown together by this method.
        if (FeatureFlags.isAdEnabled()) {
            binding.adContainer.setVisibility(VISIBLE);
        }
        binding.progressText.setVisibility(VISIBLE);
        // The integer 75 is formatted into the decoded pattern, and the result is parsed as HTML,
        // so the pattern may contain markup.
        String format = String.format(Locale.CHINA, StringDecoder.decode(""), 75);
        binding.progressText.setText(Html.fromHtml(format));
        binding.progressRing.setVisibility(GONE);
        binding.bannerAd.setVisibility(GONE);
        binding.actionButton.setVisibility(GONE);
        binding.splashAd.setVisibility(GONE);
        if (!FeatureFlags.isAdEnabled()) {
            binding.rewardAd.setVisibility(VISIBLE);
        }
    }

    public final void resetViews() {
        binding.speedGauge.setNumericalValue(StringDecoder.decode(""));
        binding.downloadGauge.setNumericalValue(StringDecoder.decode(""));
        binding.uploadGauge.setNumericalValue(StringDecoder.decode(""));
        binding.statusLabel.setText(" ");
        binding.progressRing.reset();
    }

    public final void setButtonSelected(boolean isRunning) {
        // Both colours are opaque ARGB values: blue-tinted text when running, white text
        // otherwise.
        binding.actionButton.setTextColor(isRunning ? 0xff01a8ff : 0xffffffff);
        binding.actionButton.setText(StringDecoder.decode(isRunning ? "" : ""));
        binding.actionButton.setBackgroundResource(isRunning ? R.drawable.bg_33000_crn20 : R.drawable.bg_fff_crn20_stroke2);
    }

    public final void observeViewModel(LifecycleOwner owner) {
        // Each observer is bound to the owner's lifecycle and writes its value straight into the
        // widget.
        viewModel.getResultTextLive().observe(owner, binding.speedGauge::setNumericalValue);
        viewModel.getDownloadSpeedLive().observe(owner, binding.downloadGauge::setNumericalValue);
        viewModel.getUploadSpeedLive().observe(owner, binding.uploadGauge::setNumericalValue);
        viewModel.getProgressTextLive().observe(owner, binding.statusLabel::setText);
        viewModel.getProgressLive().observe(owner, binding.progressRing::setPercent);
        viewModel.getSpeedTestDoneLive().observe(owner, this::onResultReady);
        viewModel.getStateLive().observe(owner, this::onAutoStart);
    }

    public boolean isButtonTextEmpty() {
        return StringDecoder.decode("").equals(binding.actionButton.getText().toString());
    }

    public void attachLifecycle(@NonNull LifecycleOwner owner) {
        // The owner must also be a ViewModelStoreOwner, or this cast throws ClassCastException.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) owner).get(SpeedInitViewModel.class);
        viewModel.initAdViews(binding.adContainer);
        viewModel.setFinishCallback(this);
        observeViewModel(owner);
        bindClickListeners();
    }
}
