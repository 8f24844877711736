package unnamed;

/** Runs on a ListenerTask's executor: hands the completed task to the listener if it is still set. */
public final class NotifyRunnable implements Runnable {
    private final ListenerTask listenerTask;
    private final TaskResult task;

    public NotifyRunnable(ListenerTask listenerTask, TaskResult task) {
        this.listenerTask = listenerTask;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (ListenerTask.getLock(listenerTask)) {
            OnCompleteListener listener = ListenerTask.getListener(listenerTask);
            if (listener != null) {
                listener.onComplete(task);
            }
        }
    }
}
