package unnamed;

/**
 * Provides a method to create an instance of {@link ResolvedType}
 */
public interface TypeResolver
{
    ResolvedType resolve(Class<?> type);
}
