/*
 * Integer ad position codes from 1 to 15 with no gaps, held in a class with a private constructor.
 */
package com.cyridor.yun.major.adunit;

/**
 * The ad position types of a config item (PositionConfigItem.getAdPositionType()) for which the networks' loader
 * creators make an adapter. The server's own codes are not in the tree: these are the app's, one for each kind of
 * adapter, and a network with two adapters of one kind has a second code for the other.
 */
public final class AdUnitTypes {
    public static final int SPLASH = 1;
    public static final int REWARD_VIDEO = 2;
    public static final int FULL_SCREEN_VIDEO = 3;
    public static final int INTERSTITIAL = 4;
    public static final int FEED = 5;
    public static final int BANNER = 6;
    public static final int DRAW = 7;
    /**
     * Codes 8 to 10 are second codes for kinds 2 to 4, and 13 to 15 are further codes for the feed
     * kind 5.
     */
    public static final int REWARD_VIDEO_2 = 8;
    public static final int FULL_SCREEN_VIDEO_2 = 9;
    public static final int INTERSTITIAL_2 = 10;
    /** A feed rendered by the network (express) */
    public static final int FEED_EXPRESS = 11;
    /** A native feed that the app renders */
    public static final int FEED_NATIVE = 12;
    public static final int FEED_2 = 13;
    public static final int FEED_3 = 14;
    public static final int FEED_4 = 15;

    /**
     * The private constructor means only the constants are used; the class is never instantiated.
     */
    private AdUnitTypes() {
    }
}
