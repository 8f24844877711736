/*
 * Each module is found through ARouter as an IProvider, so AppLauncher can call its init first and
 * its postInit later.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module's start-up work: init when the SDK launches, postInit once the app is ready.
 */
public interface AppInitProvider extends IProvider {

    void postInit(Context context);
}
