/*
 * Checks how EcpmManage caps bids by its configured ranges, and that checkEcpmConfig runs its
 * callback when a config is already stored; both tests first save the same JSON into the shared
 * singleton.
 */
package com.rn.io.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EcpmManageTest {

    /**
     * Two adjacent ranges: 0 to 100 capped at 50, and 100 to 500 capped at 300; the value 100 sits
     * on their shared boundary.
     */
    private static final String CONFIG = "{\"backhaulvalueList\":["
            + "{\"minEcpm\":0,\"maxEcpm\":100,\"backhaulvalue\":50},"
            + "{\"minEcpm\":100,\"maxEcpm\":500,\"backhaulvalue\":300}]}";

    @Test
    public void bidsAreCappedByTheirRange() {
        EcpmManage.INSTANCE.saveEcpmConfig(CONFIG);

        // (min, max]: 100 belongs to the first range, so it is capped at 50
        assertEquals(50.0, EcpmManage.INSTANCE.resolveBackhaulValue(100.0, "splash"), 0.0);
        // 450 lies in (100, 500], above that range's cap of 300, so it comes back as 300.
        assertEquals(300.0, EcpmManage.INSTANCE.resolveBackhaulValue(450.0, "splash"), 0.0);
        // below the cap the bid stays
        assertEquals(40.0, EcpmManage.INSTANCE.resolveBackhaulValue(40.0, "splash"), 0.0);
        // outside every range the bid stays
        assertEquals(800.0, EcpmManage.INSTANCE.resolveBackhaulValue(800.0, "splash"), 0.0);
    }

    @Test
    public void aStoredConfigSkipsTheFetch() {
        EcpmManage.INSTANCE.saveEcpmConfig(CONFIG);
        // A one-element array lets the lambda set a flag that the test reads afterwards.
        final boolean[] ran = {false};

        EcpmManage.INSTANCE.checkEcpmConfig(() -> {
            ran[0] = true;
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });

        // Checked right after the call with no looper idling, so the callback has to run
        // synchronously.
        assertEquals(true, ran[0]);
    }
}
