/*
 * Callback offering a completion hook and a success hook taking two strings.
 */
package unnamed;

public interface LoadCallback {
    void onFinish();

    void onSuccess(String str, String str2);
}
