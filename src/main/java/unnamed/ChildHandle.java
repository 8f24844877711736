package unnamed;

/** A job made under a parent (kotlinx's CompletableJob, as ImageTransformsKt.create gives it). */
public interface ChildHandle extends ParentHandle {
}
