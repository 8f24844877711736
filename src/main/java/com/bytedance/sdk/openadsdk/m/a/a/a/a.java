/*
 * Receives numbered Bridge calls and turns each into the matching RewardAdInteractionListener
 * callback, reading any arguments from the ValueSet by key. call drops everything when no listener
 * is held. Otherwise it dispatches on the type code, then passes the same call to the hook a, and
 * it always returns null. values exposes a fixed empty ValueSet.
 */
package com.bytedance.sdk.openadsdk.m.a.a.a;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import unnamed.ValueSetBuilder;

public class a implements Bridge {

    private final TTRewardVideoAd.RewardAdInteractionListener b;

    private ValueSet a;

    public a(TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.b = listener;
        a = ValueSetBuilder.EMPTY;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> valueType) {

        // Without a listener the hook a is skipped too, not only the callback.
        if (b == null) {
            return null;
        }
        switch (type) {
            case 121101:
                b.onAdShow();
                break;

            case 121102:
                b.onAdVideoBarClick();
                break;

            case 121103:
                b.onAdClose();
                break;

            case 121104:
                b.onVideoComplete();
                break;

            case 121105:
                b.onVideoError();
                break;

            // Reads five values at keys 0 to 4, while the codes with no arguments never touch
            // args.
            case 121106: {
                boolean rewardVerify = args.booleanValue(0);
                int rewardAmount = args.intValue(1);
                String rewardName = args.objectValue(2, String.class);
                int errorCode = args.intValue(3);
                String msg = args.objectValue(4, String.class);
                this.b.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, msg);
                break;
            }

            case 121107: {
                boolean rewardVerify = args.booleanValue(0);
                int rewardAmount = args.intValue(1);
                Bundle bundle = args.objectValue(2, Bundle.class);
                this.b.onRewardArrived(rewardVerify, rewardAmount, bundle);
                break;
            }

            case 121108:
                b.onSkippedVideo();
                break;
            default:
                break;
        }
        // Runs for every type code, including unknown ones that fall through to default.
        a(type, args, valueType);
        return null;
    }

    @Override
    public ValueSet values() {
        return a;
    }

    /**
     * Empty here, but it is public and non-final, so a subclass can override it to see each
     * dispatched call.
     */
    public void a(int type, ValueSet args, Class valueClass) {
    }
}
