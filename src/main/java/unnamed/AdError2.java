package unnamed;

/**
 * 不带错误码的广告错误（广告源只告知出错时使用）
 */
public class AdError2 {
}
