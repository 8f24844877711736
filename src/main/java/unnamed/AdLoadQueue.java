/*
 * Loads one placement's ad entries (each a loader plus a position) one window of positions at a
 * time, and uses load results to decide whether loading stops. Requests come in through
 * requestLoad, refresh or the main-looper handler. A compare-and-set on loading lets only one
 * doLoad pass start; a request made during a pass sets pending, and the pass then posts one more
 * schedule message when it ends. doLoad gets a window from pickRange, which combines getBounds and
 * findNextEntry, and loadInRange hands each unused, accepted entry the host slot and arms a
 * timeout message. A result (onResult) or a timeout (handleTimeout) runs enqueue, which may set
 * cancelled and strip the host's head list; scheduleLoad records each key once and posts a
 * response that either schedules the next window or, once cancelled, asks the host to start
 * loading.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 负责排序和调度 AdLoader 的加载。
 *
 * <p>按位置区间串行加载广告条目，处理插队、加载超时以及加载结束后的待处理请求。</p>
 */
public class AdLoadQueue implements AdQueueListener {

    /**
     * Message codes for the handler below: LOAD_RESPONSE follows scheduleLoad, LOAD_SCHEDULE leads
     * to requestLoad, and LOAD_TIMEOUT carries the AdLoader whose timer ran out.
     */
    private static final int LOAD_RESPONSE = 2;
    private static final int LOAD_SCHEDULE = 3;
    private static final int LOAD_TIMEOUT = 4;

    /**
     * 所属调度器。
     */
    public final AbstractAdLoaderManager host;

    /**
     * 主线程 Handler，用于调度加载消息与超时。
     */
    public final Handler handler;

    /**
     * 当前调度队列对应的广告位 ID。
     */
    public String placementId;

    /**
     * 根据加载器解析对应的广告渠道。
     */
    public final AdSourceRouter strategy;

    /**
     * 当前是否处于加载中，防止重复触发加载逻辑。
     */
    public final AtomicBoolean loading;

    /**
     * 取消标记：为 true 时不再发起加载。
     */
    public final AtomicBoolean cancelled;

    /**
     * 加载进行中时记录的待处理请求标记。
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * 所有加载过的标识 key（防止重复加载）。
     */
    public final Set<String> loadedKeys;

    /**
     * 日志标签（调试用）。
     */
    public String logTag;

    /**
     * 请求 ID，用于日志。
     */
    public String requestId;

    /**
     * 所有广告条目（广告源+位置索引）。
     */
    public List<AdItem> entries;

    /**
     * 附加参数。
     */
    public String extra;


