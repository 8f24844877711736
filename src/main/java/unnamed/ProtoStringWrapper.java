package unnamed;

/** Makes a text fit a protobuf string field, which takes no null: null becomes empty. */
public class ProtoStringWrapper {

    public static String wrap(String value) {
        return value != null ? value : "";
    }
}
