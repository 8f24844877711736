package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The SDK's notices the user has read, by notice id. */
public class NoticeManager {
    private static final Set<Integer> read = Collections.synchronizedSet(new HashSet<>());

    public static boolean isNoticeRead(int id) {
        return read.contains(id);
    }
}
