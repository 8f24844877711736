/*
 * Eager singleton whose one call reports a single fixed event name through EventReporter3, with no
 * position or other data attached.
 */
package unnamed;

/** Reports to the SDK's server that a position's config came from the algorithm strategy (the event is a hidden name). */
public class AlgStrategyReporter {
    private static final AlgStrategyReporter instance = new AlgStrategyReporter();

    public static AlgStrategyReporter getInstance() {
        return instance;
    }

    public void reportAlgStrategy() {
        EventReporter3.reportObject(StringDecoder.decode(""));
    }
}
