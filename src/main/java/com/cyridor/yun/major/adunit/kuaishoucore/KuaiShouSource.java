package com.cyridor.yun.major.adunit.kuaishoucore;

import unnamed.AdSourceAdapter;

/**
 * 快手平台：AdSourceManager 按平台名（隐藏）创建它，无参数；快手的加载器不向它取应用 id。
 */
public class KuaiShouSource extends AdSourceAdapter {
}
