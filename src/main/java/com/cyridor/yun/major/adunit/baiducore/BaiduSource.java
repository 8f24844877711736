package com.cyridor.yun.major.adunit.baiducore;

import unnamed.AdSourceAdapter;

/**
 * 百度平台：AdSourceManager 按平台名（隐藏）创建它，无参数；百度的加载器不向它取应用 id。
 */
public class BaiduSource extends AdSourceAdapter {
}
