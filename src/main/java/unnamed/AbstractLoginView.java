/*
 * Declares an abstract login view: a BaseComponent that implements BaseView and adds no members.
 */
package unnamed;

public abstract class AbstractLoginView extends BaseComponent implements BaseView{
}
