/*
 * Holds one process-wide Context in a static field, set through setContext and read through
 * getContext.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext2 {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static String name;

    public static void setContext(Context context) {
        AppContext2.context = context;
    }

    public static Context getContext() {
        return context;
    }

}
