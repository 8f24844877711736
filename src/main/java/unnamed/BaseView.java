package unnamed;

/** The view side of a presenter (AbstractLoginView, RequestPresenter's host); nothing calls a member of it. */
public interface BaseView {
}
