package com.calvevan.major.business.net.bean.guide;

/**
 * 新手引导奖励数据（主页只发起请求，不读取其内容）
 */
public class GuideRewardInfo {
}
