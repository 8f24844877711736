package unnamed;

/**
 * AdListener 的空实现，调用方继承它并覆写关心的回调
 */
public abstract class AdLoadCallback implements AdListener {
}
