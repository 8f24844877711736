/*
 * One lifecycle hook, so owners can end any presenter the same way.
 */
package unnamed;

/** A presenter that drops its view when destroyed. */
public interface BasePresenter {
    void destroy();
}
