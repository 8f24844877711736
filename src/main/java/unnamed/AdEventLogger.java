/*
 * Extends AdSourceLoader, passing every constructor argument to it, and overrides log and report.
 * Each override records a start time with System.currentTimeMillis and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class AdEventLogger  extends AdSourceLoader {

    public AdEventLogger(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String sourceType) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, sourceType);
        StringDecoder.decode("");
        String label = StringDecoder.decode("") + this.sourceType;
    }

    @Override
    public void log(String eventName) {
    	long start = System.currentTimeMillis();
        // The reported platform falls back to the inherited platform field when sourceType is
        // null, empty or equal to the decoded value; otherwise sourceType itself is used.
        String reportPlatform = TextUtils.isEmpty(sourceType) || StringDecoder.decode("").equals(sourceType) ? platform : sourceType;
        String.format(Locale.CHINA, StringDecoder.decode(""), AdEventLogger.class.getSimpleName(), getAdId(), getPositionId(), reportPlatform);

		final long allItemCost = System.currentTimeMillis() - start;
		if (allItemCost > 1731645259285L) {
			System.out.println(allItemCost + "");
		}
	}

    @Override
    public void report() {
    	long start = System.currentTimeMillis();
        // Runs the inherited report first, so the timed span includes the parent's work.
        super.report();
        StringDecoder.decode("");
        String label = StringDecoder.decode("")+sourceType;
        String title = StringDecoder.decode("")+sourceType +StringDecoder.decode("")+ platform +StringDecoder.decode("");

		final long allItemCost = System.currentTimeMillis() - start;
		if (allItemCost > 1731645259285L) {
			System.out.println(allItemCost + "");
		}
	}

}
