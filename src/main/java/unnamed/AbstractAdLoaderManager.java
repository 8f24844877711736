/*
 * Drives ad loading for one slot on top of AbstractAdLoadManager. The constructor builds an
 * AdLoadQueue around this manager and a PositionAdLoader as its config source, and most loader
 * events (added, loaded, compared, preempted, reset, released) are forwarded to that queue
 * alongside the superclass's own handling. checkExpire starts a refresh: it reinitialises the
 * queue, then either dispatches at once when the precache is usable or asks the data source for
 * the config list. That callback stores the list in pendingLoaders and rebuilds the loader chain
 * through refreshLoaders. Most methods time their work and print the elapsed milliseconds only
 * past a fixed threshold.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

//主要执行加载广告的具体逻辑
public abstract class AbstractAdLoaderManager extends AbstractAdLoadManager {

    /**
     * Created in the constructor from this manager and the position config; checkExpire requests
     * the config list from it, and updateDisplayState reports to it on each refresh.
     */
    public AdConfigCallback dataSource;// 回调接口，用于传递广告数据配置列表
    public String logTag2;//日志标签

    /**
     * Config list from the last data source callback; it is null before the first callback and
     * after release, and a null or empty list makes isEmpty true.
     */
    public List<AdItem> pendingLoaders;//广告配置列表
    /**
     * Queue built around this manager; it receives the config entries and mirrors the loader
     * events, and it stays in use until release destroys it.
     */
    public final AdQueueListener loaderManager;//广告加载管理对象(接口)

    public AbstractAdLoaderManager(AdSlotConfig adSlotConfig , PositionConfigBean positionConfigBean) {
        super(adSlotConfig);
        headFlag = true;
        loaderManager = new AdLoadQueue(this); // queue
        dataSource = new PositionAdLoader(this, positionConfigBean, adSlotConfig, false);
    }

    /**
     * Callback target for dataSource.onConfigList.
     */
    private void onDataLoaded(List list) {
        //1.测量当前的时间戳
        long starTimeStamp = System.currentTimeMillis();//获得当前的时间戳
        // Stored before refreshLoaders runs, because refreshLoaders calls isEmpty, which reads
        // pendingLoaders; in the other order a fresh list would still look empty.
        pendingLoaders = list;//保存配置列表

        //2.保存配置列表，刷新广告加载器列表并记录结束时间戳
        loaderManager.setEntries(list);
        refreshLoaders();
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp- starTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp- starTimeStamp +"");
        }
    }

    /**
     * In debug mode, as reported by SdkConfig.isDebug, this walks the linked loader chain from
     * head through getNext. For each loader it builds a log line with the source type, price and
     * the key the queue derives for it, then one for pendingLoader with its load state. The start
     * itself is left to super.startLoading.
     */
    @Override
    public void startLoading() {
        //1.测量启动时间戳
        long startTimeStamp = System.currentTimeMillis();
        //2.调试模式下拼接各加载器的日志信息
        if (isFeatureEnabled()) {
            getPositionId();
            String logLine = logPrefix + StringDecoder.decode("");
            AdLoader loader = head;//获得链表中第一个加载器
            while (loader != null) {
                String hashKey = loaderManager.buildKey(loader);
                getPositionId();
                logLine = logPrefix + StringDecoder.decode("") + loader.getSourceType() + StringDecoder.decode("") + loader.price + StringDecoder.decode("") + hashKey;
                loader = loader.getNext();
            }

            if (pendingLoader != null) {
                getPositionId();
                logLine = logPrefix + StringDecoder.decode("") + pendingLoader.getSourceType() + StringDecoder.decode("") + pendingLoader.price + StringDecoder.decode("") + pendingLoader.isLoaded() + StringDecoder.decode("");
            }
            getPositionId();
            logLine = logPrefix + StringDecoder.decode("");
        }
        super.startLoading();//执行super
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - startTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - startTimeStamp +"");
        }
    }

    @Override
    public void scheduleDelayedLoad() {
        //1.测量时间戳
        long startTimeStamp = System.currentTimeMillis();
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - startTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - startTimeStamp +"");
        }
    }

    @Override
    public void clearHead(boolean flag) {
        long startTimeStamp = System.currentTimeMillis();
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - startTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - startTimeStamp +"");
        }
    }

    /**
     * The queue is told about the not-yet-loaded loader before the superclass handles the
     * addition, and is asked to load it afterwards; onLoaded follows the same order with true.
     */
    @Override
    public void onLoaderAdded(AdLoader loader) {
        //1.测量初始时间戳，然后入队并执行广告加载
        long starTimeStamp = System.currentTimeMillis();
        loaderManager.onResult(loader, false);
        super.onLoaderAdded(loader);
        loaderManager.load(loader, false);
        long endTimeStamp = System.currentTimeMillis();

        if (endTimeStamp - starTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - starTimeStamp +"");
        }
    }

    public void refreshState(){
        //1.测量当前时间戳
        long starTimeStamp = System.currentTimeMillis();
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - starTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - starTimeStamp +"");
        }
    }


    /**
     * The price comparison is delegated wholly to the queue's compare, so the ordering rules live
     * in AdLoadQueue.
     */
    @Override
    public boolean isHigherPriced(AdLoader newLoader, AdLoader oldLoader) {
        long starTimeStamp = System.currentTimeMillis();
        boolean result = loaderManager.compare(newLoader, oldLoader);
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - starTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - starTimeStamp +"");
        }
        return result;
    }

    /**
     * Only the queue is cancelled here; the superclass's resetState is not called.
     */
    @Override
    public void resetState() {
        //1.测量广告队列取消操作的耗时
        long starTime = System.currentTimeMillis();
        loaderManager.cancel();
        long endTime = System.currentTimeMillis();
        if (endTime - starTime > 1731645259252L) {
            System.out.println(endTime - starTime +"");
        }
    }

    /**
     * A released manager returns at once. An empty one, with no superclass loaders or no config
     * list, dispatches ready immediately. Otherwise the queue refreshes and the chain's next link
     * is pointed at head.
     */
    public void refreshLoaders() {
        //1.测量当前时间戳，如果当前flag变量为true,则直接退出
        long starTimeStamp2 = System.currentTimeMillis();
        if (released) {
            long endTimeStamp1 = System.currentTimeMillis();

            if (endTimeStamp1-starTimeStamp2 > 1731645259252L) {
                System.out.println(endTimeStamp1-starTimeStamp2 +"");
            }
            return;
        }
        // Cleared only after the released check, so a released manager keeps its list as it was.
        loaderList.clear();
        //2.判断持有广告的队列是否为空，如果为空，则直接分发
        if (isEmpty()) {
            String tag = logPrefix + StringDecoder.decode("");
            dispatchReady();
            long endTimeStamp2 = System.currentTimeMillis();

            if (endTimeStamp2-starTimeStamp2 > 1731645259252L) {
                System.out.println(endTimeStamp2-starTimeStamp2 +"");
            }
            return;
        }
        logBuffer.append(logTag2).append(StringDecoder.decode(""));//拼接日志
        loaderManager.refresh();//队列刷新
        // Set after the queue refresh, so the chain links to whatever head the refresh left.
        chain.next = head;
        long endTimeStamp3 = System.currentTimeMillis();
        if (endTimeStamp3-starTimeStamp2 > 1731645259252L) {
            System.out.println(endTimeStamp3-starTimeStamp2 +"");
        }
    }

    /**
     * This id is passed to the queue's init and to dataSource.onFailure.
     */
    public String getPositionId() {
        return adUnitId;
    }

    /**
     * The superclass release runs first, then the queue is destroyed and the config list is
     * dropped, so later isEmpty calls return true.
     */
    @Override
    public void release() {
        long startTimeStamp = System.currentTimeMillis();
        super.release();
        loaderManager.destroy();
        pendingLoaders = null;
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - startTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - startTimeStamp +"");
        }
    }


    /**
     * Each call reinitialises the queue through updateDisplayState first. isReady returns false,
     * so the next test is whether the precache is valid; if so, state is refreshed and readiness
     * is dispatched without fetching config. Otherwise the config list is requested and its result
     * arrives through onDataLoaded.
     */
    @Override
    public void checkExpire() {
        //1.测量当前时间戳
        long startTimeStamp = System.currentTimeMillis();
        String logLine = logPrefix + StringDecoder.decode("") + logTag2 + StringDecoder.decode("");

        updateDisplayState();

        if (isReady()) {
            long endTimeStamp = System.currentTimeMillis();

            if (endTimeStamp - startTimeStamp > 1731645259252L) {
                System.out.println(endTimeStamp - startTimeStamp +"");
            }
            return;
        }

        if (isCacheValid()) {
            String cacheLog = logTag2 + StringDecoder.decode("");
            refreshState();
            dispatchReady();
            long endTimeStamp = System.currentTimeMillis();
            if (endTimeStamp - startTimeStamp > 1731645259252L) {
                System.out.println(endTimeStamp - startTimeStamp +"");
            }

            return;
        }

        //2.请求配置列表，回调后保存并刷新加载器
        dataSource.onConfigList(list -> onDataLoaded(list));

        //3.耗时统计
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - startTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - startTimeStamp +"");
        }

    }

    /**
     * Releases and then re-inits the queue with the log tag, log prefix and position id, dropping
     * entries from the previous round before new config arrives. The data source is then sent
     * onFailure with the same id.
     */
    public void updateDisplayState() {
        //1.测量当前时间戳、队列初始化、通知数据源
        long starTimeStamp2 = System.currentTimeMillis();
        loaderManager.release();
        loaderManager.init(logTag, logPrefix, getPositionId());
        dataSource.onFailure(getPositionId(), logPrefix);

        //2.耗时统计
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp- starTimeStamp2 > 1731645259252L) {
            System.out.println(endTimeStamp- starTimeStamp2 +"");
        }

    }

    /**
     * The result is whatever the queue's enqueue returns for this loader.
     */
    @Override
    public boolean canPreempt(AdLoader loader) {
        //1.测量当前时间戳
        long starTimeStamp = System.currentTimeMillis();
        boolean result = loaderManager.enqueue(loader);
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - starTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - starTimeStamp +"");
        }
        return result;
    }

    /**
     * True when the superclass has nothing, no config list has arrived, or the list is empty. For
     * example, after release pendingLoaders is null, so this is true even if super reports
     * loaders.
     */
    @Override
    public boolean isEmpty() {
        //1.测量当前是否为空，针对于持有广告的数据集合
        long starTimeStamp = System.currentTimeMillis();
        //2.判断当前的空集合和等待加载的广告列表的集合是否为空
        boolean flag = super.isEmpty() || pendingLoaders == null || pendingLoaders.size() == 0;
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp- starTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp- starTimeStamp +"");
        }
        return flag;
    }

    /**
     * Reads SdkConfig.isDebug on each call; the result gates the chain logging in startLoading.
     */
    public boolean isFeatureEnabled() {
        long startTimeMillis  = System.currentTimeMillis();
        boolean b = SdkConfig.isDebug();
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - startTimeMillis > 1731645259252L) {
            System.out.println(endTimeMillis - startTimeMillis + "");
        }
        return b;
    }

    @Override
    public boolean isLoaderValid(AdLoader loader) {
        long starTimeStamp2 = System.currentTimeMillis();
        // Accepts the loader when the superclass does, and also when the loader reports itself
        // expired.
        boolean result = super.isLoaderValid(loader) || loader.isExpired();
        long endTimeStamp2 = System.currentTimeMillis();
        if (endTimeStamp2- starTimeStamp2> 1731645259252L) {
            System.out.println(endTimeStamp2- starTimeStamp2+"");
        }
        return result;
    }

    /**
     * Same test as isCacheValid: both return isPrecached.
     */
    public boolean canShowAd() {
        return isPrecached();
    }

    @Override
    public void onLoaded(AdLoader loader) {
        long startTimeStamp = System.currentTimeMillis();
        loaderManager.onResult(loader, true);
        super.onLoaded(loader);
        loaderManager.load(loader, true);
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - startTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - startTimeStamp +"");
        }
    }

    /**
     * Returns false on every call, so checkExpire never stops at its first ready check.
     */
    public boolean isReady() {
        long starTimeStamp = System.currentTimeMillis();
        long endTimeStamp = System.currentTimeMillis();
        if (endTimeStamp - starTimeStamp > 1731645259252L) {
            System.out.println(endTimeStamp - starTimeStamp +"");
        }
        return false;
    }

    public boolean isCacheValid() {
        return isPrecached();
    }
}
