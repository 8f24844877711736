/*
 * A singleton created lazily through its holder; ConfigManager.loadFromDatabase sets its store.
 */
package com.zx.net;

/** Holds the SDK's open store. */
public class AppComponent {

    public static final class ComponentHolder {
        public static final AppComponent INSTANCE = new AppComponent();
    }

    public DbStore store;
}
