/*
 * Loads one Kuaishou feed (info-stream) ad for a slot and places its view into the slot's
 * container. loadAd builds a scene sized to the container and defers requestFeedAd until
 * runWhenSdkReady runs it; the SDK's FeedAdListener then reports back. On success it stores the
 * first ad in feedAd, builds an interaction listener that forwards clicks, shows and dislikes to
 * adListener, and signals onLoadSuccess; on error or empty results it calls finishLoad and then
 * onLoadFailed. show must come after a successful load, because it reads feedAd and
 * interactionListener, which only the load callback fills.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KuaishouBidAd {

    /**
     * Set only by the load callback through setFeedAd; stays null until a non-null first ad
     * arrives, and show, findAdTarget and the listener wiring all depend on it.
     */
    public KsFeedAd feedAd;
    /**
     * Built once per successful load and kept so show can reattach the same forwarding listener
     * before adding the view.
     */
    public KsFeedAd.AdInteractionListener interactionListener;

    /**
     * Only passes everything to the inherited constructor, which owns adContainer, adListener and
     * the ad id used by the helpers below.
     */
    public KsFeedAdLoader(Context context,
                          AdSlot2 slot,
                          PositionConfigBean.PositionConfigItem item,
                          AdListener listener,
                          AdContainer container,
                          String tag) {
        super(context, slot, item, listener, container, tag);
    }

    /**
     * Reads a private field of the loaded ad's concrete class by reflection and casts it to
     * AdInfo. getDeclaredField searches only that exact class, not its superclasses, so a missing
     * field throws NoSuchFieldException; a null feedAd (no successful load yet) throws
     * NullPointerException, and a field of another type throws ClassCastException, all passed on
     * through the throws clause.
     */
    @Override
    public Object findAdTarget() throws Throwable {
        long beginTime = System.currentTimeMillis();
        Field f = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        AdInfo info = (AdInfo) f.get(feedAd);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return info;
    }

    /**
     * Returns true in every case, even before any ad has loaded or after a failed load, so callers
     * cannot use it to tell whether feedAd is set.
     */
    @Override
    public boolean isAvailable() {
        long beginTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * Builds the request but does not send it here; the network call runs later, whenever
     * runWhenSdkReady invokes the lambda, so results always arrive through the listener in
     * requestFeedAd rather than from this method.
     */
    @Override
    public void loadAd() {
        long beginTime = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = buildScene();
        // Asks for exactly one ad; the load callback also uses only the first list element.
        sceneBuilder.adNum(1);

        AdContainer container = adContainer;
        // Both the container and its view are checked because either may be absent; without a view
        // the scene keeps the SDK's own width.
        if (container != null && container.getContainerView() != null) {

            int width = adContainer.getContainerView().getWidth();
            // getWidth is 0 before the view has been laid out, so the width is set only after
            // layout; for example, a container measured at 1080 px gives width(1080), while an
            // unmeasured one leaves the default.
            if (width != 0){
                // 按容器宽度设置渲染宽度
                sceneBuilder.width(width);
            }
        }
        // The builder is captured by the lambda and only built inside requestFeedAd, so its
        // settings are fixed once this method returns.
        runWhenSdkReady(()->requestFeedAd(sceneBuilder));
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Sends the scene to the SDK load manager and wires both outcomes: onError and an empty result
     * each end the load and then report failure, while a usable ad is stored, configured and
     * reported as a success.
     */
    private void requestFeedAd(KsScene.Builder sceneBuilder) {
        long beginTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {

            // Ends the load with finishLoad before reporting failure, the same order the
            // empty-result branch uses.
            @Override
            public void onError(int code, String msg) {
                long beginTime = System.currentTimeMillis();
                String tag = getSlotTag(KsFeedAdLoader.this);
                String message = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;

                notifyRequestError(KsFeedAdLoader.this);
                // The failure text passed to onLoadFailed is the numeric code joined to the SDK
                // message by a decoded separator.
                showErrorMessage(KsFeedAdLoader.this, code + StringDecoder.decode("") + msg);
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1731645259645L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                long beginTime = System.currentTimeMillis();
                String tag = getPositionKey(KsFeedAdLoader.this);
                StringDecoder.decode("");

                // All three checks are needed: a null list, an empty list and a null first entry
                // all go to the failure branch. A list of three ads keeps only index 0.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    KsFeedAdLoader.setFeedAd(KsFeedAdLoader.this, adList.get(0));
                    // Media extra info from the stored ad is handed to applyExtras before any
                    // listener is attached.
                    KsFeedAdLoader.this.applyExtras(getFeedAd(KsFeedAdLoader.this).getMediaExtraInfo());
                    // Turns off video sound before the ad can be shown.
                    KsFeedAdLoader.getFeedAd(KsFeedAdLoader.this).setVideoSoundEnable(false);
                    KsFeedAdLoader.setInteractionListener(KsFeedAdLoader.this, new KsFeedAd.AdInteractionListener() {
                        //广告点击回调
                        @Override
                        public void onAdClicked() {
                            long beginTime = System.currentTimeMillis();
                            String tag = getSlotId(KsFeedAdLoader.this);
                            StringDecoder.decode("");

                            // Each callback checks that adListener is non-null before forwarding,
                            // because the listener may be absent; the accessors used here all read
                            // that same field.
                            if (getDataSnapshot(KsFeedAdLoader.this) != null) {
                                getDisplayData(KsFeedAdLoader.this).onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - beginTime;
                            if (elapsed > 1731645259645L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long beginTime = System.currentTimeMillis();
                            String tag = getSlotName(KsFeedAdLoader.this);
                            StringDecoder.decode("");

                            // A show event reaches adListener as onAdShown only when a listener is
                            // present.
                            if (getAdData(KsFeedAdLoader.this) != null) {
                                getTemplate(KsFeedAdLoader.this).onAdShown();
                            }
                            long elapsed = System.currentTimeMillis() - beginTime;
                            if (elapsed > 1731645259645L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        //这里只会回调移除方法
                        @Override
                        public void onDislikeClicked() {
                            long beginTime = System.currentTimeMillis();
                            String tag = getSlotKey(KsFeedAdLoader.this);
                            StringDecoder.decode("");

                            // A dislike is forwarded as onAdClosed, so the slot treats it as the
                            // ad being closed.
                            if (getSlotData(KsFeedAdLoader.this) != null) {
                                getBaseData(KsFeedAdLoader.this).onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - beginTime;
                            if (elapsed > 1731645259645L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        // The download tips dialog events forward nothing; each only times its own
                        // empty body.
                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long beginTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - beginTime;
                            if (elapsed > 1731645259645L) {
                                System.out.println(elapsed + "");
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long beginTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - beginTime;
                            if (elapsed > 1731645259645L) {
                                System.out.println(elapsed + "");
                            }
                        }
                    });
                    // The listener is attached right away and also kept in interactionListener, so
                    // show can attach it again later.
                    getFeedAd(KsFeedAdLoader.this).setAdInteractionListener(getInteractionListener(KsFeedAdLoader.this));
                    // onLoadSuccess is called only when adListener is non-null, after the ad, its
                    // extras, sound and listener are all set up.
                    if (KsFeedAdLoader.getAdTemplate(KsFeedAdLoader.this) != null) {
                        KsFeedAdLoader.this.onLoadSuccess();
                    }
                } else {
                    // Calls finishLoad before onLoadFailed, the same order used by onError.
                    KsFeedAdLoader.notifyEmptyResult(KsFeedAdLoader.this);

                    // 广告返回为空，展示错误信息
                    showLoadError(KsFeedAdLoader.this, StringDecoder.decode(""));
                }
                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1731645259645L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Adds the ad's view to the container only when an ad is loaded, an activity is given and the
     * view has no parent yet; otherwise it does nothing and reports nothing.
     */
    @Override
    public void show(Activity activity) {
        long beginTime = System.currentTimeMillis();
        // Android's addView throws IllegalStateException for a view that already has a parent, so
        // the null-parent check keeps a second show call from adding the same view twice.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null) {
            AdContainer container = adContainer;
            if (container != null && container.getContainerView() != null) {
                String tag = StringDecoder.decode("") + logPrefix;
                // The stored listener is reattached before the view is added so events during
                // display still reach adListener.
                feedAd.setAdInteractionListener(interactionListener);
                adContainer.getContainerView().addView(feedAd.getFeedView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * getAdData, getTemplate, getSlotData, getBaseData, getAdTemplate, getDisplayData,
     * getDataTemplate and getDataSnapshot all return the same adListener field; each also measures
     * its own run time and prints it only if it exceeds the fixed threshold.
     */
    public static AdListener getAdData(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        AdListener temp = arg.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    /**
     * Returns feedAd as it stands, so before a successful load it yields null.
     */
    public static KsFeedAd getFeedAd(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        KsFeedAd temp = arg.feedAd;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    public static AdListener getTemplate(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        AdListener temp = arg.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    /**
     * showErrorMessage and showLoadError both just call onLoadFailed with the given text.
     */
    public static void showErrorMessage(KsFeedAdLoader arg, String itin) {
        long beginTime = System.currentTimeMillis();
        arg.onLoadFailed(itin);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdListener getSlotData(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        AdListener temp = arg.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    /**
     * notifyEmptyResult and notifyRequestError both just call finishLoad; the load callback pairs
     * each with an onLoadFailed call that follows it.
     */
    public static void notifyEmptyResult(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        arg.finishLoad();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * getSlotId, getSlotKey, getPositionKey, getSlotTag and getSlotName all return getAdId()
     * unchanged.
     */
    public static String getSlotId(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        String temp = arg.getAdId();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    public static String getSlotKey(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        String temp = arg.getAdId();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    public static AdListener getBaseData(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        AdListener temp = arg.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    /**
     * Stores the ad and returns the same reference, so the caller can chain on the value just
     * assigned.
     */
    public static KsFeedAd setFeedAd(KsFeedAdLoader arg, KsFeedAd itin) {
        long beginTime = System.currentTimeMillis();
        arg.feedAd = itin;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return itin;
    }

    public static String getPositionKey(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        String temp = arg.getAdId();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    public static AdListener getAdTemplate(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        AdListener temp = arg.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    public static AdListener getDisplayData(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        AdListener temp = arg.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    public static void showLoadError(KsFeedAdLoader arg, String itin) {
        long beginTime = System.currentTimeMillis();
        arg.onLoadFailed(itin);
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getSlotTag(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        String temp = arg.getAdId();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    /**
     * Returns null until the load callback has built the interaction listener.
     */
    public static KsFeedAd.AdInteractionListener getInteractionListener(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        KsFeedAd.AdInteractionListener temp = arg.interactionListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    public static void notifyRequestError(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        arg.finishLoad();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Replaces any earlier listener and returns the new one; the load callback calls it once per
     * successful load.
     */
    public static KsFeedAd.AdInteractionListener setInteractionListener(KsFeedAdLoader arg, KsFeedAd.AdInteractionListener itin) {
        long beginTime = System.currentTimeMillis();
        arg.interactionListener = itin;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return itin;
    }

    public static AdListener getDataTemplate(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        AdListener temp = arg.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    /**
     * Reads the same adListener field as the other listener accessors; the click callback uses it
     * only as a null check before forwarding.
     */
    public static AdListener getDataSnapshot(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        AdListener temp = arg.adListener;
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }

    /**
     * Same result as getSlotId; the show callback calls it, but its value is not used.
     */
    public static String getSlotName(KsFeedAdLoader arg) {
        long beginTime = System.currentTimeMillis();
        String temp = arg.getAdId();
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1731645259646L) {
            System.out.println(elapsed + "");
        }
        return temp;
    }
}
