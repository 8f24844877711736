package unnamed;

/**
 * 使用缓存Tab前重置的Key状态
 */
public class PackageKeys {
    public static void reset() {
        // 本构建中没有记录任何Key状态，无需清理
    }
}
