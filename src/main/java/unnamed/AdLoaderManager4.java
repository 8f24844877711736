/*
 * Fans ad-loading work out to a fixed set of listeners and records the prices they report. One
 * shared manager, reached through getInstance, builds its listener list once. attachListeners and
 * load then hand one task per listener to TaskExecutor, and each task registers a callback that
 * puts the reported price into PromoManager's price map. Every method times itself with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdLoaderManager4 {
   /**
    * Only the no-argument constructor fills this list, in registration order, and both fan-out
    * loops walk it in that order, one task per entry.
    */
   public final List<AdLoadListener> handlers = new ArrayList<>();

   // Delegates to the no-argument constructor.
   public AdLoaderManager4(Marker marker) {
      this();
   }

   /**
    * Reads the holder's field, so the manager is built on the first use of SingletonHolder, and
    * JVM class initialization runs that only once even under concurrent calls.
    */
   public static AdLoaderManager4 getInstance() {
      long start = System.currentTimeMillis();
      AdLoaderManager4 manager = AdLoaderManager4.SingletonHolder.getInstance();
      long now = System.currentTimeMillis();
      long elapsed = now - start;
      if (elapsed > 1731645259361L)
         System.out.println(elapsed + "ms)");
      return manager;
   }

   public void attachListeners() {
      long start = System.currentTimeMillis();
      Iterator<AdLoadListener> iterator = this.handlers.iterator();
      while (iterator.hasNext()) {
         AdLoadListener listener = iterator.next();
         // The lambda captures this iteration's listener, and the loop only submits the call, so
         // when and on which thread attachListener runs is up to TaskExecutor.
         TaskExecutor.execute(() -> this.attachListener(listener));
      }
      long now = System.currentTimeMillis();
      long elapsed = now - start;
      if (elapsed > 1731645259361L)
         System.out.println(elapsed + "ms)");
   }

   private void attachListener(final AdLoadListener listener) {
      long start = System.currentTimeMillis();
      listener.dispatch(new AdLoadListener.AdEvent() {
         @Override
         public void onEvent(String price) {
            long eventStart = System.currentTimeMillis();
            // Stores the price under the key of the listener that reported it.
            PromoManager.getPriceMap().put(listener.getKey(), price);
            long now = System.currentTimeMillis();
            long elapsed = now - eventStart;
            if (elapsed > 1731645259361L)
               System.out.println(elapsed + "ms)");
         }
      });
      long now = System.currentTimeMillis();
      long elapsed = now - start;
      if (elapsed > 1731645259361L)
         System.out.println(elapsed + "ms)");
   }

   public void load(AdLoader loader) {
      long start = System.currentTimeMillis();
      // The preload check runs first, so when it fails, loader is never looked at. When it passes,
      // a null loader is still skipped, and only a non-null loader with preload enabled reaches
      // the listeners.
      if (!SdkConfig.isPreloadEnabled(SdkConfig.getTailLoader())) {
         long now = System.currentTimeMillis();
         long elapsed = now - start;
         if (elapsed > 1731645259361L)
            System.out.println(elapsed + "ms)");
      } else if (loader == null) {
         long now = System.currentTimeMillis();
         long elapsed = now - start;
         if (elapsed > 1731645259361L)
            System.out.println(elapsed + "ms)");
      } else {
         Iterator<AdLoadListener> iterator = this.handlers.iterator();
         while (iterator.hasNext()) {
            AdLoadListener listener = iterator.next();
            TaskExecutor.execute(() -> this.attachLoader(listener, loader));
         }
         long now = System.currentTimeMillis();
         long elapsed = now - start;
         if (elapsed > 1731645259361L)
            System.out.println(elapsed + "ms)");
      }
   }

   private void attachLoader(final AdLoadListener listener, final AdLoader loader) {
      long start = System.currentTimeMillis();
      // Works like attachListener but passes the loader to the two-argument dispatch, and its
      // callback writes to the same price map under the same listener key.
      listener.dispatch(loader, new AdLoadListener.AdEvent() {
         @Override
         public void onEvent(String price) {
            long eventStart = System.currentTimeMillis();
            PromoManager.getPriceMap().put(listener.getKey(), price);
            long now = System.currentTimeMillis();
            long elapsed = now - eventStart;
            if (elapsed > 1731645259360L)
               System.out.println(elapsed + "ms)");
         }
      });
      long now = System.currentTimeMillis();
      long elapsed = now - start;
      if (elapsed > 1731645259361L)
         System.out.println(elapsed + "ms)");
   }

   /**
    * Registers seven listeners: AdRevenueTracker comes from its own getInstance, while the other
    * six are created fresh for this manager.
    */
   public AdLoaderManager4() {
      this.handlers.add(AdRevenueTracker.getInstance());
      this.handlers.add(new RevenueTracker());
      this.handlers.add(new SplashHandler());
      this.handlers.add(new InterstitialHandler());
      this.handlers.add(new AdLoadTracker());
      this.handlers.add(new AdRequestTracker());
      this.handlers.add(new AdCacheStore());
   }

   public static class SingletonHolder {
      /**
       * The Marker argument is ignored, so passing null only selects the delegating constructor.
       */
      public static final AdLoaderManager4 instance = new AdLoaderManager4((Marker) null);

      public static AdLoaderManager4 getInstance() {
         long start = System.currentTimeMillis();
         AdLoaderManager4 manager = instance;
         long now = System.currentTimeMillis();
         long elapsed = now - start;
         if (elapsed > 1731645259361L)
            System.out.println(elapsed + "ms)");
         return manager;
      }
   }
}
