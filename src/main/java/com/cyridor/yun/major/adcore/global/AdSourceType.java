/*
 * The ad formats as enum constants; OTHER and ERROR sit beside the concrete formats.
 */
package com.cyridor.yun.major.adcore.global;

/**
 * 广告形式
 */
public enum AdSourceType {
    FEED,
    REWARD_VIDEO,
    SPLASH,
    INTERACTION,
    BANNER,
    FULL_VIDEO,
    OTHER,
    ERROR
}