    /**
     * 构造方法
     *
     * @param host 调度器
     */
    public AdLoadQueue(AbstractAdLoaderManager host) {
        // Every flag starts false and the key set starts empty. entries stays null until
        // setEntries is called, and placementId, logTag and extra stay null until init is called.
        this.host = host;
        loading = new AtomicBoolean(false);
        cancelled = new AtomicBoolean(false);
        loadedKeys = new HashSet<>();
        // The handler is bound to the main looper, so all three message kinds are handled there in
        // post order, whichever thread sent them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long start = System.currentTimeMillis();
                // arg1 is 2 for a top load and 1 otherwise. Only a top load passes its order
                // (arg2) on as the position; any other load passes -1.
                if (msg.what == LOAD_RESPONSE) {
                    int type = msg.arg1;
                    boolean loadType = type == 2;
                    int position = loadType ? msg.arg2 : -1;
                    String id = (String) msg.obj;
                    // Once cancelled, no further window is scheduled. Instead the host is asked to
                    // start loading if it reports ready.
                    if (cancelled.get()) {
                        String text = StringDecoder.decode("") + id + StringDecoder.decode("") + StringDecoder.decode(loadType ? "" : "");
                        String line = getLogTag(AdLoadQueue.this) + text + StringDecoder.decode("");
                        flushIfReady();
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1731645259282L) System.out.println(cost + "");
                        return;
                    }
                    // The position moves from arg2 to arg1 here because the LOAD_SCHEDULE branch
                    // reads it from arg1.
                    obtainMessage(LOAD_SCHEDULE, position, 0, id).sendToTarget();
                } else if (msg.what == LOAD_SCHEDULE) {
                    String id = msg.obj == null ? null : (String) msg.obj;
                    int position = msg.arg1;
                    // A released host gets no new load request, so this message is dropped.
                    if (!host.released) {
                        requestLoad(id, position);
                    }
                } else if (msg.what == LOAD_TIMEOUT) {
                    // obj is the same loader instance that scheduleTimeout queued, which is what
                    // lets cancelTimeout remove that message by identity.
                    AdLoader loader = (AdLoader) msg.obj;
                    dispatchLoader(AdLoadQueue.this, loader);
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1731645259282L) System.out.println(cost + "");
            }
        };
        strategy = new AdSourceRouter();
    }

    /**
     * Body of one serialized load pass; only requestLoad starts it, after winning the loading
     * flag. priority only feeds the debug text, and the window comes from pickRange alone.
     */
    private void doLoad(String id, int priority) {
        long start = System.currentTimeMillis();
        try {
            // 若明确取消加载，则立即退出
            if (cancelled.get()) {
                if (SdkConfig.isDebug()) {
                    String msg = StringDecoder.decode("") + id + StringDecoder.decode("") + StringDecoder.decode(priority > 0 ? "" : "");
                    String line = logTag + msg + StringDecoder.decode("");
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1731645259283L) System.out.println(cost + "");
                return;
            }

            // 获取加载区间
            int[] range = pickRange();
            // null means findNextEntry found nothing loadable within the bound, so this pass ends
            // without loading anything.
            if (range == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1731645259283L) System.out.println(cost + "");
                return;
            }
            // loadInRange marks accepted entries as used, so the next pass starts past them.
            loadInRange(range[0], range[1]);
            String temp = logTag + StringDecoder.decode("") + id +                    StringDecoder.decode("") + range[0] + StringDecoder.decode("") + range[1];
        } finally {
                /*
                 * 无论如何都要释放loading标记，即使发生异常。
                 */
            loading.compareAndSet(true, false);
        }

        // Only a request made while this pass held the flag reaches here, and one schedule message
        // with position -1 stands in for all requests folded into pending. The early returns
        // inside try skip this block, so after a cancelled or empty pass pending stays set until a
        // later pass gets here.
        if (pending.compareAndSet(true, false)) {
            // pending 中如有待处理请求，再次发起
            if (cancelled.get()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1731645259283L) System.out.println(cost + "");
                return;
            }
            String msg = logTag + StringDecoder.decode("");
            handler.obtainMessage(LOAD_SCHEDULE, -1, 0, null).sendToTarget();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259283L) System.out.println(cost + "");
    }

    /**
     * Static accessor for logTag, used by the handler's cancelled branch.
     */
    public static String getLogTag(AdLoadQueue queue) {
        long start = System.currentTimeMillis();
        String tag = queue.logTag;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259283L) System.out.println(cost + "");
        return tag;
    }

    /**
     * Handler entry for LOAD_TIMEOUT; it forwards to handleTimeout, so timeout handling runs on
     * the main looper.
     */
    public static void dispatchLoader(AdLoadQueue queue, AdLoader loader) {
        long start = System.currentTimeMillis();
        queue.handleTimeout(loader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259283L) System.out.println(cost + "");
    }

    public static AtomicBoolean getCancelled(AdLoadQueue queue) {
        long start = System.currentTimeMillis();
        AtomicBoolean flag = queue.cancelled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259283L) System.out.println(cost + "");
        return flag;
    }

    public static String getPlacementId(AdLoadQueue queue) {
        long start = System.currentTimeMillis();
        String id = queue.placementId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259283L) System.out.println(cost + "");
        return id;
    }

    /**
     * 销毁并释放队列中所有资源
     */
    @Override
    public void destroy() {
        // Unlike release, this also sets cancelled and drops entries, so later enqueue calls
        // return true at once and later doLoad passes return without loading. Removing every
        // handler message discards queued timeouts, responses and schedules alike.
        long start = System.currentTimeMillis();
        //取消下次的拉取
        if (handler != null) handler.removeCallbacksAndMessages(null);
        loadedKeys.clear();
        cancelled.set(true);
        entries = null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259283L) System.out.println(cost + "");
    }

    /**
     * 比较两个广告加载器在队列中的顺序：
     * - 如果 order 相同，则比较它们在入队条目中的顺序；
     * - 否则直接比较 order 的大小。
     *
     * @param o1 第一个广告加载器
     * @param o2 第二个广告加载器
     * @return 若 o1 的 order 大于 o2（相同时在条目中更靠后），返回 true
     */
    @Override
    public boolean compare(AdLoader o1, AdLoader o2) {
        // Equal orders fall back to list position, and the scan records 1-based indexes. For
        // example, with entries [A, B, C], o1 = C and o2 = A, the scan gives pos1 = 3 and pos2 =
        // 1, so the result is true. A loader missing from entries keeps index 0, so it never
        // counts as later than one that is present.
        long start = System.currentTimeMillis();
        if (o1.order == o2.order) {
            int pos1 = 0, pos2 = 0, i = 0;
            for (AdItem entry : entries) {
                i++;
                if (entry.loader == o1) {
                    pos1 = i;
                } else if (entry.loader == o2) {
                    pos2 = i;
                }
                if (pos1 > 0 && pos2 > 0) break;
            }
            boolean flag = pos1 > pos2;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259283L) System.out.println(cost + "");
            return flag;
        }
        boolean flag = o1.order > o2.order;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259283L) System.out.println(cost + "");
        return flag;

    }

    /**
     * 查找可插队的条目；找到时设置取消标记，并移除头部链表中所有未过期的加载器。
     *
     * @param o1 待处理的广告加载器
     * @return 条目为空或已取消时返回 true；否则找到插队条目时返回 true，未找到返回 false
     */
    @Override
    public boolean enqueue(AdLoader o1) {
        // o1 only supplies the key for debug text; the decision depends on entries and
        // host.pendingLoader. A null or empty entry list, or a queue that is already cancelled,
        // returns true with no change, the same answer as a successful pick.
        long start = System.currentTimeMillis();
        String id = o1 == null ? "" : o1.getKey();
        if (isLogEnabled()) {
            String msg = logTag + StringDecoder.decode("") + id + StringDecoder.decode("");
        }
        if (entries == null || entries.size() == 0 || cancelled.get()) {
            if (isLogEnabled()) {
                String msg = logTag + StringDecoder.decode("") + id + StringDecoder.decode("");
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1731645259282L) System.out.println(cost + "");
            return true;
        }

        // 查找可插队条目
        AdItem pick = null;
        int first = 0, minPos = 0;
        AdLoader temp = host.pendingLoader;      //正在加载的广告加载器
        // Entries that were used and finished without success are skipped. The first entry that is
        // still unused or unfinished fixes minPos; after that only entries at that same position
        // are checked, and the loop breaks at the first other position.
        for (AdItem entry : entries) {
            int pos = entry.position;
            if (first != 0) {
                if (isLogEnabled()) {
                    String msg = logTag + StringDecoder.decode("") + minPos + StringDecoder.decode("");
                }
                if (minPos != pos) {
                    if (isLogEnabled()) {
                        String msg = logTag + StringDecoder.decode("") + minPos + StringDecoder.decode("");
                    }
                    break;
                }
            }
            // 当前加载器的优先级值不小于该条目时，以当前加载器构造插队条目
            if (temp != null && temp.getPriority() >= entry.loader.getPriority()) {
                String msg = logTag + StringDecoder.decode("") + entry.loader.getKey() + StringDecoder.decode("");
                pick = new AdItem();
                pick.loader = temp;
                pick.used.set(true);
                pick.position = pos;
                break;
            }
            // A finished, successful entry at the position being examined becomes the pick itself.
            // Worked case: for positions 0 (failed), 0 (unfinished), 0 (succeeded), 1, the first
            // entry is skipped, the second sets minPos to 0 and the third is picked.
            if (entry.used.get() && entry.loader.loadFinished) {
                if (entry.loader.loadSuccess) {
                    if (isLogEnabled()) {
                        String key = buildKey(entry.loader);
                        String msg = logTag + StringDecoder.decode("") + entry.loader.getKey() + StringDecoder.decode("") + pos + StringDecoder.decode("") + key + StringDecoder.decode("");
                    }
                    pick = entry;
                    break;
                }
                if (isLogEnabled()) {
                    String key = buildKey(entry.loader);
                    String msg = logTag + StringDecoder.decode("") + entry.loader.getKey() + StringDecoder.decode("") + pos + StringDecoder.decode("") + key;
                }
                // A failed entry records minPos but leaves first at 0, so failed entries never
                // close the scan window.
                minPos = pos;
                continue;
            } else {
                if (isLogEnabled()) {
                    String msg = logTag + StringDecoder.decode("") + entry.loader.getKey() + StringDecoder.decode("") + pos + StringDecoder.decode("");
                }
            }
            // 记录位置，之后只继续检查同一位置的条目
            minPos = pos;
            first = 1;
        }

        if (pick != null) {
            AdLoader target = pick.loader;
            // Setting cancelled makes later doLoad passes return at once and turns every later
            // LOAD_RESPONSE into a flushIfReady call.
            cancelled.set(true);
            String msg = logTag + requestId + StringDecoder.decode("") + target.getKey() + StringDecoder.decode("") + target.order + StringDecoder.decode("") + target.getPriority() + StringDecoder.decode("");
            AdLoader next;

            /*
              插队成功后，移除头部链表中所有未过期的加载器
             */
            AdLoader loader = this.host.head;
            // Every non-expired loader in the head list is removed whatever its priority, unlike
            // removeHead. next is read before removeLoader, so the walk goes on from the saved
            // successor; expired loaders stay in the list.
            while (loader != null) {
                next = loader.getNext();
                if (!loader.isExpired()) {
                    this.host.removeLoader(loader, true);
                    if (isLogEnabled()) {
                        String line = logTag + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.order + StringDecoder.decode("");
                    }
                }
                loader = next;
            }
        }
        boolean success = pick != null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259282L) System.out.println(cost + "");
        return success;
    }

    /**
     * 请求加载下一批广告。
     * 加载是串行进行的，避免多个加载任务同时执行。
     *
     * @param id       触发加载的广告 ID（可为空）
     * @param priority 位置参数
     */
    public void requestLoad(String id, int priority) {
        // The compare-and-set admits one caller, which hands doLoad to TaskExecutor. Any call made
        // while loading is true only sets pending, so many calls during one pass collapse into a
        // single re-run.
        long start = System.currentTimeMillis();
        //串行加载
        if (loading.compareAndSet(false, true)) {
            if (SdkConfig.isDebug() && !TextUtils.isEmpty(id)) {
                String msg = StringDecoder.decode("") + id + StringDecoder.decode("") + (priority > 0 ? StringDecoder.decode("") + priority + StringDecoder.decode("") : StringDecoder.decode(""));
                String line = logTag + msg;
            }
            TaskExecutor.execute(() -> doLoad(id, priority));
        } else {
            if (SdkConfig.isDebug() && !TextUtils.isEmpty(id)) {
                String msg = StringDecoder.decode("") + id + StringDecoder.decode("") + (priority > 0 ? StringDecoder.decode("") + priority + StringDecoder.decode("") : StringDecoder.decode(""));
                String line = logTag + msg;
            }
            pending.set(true);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259282L) System.out.println(cost + "");
    }

    /**
     * 按指定 position 范围顺序拉取广告。
     * 已使用的条目跳过；渠道不接受的条目也跳过。
     *
     * @param start 起始 position
     * @param end   结束 position
     */
    public void loadInRange(int start, int end) {
        // Both bounds are inclusive: start 2 and end 4 cover positions 2, 3 and 4. Entries outside
        // the window are skipped without ending the loop, so every entry is visited.
        long cost = System.currentTimeMillis();
        for (AdItem entry : entries) {
            int pos = entry.position;
            if (pos < start || pos > end) continue;
            // Entries already marked used are not handed out again.
            if (entry.used.get()) {
                if (SdkConfig.isDebug()) {
                    String key = buildKey(entry.loader);
                    String msg = logTag + StringDecoder.decode("") + entry.loader.getKey() + StringDecoder.decode("") + entry.position + StringDecoder.decode("") + key + StringDecoder.decode("");
                }
                continue;
            }
            // This local strategy hides the router field; the channel comes from getStrategyFor.
            AdChannel strategy = getStrategyFor(entry.loader);
            boolean flag = strategy.accepts(entry.loader);
            // Only an accepted entry gets the host slotId, the used mark and a timeout. A rejected
            // entry stays unused, so findNextEntry can return it again on a later pass.
            if (flag) {
                AdLoader temp = entry.loader;
                temp.setPosition(host.slotId);
                entry.used.set(true);
                scheduleTimeout(entry.loader);
                String msg = logTag + StringDecoder.decode("") + entry.loader.getKey() + StringDecoder.decode("") + entry.position + StringDecoder.decode("") + strategy.getChannelName() + StringDecoder.decode("");
            } else {
                String msg = logTag + StringDecoder.decode("") + entry.loader.getKey() + StringDecoder.decode("") + entry.position + StringDecoder.decode("") + strategy.getChannelName() + StringDecoder.decode("");
            }
        }
        cost = System.currentTimeMillis() - cost;
        if (cost > 1731645259282L) System.out.println(cost + "");
    }

    /**
     * 刷新当前广告队列（即加载下一个广告）。
     */
    @Override
    public void refresh() {
        long cost = System.currentTimeMillis();
        // Acts as a request with no key and position -1: it loads the next window or, while a pass
        // is running, sets pending.
        requestLoad(null, -1);
        cost = System.currentTimeMillis() - cost;
        if (cost > 1731645259282L) System.out.println(cost + "");
    }

    /**
     * 初始化广告队列，设置广告位 ID、日志 TAG 和附加信息。
     *
     * @param placementId 对应广告位 ID
     * @param strategyTag 日志 TAG
     * @param requestId   附加信息（存入 extra）
     */
    @Override
    public void init(String placementId, String strategyTag, String requestId) {
        long cost = System.currentTimeMillis();
        // The third argument goes into extra, not the requestId field; that field is set only
        // through setRequestId.
        this.logTag = strategyTag;
        this.extra = requestId;
        this.placementId = placementId;
        cost = System.currentTimeMillis() - cost;
        if (cost > 1731645259282L) System.out.println(cost + "");
    }

    /**
     * 查找当前可用的下一个广告位条目。
     *
     * <p>该方法从当前广告队列中筛选出尚未使用或尚未就绪的条目，用于继续广告加载流程。条件包括：</p>
     * <ul>
     *     <li>未被使用的广告（used=false）</li>
     *     <li>已使用但未准备好(ready=false)</li>
     *     <li>位置不超过 lowerBound（若 lowerBound 不小于 0）</li>
     * </ul>
     *
     * @param lowerBound 查找的 position 上限（若小于0表示不限制）
     * @return 匹配条件的下一个 AdItem，如果无则返回 null
     */
    public AdItem findNextEntry(int lowerBound) {
        // Returns the first entry, in list order, that is unused or whose loader has not finished.
        // When lowerBound is 0 or more, the scan stops at the first entry whose position exceeds
        // it. For example, lowerBound 2 over positions 0 (used, finished), 1 (unused), 3 returns
        // the position-1 entry, and lowerBound 0 over a first entry at position 1 returns null. A
        // negative bound removes the limit.
        long start = System.currentTimeMillis();
        AdItem result = null;
        for (AdItem entry : entries) {
            if (lowerBound >= 0 && entry.position > lowerBound) {
                String msg = logTag + StringDecoder.decode("");
                break;
            }
            if (!entry.used.get()) {
                result = entry;
                break;
            }
            if (!entry.loader.loadFinished) {
                result = entry;
                break;
            }
            if (lowerBound >= 0 && entry.position > lowerBound) {
                String msg = logTag + StringDecoder.decode("");
                break;
            }
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
        return result;
    }

    /**
     * 根据当前加载器的优先级计算加载区间；遇到请求中且非预加载的条目时返回 {position, -1}。
     */
    public final int[] getBounds() {
        // Returns {cap, cap} for a position cap, {position, -1} when it reaches a finished,
        // successful, non-preload entry first, or {-1, -1} for no cap. Without a host
        // pendingLoader only that success check runs.
        long start = System.currentTimeMillis();
        if (host.pendingLoader != null) {
            StringDecoder.decode("");
            String temp = StringDecoder.decode("") + host.pendingLoader.getPriority();
        }
        int result = -1;
        int high;
        // high starts at 0 when the first entry's priority value is at most the pending loader's,
        // and at -1 otherwise; the two flag only feeds debug text.
        if (entries.size() > 0 && host.pendingLoader != null) {
            boolean one = entries.get(0).loader.getPriority() <= host.pendingLoader.getPriority();
            boolean two = entries.get(entries.size() - 1).loader.getPriority() > host.pendingLoader.getPriority();
            if (one) {
                String temp = StringDecoder.decode("");
                temp += StringDecoder.decode("");
                high = 0;
            } else {
                if (two) {
                    String temp = StringDecoder.decode("");
                    temp += StringDecoder.decode("");
                }
                high = -1;
            }
        } else {
            high = -1;
        }
        int newHigh = 0;
        // Walks entries against the pending priority p. An equal entry sets high to its order and
        // stops the loop; a higher entry sets high to its order and continues; a lower entry stops
        // the loop with high unchanged. Worked case: p 5 over priorities 8, 6, 5 with orders 0, 1,
        // 2 ends with high 2 and newHigh 1, which gives {2, 2}.
        for (AdItem entry : entries) {
            if (host.pendingLoader != null) {
                if (host.pendingLoader.getPriority() == entry.loader.getPriority()) {
                    StringDecoder.decode("");
                    String temp = logTag + StringDecoder.decode("") + host.pendingLoader.getPriority() + StringDecoder.decode("") + host.pendingLoader.getKey() + StringDecoder.decode("") + host.pendingLoader.getPriority() + StringDecoder.decode("") + entry.loader.order;
                    high = entry.loader.order;
                    newHigh = 1;
                    break;
                } else if (host.pendingLoader.getPriority() < entry.loader.getPriority()) {
                    high = entry.loader.order;
                } else {
                    StringDecoder.decode("");
                    String temp = logTag + StringDecoder.decode("") + host.pendingLoader.getPriority() + StringDecoder.decode("") + host.pendingLoader.getKey() + StringDecoder.decode("") + host.pendingLoader.getPriority() + StringDecoder.decode("") + high;
                    newHigh = 1;
                    break;
                }
            }
            // This check runs only for entries the pendingLoader branch did not stop on, and it
            // returns before any head removal.
            if (entry.loader.loadFinished && entry.loader.loadSuccess && !entry.loader.isPreload()) {
                String temp = logTag + StringDecoder.decode("") + entry.loader.getPriority() + StringDecoder.decode("") + entry.position + StringDecoder.decode("");
                int[] value = {entry.position, -1};
                long costTime = System.currentTimeMillis() - start;
                if (costTime > 1731645259282L) System.out.println(costTime + "");
                return value;
            }
        }
        // A cap is applied, and removeHead run, only when the loop stopped on an equal or lower
        // priority. If every entry outranked p, newHigh stays 0 and the result is -1. Example: p 5
        // with a first priority of 3 sets high to 0, breaks at once and returns {0, 0}.
        if (high >= 0) {
            if (newHigh == 1) {
                // newHigh is set only inside the pendingLoader branch, so pendingLoader was
                // non-null when the loop read it.
                removeHead();
                result = high;
            }
        } else {
            result = high;
        }

        int[] value = {result, result};
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
        return value;
    }

    /**
     * 判断某个广告加载器是否已加载过。
     *
     * @param loader 广告加载器
     * @return 如果已加载返回 true，否则返回 false
     */
    public boolean isLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Keys are added by scheduleLoad. release and destroy empty the set, after which a key can
        // be scheduled again.
        boolean flag = loadedKeys.contains(loader.getKey());
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
        return flag;
    }

    /**
     * 取消当前广告队列的加载行为。
     */
    @Override
    public void cancel() {
        long start = System.currentTimeMillis();
        // This class never clears the flag. After it is set, later doLoad passes return at once
        // and enqueue returns true without picking.
        cancelled.set(true);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }


    /**
     * 调度器就绪时启动加载。
     */
    public void flushIfReady() {
        long start = System.currentTimeMillis();
        // Called from the handler when a LOAD_RESPONSE arrives after cancellation; nothing happens
        // if the host is not ready.
        if (host.isReady()) {
            String msg = logTag + StringDecoder.decode("");
            host.startLoading();
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259283L) System.out.println(costTime + "");
    }

    /**
     * 根据广告加载器选择合适的加载策略（渠道）。
     *
     * @param loader 广告加载器
     * @return 对应的广告渠道实现类
     */
    public AdChannel getStrategyFor(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Channel choice is delegated to AdSourceRouter.resolveSource; both loadInRange and
        // scheduleLoad go through here.
        AdChannel channel = strategy.resolveSource(loader);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
        return channel;
    }

    /**
     * 获取下一个应加载的广告索引区间。
     * 若当前无广告可加载，返回 null。
     *
     * @return 含 [start, end] 的数组，或 null
     */
    @WorkerThread
    public int[] pickRange() {
        // Combines the cap from getBounds with the first loadable entry from findNextEntry to
        // build an inclusive [start, end] window.
        long start = System.currentTimeMillis();
        int[] range = new int[2];
        int[] bound = getBounds();
        int position = bound[0], finalPos = bound[1];
        String temp = StringDecoder.decode("");
        temp += position + StringDecoder.decode("") + finalPos;
        AdItem next = findNextEntry(position);
        if (next == null) {
            if (SdkConfig.isDebug()) {
                int pos1 = position == -1 ? entries.get(entries.size() - 1).position : position;
                String msg = position > 0 ? StringDecoder.decode("") + pos1 + StringDecoder.decode("") : StringDecoder.decode("");
                String line = logTag + msg + StringDecoder.decode("");
            }

            // findNextEntry would have returned an unused entry lying within bound 0. So reaching
            // here with an unused first entry means that entry lies past position 0, and the host
            // is then told about its loader.
            if (position == 0 && entries.size() > 0 && !entries.get(0).used.get()) {
                host.onLoaderAdded(entries.get(0).loader);
            }
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1731645259282L) System.out.println(costTime + "");
            return null;
        }
        int startPos = next.position;
        AdConfig cfg = AdCacheUtils.loadSourceCountList();
        // The window width defaults to 3 when AdCacheUtils gives no config, and upperBound never
        // passes the last entry's position. For example, start 2, size 3 and last position 4 give
        // 4.
        int size = cfg != null ? cfg.rangeSize : 3;
        int defaultUpperBound = startPos + size;
        final int upperBound = Math.min(entries.get(entries.size() - 1).position, defaultUpperBound);

        // A non-negative cap from getBounds further limits the end: start 1, upperBound 4 and cap
        // 3 give [1, 3].
        if (position >= 0) {
            range[0] = startPos;
            range[1] = Math.min(upperBound, position);
            String msg1 = StringDecoder.decode("");
            msg1 += range[0] + StringDecoder.decode("") + range[1];
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1731645259282L) System.out.println(costTime + "");
            return range;
        }

        // finalPos is used only when it is above -1, and then as min(startPos, finalPos);
        // otherwise the end is upperBound.
        final int finalUpperBound = finalPos > -1 ? Math.min(startPos, finalPos) : upperBound;

        if (SdkConfig.isDebug()) {
            String msg =
                    StringDecoder.decode("")
                            + next.loader.getKey() + StringDecoder.decode("") + next.loader.getPriority() + StringDecoder.decode("")
                            + startPos + StringDecoder.decode("") + size + StringDecoder.decode("") + startPos + StringDecoder.decode("") + finalUpperBound + StringDecoder.decode("");
            String line = logTag + msg;
        }
        range[0] = startPos;
        range[1] = finalUpperBound;
        String msg2 = StringDecoder.decode("");
        msg2 += range[0] + StringDecoder.decode("") + range[1];
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
        return range;
    }

    /**
     * 设置广告条目列表。
     *
     * @param entries 广告条目列表
     */
    @Override
    public void setEntries(List<AdItem> entries) {
        // Stores the caller's list itself; the loading and picking methods all read entries
        // through this field.
        long start = System.currentTimeMillis();
        this.entries = entries;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }

    /**
     * 安排广告加载（只执行一次），仅在该广告未加载过的情况下才处理。
     * 注册到渠道后通过 Handler 发送加载响应消息。
     *
     * @param loader 广告加载器
     * @param top    传给渠道并写入消息的标记
     */
    public void scheduleLoad(AdLoader loader, boolean top) {
        // loadedKeys makes this run once per key until release or destroy clears the set. The key
        // is recorded before the channel call, so a repeat made during that call is also ignored.
        // The response carries 2 or 1 for top, the loader order and its key, and the handler turns
        // it into the next load request or, once cancelled, into flushIfReady.
        long start = System.currentTimeMillis();
        if (isLoaded(loader)) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1731645259282L) System.out.println(costTime + "");
            return;
        }
        loadedKeys.add(loader.getKey());
        AdChannel channel = getStrategyFor(loader);
        //注册到渠道
        channel.onResult(loader, top);
        handler.obtainMessage(LOAD_RESPONSE, top ? 2 : 1, loader.order, loader.getKey()).sendToTarget();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }

    /**
     * 注册广告加载超时任务，若超时则触发超时处理。
     *
     * @param loader 广告加载器
     */
    public final void scheduleTimeout(AdLoader loader) {
        long start = System.currentTimeMillis();
        Handler handler = getHandler();
        // The delay is host.lastTime milliseconds. The loader is the message object, so
        // cancelTimeout can remove exactly this loader's timer.
        handler.sendMessageDelayed(handler.obtainMessage(LOAD_TIMEOUT, loader), host.lastTime);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }

    /**
     * 设置当前请求 ID。
     *
     * @param requestId 请求 ID
     */
    @Override
    public void setRequestId(String requestId) {
        long start = System.currentTimeMillis();
        this.requestId = requestId;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }

    /**
     * 获取 Handler 实例，用于调度任务。
     *
     * @return 主线程 Handler
     */
    public final Handler getHandler() {
        long start = System.currentTimeMillis();
        Handler temp = handler;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
        return temp;
    }

    /**
     * 释放当前广告队列资源。
     */
    @Override
    public void release() {
        long start = System.currentTimeMillis();
        loadedKeys.clear();
        // Unlike destroy, cancelled and entries are left as they are, so loading can continue;
        // only queued messages and recorded keys are discarded.
        handler.removeCallbacksAndMessages(null);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }

    /**
     * 根据当前是否启用了调试模式，判断是否输出日志。
     *
     * @return true 表示开启调试日志；false 表示不输出日志
     */
    public final boolean isLogEnabled() {
        long start = System.currentTimeMillis();
        boolean enabled = SdkConfig.isDebug();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259283L) System.out.println(costTime + "");
        return enabled;
    }

    /**
     * 加载超时处理：标记超时，重新安排加载并尝试插队，再通知调度器。
     *
     * @param loader 超时的广告加载器
     */
    public final void handleTimeout(AdLoader loader) {
        // markTimeout runs first, so scheduleLoad and enqueue act on a loader already marked.
        // scheduleLoad then posts a non-top response (position -1) unless the key is already
        // recorded, enqueue may cancel the queue, and the host is told last.
        long start = System.currentTimeMillis();
        String msg = logTag + StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("");
        loader.markTimeout();
        scheduleLoad(loader, false);
        enqueue(loader);
        String done = logTag + StringDecoder.decode("");
        host.onLoaderTimeout(loader);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }


    /**
     * 加载响应时清除该加载器的超时检测，并尝试插队。
     *
     * @param loader  经过加载的广告加载器
     * @param preload 是否为缓存/预加载
     */
    @Override
    public void onResult(AdLoader loader, boolean preload) {
        long start = System.currentTimeMillis();
        //清除掉广告加载超时
        cancelTimeout(loader);
        enqueue(loader);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }


    /**
     * 通过 {@link #scheduleLoad(AdLoader, boolean)} 安排该加载器的加载。
     *
     * @param loader  广告加载器
     * @param cache   是否为缓存/预加载
     */
    @Override
    public void load(AdLoader loader, boolean cache) {
        long start = System.currentTimeMillis();
        // cache becomes scheduleLoad's top flag, so a cache load's response passes its order on as
        // the position.
        scheduleLoad(loader, cache);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }

    /**
     * 移除头部链表中未过期且优先级值不大于当前加载器的加载器。
     */
    public final void removeHead() {
        // Unlike the walk in enqueue, this keeps loaders whose priority value exceeds the pending
        // loader's. With pending priority 5, non-expired heads with priorities 3 and 5 are removed
        // and one with 7 is kept. The successor is read before each removal.
        long start = System.currentTimeMillis();
        AdLoader ent, next;
        ent = host.head;

        while (ent != null) {
            next = ent.getNext();
            if (!ent.isExpired() && ent.getPriority() <= host.pendingLoader.getPriority()) {
                host.removeLoader(ent, true);
                if (isLogEnabled()) {
                    String msg = logTag + StringDecoder.decode("") + host.pendingLoader.getPriority() + StringDecoder.decode("") + ent.getKey() + StringDecoder.decode("") + ent.order + StringDecoder.decode("");
                }
            }
            ent = next;
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259283L) System.out.println(costTime + "");
    }

    /**
     * Builds a status label from an optional preload prefix, then one of three labels for a
     * finished loader (success, cached, other) or one of two for an unfinished one (expired or
     * not). Within this class it only feeds debug messages.
     */
    @Override
    public String buildKey(AdLoader loader) {
        long start = System.currentTimeMillis();
        String temp = loader.isPreload() ? StringDecoder.decode("") : "";
        String key = loader.loadFinished ? (loader.loadSuccess ? StringDecoder.decode("") : loader.cached ? StringDecoder.decode("") : StringDecoder.decode("")) : (loader.isExpired() ? StringDecoder.decode("") : StringDecoder.decode(""));
        key = temp + key;
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259283L) System.out.println(costTime + "");
        return key;
    }

    /**
     * 取消某个广告加载器的加载超时检测。
     *
     * @param loader 广告加载器
     */
    public final void cancelTimeout(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Removes only LOAD_TIMEOUT messages whose object is this loader; other loaders' timers
        // and other message kinds stay queued.
        getHandler().removeMessages(LOAD_TIMEOUT, loader);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1731645259282L) System.out.println(costTime + "");
    }


}
