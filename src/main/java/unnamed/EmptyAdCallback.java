package unnamed;

/**
 * 空广告回调
 */
public final class EmptyAdCallback implements AdCallback2 {
}
