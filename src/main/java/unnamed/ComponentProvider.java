/*
 * As an ARouter IProvider it is looked up and initialised through ARouter. Both prepare and
 * showSplash report their outcome through a ProviderCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The SDK component that shows the splash: prepared at launch, then asked to show its splash over the
 * launch screen and to load the splash ad.
 */
public interface ComponentProvider extends IProvider {

    void prepare(Context context, ProviderCallback callback);

    void release();

    void showSplash(Activity activity, ProviderCallback callback);

    void loadSplashAd();
}
