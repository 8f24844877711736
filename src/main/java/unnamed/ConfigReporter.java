/*
 * The four values go as one ordered list, with key first and label last, and the count boxed.
 */
package unnamed;

import java.util.Arrays;

/** Reports the bid settings the server sent (key, value, count and label) back to the SDK's server. */
public class ConfigReporter {

    public static void reportConfig(String key, String value, int count, String label) {
        EventReporter3.reportObject(Arrays.asList(key, value, count, label));
    }
}
