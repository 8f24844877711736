/*
 * An EmptyAdSource whose source type is the empty string; it is never ready and never initialises
 * anything.
 */
package unnamed;

/**
 * 加载器没有广告平台时代替它的空平台
 */
public class FallbackAdSource extends EmptyAdSource {

    public FallbackAdSource() {
        super("");
    }
}
