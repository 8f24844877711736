/*
 * A singleton through Holder; its fields start at 0 or null, and nothing in this class assigns
 * them.
 */
package com.zx.net;

/** The current session: its start time, id and the launch counter. */
public class ConfigFields {

    public static final class Holder {
        public static final ConfigFields INSTANCE = new ConfigFields();
    }

    public long timestamp;
    public String uuid;
    public int counter;
}
