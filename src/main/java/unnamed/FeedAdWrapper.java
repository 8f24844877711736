/*
 * Queues AdTask2 work until the ad is marked rendered, then runs the queue in submission order.
 * From then on, a task runs at once, on the thread that submits it. The rendered flag is never
 * cleared, so the ad stays rendered for the life of the object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生信息流广告的渲染器：绑定到展示它的页面后广告即上屏，交给它的任务（如通知曝光）在上屏时执行，
 * 上屏前交来的先排队。
 */
public class FeedAdWrapper {
    public final Context context;
    public final NativeResponse nativeResponse;
    public final AdListener adListener;
    public Activity activity;
    private final List<AdTask2> pendingTasks = new ArrayList<>();
    private boolean rendered;

    public FeedAdWrapper(Context context, NativeResponse nativeResponse, AdListener adListener) {
        this.context = context;
        this.nativeResponse = nativeResponse;
        this.adListener = adListener;
    }

    /** 绑定到页面：广告上屏，执行排队的任务 */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        onRendered();
    }

    public final void onRendered() {
        // The flag is set before draining, so a task that submits another during the drain has it
        // run at once rather than queued.
        rendered = true;
        // The queue is copied and cleared first, so tasks run from the copy and never change the
        // list being iterated.
        List<AdTask2> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (AdTask2 task : tasks) {
            task.run();
        }
    }

    /** 上屏后立即执行，之前排队 */
    public void submitTask(AdTask2 task) {
        // Before rendering, a task is only queued; it runs later, inside onRendered.
        if (rendered) {
            task.run();
        } else {
            pendingTasks.add(task);
        }
    }
}
