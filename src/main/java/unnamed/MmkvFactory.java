package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Opens the MMKV store of an id.
 */
public class MmkvFactory {

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
