package unnamed;

/** Maps one object to another. */
public interface Transformer {

  public abstract Object apply(Object value);
}
