package unnamed;

/** The result of an Alipay payment. */
public interface PayCallback {
    void onPayFailed(int code, String message);

    void onPaySuccess();
}
