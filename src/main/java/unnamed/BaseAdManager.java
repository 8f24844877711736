/*
 * Subclasses supply the base URL and the module path; buildUrl joins them with the action by plain
 * concatenation, so any separators must already be in the parts.
 */
package unnamed;

import android.content.Context;

/** A client of one server module: an endpoint's URL is the base URL, the module's path and the action. */
public abstract class BaseAdManager {
    public final Context context;

    public BaseAdManager(Context context) {
        this.context = context;
    }

    public abstract String getRequestTag();

    public abstract String getBaseUrl();

    public String buildUrl(String actionKey) {
        return getBaseUrl() + getRequestTag() + actionKey;
    }
}
