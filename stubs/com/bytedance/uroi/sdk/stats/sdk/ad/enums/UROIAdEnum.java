/*
 * Stand-in for the ByteDance UROI stats SDK's ad enums (not available here): the values the app uses.
 */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum Operate {
        ad_show, ad_click
    }

    public enum UnionType {
        waterfall_target, unknown_price
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
