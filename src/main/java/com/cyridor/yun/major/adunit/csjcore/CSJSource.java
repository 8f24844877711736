package com.cyridor.yun.major.adunit.csjcore;

import unnamed.AdSourceAdapter;

/**
 * 穿山甲（CSJ）平台：AdSourceManager 按平台名（隐藏）创建它，无参数；CSJ 的加载器不向它取应用 id。
 */
public class CSJSource extends AdSourceAdapter {
}
