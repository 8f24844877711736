/*
 * Fetches ad-position configuration and prepares it for callers through one app-wide manager.
 * loadPositionConfig either serves a bean from ConfigCacheLoader or requests it through
 * AdConfigLoader, and the result goes to handleConfigResponse or handleConfigError. Both paths end
 * in dispatchConfig, which fills in a missing IP, copies position-level fields onto every config
 * item and then calls the caller's AdCallback4. A config that arrives successfully is stored with
 * savePositionConfig or cachePositionConfig, depending on checkStrategyFlags. The other loaders
 * (product-id mappings, preload data, high-eCPM pools) each parse a JSON response and pass the
 * result, or a failure, to a BidCallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyridor.yun.common.base.net.StarbabaServerError;
import com.cyridor.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.data.PreLoadBean;
import com.cyridor.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPositionManager {
    /**
     * volatile so that a thread reading a non-null instance in getInstance without the lock sees a
     * fully constructed object.
     */
    public static volatile AdPositionManager instance;
    public final AdConfigLoader remoteDataSource;
    public final Context appContext;

    public static final String TAG = StringDecoder.decode("");

    public AdPositionManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to a
        // short-lived context passed by the caller.
        this.appContext = context.getApplicationContext();
        this.remoteDataSource = new AdConfigLoader(appContext);
    }
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each building one. The context passed on later
     * calls is ignored.
     */
    public static AdPositionManager getInstance(Context context) {

        if (instance == null) {
            synchronized (AdPositionManager.class) {
                if (instance == null) {
                    instance = new AdPositionManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Picks a fallback config after a failed remote load. A NoConnectionError, or a model that has
     * prices, leaves bean null, so the label only gets the mapped failure. Otherwise the stored
     * config from AdCacheUtils is tried first, then ConfigCacheLoader at level 0.
     */
    private void handleConfigError(Settings2 entryModel, VolleyError s) {
        PositionConfigBean bean = null;
        Pair<Integer, String> pair;
        if (!(s instanceof NoConnectionError)) {
            if (entryModel.hasPrices()) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + s;
            } else {
                bean = AdCacheUtils.loadPositionConfig(entryModel.getTitle());
                if (bean == null) {
                    StringDecoder.decode("");
                    String logMessage = StringDecoder.decode("") + s.getClass().getSimpleName();
                    bean = ConfigCacheLoader.getInstance().withLevel(entryModel.getTitle(), 0).getCachedBean();
                    if (bean == null) {
                        StringDecoder.decode("");
                        String missMessage = StringDecoder.decode("") + entryModel.getTitle() + StringDecoder.decode("");
                    }

                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }

        // The same code/message pair serves two purposes: it becomes the local-strategy reason on
        // a fallback bean, or it is the code and message sent to onFail.
        pair = toErrorCodeAndMessage(s);
        if (bean != null) {
            // The fallback is flagged as a local cache config and handed straight to the model's
            // label as the callback. It is then stored again after dispatchConfig has stamped its
            // items.
            bean.setLocalCacheConfig(true);
            bean.setUseLocalStgReason(pair.first + StringDecoder.decode("") + pair.second);
            dispatchConfig(entryModel, entryModel.getLabel(), bean);
            AdCacheUtils.cachePositionConfig(entryModel.getTitle(), bean);
            return;
        } else if (entryModel.getLabel() != null) {
            entryModel.getLabel().onFail(pair.first, pair.second);
        }
    }

    /**
     * Starts from code -500 and the message "simple class name + separator + message". A server
     * error supplies its own code and gets a prefix. ParseError keeps -500 and appends every stack
     * frame. A timeout becomes 500 with a fixed message. A lost connection keeps -500 with a fixed
     * message. Any other error becomes -1, so a plain VolleyError maps to (-1, "VolleyError…").
     */
    public final Pair<Integer, String> toErrorCodeAndMessage(VolleyError s) {
        int errorCode = -500;
        String errorMsg = s.getClass().getSimpleName() + StringDecoder.decode("") + s.getMessage();
        if (s instanceof StarbabaServerError) {
            StarbabaServerError errorResponse = (StarbabaServerError) s;
            errorCode = errorResponse.getErrorCode();
            errorMsg = StringDecoder.decode("") + errorMsg;
        } else if (s instanceof ParseError) {
            StringBuilder strBui = new StringBuilder();
            strBui.append(StringDecoder.decode(""));
            for (StackTraceElement traceElement : s.getStackTrace()) {
                strBui.append(StringDecoder.decode(""));
                strBui.append(traceElement.toString());
            }
            errorMsg += strBui.toString();
        } else if (s instanceof TimeoutError) {
            errorCode = 500;
            errorMsg = StringDecoder.decode("");
        } else if (s instanceof NoConnectionError) {
            errorMsg = StringDecoder.decode("");
        } else {
            errorCode = -1;
        }
        return new Pair<>(errorCode, errorMsg);
    }

    public void fetchProdIdMappings(BidCallback<List<AdProdID2PosAdIDBean>> callback) {
        // Both a response without the expected array and a network error call onFail(null), so the
        // callback cannot tell the two apart.
        remoteDataSource.sendRequest(object -> {
            JSONArray array = object.optJSONArray(StringDecoder.decode(""));
            if (array == null) {
                callback.onFail(null);
            } else {
                callback.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
            }
        }, it -> {
            callback.onFail(null);
        });
    }

    /**
     * The algorithm-strategy report runs before the null-callback check, so it happens even when
     * nobody listens. A null or empty bean fails with -1. The IP is filled before applyToItems
     * because every item copies bean.getIp().
     */
    public final void dispatchConfig(Settings2 model, AdCallback4 callback, PositionConfigBean bean) {
        if (bean != null && bean.isAlgStrategy()) {
            AlgStrategyReporter.getInstance().reportAlgStrategy();
        }

        if (callback == null) {
            return;
        }

        if (bean == null || bean.isEmpty()) {
            callback.onFail(-1, StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(bean.getIp())) {
            bean.setIp(AdBidManager.getInstance().getIp());
        }

        // Main items get the model code as product id and the title as position id. Helper bidding
        // sub-configs get a null product id and their own adPosId.
        applyToItems(model.getCode(), model.getTitle(), bean, bean.getAdConfig());
        applyToItems(model.getCode(), model.getTitle(), bean, bean.getBidConfigs());
        if (bean.hasHelperBiddingGroup()) {
            for (PositionConfigBean multiPositionConfig : bean.getMultiBidPositionConfigList()) {
                applyToItems(null, multiPositionConfig.getAdPosId(), multiPositionConfig, multiPositionConfig.getAdConfig());
                applyToItems(null, multiPositionConfig.getAdPosId(), multiPositionConfig, multiPositionConfig.getBidConfigs());
            }
        }
        callback.onSuccess(bean);
    }

    /**
     * Overwrites each item's position, strategy, limit and IP fields with the owning bean's values
     * (showLimit becomes maxShowCount). A null list is skipped. Values are copied at call time, so
     * the bean must be complete before this runs.
     */
    public final void applyToItems(String productId, String positionId, PositionConfigBean bean, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        if (items == null) {
            return;
        }

        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(bean.getVAdPosId());
            item.setVadPosName(bean.getVadPosName());
            item.setAdProductID(productId);
            item.setAdPositionID(positionId);
            item.setStgId(bean.getStgId());
            item.setStgName(bean.getStgName());
            item.setCrowdId(bean.getCrowdId());
            item.setModuleId(bean.getModuleId());
            item.setModuleName(bean.getModuleName());
            item.setCpAdPosId(bean.getCpAdPosId());
            item.setAdPosName(bean.getAdPosName());
            item.setAdPositionType(bean.getAdPositionType());
            item.setAdPositionTypeName(bean.getAdPositionTypeName());
            item.setMaxShowCount(bean.getShowLimit());
            item.setEcpmLimit(bean.getEcpmLimit());
            item.setMuted(bean.getMuted());
            item.setAutoStrategyId(bean.getAutoStrategyId());
            item.setAutoStrategyType(bean.getAutoStrategyType());
            item.setIp(bean.getIp());
            item.setBidStrategyType(bean.getBidStrategyType());
            item.setUsePresetCache(bean.isUsePresetCache());
            item.setUseLocalStgReason(bean.getUseLocalStgReason());
        }
    }

    /**
     * A cache hit needs both result.hit and a non-null bean. That bean is flagged usePresetCache
     * and sent to the listener synchronously on the calling thread. A miss goes to the network,
     * and Volley calls back later.
     */
    public void loadPositionConfig(Settings2 model) {
        Response.Listener<PositionConfigBean> listener = (Response.Listener<PositionConfigBean>) bean -> handleConfigResponse(model, bean);

        Response.ErrorListener errorListener = (Response.ErrorListener) s -> handleConfigError(model, s);

        StringDecoder.decode("");
        StringDecoder.decode("");

        CacheLookup result = ConfigCacheLoader.getInstance().prepare(model.getTitle(), model.isEnabled());
        PositionConfigBean configBean;
        if (result.hit && (configBean = result.getCachedBean()) != null) {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + model.getTitle() + StringDecoder.decode("");
            configBean.setUseLocalStgReason(StringDecoder.decode(""));
            // Setting usePresetCache makes checkStrategyFlags return false unless a helper bidding
            // group exists, which decides how the bean is stored afterwards.
            configBean.setUsePresetCache(true);
            listener.onResponse(configBean);
        } else {
            remoteDataSource.loadAdConfig(model, listener, errorListener);
        }
    }

    public void loadPreLoad(BidCallback<PreLoadBean> callback) {
        remoteDataSource.requestJson(object -> {
            // The whole response object is parsed into the bean. onFail with a fixed message runs
            // only if parsing yields null.
            PreLoadBean preLoadBean = JSON.parseObject(object.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                callback.onSuccess(preLoadBean);
            } else {
                callback.onFail(StringDecoder.decode(""));
            }
        }, s -> {
            callback.onFail(s.getMessage());
        });
    }

    /**
     * Records the title as shown and registers any positive position type. Then localCacheConfig
     * is cleared, because this bean came from the server or the preset cache, not from the error
     * fallback.
     */
    private void handleConfigResponse(Settings2 model, PositionConfigBean bean) {
        AdCacheUtils.addShownPositionId(model.getTitle());
        if (bean.getAdPositionType() > 0) {
            SetCache.addInt(bean.getAdPositionType());
        }

        PositionConfigBean cacheConfig = null;
        bean.setLocalCacheConfig(false);
        // With usePreStg, a stored config replaces the new one but takes the fresh multi-bid list,
        // so helper bidding groups always come from the latest response.
        if (bean.isUsePreStg()) {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + model.getTitle();
            cacheConfig = AdCacheUtils.loadPositionConfig(model.getTitle());
            if (cacheConfig != null) {
                if (SdkConfig.isDebug()) {
                    StringDecoder.decode("");
                    String configJson = StringDecoder.decode("") + JSON.toJSONString(cacheConfig);
                }
                cacheConfig.setUseLocalStgReason(StringDecoder.decode(""));
                cacheConfig.setMultiBidPositionConfigList(bean.getMultiBidPositionConfigList());
            }
        }

        // This wrapper stores the bean before telling the model's label, so the stored copy
        // already has its items stamped.
        dispatchConfig(model, new AdCallback4() {
            @Override
            public void onSuccess(PositionConfigBean bean) {
                if (bean != null) {
                    // When checkStrategyFlags returns true the bean goes to savePositionConfig;
                    // otherwise it goes to cachePositionConfig.
                    if (AdPositionManager.shouldSkipRequest(AdPositionManager.this, model, bean)) {
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("") + model.getTitle() + StringDecoder.decode("");
                        AdCacheUtils.savePositionConfig(model.getTitle(), bean);
                    } else {
                        AdCacheUtils.cachePositionConfig(model.getTitle(), bean);
                    }
                }

                if (model.getLabel() != null) {
                    model.getLabel().onSuccess(bean);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (model.getLabel() != null) {
                    model.getLabel().onFail(errorCode, errorMsg);
                }
            }
        }, cacheConfig != null ? cacheConfig : bean);
    }

    /**
     * Static bridge used by the anonymous callback; it only delegates to checkStrategyFlags.
     */
    public static boolean shouldSkipRequest(AdPositionManager manager, Settings2 model, PositionConfigBean bean) {
        return manager.checkStrategyFlags(model, bean);
    }

    /**
     * Returns true whenever a helper bidding group exists. Otherwise it returns true only if none
     * of usePreStg, usePresetCache or "bid strategy with null or empty prices" holds. Example: a
     * bid strategy with no prices gives false, but the same bean with a helper group gives true.
     */
    public final boolean checkStrategyFlags(Settings2 model, PositionConfigBean bean) {
        boolean noBidPrices = bean.isBidStrategy() && (model.getPrices() == null || model.getPrices().size() == 0);
        boolean usePreStg = bean.isUsePreStg();
        boolean usePresetCache = bean.isUsePresetCache();
        boolean hasHelperBiddingGroup = bean.hasHelperBiddingGroup();
        boolean shouldRequest = hasHelperBiddingGroup || !((usePreStg || noBidPrices) || (usePresetCache));
        if (SdkConfig.isDebug() && !shouldRequest) {
            if (usePreStg) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + model.getTitle() + StringDecoder.decode("");
            } else if (noBidPrices) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + model.getTitle() + StringDecoder.decode("");
            } else if (hasHelperBiddingGroup) {
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + model.getTitle() + StringDecoder.decode("");
            }
        }
        return shouldRequest;
    }

    /**
     * Parses through dispatchHighEcpmConfig; on error only the error's message reaches onFail.
     */
    public void loadHighEcpmConfig(BidCallback<HighEcpmPositionConfigBean> callback) {
        remoteDataSource.reportJson(object -> dispatchHighEcpmConfig(callback, object), s -> {
            callback.onFail(s.getMessage());
        });
    }

    /**
     * onSuccess is called even when parsing yields null, so the callback must accept a null bean.
     * The four pool lists are prepared one after another.
     */
    private void dispatchHighEcpmConfig(BidCallback callback, JSONObject object) {
        HighEcpmPositionConfigBean  bean = JSON.parseObject(object.toString(),
                HighEcpmPositionConfigBean.class);
        if (bean != null) {
            applyToPoolConfigs(bean.poolConfigs);
            applyToPoolConfigs(bean.errorPoolConfigs);
            applyToPoolConfigs(bean.bottomAdPoolConfigs);
            applyToPoolConfigs(bean.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(bean);
    }

    /**
     * Pool configs carry a pool id instead of a position id, so the pool id and name are copied
     * into the position fields first. That order matters: applyToItems then copies these values
     * onto every ad and bid item.
     */
    public final void applyToPoolConfigs(List<? extends PositionConfigBean> positionConfigBeanList) {
        if (positionConfigBeanList != null) {
            for (PositionConfigBean positionConfigBean : positionConfigBeanList) {
                positionConfigBean.setCpAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setVAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setAdPosName(positionConfigBean.getAdPoolName());
                applyToItems(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getAdConfig());
                applyToItems(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getBidConfigs());
            }
        }
    }
}
