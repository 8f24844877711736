/*
 * Lists the ad platforms as enum constants, each exposing a BuildConfig class name and a target
 * version code and name through read-only getters.
 */
package com.cyridor.yun.major.adcore.ad.loader;

/**
 * 接入的广告平台。AdVersionLoader 按 buildConfigName 反射读取平台 SDK 的 BuildConfig 版本，
 * targetCode/targetName 是接入时对应的版本。各平台的 SDK 不在工程中（广告网络由 stubs/ 中的替身代替），
 * 这些值没有给出：类名为空时 AdVersionLoader 读不到版本，返回 null。
 */
public enum AdVersion {
    /**
     * The declaration order fixes each constant's ordinal() and the order values() returns.
     */
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox,
    Vloveplay, WangMai, YiXuan, MUSTANG, CSJMediation, TopOn, Bingomobi, Inmobi, MobTech, Qiooh, OPPO, VIVO, METEOR;

    private String buildConfigName;
    private int targetCode;
    private String targetName;

    public String getBuildConfigName() {
        return buildConfigName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
