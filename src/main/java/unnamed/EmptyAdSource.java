/*
 * Stands in for a configured ad platform. init does nothing and isReady is always false, so a
 * readiness check never lets this source show an ad. getSourceType still reports the name it was
 * given.
 */
package unnamed;

import android.content.Context;

/**
 * 配置里有、应用里没有接入的广告平台：只记着平台名，不初始化，不出广告
 */
public class EmptyAdSource extends AdSlot2 {
    public final String sourceType;

    public EmptyAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(long timeout, Context context) {
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
