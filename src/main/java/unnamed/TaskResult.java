package unnamed;

/** A task's result as the Play services task copies pass it (gms Task); they call no member of it. */
public interface TaskResult<T> {
}
