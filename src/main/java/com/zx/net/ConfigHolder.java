/*
 * holder is a static field of the nested class and stays null until something assigns it.
 */
package com.zx.net;

/** The package-signature triple of the full device info; nothing on the Java side sets it. */
public class ConfigHolder {
    public String first;
    public String second;
    public String third;

    public static class ConfigFields {
        public static ConfigHolder holder;
    }
}
