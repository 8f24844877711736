/*
 * Builds the check list on the first getItems call: one DetectItem per string of the detect_items
 * array resource, in the resource's order. Later calls return the same mutable list, so tasks and
 * statuses set on its items persist.
 */
package unnamed;

import com.calvevan.major.base.utils.CommonApp;
import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.List;

/** The checks of the safety detection page, in the order they run. */
public class DetectHelper {
    private List<DetectItem> items;

    public List<DetectItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
            for (String text : CommonApp.getInstance().getContext().getResources().getStringArray(R.array.detect_items)) {
                items.add(new DetectItem(text));
            }
        }
        return items;
    }
}
