/*
 * Builds the main screen's tab list and the Fragment for each tab. Tab descriptors come from a
 * CacheManager tab cache or from a GuideRewardDispatcher request. Server results are stored as
 * JSON in StringPrefs, and a failed request falls back to that stored JSON. Every result passes
 * through postApplyTabs, which schedules it with TaskExecutor.post, swaps in a fixed three-tab set
 * in tool or lite mode, and hands it to the listener. The refresh flag suppresses these updates,
 * and start() runs loading only once per instance through the volatile loaded flag.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.telravik.tool.network.response.IResponse;
import com.calvevan.major.base.bean.MainTabBean;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.business.net.bean.guide.GuideRewardInfo;
import com.calvevan.major.business.web.WiFiWebFragment;
import com.calvevan.major.business.web.fake.NewFakeFragment;
import com.calvevan.major.module.dialog.guide.GuideRewardUtils;
import com.calvevan.major.module.fragment.EmptyFragment;
import com.calvevan.major.module.mine.MineFrag;
import com.calvevan.major.module.mine.ToolMineFrag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主Tab助手类
 * 负责Tab的加载、缓存及Fragment创建
 */
public class MainTabHelper implements TabLoadable {

    // 是否首次加载
    public boolean firstLoad = true;
    // 是否已开始加载
    public volatile boolean loaded;
    // 是否正在刷新数据
    public boolean refresh;
    // 是否有缓存数据
    public boolean hasCachedTabs;
    // 我的Tab索引
    public int mineTabIndex = -1;
    // 默认首页Tab索引
    public int initialTabIndex = 0;
    // 目标Tab索引（默认为-1）
    public int targetTabIndex = -1;

    // 上下文对象
    @Nullable
    public Context context;
    // 缓存存储
    public final StringPrefs cache;
    // Tab回调监听
    @Nullable
    public MainTabCallback listener;

    public MainTabHelper(Context context, MainTabCallback listener) {

        this.context = context;
        Context appContext = context.getApplicationContext();
        // The preference cache is built from the application context, while the given context is
        // kept separately for tips and guards.
        cache = new StringPrefs(appContext);

        this.listener = listener;
        // While refresh stays false, posted tab lists reach the listener; postApplyTabs and
        // applyTabsIfNeeded both drop the list when it is true.
        refresh = false;
    }

    public int getTargetTabIndex() {
        return targetTabIndex;
    }

    /**
     * 设置目标Tab
     */
    public void setTargetTab(int tab) {
        // This comparison uses the old target, so it must run before the assignment below. For
        // example, with target 2, setTargetTab(2) sets selected to true, while setTargetTab(1)
        // sets it to false and then makes 1 the target.
        TabState.selected = (tab == targetTabIndex);
        TabState.defaultSelected = tab == initialTabIndex;
        targetTabIndex = tab;
    }

    /**
     * 创建Tab对应的Fragment列表
     */
    @Nullable
    public ArrayList<Fragment> createTabFragments(@Nullable List<MainTabBean> tabs) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // A null list gives null, but an empty list gives an empty ArrayList, so callers must
        // handle both.
        if (tabs == null) {
            return null;
        }
        // 按照index排序
        Collections.sort(tabs, (t1, t2) -> {
            if (t1 != null && t2 != null && t1.getIndex() > t2.getIndex()) {
                return 1;
            }
            return -1;
        });

