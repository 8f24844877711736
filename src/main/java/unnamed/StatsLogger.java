/*
 * Passes an AdSource unchanged to EventReporter3.reportObject, which reports it.
 */
package unnamed;

/** Sends an ad event of the UROI stats to the SDK's server. */
public class StatsLogger {

    public static void log(AdSource source) {
        EventReporter3.reportObject(source);
    }
}
