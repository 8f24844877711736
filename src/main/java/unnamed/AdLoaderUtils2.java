/*
 * Walks an AdLoader chain through getNext with a one-step and a two-step pointer to find a loop.
 * Every non-null result satisfies pair[0].getNext() == pair[1]. The timing lines only print and
 * never change the result.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class AdLoaderUtils2 {
    /** 快慢指针沿加载器链查找：检测到环时返回相邻的一对加载器，链结束时返回 null */
    public static AdLoader[] findLoaderPair(AdLoader current) {
        long startTime = System.currentTimeMillis();
        // A null start or a single loader gives null.
        if (current == null || current.getNext() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1731645259441L)System.out.println(elapsed+"ms)");
            return null;
        }
        // Invariant kept through the loop: nextFlow == slowFlow.getNext(). fastFlow moves two
        // steps per round.
        AdLoader nextFlow = current.getNext();
        AdLoader fastFlow = current.getNext().getNext();
        AdLoader slowFlow = current;
        while (fastFlow != null && fastFlow.getNext() != null) {
            // Stops when fastFlow is nextFlow or sits just before it. Example: A→B→C→B starts with
            // nextFlow B and fastFlow C. C.getNext() is B, so it breaks at once and returns {C,
            // B}. A self-loop A→A gives {A, A}.
            if (fastFlow.getNext() == nextFlow || fastFlow == nextFlow) {
                break;
            } else {
                slowFlow = nextFlow;
                nextFlow = slowFlow != null ? slowFlow.getNext():slowFlow;
                fastFlow = fastFlow.getNext() != null ? fastFlow.getNext().getNext():fastFlow;
            }
        }
        // fastFlow ran off the end, so the chain has no loop. For example, A→B→C→null never enters
        // the loop and returns null.
        if (fastFlow == null || fastFlow.getNext() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1731645259441L)System.out.println(elapsed+"ms)");
            return null;
        }
        if (fastFlow.getNext() == nextFlow) {
            AdLoader[] pair = new AdLoader[]{fastFlow, nextFlow};
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1731645259441L)System.out.println(elapsed+"ms)");
            return pair;
        }
        // Reached only when fastFlow == nextFlow. By the invariant, slowFlow is then nextFlow's
        // predecessor.
        AdLoader[] pair = new AdLoader[]{slowFlow, nextFlow};
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1731645259441L)System.out.println(elapsed+"ms)");
        return pair;
    }
}
