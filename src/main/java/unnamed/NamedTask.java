/*
 * Abstract base holding a fixed task name and an optional callback, initially null.
 */
package unnamed;

public abstract class NamedTask {

    public Runnable callback = null;
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    /**
     * 获取本任务的名称
     */
    public final String getName() {

        return name;
    }
}
