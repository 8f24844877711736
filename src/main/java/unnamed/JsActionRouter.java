/*
 * Dispatches action messages that web pages send as JSON objects to native behavior. handleAction
 * reads an action name and an optional params object, then compares the name against a fixed chain
 * of decoded constants. The first match does one of these things: navigates through ARouter,
 * starts a web activity with a fully populated Intent, posts an event on the default EventBus, or
 * writes to stores such as JsonCache, CounterStore and PrefsHelper. navigateTo serves the first
 * branch and can also be called on its own. An exception raised inside the chain is caught and
 * printed rather than passed to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.business.web.fake.FakeCommonWebActivity;
import com.cyridor.yun.common.base.common.ad.XYAdPath;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no fields of its own, so every call works only through the
 * external routers, buses and stores it touches.
 */
public class JsActionRouter {

    public static final String KEY_ACTION = StringDecoder.decode("");

    /**
     * Opens the routed page with url as its string extra. A null or empty url becomes the empty
     * string, so the route always gets a non-null value. The context argument is not passed to the
     * route.
     */
    public static void navigateTo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), url).navigation();
    }

    /**
     * Returns at once when the action is missing or empty, because optString yields an empty
     * string for an absent key. The else-if chain depends on order: the first equal constant wins.
     * Branches guarded by params != null let a message without params fall through to later
     * comparisons instead of matching.
     */
    public static void handleAction(Context context, JSONObject jsonObject) {
        try {
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(action)) {
                return;
            }

            String crashMessage = StringDecoder.decode("") + action;

            // optJSONObject returns null when the key is missing or holds a non-object value. Only
            // some branches test for that; in the others the resulting exception ends in the outer
            // catch.
            JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));

            if (action.equals(StringDecoder.decode(""))) {
                // Delegates to navigateTo with the url field, which defaults to empty when absent.
                navigateTo(context, params.optString(StringDecoder.decode(""), ""));

            } else if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && params != null) {
                // Copies each recognised field of params into its own Intent extra. optBoolean
                // defaults are chosen per field: true for the first-level-page, skip-encoding and
                // landscape flags, false for the rest. A missing window becomes 0.
                int window = params.optInt(StringDecoder.decode(""));

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), window);
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));

                String url = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), url);

                boolean isFirstLevelPage = params.optBoolean(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), isFirstLevelPage);
                boolean statusBarSwitch = params.optBoolean(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), statusBarSwitch);
                boolean immersiveStatusBarBelowLollipop = params.optBoolean(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), immersiveStatusBarBelowLollipop);
                String titleColor = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), titleColor);
                boolean hideTopBar = params.optBoolean(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), hideTopBar);
                boolean disableShare = params.optBoolean(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), disableShare);
                boolean hideCloseBtn = params.optBoolean(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), hideCloseBtn);
                String closeAfterChallenge = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), closeAfterChallenge);
                boolean isShowShare = params.optBoolean(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), isShowShare);
                String shareTitle = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), shareTitle);
                String shareContent = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), shareContent);
                String shareUrl = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), shareUrl);
                String sharePic = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), sharePic);

                boolean isSkipEncoding = params.optBoolean(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), isSkipEncoding);
                boolean isLandscape = params.optBoolean(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), isLandscape);
                String xyAdtype = params.optString(StringDecoder.decode(""));
                String xyAdposid = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), xyAdtype);
                intent.putExtra(StringDecoder.decode(""), xyAdposid);
                // Derives the ad URL from the page url and an XYAdPath built from the two ad
                // fields read just above. It is stored as a separate extra beside the raw url.
                String adUrl = UrlBuilder.build(url, new XYAdPath(xyAdtype, xyAdposid));
                intent.putExtra(StringDecoder.decode(""), adUrl);

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boolean isTransparentTitleBar = params.optBoolean(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), isTransparentTitleBar);

                // IntentParamFiller.fill runs after all explicit extras are set, and then the url
                // is put once more through putParam. If fill writes any of the same keys, this
                // order decides which value the Intent ends with, since a later putExtra replaces
                // an earlier one.
                IntentParamFiller.fill(intent, params);
                IntentParamFiller.putParam(intent, StringDecoder.decode(""), url);

                // The target class is set last, right before the launch.
                intent.setClass(context, FakeCommonWebActivity.class);
                context.startActivity(intent);

            } else if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode("")).navigation();

            } else if (action.equals(StringDecoder.decode(""))) {
                // A missing type becomes 0 through optInt, and that value is posted unchanged in
                // an IntValueEvent.
                int type = params.optInt(StringDecoder.decode(""));
                IntValueEvent event = new IntValueEvent(type);
                EventBus.getDefault().post(event);

            } else if (action.equals(StringDecoder.decode("")) && params != null) {
                // Reads four ints with a default of 0 and one flag with a default of false, then
                // passes them on unchanged as route extras.
                int height = params.optInt(StringDecoder.decode(""));
                int saveId = params.optInt(StringDecoder.decode(""));
                int failId = params.optInt(StringDecoder.decode(""));
                int closeId = params.optInt(StringDecoder.decode(""));
                boolean fullScreen = params.optBoolean(StringDecoder.decode(""));
                String closeBg = params.optString(StringDecoder.decode(""));
                ARouter.getInstance().build(StringDecoder.decode("")).withInt(StringDecoder.decode(""), height).withInt(StringDecoder.decode(""), saveId).withInt(StringDecoder.decode(""), failId).withInt(StringDecoder.decode(""), closeId).withBoolean(StringDecoder.decode(""), fullScreen).withString(StringDecoder.decode(""), closeBg).navigation();

            } else if (action.equals(StringDecoder.decode(""))) {
                // Defaults differ here: a missing height becomes Integer.MAX_VALUE, and a missing
                // popType stays null, so the route receives null rather than an empty string.
                int height = params.optInt(StringDecoder.decode(""), Integer.MAX_VALUE);
                String popType = params.optString(StringDecoder.decode(""), null);
                ARouter.getInstance().build(StringDecoder.decode("")).withInt(StringDecoder.decode(""), height).withString(StringDecoder.decode(""), popType).navigation();

            } else if (action.equals(StringDecoder.decode(""))) {
                FlagHolder.setFlag(true);

            } else if (action.equals(StringDecoder.decode("")) && params != null) {
                // The posted BooleanEvent carries the inverse of the web flag. A true flag posts
                // false, and a missing flag, read as false, posts true.
                boolean webTransEnable = params.optBoolean(StringDecoder.decode(""));
                BooleanEvent booleanEvent = new BooleanEvent();
                booleanEvent.setValue(!webTransEnable);
                EventBus.getDefault().post(booleanEvent);

            } else if (action.equals(StringDecoder.decode(""))) {
                // nothing to do for this action

            } else if (action.equals(StringDecoder.decode(""))) {
                // Forwards the raw params object, which may be null, together with the action
                // name, so subscribers can tell which message produced the event.
                JsonPayloadEvent event = new JsonPayloadEvent();
                event.setName(action);
                event.setPayload(params);
                EventBus.getDefault().post(event);

            } else if (action.equals(StringDecoder.decode(""))) {
                // Passes the text field to the route, or the empty string when it is absent.
                String text = params.optString(StringDecoder.decode(""), "");
                ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), text).navigation();

            } else if (action.equals(StringDecoder.decode(""))) {

            } else if (action.equals(StringDecoder.decode(""))) {


            } else if (action.equals(StringDecoder.decode(""))) {


            } else if (action.equals(StringDecoder.decode(""))) {
                // Only a positive value is posted; 0, a missing field or a negative number is
                // dropped. For example, 30 posts a CountEvent with count 30.
                int readTime = params.optInt(StringDecoder.decode(""), 0);
                if (readTime > 0) {
                    CountEvent countEvent = new CountEvent();
                    countEvent.setCount(readTime);
                    EventBus.getDefault().post(countEvent);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts an IndexEvent with the fixed index 1.
                IndexEvent userInfoEvent = new IndexEvent(1);
                EventBus.getDefault().post(userInfoEvent);
            } else if (action.equals(StringDecoder.decode(""))) {
                // The cached object is parsed from a string field, not read as a nested object. An
                // empty key skips the write. A missing or invalid JSON string makes the JSONObject
                // constructor throw, which ends in the outer catch.
                String key = params.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(key)) {
                    String objectString = params.optString(StringDecoder.decode(""));
                    JSONObject jsonObject1 = new JSONObject(objectString);
                    JsonCache.put(key, jsonObject1);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                String key = params.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(key)) {
                    String objectString = params.optString(StringDecoder.decode(""));
                    JSONObject jsonObject1 = new JSONObject(objectString);
                    // If the parsed object has the checked field, a seconds value is written: the
                    // absolute gap between the stored long and TimeProvider.now(), divided by
                    // 1000. For example, 5,000 against 95,500 gives 90,500 / 1000 = 90 after
                    // integer division. When now() returns 0, the value 0 is written instead.
                    if (jsonObject1.has(StringDecoder.decode(""))) {
                        long diff = TimeProvider.now();
                        if (diff == 0) {
                            jsonObject1.put(StringDecoder.decode(""), 0L);
                        } else {
                            long second = Math.abs(jsonObject1.getLong(StringDecoder.decode("")) - diff) / 1000;
                            jsonObject1.put(StringDecoder.decode(""), second);
                        }
                    }
                    // Caches the object under the key whether or not the field was adjusted.
                    JsonCache.put(key, jsonObject1);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                FeatureToggle.setActive(true);
            } else if (action.equals(StringDecoder.decode(""))) {
                SimpleEvent event = new SimpleEvent();
                EventBus.getDefault().post(event);



            } else if (action.equals(StringDecoder.decode(""))) {
                RefreshEvent refreshEvent = new RefreshEvent();
                EventBus.getDefault().post(refreshEvent);
            } else if (action.equals(StringDecoder.decode(""))) {
                LogMonitor.start();
            } else if (action.equals(StringDecoder.decode(""))) {
                long loadingTime = params.optLong(StringDecoder.decode(""), 0);
                // The route carries a fixed int of 1 plus the loading time, which defaults to 0.
                ARouter.getInstance().build(StringDecoder.decode("")).withInt(StringDecoder.decode(""), 1).withLong(StringDecoder.decode(""), loadingTime).navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // getInt is strict, so a missing or non-numeric increment throws before
                // CounterStore is touched. Otherwise a stored value read with a default of 0 is
                // increased and written back; for example, stored 4 plus increment 3 writes 7.
                int increment = params.getInt(StringDecoder.decode(""));
                int originalValue = CounterStore.getInt(StringDecoder.decode(""), 0);
                int updateValue = originalValue + increment;
                CounterStore.putInt(StringDecoder.decode(""), updateValue);
                String expectKey = StringDecoder.decode("") + increment;
            } else if (action.equals(StringDecoder.decode(""))) {
                // Reports the current stored count, 0 if none was ever written, to ActivityTracker
                // as a JSON string.
                int showCount = CounterStore.getInt(StringDecoder.decode(""), 0);
                JSONObject eventParams = new JSONObject();
                eventParams.put(StringDecoder.decode(""), showCount);
                ActivityTracker.track(StringDecoder.decode(""), eventParams.toString());
                String expectKey = StringDecoder.decode("") + showCount;
            } else if (action.equals(StringDecoder.decode(""))) {
                // getString and getBoolean are strict: a missing or mistyped field throws before
                // anything is stored.
                String key = params.getString(StringDecoder.decode(""));
                boolean value1 = params.getBoolean(StringDecoder.decode(""));
                PrefsHelper.putBoolean(key, value1);
            } else if (action.equals(StringDecoder.decode(""))) {
                String key = params.getString(StringDecoder.decode(""));
                // A true value is written with putBooleanSync. False or an absent field removes
                // the key instead of storing false.
                boolean value1 = false;
                if (params.has(StringDecoder.decode(""))) {
                    value1 = params.getBoolean(StringDecoder.decode(""));
                }
                if (value1) {
                    PrefsHelper.putBooleanSync(key, value1);
                } else {
                    PrefsHelper.remove(key);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // The key is required; a missing field throws before PrefsHelper is called.
                String key = params.getString(StringDecoder.decode(""));
                PrefsHelper.saveText(key);
            } else if (action.equals(StringDecoder.decode(""))) {
                String key = params.getString(StringDecoder.decode(""));
                PrefsHelper.saveValue(key);
            } else if (action.equals(StringDecoder.decode(""))) {

                ARouter.getInstance().build(StringDecoder.decode("")).withInt(StringDecoder.decode(""), 23).navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // Listening stays off unless the flag is present and true.
                boolean enable = params.optBoolean(StringDecoder.decode(""), false);
                ShakeDetector.setListening(enable);
            } else if (action.equals(StringDecoder.decode(""))) {
                // A missing threshold passes 0 to ShakeDetector.
                int threshold = params.optInt(StringDecoder.decode(""), 0);
                ShakeDetector.setThreshold(threshold);
            } else if (action.equals(StringDecoder.decode(""))) {
                JSONObject eventParams = new JSONObject();
                // Reports the version code and channel from AppInfo as one tracked JSON payload.
                eventParams.put(StringDecoder.decode(""), AppInfo.getVersionCode());
                eventParams.put(StringDecoder.decode(""), AppInfo.getChannel());
                ActivityTracker.track(StringDecoder.decode(""), eventParams.toString());
            } else if (action.equals(StringDecoder.decode(""))) {
                // showAds is required through getString, while both messages default to the empty
                // string when absent. One route extra is a constant pair rather than message data.
                String showAds = params.getString(StringDecoder.decode(""));
                String leftMessage = "";
                if (params.has(StringDecoder.decode(""))) {
                    leftMessage = params.getString(StringDecoder.decode(""));
                }
                String rightMessage = "";
                if (params.has(StringDecoder.decode(""))) {
                    rightMessage = params.getString(StringDecoder.decode(""));
                }
                ARouter.getInstance().build(StringDecoder.decode(""))

                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), showAds)
                        .withString(StringDecoder.decode(""), leftMessage)
                        .withString(StringDecoder.decode(""), rightMessage)

                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // Results come back through callbacks. On success, the returned object is tracked
                // as a string. On failure, a small JSON object holding a fixed marker and the
                // error message is tracked. These callback bodies are separate methods outside the
                // outer try, so the failure path has its own catch for JSONException.
                AdRequestUtil.request(new ResultListener2<JSONObject>() {
                    @Override
                    public void onResult(JSONObject object) {

                        ActivityTracker.track(StringDecoder.decode(""), object.toString());
                    }

                    @Override
                    public void onError(String errorMessage) {

                        JSONObject errorObject = new JSONObject();
                        try {
                            errorObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            errorObject.put(StringDecoder.decode(""), errorMessage);
                            ActivityTracker.track(StringDecoder.decode(""), errorObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (action.equals(StringDecoder.decode(""))) {

                // Uses the application context from CommonApp rather than the caller's context.
                // requireNonNull throws if that context is null, and the exception ends in the
                // outer catch.
                Context appContext = CommonApp.getInstance().getContext();
                Objects.requireNonNull(appContext);
                boolean enable = PermissionChecker2.isGranted(appContext);
                JSONObject eventParams = new JSONObject();
                try {
                    // Tracks one of two constant values, depending on whether PermissionChecker2
                    // reports the check as granted.
                    if (enable) {
                        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    ActivityTracker.track(StringDecoder.decode(""), eventParams.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a TapEvent that carries no data.
                TapEvent tapEvent = new TapEvent();
                EventBus.getDefault().post(tapEvent);
            }
        } catch (Exception e) {
            // Printing the stack trace is the only visible effect of a failure. Nothing is
            // returned or rethrown, and any branch work done before the exception is not undone.
            e.printStackTrace();
            String crashMessage = StringDecoder.decode("") + e.toString();
        }
    }
}
