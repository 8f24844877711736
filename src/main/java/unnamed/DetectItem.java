/*
 * The text is fixed at construction. The task stays null and the status stays 0 until their
 * setters run, and the caller decides which status each stage gets.
 */
package unnamed;

/** One check of the safety detection list: its text, the task that runs it and its status (0 waiting, 1 running, 2 done). */
public class DetectItem {
    private final String text;
    private Runnable task;
    private int status;

    public DetectItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Runnable getTask() {
        return task;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
