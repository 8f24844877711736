/*
 * Receives numbered Bridge calls for the play-again controller. Code 122101 reads a source int and
 * a Bridge from the ValueSet and hands both to getPlayAgainCondition. Every call then goes on to
 * the empty hook a and returns null.
 */
package com.bytedance.sdk.openadsdk.m.a.a.a;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import unnamed.ValueSetBuilder;

public class b implements Bridge {

    private final TTRewardVideoAd.RewardAdPlayAgainController b;

    private ValueSet a;

    public b(TTRewardVideoAd.RewardAdPlayAgainController controller) {
        this.b = controller;
        a = ValueSetBuilder.EMPTY;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> valueType) {

        if (b == null) {
            return null;
        }
        switch (type) {
            case 122101:
                int source = args.intValue(0);
                // The Bridge at key 1 is wrapped in the a type from the d.a.a.a.a package before
                // the controller receives it.
                com.bytedance.sdk.openadsdk.d.a.a.a.a.a result =
                        new com.bytedance.sdk.openadsdk.d.a.a.a.a.a(args.objectValue(1, Bridge.class));
                b.getPlayAgainCondition(source, result);
                break;

            default:
                break;
        }
        a(type, args, valueType);
        return null;
    }

    @Override
    public ValueSet values() {
        return a;
    }

    public void a(int type, ValueSet args, Class valueClass) {
    }
}
