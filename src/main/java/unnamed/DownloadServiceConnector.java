/*
 * Queues Runnables until the file-download service link arrives. onConnected stores the
 * ServiceLink, runs every queued task in order and then publishes a connected event for
 * FileDownloadService.SharedMainProcessService to FileDownloadEventPool.
 */
package unnamed;

import com.liulishuo.filedownloader.FileDownloadEventPool;
import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;

public class DownloadServiceConnector implements ServiceConnectListener, ServiceLink.Callback {
    public static final Class<?> serviceClass = FileDownloadService.SharedMainProcessService.class;

    public final ArrayList<Runnable> pendingTasks;
    public boolean connected;
    public ServiceLink listener;

    public DownloadServiceConnector() {
        connected = false;
        pendingTasks = new ArrayList<>();
    }

    @Override
    public void onConnected(ServiceLink serviceLink) {
        this.listener = serviceLink;
        // The copy is run instead of the live list, so a task that queues more work while running
        // causes no ConcurrentModificationException. The new work stays in pendingTasks after the
        // clear.
        List<Runnable> cloned = (List<Runnable>) pendingTasks.clone();
        this.pendingTasks.clear();
        for (Runnable runnable : cloned) {
            runnable.run();
        }
        // Published only after all queued tasks have run.
        FileDownloadEventPool.getImpl().publish(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected, serviceClass));
    }

}
