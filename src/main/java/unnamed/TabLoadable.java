/*
 * Two entry points for loading tabs: loadTabs, which takes a force flag, and start.
 */
package unnamed;

/**
 * 主页Tab的加载入口
 */
public interface TabLoadable {
    void loadTabs(boolean force);

    void start();
}
