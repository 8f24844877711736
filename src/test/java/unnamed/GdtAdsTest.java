/*
 * Tests the GDT loaders, which all share one GDTSource. Each is loaded and then shown through an
 * XYAdHandler made for the show, with listener callbacks collected in order. Further tests cover
 * client-side bidding, where the SDK's level becomes the price and win and loss prices reach the
 * SDK in cents. The bid client and the interactive ad loader are each expected to fail, by both
 * the protobuf and the JSON routes. The feed renderers are drawn into real views. Static SDK and
 * config flags are reset after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvevan.major.base.utils.CommonApp;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.component.beans.HdAdBean;
import com.cyridor.yun.component.beans.pb.GDTS2SBiddingBean;
import com.cyridor.yun.component.views.style.IInteractionAdRender;
import com.cyridor.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.cyridor.yun.major.adunit.AdUnitTypes;
import com.cyridor.yun.major.adunit.gdtcore.GDTSource;
import com.image.scanner.R;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** GDT reward video, interstitial, splash, banner and express feed ads on the SDK stand-in, shown the way XYAdHandler shows a loader; the feed renders and the S2S bid client. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onVideoFinished() {
            events.add("finished");
        }

        @Override
        public void onAdRewarded() {
            events.add("rewarded");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };
    /**
     * One source instance is passed to every loader in a test, so they all report to the same
     * source.
     */
    private final GDTSource gdt = new GDTSource();
    private Activity activity;
    private AdContainer container;

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new AdContainer();
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        container.setContainer(view);
    }

    @After
    public void tearDown() {
        // Both statics are set by single tests, so they are reset here to keep later tests on the
        // default price and the unloaded config.
        GDTAdSdk.StandIn.ecpmLevel = "";
        AdConfigManager.getLoading().ready = false;
    }

    private static PositionConfigBean.PositionConfigItem item(String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        return item;
    }

    private void loadAndShow(AdLoader loader) {
        loader.beginLoad();
        ShadowLooper.idleMainLooper();
        // isLoaded is checked here, unlike the other network tests, which check isReady.
        assertTrue(loader.isLoaded());
        XYAdHandler handler = new XYAdHandler(activity, new XYAdRequest("pos"), container, listener);
        handler.currentLoader = loader;
        handler.show(activity);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rewardVideoPlaysRewardsAndCloses() {
        loadAndShow(new RewardVideoAdLoader(activity, gdt, item("2001"), listener, container, ""));
        // The reward video reports "finished" before "rewarded", and "rewarded" before "closed".
        assertEquals(List.of("loaded", "shown", "finished", "rewarded", "closed"), events);
    }

    @Test
    public void interstitialsShowPlayAndClose() {
        loadAndShow(new GdtInterstitialAdapter(activity, gdt, item("2002"), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "finished", "closed"), events);
        events.clear();
        loadAndShow(new InterstitialAdAdapter(activity, gdt, item("2003"), listener, container, ""));
        assertEquals(List.of("loaded", "shown", "finished", "closed"), events);
        events.clear();
        loadAndShow(new InterstitialAdWrapper(activity, gdt, item("2004"), listener, container, ""));
        // This wrapper reports no "finished", unlike the other two interstitial loaders.
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void splashShowsInTheContainerUntilDismissed() {
        loadAndShow(new GdtSplashAd(activity, gdt, item("2005"), listener, container, ""));
        // The splash view is the only child of the container, and it is dismissed on its own,
        // giving "closed" with no tap.
        assertEquals(1, container.getContainerView().getChildCount());
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void bannerAndExpressFeedShowInTheContainerAndTakeTaps() {
        TencentBannerAd banner = new TencentBannerAd(activity, gdt, item("2006"), listener, container, "");
        loadAndShow(banner);
        // The banner's view is placed first in the container.
        assertEquals(banner.bannerView, container.getContainerView().getChildAt(0));
        banner.bannerView.click();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
        events.clear();
        NativeExpressAd feed = new NativeExpressAd(activity, gdt, item("2007"), listener, container, "");
        loadAndShow(feed);
        // The container is not cleared between shows, so the feed's view joins the banner's and
        // there are two children.
        assertEquals(2, container.getContainerView().getChildCount());
        feed.adView.click();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void aSlotWithoutIdFailsOnce() {
        RewardVideoAdLoader reward = new RewardVideoAdLoader(activity, gdt, item(""), listener, container, "");
        reward.beginLoad();
        ShadowLooper.idleMainLooper();
        assertTrue(reward.isLoadFailed());
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void withoutServerBidTheLoaderLoadsAndReportsItsClientBidToTheSdk() {
        // With the level set to "12.5", getPrice reads 12.5, and the win is passed to the SDK as
        // 1250, which is the price times 100.
        GDTAdSdk.StandIn.ecpmLevel = "12.5";
        GdtInterstitialAdapter ad = new GdtInterstitialAdapter(activity, gdt, item("2008"), listener, container, "");
        ad.requestBid();
        ShadowLooper.idleMainLooper();
        // requestBid with no server bid only loads, so no show events follow "loaded".
        assertEquals(List.of("loaded"), events);
        assertEquals(12.5, ad.getPrice(), 0);
        ad.notifyBiddingWin(null);
        assertEquals(Integer.valueOf(1250), ad.interstitialAD.winPrice);
        RewardVideoAdLoader winner = new RewardVideoAdLoader(activity, gdt, item("2009"), listener, container, "");
        winner.setPrice(20);
        // The loss carries the winner's price: 20 becomes 2000 in the SDK's lossPrice.
        ad.notifyBiddingFail(winner);
        assertEquals(Integer.valueOf(2000), ad.interstitialAD.lossPrice);
    }

    @Test
    public void theBidClientFailsOnTheHiddenHostByEitherRoute() throws Exception {
        List<String> failures = new ArrayList<>();
        BidCallback<GDTS2SBiddingBean.Resp> callback = new BidCallback<GDTS2SBiddingBean.Resp>() {
            @Override
            public void onSuccess(GDTS2SBiddingBean.Resp resp) {
                failures.add("answered");
            }

            @Override
            public void onFail(String message) {
                failures.add("failed");
            }
        };
        // the config not loaded yet: the signed protobuf request
        BidClient.getInstance().requestBid("gdt-app", "2010", "buyer", "session", "session", callback);
        // The callback comes from a network thread, so the test waits until one answer is recorded
        // before it switches route.
        LoginTest.waitFor(() -> failures.size() == 1);
        // the config loaded: the JSON request
        AdConfigManager.getLoading().ready = true;
        BidClient.getInstance().requestBid("gdt-app", "2010", "buyer", "session", "session", callback);
        LoginTest.waitFor(() -> failures.size() == 2);
        // Neither route gets an answer; both end in onFail.
        assertEquals(List.of("failed", "failed"), failures);
    }

    @Test
    public void feedRendersDrawTheLoadedAdIntoTheirViews() {
        FrameLayout root = new FrameLayout(activity);
        HomeFeedRender render = new HomeFeedRender(activity, root);
        HdAdBean bean = new HdAdBean();
        bean.setTitle("title");
        bean.setDescription("text");
        // HdAdData fills the render's views and reports "shown" as it does so. The tag icon
        // becomes visible and one view is added to the advanced container.
        new HdAdData(bean, listener).render(render);
        assertEquals("title", ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("text", ((TextView) root.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivTag).getVisibility());
        assertEquals(1, ((FrameLayout) root.findViewById(R.id.advanced_view_container)).getChildCount());
        // A tap on the advanced container reaches the listener as "clicked", recorded after
        // "shown".
        root.findViewById(R.id.advanced_view_container).performClick();
        assertEquals(List.of("shown", "clicked"), events);

        TextView countdown = new TextView(activity);
        IInteractionAdRender interaction = new IInteractionAdRender() {
            @Override
            public TextView getCountdownTV() {
                return countdown;
            }

            @Override
            public void renderCountdownTime(int countdownTime) {
                countdown.setText(String.valueOf(countdownTime));
            }

            @Override
            public android.view.ViewGroup getAdContainer() {
                return root;
            }

            @Override
            public View getClickView() {
                return root;
            }

            @Override
            public void render(String title, String description, String imageUrl) {
                render.render(title, description, imageUrl);
            }
        };
        // The wrapper passes the countdown, the countdown view and the render calls on to the
        // given render, as the three checks below confirm.
        IInteractionAdRender wrapped = new GdtInterstitialAdapter(activity, gdt, item("2011"), listener, container, "")
                .wrapInteractionRender(interaction);
        wrapped.renderCountdownTime(3);
        wrapped.render("next", "", null);
        assertEquals("3", countdown.getText().toString());
        assertEquals(countdown, wrapped.getCountdownTV());
        assertEquals("next", ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theInteractiveAdRequestFailsOnTheHiddenHost() throws Exception {
        // An empty position id sends the request anyway, and it ends in onAdFailed on a background
        // thread, so the test waits for it.
        HdAdLoader.getInstance(activity).loadAdBean("", new AdLoadCallback() {
            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
        LoginTest.waitFor(() -> !events.isEmpty());
        assertEquals(List.of("failed"), events);
    }

    /**
     * Each ad type the screens ask for that GDT has an adapter for loads, through XYAdHandler and the
     * dispatcher, into the adapter that the app's network module makes for it.
     */
    @Test
    public void eachTypeTheScreensAskForLoadsThroughTheDispatcherIntoTheNetworksAdapter() throws Exception {
        // Each call sends one ad type on GDT through the dispatcher and checks the adapter class
        // it gets, with a distinct position id each time.
        AdChainTest.giveAdNetworks();
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "GDT", AdUnitTypes.REWARD_VIDEO, "3101") instanceof RewardVideoAdLoader);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "GDT", AdUnitTypes.INTERSTITIAL, "3102") instanceof GdtInterstitialAdapter);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "GDT", AdUnitTypes.FEED, "3103") instanceof NativeExpressAd);
        assertTrue(AdChainTest.loadThroughTheDispatcher(activity, "GDT", AdUnitTypes.SPLASH, "3104") instanceof GdtSplashAd);
    }
}
