package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class AdLoaderUtils2 {
    /** 快慢指针沿加载器链查找：检测到环时返回相邻的一对加载器，链结束时返回 null */
    public static AdLoader[] findLoaderPair(AdLoader current) {
        long startTime = System.currentTimeMillis();
        if (current == null || current.getNextLoader() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1731645259441L)System.out.println(elapsed+"ms)");
            return null;
        }
        AdLoader nextFlow = current.getNextLoader();
        AdLoader fastFlow = current.getNextLoader().getNextLoader();
        AdLoader slowFlow = current;
        while (fastFlow != null && fastFlow.getNextLoader() != null) {
            if (fastFlow.getNextLoader() == nextFlow || fastFlow == nextFlow) {
                break;
            } else {
                slowFlow = nextFlow;
                nextFlow = slowFlow != null ? slowFlow.getNextLoader():slowFlow;
                fastFlow = fastFlow.getNextLoader() != null ? fastFlow.getNextLoader().getNextLoader():fastFlow;
            }
        }
        if (fastFlow == null || fastFlow.getNextLoader() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1731645259441L)System.out.println(elapsed+"ms)");
            return null;
        }
        if (fastFlow.getNextLoader() == nextFlow) {
            AdLoader[] pair = new AdLoader[]{fastFlow, nextFlow};
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1731645259441L)System.out.println(elapsed+"ms)");
            return pair;
        }
        AdLoader[] pair = new AdLoader[]{slowFlow, nextFlow};
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1731645259441L)System.out.println(elapsed+"ms)");
        return pair;
    }
}
