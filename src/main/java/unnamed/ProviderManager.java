/*
 * Hands out providers looked up through ARouter and cached by route path, behind a process-wide
 * singleton. Each typed getter decodes a path with StringDecoder, passes it to findProvider and
 * casts the result to its interface. The login, app-init and component getters substitute an empty
 * or no-op implementation when lookup yields null, while the service, route, image and data
 * getters pass null on to the caller. The cache belongs to each instance, so sharing it depends on
 * going through getInstance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class ProviderManager {
    /**
     * volatile so that a thread reading a non-null instance outside the lock sees a fully
     * constructed object, which the double-checked locking in getInstance relies on.
     */
    public static volatile ProviderManager instance;
    /**
     * Maps route path to resolved provider; it can hold a null value when navigation returned
     * null, and nothing here ever clears it.
     */
    public HashMap<String, IProvider> providers = new HashMap<>();

    public static ProviderManager getInstance() {
        if (instance == null) {
            synchronized(ProviderManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating separate instances.
                if (instance == null) {
                    instance = new ProviderManager();
                }
            }
        }

        return instance;
    }

    /**
     * Despite the annotation, both branches return a non-null object.
     */
    @Nullable
    public LoginProvider getLoginProvider() {
        // If the provider cached for this path is of another type, this cast throws
        // ClassCastException.
        LoginProvider provider = (LoginProvider)this.findProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        } else {
            // Blank fallback when no provider is registered: no ids and no hosts, so requests fail
            LoginProvider fallback = new LoginProvider() {
                @Override
                public void init(Context context) {
                }

                @Override
                public int getNetMode() {
                    return 0;
                }

                @Override
                public String getPrdId() {
                    return "";
                }

                @Override
                public String getAppId() {
                    return "";
                }

                @Override
                public String getProductVersion() {
                    return "";
                }

                @Override
                public String getChannelId() {
                    return "";
                }

                @Override
                public String getDeviceId() {
                    return "";
                }

                @Override
                public String getUserId() {
                    return "";
                }

                @Override
                public String getSessionId() {
                    return "";
                }

                @Override
                public String getOaid() {
                    return "";
                }

                @Override
                public String getBaseUrl() {
                    return "";
                }

                @Override
                public String getServerUrl() {
                    return "";
                }

                @Override
                public String getMainUrl() {
                    return "";
                }

                @Override
                public String getBackupUrl() {
                    return "";
                }

                @Override
                public String getFallbackUrl() {
                    return "";
                }

                @Override
                public String getWifiUrl() {
                    return "";
                }

                @Override
                public String getMobileUrl() {
                    return "";
                }
            };
            // A new fallback is built on each call and never cached, so two calls can return
            // different objects.
            return fallback;
        }
    }

    /**
     * Never returns null: a failed lookup yields a fresh no-op object.
     */
    @Nullable
    public AppInitProvider getAppInitProvider() {
        AppInitProvider provider = (AppInitProvider)this.findProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        } else {
            // No-op fallback when no provider is registered
            AppInitProvider fallback = new AppInitProvider() {
                @Override
                public void init(Context context) {
                }

                @Override
                public void postInit(Context context) {
                }
            };
            return fallback;
        }
    }

    /**
     * No fallback, so this returns null when the path is empty, the lookup throws or navigation
     * yields null; callers must check.
     */
    @Nullable
    public ServiceProvider getServiceProvider() {
        return (ServiceProvider)this.findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ComponentProvider getComponentProvider() {
        ComponentProvider provider = (ComponentProvider)this.findProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        } else {
            // No-op fallback when no provider is registered
            ComponentProvider fallback = new ComponentProvider() {
                @Override
                public void init(Context context) {
                }

                @Override
                public void prepare(Context context, ProviderCallback callback) {
                }

                @Override
                public void release() {
                }

                @Override
                public void showSplash(Activity activity, ProviderCallback callback) {
                }

                @Override
                public void loadSplashAd() {
                }
            };
            // Callbacks passed to prepare or showSplash on this fallback are never invoked, so a
            // caller waiting on them does not proceed.
            return fallback;
        }
    }

    /**
     * Returns null on a failed lookup, with no fallback, like getServiceProvider.
     */
    @Nullable
    public RouteProvider getRouteProvider() {
        return (RouteProvider)this.findProvider(StringDecoder.decode(""));
    }

    // Resolves a provider through ARouter and caches it by path
    public <T extends IProvider> T findProvider(String path) {
        // An empty or null path returns null at once, without touching ARouter or the cache.
        if (TextUtils.isEmpty(path)) {
            return null;
        } else if (this.providers.containsKey(path)) {
            return (T) this.providers.get(path);
        } else {
            IProvider provider = null;

            try {
                // If the navigation result is not an IProvider, this cast throws
                // ClassCastException, which the catch below handles.
                provider = (IProvider) ARouter.getInstance().build(path).navigation();
                // Stored only when navigation and cast complete, so a lookup that threw is retried
                // on the next call while a null result is remembered.
                this.providers.put(path, provider);
            } catch (Exception e) {
                // The failure is printed and swallowed; provider stays null and the caller gets
                // null.
                e.printStackTrace();
            }

            // Unchecked cast: a wrong T is not detected here but at the caller's own cast or use.
            return (T) provider;
        }
    }

    /**
     * Returns null when lookup fails; there is no fallback.
     */
    @Nullable
    public ImageProvider getImageProvider() {
        return (ImageProvider)this.findProvider(StringDecoder.decode(""));
    }

    /**
     * Cast to RouteProvider2; returns null on a failed lookup, with no fallback.
     */
    @Nullable
    public RouteProvider2 getDataProvider() {
        return (RouteProvider2)this.findProvider(StringDecoder.decode(""));
    }
}