        // 遍历创建Fragment
        for (int i = 0; i < tabs.size(); i++) {
            MainTabBean bean = tabs.get(i);
            Fragment target = null;
            // Only types 1, 2 and 4 can produce a Fragment. Any other type leaves target null, so
            // that tab adds nothing to the result.
            int type = bean.getType();

            // 原生Tab
            if (type == 1) {
                int id = bean.getId();
                // "我" Tab或工具Tab
                if (id == 3 || id == 119) {
                    mineTabIndex = i;
                    // 工具模式用工具我的页面，普通模式用普通我的页面
                    if (DeviceCheck.isToolVersion()) {
                        target = new ToolMineFrag();

                    } else {
                        target = new MineFrag();
                    }
                }

            } else if (type == 2) {
                // H5页面
                String url = bean.getUrl();
                // The URL branches are checked in order and the first match wins. An empty URL
                // goes straight to NewFakeFragment, so the contains checks below never see it.
                if (TextUtils.isEmpty(url)) {
                    target = new NewFakeFragment();
                    ((NewFakeFragment) target).setUrl(bean.getUrl());
                    // 工具H5页面
                } else if (url.contains(StringDecoder.decode(""))) {
                    target = RouterUtilsKt.getFragment(StringDecoder.decode(""));
                    // 外部H5链接（WebView）
                } else if (url.contains(StringDecoder.decode(""))) {
                    target = (WiFiWebFragment) ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .navigation();
                    ((WiFiWebFragment) target).setUrl(appendSuffix(url));
                    // 本地页面路由
                } else if (url.startsWith(StringDecoder.decode(""))) {
                    // If routing throws, the exception is swallowed, target stays null and the tab
                    // is skipped.
                    try {
                        target = (Fragment) ARouter.getInstance()
                                .build(Uri.parse(url))
                                .navigation();
                    } catch (Exception ignored) {
                    }
                    // 普通H5
                } else {
                    target = new NewFakeFragment();
                    ((NewFakeFragment) target).setUrl(bean.getUrl());
                }

            } else if (type == 4) {
                // 原生Tab对应的空Fragment
                target = new EmptyFragment();
            }

            // Existing Fragment arguments are kept and extended with the tab's id, URL and title
            // under fixed keys.
            if (target != null) {
                // 传递Tab参数到Fragment
                Bundle args = target.getArguments();
                args = args != null ? args : new Bundle();
                args.putInt(StringDecoder.decode(""), bean.getId());
                String url = bean.getUrl();
                args.putString(StringDecoder.decode(""), url);
                args.putString(StringDecoder.decode(""), bean.getTitle());
                target.setArguments(args);
                fragments.add(target);
            }
        }
        return fragments;
    }

    /**
     * 处理Tab点击
     * 类型为6的Tab交给默认处理并拦截
     */
    public boolean onTabClicked(Context context, int type) {
        // Type 6 is consumed here, and true tells the caller not to handle the click itself.
        if (type == 6) {
            onDefaultTab(context);
            return true;
        }
        return false;
    }

    /**
     * 加载Tab数据
     * 优先使用缓存，其次从服务器拉取
     */
    @Override
    public void loadTabs(boolean force) {
        TabCache tabCache = CacheManager.getInstance().getTabCache();
        // The local tab cache is used only when the feature flag is off and the app label matches
        // the decoded value. In every other case the tabs are requested from the server, and the
        // second argument is always true, so a successful response is applied.
        if (!FeatureFlags.isEnabled() && StringDecoder.decode("").equals(DisplayInfo.getLabel(CommonApp.getInstance().getPackageName()))) {
            // 无缓存时从服务器获取
            if (tabCache == null) {
                requestTabs(force, true);
            } else {
                // 重置Key状态并使用缓存数据
                PackageKeys.reset();
                postApplyTabs(tabCache.getTabs());
            }
        } else {
            requestTabs(force, true);
        }
    }

    /**
     * 判断是否是需要刷新的Tab类型
     */
    public boolean isRefreshType(int type) {
        // Types 5 and 6 count as refresh types, and type 6 is also the one intercepted by
        // onTabClicked.
        return type == 5 || type == 6;
    }

    /**
     * 判断是否为特殊拦截的Tab类型
     */
    public boolean isSpecialType(int type) {
        return type == 231;
    }

    /**
     * 处理H5页面URL变化回调
     */
    public void onUrlChanged(String url) {
        if (listener != null && context != null
                && !PrefsStore.isPending()
                && PrefsStore.loadCachedFlag()) {
        }
    }

    /**
     * 打开原生Tab页
     */
    public boolean handleNativeTab(@NonNull MainTabBean bean, Context context) {
        if (bean != null) {
            // 类型为4的Tab为原生Tab
            if (bean.getType() == 4) {
                try {
                    SdkConfig.openNative(context, bean.getStyle());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 启动Tab加载流程
     * 防止重复加载，触发初始化加载和刷新
     */
    @Override
    public void start() {
        if (context == null) {
            return;
        }
        // 防止重复加载
        if (loaded) {
            return;
        }
        // loaded is set before loading starts, so a second start() returns at once. The field is
        // volatile so the flag is seen across threads.
        loaded = true;
        // 加载Tab
        loadTabs(false);
        // 检查是否需要刷新
        checkRefresh();
    }

    /**
     * 检查是否需要刷新Tab
     */
    public void checkRefresh() {
        if (context == null) {
            return;
        }
        if (!PrefsStore.isPending() && PrefsStore.loadCachedFlag()) {
        }
    }

    /**
     * 未完成引导时通知刷新并请求引导奖励数据
     */
    public void fetchTabs() {

        String message = StringDecoder.decode("")
                + PrefsStore.isPending()
                + StringDecoder.decode("")
                + PrefsStore.loadCachedFlag();
        // The refresh notice and the guide reward request happen only when the pending flag, the
        // cached flag and the finished-guide check are all false. The listener is used directly
        // here, so it must be non-null on this path.
        if (!PrefsStore.isPending() && !PrefsStore.loadCachedFlag() && !GuideRewardUtils.isFinishGuide()) {
            message = StringDecoder.decode("");
            listener.onRefresh();
            GuideRewardDispatcher.dispatchGuideRewardData(new IResponse<GuideRewardInfo>() {
                @Override
                public void onSuccess(@Nullable GuideRewardInfo guideRewardInfo) {
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }
    }

    /**
     * 默认Tab处理
     */
    public final void onDefaultTab(@Nullable Context context) {
    }

    /**
     * 是否为调试模式
     */
    public boolean isDebugMode() {
        return false;
    }

    /**
     * H5 URL追加渠道参数
     */
    public final String appendSuffix(String url) {
        String channel = StringDecoder.decode("");
        // The channel value depends on the feature flag. The URL then gets one of two suffix
        // forms, chosen by whether it already contains a marker string.
        if (!FeatureFlags.isEnabled()) channel = StringDecoder.decode("");
        if (url.contains(StringDecoder.decode(""))) {
            return url + StringDecoder.decode("") + channel;
        }
        return url + StringDecoder.decode("") + channel;
    }

    /**
     * 展示默认提示
     */
    public final void showDefaultTip() {
        String message = StringDecoder.decode("");
        TipHelper.showTip(context, message);
    }

    /**
     * 在主线程应用Tab数据
     */
    public final void postApplyTabs(List<MainTabBean> tabs) {
        // The refresh flag is checked again when the task runs, so a refresh that starts between
        // posting and running still drops the stale list.
        if (refresh) {
            return;
        }
        TaskExecutor.post(() -> applyTabsIfNeeded(tabs));
    }

    /**
     * 回调Tab数据更新
     */
    private void applyTabsIfNeeded(List<MainTabBean> tabs) {
        if (refresh) {
            return;
        }
        // The listener receives the list after addDefaultTabs, which may replace it, together with
        // the hasCachedTabs value from the latest cache parse.
        listener.updateTabs(addDefaultTabs(tabs), hasCachedTabs);
    }

    /**
     * 在子线程加载缓存的Tab数据
     */
    public final void postLoadCachedTabs() {
        // Reading and parsing the stored JSON runs through TaskExecutor.execute, and the result
        // comes back through postApplyTabs.
        TaskExecutor.execute(() -> parseCachedTabs());
    }

    /**
     * 解析缓存的Tab数据
     */
    private void parseCachedTabs() {
        if (cache == null) {
            return;
        }
        String cachedJson = cache.getValue();
        // With nothing stored, nothing is applied and hasCachedTabs keeps its earlier value.
        if (TextUtils.isEmpty(cachedJson)) {
            return;
        }
        try {
            List<MainTabBean> tabs = JSON.parseArray(cachedJson, MainTabBean.class);
            // hasCachedTabs becomes true only for a non-empty parsed list. A parse exception is
            // printed and nothing is applied.
            hasCachedTabs = tabs != null && tabs.size() > 0;
            postApplyTabs(tabs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加自定义Tab（用于工具模式/极简模式）
     */
    public final List<MainTabBean> addDefaultTabs(List<MainTabBean> tabs) {
        // 工具模式Tab
        if (DeviceCheck.isToolVersion()) {
            // Tool mode ignores the incoming list and returns three fixed tabs with indexes 0, 1
            // and 2. The last one is a type-1 tab with id 119, which createTabFragments turns into
            // ToolMineFrag.
            List<MainTabBean> temp = new ArrayList<>();

            MainTabBean home = new MainTabBean();
            home.setUrl(StringDecoder.decode(""));
            home.setIndex(0);
            home.setType(2);
            home.setIconSelected(StringDecoder.decode(""));
            home.setIconUnSelect(StringDecoder.decode(""));
            home.setTitle(StringDecoder.decode(""));

            MainTabBean split = new MainTabBean();
            split.setUrl(ReportParamsBuilder.prependBaseUrl(StringDecoder.decode("")));
            split.setIndex(1);
            split.setType(2);
            split.setIconSelected(StringDecoder.decode(""));
            split.setIconUnSelect(StringDecoder.decode(""));
            split.setTitle(StringDecoder.decode(""));

            MainTabBean mine = new MainTabBean();
            mine.setId(119);
            mine.setIndex(2);
            mine.setType(1);
            mine.setIconSelected(StringDecoder.decode(""));
            mine.setIconUnSelect(StringDecoder.decode(""));
            mine.setTitle(StringDecoder.decode(""));

            temp.add(home);
            temp.add(split);
            temp.add(mine);

            return temp;
        }

        // Lite mode also replaces the list, here with three type-2 URL tabs. Outside both modes
        // the input is returned unchanged, even when it is null.
        if (DeviceCheck.isLiteVersion()) {
            tabs = new ArrayList<>();
            MainTabBean home = new MainTabBean();
            home.setUrl(StringDecoder.decode(""));
            home.setIndex(0);
            home.setType(2);
            home.setIconSelected(StringDecoder.decode(""));
            home.setIconUnSelect(StringDecoder.decode(""));
            home.setTitle(StringDecoder.decode(""));

            MainTabBean split = new MainTabBean();
            split.setUrl(StringDecoder.decode(""));
            split.setIndex(1);
            split.setType(2);
            split.setIconSelected(StringDecoder.decode(""));
            split.setIconUnSelect(StringDecoder.decode(""));
            split.setTitle(StringDecoder.decode(""));

            MainTabBean mine = new MainTabBean();
            mine.setUrl(StringDecoder.decode(""));
            mine.setIndex(2);
            mine.setType(2);
            mine.setIconSelected(StringDecoder.decode(""));
            mine.setIconUnSelect(StringDecoder.decode(""));
            mine.setTitle(StringDecoder.decode(""));

            tabs.add(home);
            tabs.add(split);
            tabs.add(mine);
        }
        return tabs;
    }

    /**
     * 请求Tab数据
     *
     * @param refresh 失败时是否展示提示
     * @param force   成功时是否应用Tab数据
     */
    public final void requestTabs(boolean refresh, boolean force) {
        // A non-null result is saved as JSON before it is applied, and a later failure reads that
        // saved JSON back through postLoadCachedTabs. The first argument only decides whether a
        // failure shows the default tip, and the second only decides whether a success is applied.
        GuideRewardDispatcher.dispatchMainTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(@Nullable List<MainTabBean> beans) {
                // 缓存Tab数据
                if (beans != null && cache != null) {
                    cache.setValue(JSON.toJSONString(beans));
                }
                if (force) {
                    postApplyTabs(beans);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                postLoadCachedTabs();
                if (refresh) {
                    showDefaultTip();
                }
            }
        });
    }
}
