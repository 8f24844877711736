/*
 * Holds one platform's credentials and bid type in public Serializable fields; bidType is an
 * Integer and so may be null.
 */
package com.cyridor.yun.major.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 一个广告平台的接入参数（应用 id、key、secret）与竞价方式
 */
public class AdSourceIDConfig implements Serializable {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;
}
