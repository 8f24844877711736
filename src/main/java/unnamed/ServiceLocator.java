/*
 * Looks up a module service through ARouter by its class. Any exception from the lookup is printed
 * and turned into null, so callers must check the result for null.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds a module service by its interface through the router; null when no module provides it.
 */
public class ServiceLocator {

    public static <T> T get(Class<? extends T> service) {
        try {
            return ARouter.getInstance().navigation(service);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
