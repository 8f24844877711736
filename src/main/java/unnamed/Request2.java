package unnamed;

/** The request that Callback4, Filter, BaseHandler, ConfigInitCallback and ProviderFactory are handed; they call no member of it. */
public interface Request2 {
}
