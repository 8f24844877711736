package unnamed;

/** An element of the list ComponentsKt.toList gives; nothing calls a member of it. */
public interface Component {
}
