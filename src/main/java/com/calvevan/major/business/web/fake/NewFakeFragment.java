package com.calvevan.major.business.web.fake;

import com.cyridor.yun.major.adcore.web.XYSdkWebFragment;

/**
 * 普通H5页面Tab
 */
public class NewFakeFragment extends XYSdkWebFragment {
}
