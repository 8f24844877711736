package unnamed;

/** The options parent of RequestBuilder2 (Glide's BaseRequestOptions); RequestBuilder2 uses no member of it. */
public abstract class ChainableOptions<T, R> {
}
