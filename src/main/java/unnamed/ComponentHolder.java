/*
 * The getters are named componentN, so Kotlin can break Values into four ComponentValue variables.
 */
package unnamed;

/** Holds four values, read by position (ComponentsKt.toList). */
public interface ComponentHolder {
    Values getValues();

    interface Values {
        ComponentValue component1();

        ComponentValue component2();

        ComponentValue component3();

        ComponentValue component4();
    }
}
