/*
 * Stand-in for the Tencent GDT ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty position id fills, with the price set in
 * GDTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD<T> {
    /** Error code of a load with no position id. */
    public static final int NO_POS_ID = 4001;
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final String posId;
    protected int ecpm = -1;
    protected String ecpmLevel;
    /** The bidding notices the app sent: the winning price, or the loss price and reason. */
    public Integer winPrice;
    public Integer lossPrice;
    public int lossReason;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
    }

    /** Answers a load on the main thread: fills when the position id is set, else reports the error. */
    protected void answerLoad(Runnable onFill, java.util.function.Consumer<AdError> onError) {
        // Never answers with no fill: any non-empty position id fills, at the price set in
        // GDTAdSdk.StandIn, while the GDT SDK can also report that no ad was returned.
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                onError.accept(new AdError(NO_POS_ID, "no pos id"));
                return;
            }
            ecpm = GDTAdSdk.StandIn.ecpm;
            ecpmLevel = GDTAdSdk.StandIn.ecpmLevel;
            onFill.run();
        });
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", posId);
        return extra;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
        lossReason = reason;
    }
}
