package com.cyridor.yun.component.views.style;

import android.widget.TextView;

/**
 * 插屏（交互）广告的样式：自渲染样式之外还有一个倒计时。
 */
public interface IInteractionAdRender extends INativeAdRender {

    /** 显示倒计时的 View */
    TextView getCountdownTV();

    /** 显示剩下的秒数 */
    void renderCountdownTime(int countdownTime);
}
