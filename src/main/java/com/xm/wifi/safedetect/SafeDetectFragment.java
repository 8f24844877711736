/*
 * Drives a detection screen. initView gets the view model, shows the result view when the view
 * model reports true, fills the list from the detect helper's items, loads ads into the banner
 * container and starts two scan animations that run in opposite directions. As the adapter moves
 * through steps, onStepChanged reports the last fully visible position and shows the step name.
 * onFinished slides the content in, hides the intro and asks the view model for the banner ad 800
 * ms later. The static backPressed flag can be set from outside this class, and it lets one back
 * press skip the dialog.
 */
package com.xm.wifi.safedetect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.FragmentSafeDetectBinding;
import com.xm.wifi.fragment.BaseBindingFragment;
import com.xm.wifi.safedetect.data.DetectListAdapter;

import unnamed.ItemReporter;
import unnamed.StringDecoder;
import unnamed.ToastHelper;
import unnamed.FeatureFlags;
import unnamed.UiScheduler;

/**
 * 安全检测fragment
 */
@Route(path = "/wifi/SafetyDetectFragment")
public class SafeDetectFragment extends BaseBindingFragment<FragmentSafeDetectBinding>
        implements DetectListAdapter.StepListener {
    public SafeDetectViewModel viewModel;
    /**
     * Static, so every instance shares it; shouldHandleBack reads it and clears it when it is
     * true.
     */
    public static boolean backPressed = false;
    public DetectListAdapter adapter;

    @Override
    public FragmentSafeDetectBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentSafeDetectBinding.inflate(inflater);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onFinished() {
        ARouterShellActivity.pageTitle = StringDecoder.decode("");
        ToastHelper.show(StringDecoder.decode(""));
        // Y goes from 1.0 to 0 of the view's own height while X stays at 0. The content starts one
        // height below its place and slides up over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        binding.contentView.setVisibility(View.VISIBLE);
        binding.introView.setVisibility(View.GONE);
        // The banner is hidden only when the flag is off; otherwise its visibility is left as it
        // was.
        if (!FeatureFlags.isBannerEnabled()) {
            binding.bannerView.setVisibility(View.GONE);
        }
        binding.contentView.startAnimation(translateAnimation);
        // The 800 ms delay starts after the 500 ms slide has begun, so the banner ad is requested
        // once the slide has ended.
        UiScheduler.postDelayed(() -> refreshData(), 800);
    }

    private void refreshData() {
        viewModel.showBannerAd();
    }

    @Override
    public void initView() {
        ARouterShellActivity.pageTitle = StringDecoder.decode("");
        ToastHelper.show(StringDecoder.decode(""));
        viewModel = getViewModel(this, SafeDetectViewModel.class);
        // The fragment is the lifecycle owner. Only a true value changes visibility, so the tip
        // view stays until the first true.
        viewModel.getResultLiveData().observe(this, isShow -> updateVisibility(isShow));
        setupRecyclerView();
        viewModel.loadAds(binding.bannerContainer);
        startRotateAnimation();
    }

    private void updateVisibility(Boolean isShow) {
        if (isShow) {
            binding.tipView.setVisibility(View.GONE);
            binding.resultView.setVisibility(View.VISIBLE);
        }
    }


    private void setupRecyclerView() {
        // This fragment is passed as the StepListener, so the adapter calls back into
        // onStepChanged as steps advance.
        adapter = new DetectListAdapter(false, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 4 dp above and 4 dp below, so neighbouring items sit 8 dp apart.
                outRect.top = SizeUtils.dp2px(4);
                outRect.bottom = SizeUtils.dp2px(4);
            }
        });
        // The adapter and layout manager are already attached, so onStepChanged can read both once
        // steps begin.
        adapter.updateItems(viewModel.getDetectHelper().getItems());
    }

    @Override
    public void onFirstResume() {
    }

    @Override
    public boolean shouldHandleBack() {
        // The flag suppresses the report once and is then reset
        if (!backPressed) {
            ToastHelper.showDialog( ARouterShellActivity.pageTitle, StringDecoder.decode(""));
        } else {
            backPressed = false;
        }
        return super.shouldHandleBack();
    }

    @Override
    public void onStepChanged(int index, String name) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // The layout manager is set in setupRecyclerView; if it is missing, the step is neither
        // reported nor shown.
        if (linearLayoutManager == null) {
            return;
        }
        // The reporter gets the last fully visible position, the step index, the list view and the
        // total item count.
        ItemReporter.getInstance().trackPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition()).report(index, binding.recyclerView, adapter.getItems().size());
        binding.statusText.setText(name);
    }

    private void startRotateAnimation() {
        // The animator sits in a one-element array that the end listener reads to cancel it.
        final ObjectAnimator[] scanAnimator = {ObjectAnimator.ofFloat(binding.radarImage, StringDecoder.decode(""), 0f, 360f)};
        final ObjectAnimator scanAnimator2 = ObjectAnimator.ofFloat(binding.scanImage, StringDecoder.decode(""), 0f, -360f);

        scanAnimator[0].setDuration(1000);
        scanAnimator2.setDuration(1000);
        // A repeat count of 9 gives 10 runs of 1000 ms each. With the linear interpolator that is
        // about 10 s at constant speed.
        scanAnimator[0].setRepeatCount(9);
        scanAnimator2.setRepeatCount(9);
        scanAnimator[0].setInterpolator(new LinearInterpolator());
        scanAnimator2.setInterpolator(new LinearInterpolator());
        scanAnimator[0].setRepeatMode(ValueAnimator.RESTART);
        scanAnimator2.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator[0].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both animators start together with the same duration and repeat count, so the
                // end of the first ends the scan. The second is cancelled too, both lose their
                // listeners and the scan container is hidden.
                binding.radarImage.clearAnimation();
                scanAnimator[0].cancel();
                scanAnimator[0].removeAllListeners();
                scanAnimator2.cancel();
                scanAnimator2.removeAllListeners();
                binding.scanImage.clearAnimation();
                binding.scanContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scanAnimator[0].start();
        scanAnimator2.start();
    }
}
