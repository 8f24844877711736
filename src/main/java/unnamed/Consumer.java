package unnamed;

/** A select clause that receives a value (kotlinx's SelectClause1, as ReactiveSubject implements it); it declares nothing here. */
public interface Consumer<T> {
}
