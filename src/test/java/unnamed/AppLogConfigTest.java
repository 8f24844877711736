/*
 * Checks that the database path defaults to the digest of the app id plus a fixed suffix until the
 * field is set directly, and that a blank version name leaves the earlier one in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppLogConfigTest {

    @Test
    public void itsDatabaseIsNamedAfterItsAppUntilAPathIsGivenAndABlankVersionNameIsIgnored() {
        AppLogConfig config = new AppLogConfig("10086", "wifi");

        assertEquals(DigestUtil.digest("10086") + "@bd_tea_agent.db", config.getDatabasePath());
        config.databasePath = "stats.db";
        assertEquals("stats.db", config.getDatabasePath());

        config.setVersionName("1.2.0").setVersionName("");
        assertEquals("1.2.0", config.getVersionName());
    }
}
