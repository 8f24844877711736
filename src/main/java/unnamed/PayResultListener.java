package unnamed;

/** The result of a WeChat payment. */
public interface PayResultListener {
    void onPayFailed(int code, String errMsg);

    void onPaySuccess();
}
