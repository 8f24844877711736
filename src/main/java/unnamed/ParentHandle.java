package unnamed;

/** A job that can be a parent (kotlinx's Job, as ImageTransformsKt.create takes it); nothing calls a member of it. */
public interface ParentHandle {
}
