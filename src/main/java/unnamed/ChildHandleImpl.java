/*
 * The parent is set once when the job is built and never changes.
 */
package unnamed;

/** The job ImageTransformsKt.create makes, holding its parent (null for none). */
public final class ChildHandleImpl implements ChildHandle {
    public final ParentHandle parent;

    public ChildHandleImpl(ParentHandle parent) {
        this.parent = parent;
    }
}
