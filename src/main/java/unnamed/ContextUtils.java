/*
 * The label comes through the package manager, so a label given as a string resource comes back as
 * its text, not its id; getContextName makes it a String.
 */
package unnamed;

import android.content.Context;

/** What the app calls itself: its label, which also tells the brand (PrivacyDialogHelper). */
public class ContextUtils {

  public static CharSequence getContextLabel(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager());
  }

  /** The app's name as shown to the user. */
  public static String getContextName(Context context) {
    return getContextLabel(context).toString();
  }
}
