/*
 * Stand-in for the Tencent GDT ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty position id fills, with the price set in
 * GDTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

/** One express ad view: render() renders it and counts its exposure. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD ad;
    private final int ecpm;
    private final String ecpmLevel;
    public Integer winPrice;
    public Integer lossPrice;

    NativeExpressADView(Context context, NativeExpressAD ad, int ecpm, String ecpmLevel) {
        super(context);
        this.ad = ad;
        this.ecpm = ecpm;
        this.ecpmLevel = ecpmLevel;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return ecpm;
            }

            @Override
            public String getECPMLevel() {
                return ecpmLevel;
            }
        };
    }

    /**
     * request_id is the position id here, not the per-request id the SDK gives.
     */
    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", ad.posId());
        return extra;
    }

    public void render() {
        ad.rendered(this);
    }

    /**
     * The price is only recorded for a test to read, whereas the SDK reports the win or loss to
     * its server.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    /**
     * reason and adnId are dropped.
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
    }

    public void click() {
        ad.listener.onADClicked(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
