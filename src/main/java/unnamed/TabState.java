/*
 * Two static flags shared across the process, read and written directly by any caller.
 */
package unnamed;

/**
 * 当前选中Tab的状态：是否为目标Tab、是否为默认首页Tab
 */
public class TabState {
    public static boolean selected;
    public static boolean defaultSelected;
}
