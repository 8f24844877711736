/*
 * An immutable pair of error code and message, set in the constructor and only read afterwards.
 */
package unnamed;

/**
 * 广告加载/展示失败的错误码与信息
 */
public class AdErrorInfo2 {
    private final int code;
    private final String message;

    public AdErrorInfo2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
