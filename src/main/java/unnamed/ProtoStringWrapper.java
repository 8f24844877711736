/*
 * A static helper only: wrap passes non-null text through unchanged.
 */
package unnamed;

/** protobuf 的字符串字段不收 null：null 写成空串。 */
public final class ProtoStringWrapper {
    private ProtoStringWrapper() {
    }

    public static String wrap(String value) {
        return value == null ? "" : value;
    }
}
