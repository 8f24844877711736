package unnamed;

import android.app.Activity;

/**
 * Names the page an activity shows, for reports.
 */
public class Locator {

    public static String getPageName(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }
}
