package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stores keep their values when the app's in-memory state is gone, as after a restart. */
@RunWith(RobolectricTestRunner.class)
public class StorageRestartTest {

    private static void restart(Context ctx) {
        MMKV.initialize(ctx);
        PrefsStore.cachedValue = null;
        PrefsStore.shouldFetch = true;
    }

    @Test
    public void storesKeepTheirValuesAcrossARestart() {
        Context ctx = RuntimeEnvironment.getApplication();
        MMKV.initialize(ctx);
        PrefsStore.setCachedValue("cached");
        PreferenceStore.putInt("launches", 3);
        KvStore.写最后一次重置时间(1234L);
        new StringPrefs(ctx).setValue("tab-list");
        // the separator is hidden (blank), so key and value are one character each
        PropertyFileUtils.saveProperty("k", "props.txt", "7");

        restart(ctx);

        assertEquals("cached", PrefsStore.getCachedValue());
        assertEquals(3, PrefsStore.getInt("launches", 0));
        assertEquals(1234L, KvStore.获取最后一次重置时间());
        assertEquals("tab-list", new StringPrefs(ctx).getValue());
        assertEquals("7", PropertyFileUtils.readFileProperty("props.txt", "k"));
    }

    /** A key is found at the start of its own line only, not inside another line's key or value. */
    @Test
    public void aPropertyKeepsItsOwnLineBesideLinesThatHoldItsText() {
        // the separator is hidden (blank), so key and value are one character each
        PropertyFileUtils.saveProperty("k", "props.txt", "7");
        PropertyFileUtils.saveProperty("a", "props.txt", "k");
        assertEquals("7", PropertyFileUtils.readFileProperty("props.txt", "k"));

        PropertyFileUtils.saveProperty("k", "props.txt", "8");
        assertEquals("k", PropertyFileUtils.readFileProperty("props.txt", "a"));
        assertEquals("8", PropertyFileUtils.readFileProperty("props.txt", "k"));
    }
}
