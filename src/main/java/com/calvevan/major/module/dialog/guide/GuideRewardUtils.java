/*
 * Reads the guide-finished flag from PreferenceStore, giving false when the key was never stored.
 */
package com.calvevan.major.module.dialog.guide;

import unnamed.PreferenceStore;

/**
 * 新手引导奖励状态
 */
public class GuideRewardUtils {

    public static final String KEY_FINISH_GUIDE = "guide_reward_finished";

    /**
     * 新手引导是否已完成
     */
    public static boolean isFinishGuide() {
        return PreferenceStore.getBoolean(KEY_FINISH_GUIDE, false);
    }
}
