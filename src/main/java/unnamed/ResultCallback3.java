/*
 * Delivers an AdConfigHolder2 together with a list of strings in one call.
 */
package unnamed;

import java.util.List;

public interface ResultCallback3 {
    void onResult(AdConfigHolder2 configHolder, List<String> strings);
}
