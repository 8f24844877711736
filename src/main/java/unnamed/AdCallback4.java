/*
 * Two-outcome callback: the PositionConfigBean on success, or an int code and a message on
 * failure.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

/** The callback a settings request (Settings2) carries to its caller: the position's config, or why there is none. */
public interface AdCallback4 {
    void onSuccess(PositionConfigBean config);

    void onFail(int code, String message);
}
