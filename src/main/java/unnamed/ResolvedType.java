package unnamed;

/** What a TypeResolver gives for a class; nothing calls a member of it. */
public interface ResolvedType {
}
