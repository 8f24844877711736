package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * 加载链的位置：first 是链上第一个在请求的加载器，current 是正在加载的；
 * loader/next 是链上缓存着、可拿来比价的一个及其后一个
 */
public class LoaderChain {
    public AdLoader first;
    public AdLoader current;
    public AdLoader loader;
    public AdLoader next;
}
