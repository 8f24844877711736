/*
 * Loads one Baidu native feed ad for a configured placement and exposes it through the shared
 * bidding-loader base class. loadAd sends the request, and the SDK answers on FeedAdListener
 * callbacks. On success the loader keeps the first NativeResponse, applies its price to the bid
 * and wraps it in a FeedAdWrapper; on failure it reports a message and calls finishLoad. The
 * stored response and wrapper are shared by loading, getAdTarget, findAdTarget and show, so those
 * calls only see an ad after a successful load. Static helpers read or write the loader's
 * inherited fields for the callback code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd extends BiddingAdLoader {
   /**
    * Created once per loader in the constructor, bound to the placement id from the base class,
    * and reused by every loadAd call.
    */
   public final BaiduNativeManager nativeManager;
   /**
    * Null until onNativeLoad receives a non-empty list; it then holds the first response, and
    * later loads overwrite it.
    */
   public NativeResponse nativeResponse;

   public BaiduFeedAd(Context context, AdSlot2 slot, PositionConfigBean.PositionConfigItem item, AdListener listener, AdContainer container, String sourceKey) {
      super(context, slot, item, listener, container, sourceKey);
      // The placement id must already be available here, because the base constructor has run
      // before the manager is built.
      this.nativeManager = new BaiduNativeManager(context, getPlacementId());
   }

   @Override
   public Object findAdTarget() throws Throwable {
      long time = System.currentTimeMillis();
      Object target = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return target;
   }

   @Override
   public void loadAd() {
      long time = System.currentTimeMillis();
      // Request options come from the base class builder, so any targeting or size settings are
      // decided there and not per feed call.
      RequestParameters parameters = this.buildRequestParameters().build();
      this.nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
         @Override
         public void onLpClosed() {
            long time = System.currentTimeMillis();
            BaiduFeedAd.getRequestTag(BaiduFeedAd.this);
            StringDecoder.decode("");
            if (BaiduFeedAd.findListener(BaiduFeedAd.this) != null) {
               BaiduFeedAd.getListener(BaiduFeedAd.this).onAdClosed();
            }

            time = System.currentTimeMillis() - time;
            if (time > 1731645261899L) {
               System.out.println(time + "");
            }

         }

         @Override
         public void onNativeLoad(List<NativeResponse> responses) {
            long time = System.currentTimeMillis();
            BaiduFeedAd.getSceneKey(BaiduFeedAd.this);
            StringDecoder.decode("");
            // A null or empty list counts as a failure: the failure message is reported first and
            // finishLoad is called afterwards, despite the helper's name.
            if (responses == null || responses.size() == 0) {
               BaiduFeedAd.reportLoadError(BaiduFeedAd.this, StringDecoder.decode(""));
               BaiduFeedAd.notifyLoadSuccess(BaiduFeedAd.this);
               time = System.currentTimeMillis() - time;
               if (time > 1731645261899L) {
                  System.out.println(time + "");
               }

            } else {
               BaiduFeedAd.setNativeResponse(BaiduFeedAd.this, responses.get(0));
               BaiduFeedAd loader = BaiduFeedAd.this;
               // The response's price and price level feed the bid before the wrapper is built, so
               // bidding already has the value when onLoadSuccess runs.
               loader.applyBidPrice(getNativeResponse(loader).getPECPM(), getNativeResponse(BaiduFeedAd.this).getECPMLevel());
               // The wrapper takes the context, the chosen response and the current listener, and
               // becomes adRenderer, which show later binds and submits tasks to.
               BaiduFeedAd.setFeedWrapper(BaiduFeedAd.this, new FeedAdWrapper(BaiduFeedAd.getContext(BaiduFeedAd.this), getNativeResponse(BaiduFeedAd.this), BaiduFeedAd.peekListener(BaiduFeedAd.this)));
               // The success callback runs only when a listener exists; unlike the empty-list
               // branch, this path does not call finishLoad here.
               if (BaiduFeedAd.getAdListener(BaiduFeedAd.this) != null) {
                  BaiduFeedAd.this.onLoadSuccess();
               }

               time = System.currentTimeMillis() - time;
               if (time > 1731645261899L) {
                  System.out.println(time + "");
               }

            }
         }

         @Override
         public void onNoAd(int code, String message, NativeResponse response) {
            long time = System.currentTimeMillis();
            String error = code + StringDecoder.decode("") + message;
            BaiduFeedAd.getAdUnitKey(BaiduFeedAd.this);
            String logMessage = StringDecoder.decode("") + error;
            BaiduFeedAd.recordLoadError(BaiduFeedAd.this, error);
            BaiduFeedAd.notifyNoAd(BaiduFeedAd.this);
            time = System.currentTimeMillis() - time;
            if (time > 1731645261899L) {
               System.out.println(time + "");
            }

         }

         @Override
         public void onVideoDownloadFailed() {
            long time = System.currentTimeMillis();
            BaiduFeedAd.reportVideoDownloadFailed(BaiduFeedAd.this);
            StringDecoder.decode("");
            time = System.currentTimeMillis() - time;
            if (time > 1731645261899L) {
               System.out.println(time + "");
            }

         }

         @Override
         public void onVideoDownloadSuccess() {
            long time = System.currentTimeMillis();
            BaiduFeedAd.getPositionKey(BaiduFeedAd.this);
            StringDecoder.decode("");
            time = System.currentTimeMillis() - time;
            if (time > 1731645261899L) {
               System.out.println(time + "");
            }

         }

         @Override
         public void onNativeFail(int code, String message, NativeResponse response) {
            long time = System.currentTimeMillis();
            String error = code + StringDecoder.decode("") + message;
            BaiduFeedAd.getSourceTag(BaiduFeedAd.this);
            String logMessage = StringDecoder.decode("") + error;
            BaiduFeedAd.recordFailure(BaiduFeedAd.this, error);
            BaiduFeedAd.notifyLoadFailed(BaiduFeedAd.this);
            time = System.currentTimeMillis() - time;
            if (time > 1731645261899L) {
               System.out.println(time + "");
            }

         }
      });
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

   }

   @Override
   public Object getAdTarget() {
      long time = System.currentTimeMillis();
      NativeResponse response = this.nativeResponse;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return response;
   }

   @Override
   public boolean isBidSupported() {
      long time = System.currentTimeMillis();
      boolean supported = super.isBidSupported();
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return supported;
   }

   /**
    * Returns the value it stored, so a caller can assign and use the response in one expression.
    */
   public static NativeResponse setNativeResponse(BaiduFeedAd ad, NativeResponse response) {
      long time = System.currentTimeMillis();
      ad.nativeResponse = response;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return response;
   }

   public static Context getContext(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      Context context = ad.context;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return context;
   }

   public static NativeResponse getNativeResponse(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      NativeResponse response = ad.nativeResponse;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return response;
   }

   /**
    * This and the other listener getters below all return adListener unchanged and do no null
    * check, so callers must test for null themselves.
    */
   public static AdListener requireListener(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      AdListener listener = ad.adListener;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return listener;
   }

   public static AdListener peekListener(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      AdListener listener = ad.adListener;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return listener;
   }

   /**
    * Despite the differing names, this and the other tag getters all return the same inherited
    * logPrefix.
    */
   public static String getRequestTag(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      String tag = ad.logPrefix;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return tag;
   }

   /**
    * notifyNoAd, notifyLoadFailed and notifyLoadSuccess all just call finishLoad, so their names
    * do not change what happens.
    */
   public static void notifyNoAd(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      ad.finishLoad();
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

   }

   public static String reportVideoDownloadFailed(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      String tag = ad.logPrefix;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return tag;
   }

   public static AdListener getAdListener(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      AdListener listener = ad.adListener;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return listener;
   }

   public static AdListener findListener(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      AdListener listener = ad.adListener;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return listener;
   }

   public static String getSourceTag(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      String tag = ad.logPrefix;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return tag;
   }

   /**
    * The wrapper stored here is the one show binds to an activity; a null argument makes show skip
    * rendering.
    */
   public static FeedAdWrapper setFeedWrapper(BaiduFeedAd ad, FeedAdWrapper renderer) {
      long time = System.currentTimeMillis();
      ad.adRenderer = renderer;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return renderer;
   }

   public static void notifyLoadFailed(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      ad.finishLoad();
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

   }

   public static void notifyLoadSuccess(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      ad.finishLoad();
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

   }

   public static String getPositionKey(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      String tag = ad.logPrefix;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return tag;
   }

   /**
    * recordFailure, recordLoadError and reportLoadError all forward the message to onLoadFailed
    * without changing it.
    */
   public static void recordFailure(BaiduFeedAd ad, String message) {
      long time = System.currentTimeMillis();
      ad.onLoadFailed(message);
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

   }

   public static void recordLoadError(BaiduFeedAd ad, String message) {
      long time = System.currentTimeMillis();
      ad.onLoadFailed(message);
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

   }

   public static String getSceneKey(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      String tag = ad.logPrefix;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return tag;
   }

   public static String getAdUnitKey(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      String tag = ad.logPrefix;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return tag;
   }

   public static void reportLoadError(BaiduFeedAd ad, String message) {
      long time = System.currentTimeMillis();
      ad.onLoadFailed(message);
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

   }

   public static AdListener getListener(BaiduFeedAd ad) {
      long time = System.currentTimeMillis();
      AdListener listener = ad.adListener;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return listener;
   }

   @Override
   public void show(Activity activity) {
      long time = System.currentTimeMillis();
      FeedAdWrapper renderer = this.adRenderer;
      if (renderer != null) {
         if (renderer instanceof FeedAdWrapper) {
            renderer.bindActivity(activity);
         }

         // The task's run only calls the base run, so what it does on show is decided by AdTask2
         // with this listener and a null second argument.
         this.adRenderer.submitTask(new AdTask2(this.adListener, null) {
            @Override
            public void run() {
               long time = System.currentTimeMillis();
               super.run();
               time = System.currentTimeMillis() - time;
               if (time > 1731645261899L) {
                  System.out.println(time + "");
               }

            }
         });
      }

      // The show status and markShown are set even when no wrapper exists, so a show call always
      // marks the ad as shown.
      this.showStatus = 2;
      this.markShown();
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

   }

   @Override
   public AdSourceType getAdSourceType() {
      long time = System.currentTimeMillis();
      // Always reports the FEED source type, whatever the response contains.
      AdSourceType type = AdSourceType.FEED;
      time = System.currentTimeMillis() - time;
      if (time > 1731645261899L) {
         System.out.println(time + "");
      }

      return type;
   }
}
