/*
 * Stand-in for the Tencent GDT ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty position id fills, with the price set in
 * GDTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD extends LiteAbstractAD<NativeExpressAD> {
    private final Context context;
    public final ADSize adSize;
    final NativeExpressADListener listener;
    public VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this(context, adSize, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener, String token) {
        super(posId);
        this.context = context;
        this.adSize = adSize;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    /**
     * This always hands back exactly count views at the GDTAdSdk.StandIn price, and adSize never
     * sizes them; the SDK may return fewer ads than asked.
     */
    public void loadAD(int count) {
        answerLoad(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, this, ecpm, ecpmLevel));
            }
            listener.onADLoaded(views);
        }, listener::onNoAD);
    }

    String posId() {
        return posId;
    }

    /**
     * Rendering always succeeds here and exposure follows at once. The SDK renders asynchronously,
     * may call onRenderFail, and counts exposure only once the view is on screen.
     */
    void rendered(NativeExpressADView view) {
        main.post(() -> {
            listener.onRenderSuccess(view);
            listener.onADExposure(view);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
