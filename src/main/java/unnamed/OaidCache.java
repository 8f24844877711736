package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cyridor.yun.common.base.services.IModuleSceneAdService;

import java.util.Collections;
import java.util.Map;

/** The device's OAID as the ad SDK's service holds it. */
public final class OaidCache {
    private OaidCache() {
    }

    /** The OAID as a map ({@code id}), or null while the device has none. */
    public static Map<String, String> getOaid(Context context) {
        String oaid = ServiceLocator.get(IModuleSceneAdService.class).getOaId();
        return TextUtils.isEmpty(oaid) ? null : Collections.singletonMap("id", oaid);
    }
}
