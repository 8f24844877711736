/*
 * Interstitial ad view that hands every constructor argument unchanged to KsInterstitialAdapter
 * and only replaces the inherited logTag.
 */
package unnamed;

import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

public class PositionAdView extends KsInterstitialAdapter {

    public PositionAdView(Context context, AdSlot2 adSlot,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener adListener, AdContainer adContainer, String str) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, str);
        // Set after super returns, so the parent constructor still sees the inherited logTag.
        super.logTag = StringDecoder.decode("");
    }
}
