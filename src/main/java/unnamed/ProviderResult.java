package unnamed;

/** What a ProviderFactory creates for a request; nothing calls a member of it. */
public interface ProviderResult {
}
