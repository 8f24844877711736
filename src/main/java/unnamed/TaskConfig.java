package unnamed;

/** A TaskState's category; nothing reads a member of it. */
public class TaskConfig {
}
