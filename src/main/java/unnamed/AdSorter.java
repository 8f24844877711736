/*
 * Static-only comparison helper for ad weights; the private constructor prevents instances.
 */
package unnamed;

/**
 * 广告排序
 */
public final class AdSorter {

    private AdSorter() {
    }

    /**
     * 按权重比较：a 小于、等于、大于 b 时返回负数、0、正数
     */
    public static int compareWeights(double a, double b) {
        // Double.compare orders NaN above every number and -0.0 below 0.0, which the plain
        // comparison operators do not.
        return Double.compare(a, b);
    }
}
