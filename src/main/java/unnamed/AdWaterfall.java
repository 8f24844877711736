/*
 * Picks and shows an ad from a waterfall of AdLoader candidates for one slot, swapping in another
 * candidate when the current one is expired, stale or shadowed by a better or preloaded loader.
 * showAd reads the loader from getFallbackLoader and the first unexpired entry of loaderList (via
 * pollValidLoader), may reorder them with addLoader, insertLoader and removeLoader, and calls
 * itself again after a swap. isPrecached uses the same replace-and-retest pattern to answer
 * whether a usable ad is ready. loaderList is shared by all three methods: pollValidLoader prunes
 * it, while compareLoaders2 and showAd put displaced uncached loaders back into it.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.Iterator;

public class AdWaterfall extends AdLoadController2 {

  /**
   * Builds logPrefix once from strategy, the slot's ad id and sceneTag, so later messages in this
   * class only append to it.
   */
  public AdWaterfall(final AdSlotConfig config) {
    super(config);
    this.logPrefix = StringDecoder.decode("") + strategy + StringDecoder.decode("") + config.getAdId() + StringDecoder.decode("") + sceneTag + StringDecoder.decode("");
  }

  /**
   * Answers true at once when the fallback loader is usable, otherwise tries one replacement from
   * getLoader and tests again by recursion; with no fallback loader, or no replacement, the answer
   * is false.
   */
  @Override
  public boolean isPrecached() {
    long currentTimeMillis = System.currentTimeMillis();
    AdLoader ridLoader = this.getFallbackLoader();
    if (ridLoader != null) {
      // Passes when the loader is not expired, or when it is a plain loader (not cached, preload
      // or standby), whose expiry is ignored; only an expired cached, preload or standby loader
      // goes on to replacement.
      if (!ridLoader.cached && !ridLoader.isPreload() && !ridLoader.isStandby() || !ridLoader.isExpired()) {
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1731645259265L) {
          System.out.println(elapsed + "");
        }
        return true;
      }
      // The replacement is requested for the same standby kind as the current loader, since
      // getLoader receives its isStandby flag.
      AdLoader precacheLoader = this.getLoader(ridLoader.isStandby());
      if (precacheLoader != null) {
        String logMessage = logPrefix + StringDecoder.decode("") + precacheLoader.getSourceType();
        logBuffer.append(StringDecoder.decode(""));
        // The old loader is re-added and the replacement inserted before the recursive call, so
        // that call sees the replacement through getFallbackLoader; the depth depends on what
        // getLoader keeps returning.
        this.addLoader(ridLoader);
        this.insertLoader(precacheLoader);
        // check again with the replacement loader in place
        boolean result = this.isPrecached();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1731645259265L) {
          System.out.println(elapsed + "");
        }
        return result;
      }
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1731645259265L) {
        System.out.println(elapsed + "");
      }
      return false;
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1731645259265L) {
      System.out.println(elapsed + "");
    }
    return false;
  }

  /**
   * Returns the first loader in loaderList that neither isExpired nor LoaderEntry.checkExpired
   * rejects, and removes every expired loader that comes before it. Loaders after the returned one
   * are left unchecked; a null or empty list gives null.
   */
  public final AdLoader pollValidLoader() {
    long currentTimeMillis = System.currentTimeMillis();
    if (this.loaderList != null && this.loaderList.size() != 0) {
      Iterator<AdLoader> iterator = this.loaderList.iterator();
      AdLoader next;
      AdLoader ridLoader = null;
      // The loop ends after at most one accepted loader: once ridLoader is set, control falls
      // through to the return below.
      while (true) {
        try {
          if (!iterator.hasNext()) {
            break;
          }
          next = iterator.next();

          if (!next.isExpired() && !LoaderEntry.checkExpired(next)) {
            ridLoader = next;
          } else {
            // drop expired loaders from the queue
            iterator.remove();
            continue;
          }
        } catch (Exception e) {
          // Any exception during iteration, such as a removal clashing with another change to the
          // list, gives up and yields null rather than a partly checked result.
          ridLoader = null;
          break;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1731645259265L) {
          System.out.println(elapsed + "");
        }
        return ridLoader;
      }
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 1731645259265L) {
        System.out.println(elapsed + "");
      }
      return null;
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1731645259265L) {
      System.out.println(elapsed + "");
    }
    return null;
  }

  /**
   * Puts a displaced oldLoader back into its own queue and, unless cached, into loaderList; an
   * uncached newLoader is registered, listed and inserted. A cached newLoader is left untouched.
   */
  @Override
  public void compareLoaders2(final AdLoader newLoader, final AdLoader oldLoader) {
    long currentTimeMillis = System.currentTimeMillis();
    if (oldLoader != null) {
      if (oldLoader.getQueue() != null) {
        logBuffer.append(StringDecoder.decode(""));
        oldLoader.getQueue().addLoader(oldLoader);
      }
      if (!oldLoader.cached) {
        this.loaderList.add(oldLoader);
      }
    }
    // newLoader must be non-null here, unlike oldLoader, which may be null.
    if (!newLoader.cached) {
      logBuffer.append(StringDecoder.decode(""));
      this.addLoader(newLoader);
      this.loaderList.add(newLoader);
      this.insertLoader(newLoader);
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1731645259265L) {
      System.out.println(elapsed + "");
    }
  }

  /**
   * Shows an ad from the fallback loader or from a replacement. Expired or outdated loaders are
   * swapped and showAd retried, a cached result may end with an error to the listener, and an
   * empty slot sends error 509 while the handler is loading, otherwise 500.
   */
  @Override
  public void showAd(final Activity activity, final int n) {
    long currentTimeMillis = System.currentTimeMillis();
    String logMessage = this.logPrefix + StringDecoder.decode("");
    AdLoader loader4ABadCache = this.getFallbackLoader();
    // Called before the branch so expired loaders are pruned from loaderList on every call, even
    // when cc is not used.
    AdLoader cc = this.pollValidLoader();
    if (loader4ABadCache != null) {
      loader4ABadCache.setQueue(this);
      String logMessage1 = this.logPrefix + StringDecoder.decode("");
      boolean expired = loader4ABadCache.isExpired();
      boolean outdated = LoaderEntry.checkExpired(loader4ABadCache);
      // A fresh loader whose source still has a cached ad and which tryReuse accepts is treated as
      // expired, which sends it down the replacement path below.
      if (!expired && !outdated && AdPreloader3.hasCachedAd(loader4ABadCache.getSource().getSourceType(), loader4ABadCache.getAdType(), loader4ABadCache.getPriority() == 0)
          && this.tryReuse(loader4ABadCache)) {
        expired = true;
      }
      if (expired || outdated) {
        AdErrorInfo2 jk = this.createRequest(loader4ABadCache, expired, outdated);
        String logMessage2 = this.logPrefix + jk.getMessage() + StringDecoder.decode("") + loader4ABadCache.getSourceType();
        if (cc != null) {
          String logMessage3 = this.logPrefix + StringDecoder.decode("") + cc.getSourceType();
        } else {
          this.addLoader(loader4ABadCache);
          // Falls back to fetchLoader only when loaderList had no valid entry; getting the same
          // loader back counts as no replacement, which prevents the retry from showing it again.
          cc = this.fetchLoader(loader4ABadCache.isStandby(), true);
          if (cc == loader4ABadCache) {
            cc = null;
          }
          if (cc != null) {
            String logMessage3 = this.logPrefix + StringDecoder.decode("") + cc.getSourceType();
          }
        }
        // With a replacement, the failed loader is removed and showAd recurses; without one, the
        // createRequest error is logged on the loader as code plus message and sent.
        if (cc != null) {
          logBuffer.append(StringDecoder.decode(""));
          this.removeLoader(loader4ABadCache, false);
          this.insertLoader(cc);
          // retry with the replacement loader
          this.showAd(activity, n);
        } else {
          String logMessage3 = this.logPrefix + StringDecoder.decode("");
          String category10 = jk.getCode() + StringDecoder.decode("") + jk.getMessage();
          loader4ABadCache.log(category10);
          this.sendRequest(jk);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1731645259265L) {
          System.out.println(elapsed + "");
        }
        return;
      }
      String logMessage2 = this.logPrefix + StringDecoder.decode("") + loader4ABadCache.getSourceType();

      // Computed once and passed to both getPreloadLoader and findLoaders, so either path decides
      // with the same cache state.
      final boolean loaderCacheBlocked = AdLoaderCache.hasCache(loader4ABadCache);
      AdLoader targetLoader;
      if (!this.enabled) {
        // When compareLoaders ranks the fallback below cc (a negative result), cc is promoted and
        // used as the base loader from here on.
        if (this.compareLoaders(loader4ABadCache, cc) < 0) {
          logBuffer.append(StringDecoder.decode(""));
          this.addLoader(cc);
          this.insertLoader(cc);
          loader4ABadCache = cc;
        }
        targetLoader = this.getPreloadLoader(loader4ABadCache, loaderCacheBlocked);
        if (targetLoader != null) {
          logBuffer.append(StringDecoder.decode(""));
          this.addLoader(loader4ABadCache);
          this.insertLoader(targetLoader);
          if (!loader4ABadCache.cached) {
            this.loaderList.add(loader4ABadCache);
            this.getHandler().addStatInfo(this.slotId);
          }
          String logMessage3 = this.logPrefix + StringDecoder.decode("") + targetLoader.getSourceType() + StringDecoder.decode("")
              + loader4ABadCache.getSourceType() + StringDecoder.decode("");
        } else {
          // With no preload target and a valid cached ad, nothing is shown: changed is reset, a
          // report is sent, and the listener gets error -500 before returning.
          if (AdLoaderCache.isCacheValid(loader4ABadCache)) {
            StringDecoder.decode("");
            String logMessage4 = this.logPrefix + StringDecoder.decode("");
            this.changed = false;
            EventReporter3.sendIndexedReport(loader4ABadCache.getStatisticsAdBean(), 1);
            if (!loader4ABadCache.cached) {
              this.loaderList.add(loader4ABadCache);
              this.getHandler().addStatInfo(this.slotId);
            } else {
              String logMessage5 = this.logPrefix + StringDecoder.decode("");
              loader4ABadCache.destroy();
            }
            if (this.listener != null) {
              this.listener.onError(new AdErrorInfo2(-500, StringDecoder.decode("")));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1731645259265L) {
              System.out.println(elapsed + "");
            }
            return;
          }
          String logMessage3 = this.logPrefix + StringDecoder.decode("");
          targetLoader = loader4ABadCache;
        }
      } else {
        // findLoaders returns a pair: 女的 is the loader to show, and 男的 is used only in the log
        // entry written by AdLoaderUtils.logAdLoad.
        AdLoader[] AdLoader2 = this.findLoaders(loader4ABadCache, loaderCacheBlocked);
        AdLoader 女的 = AdLoader2[0];
        AdLoader 男的 = AdLoader2[1];
        targetLoader = 女的;
        if (targetLoader != null) {
          if (loader4ABadCache.cached) {
            loader4ABadCache.destroy();
          }
          logBuffer.append(StringDecoder.decode(""));
          this.addLoader(loader4ABadCache);
          this.insertLoader(targetLoader);
          if (!loader4ABadCache.cached) {
            this.loaderList.add(loader4ABadCache);
            this.getHandler().addStatInfo(this.slotId);
          }
          if (AdLoaderCache.isCacheValid(loader4ABadCache)) {
            EventReporter3.sendIndexedReport(loader4ABadCache.getStatisticsAdBean(), 1);
          }
          String logMessage3 = this.logPrefix + StringDecoder.decode("") + targetLoader.getSourceType() + StringDecoder.decode("")
              + loader4ABadCache.getSourceType() + StringDecoder.decode("");
        } else {
          if (AdLoaderCache.isCacheValid(loader4ABadCache)) {
            StringDecoder.decode("");
            String logMessage4 = this.logPrefix + StringDecoder.decode("");
            this.changed = false;
            EventReporter3.sendIndexedReport(loader4ABadCache.getStatisticsAdBean(), 1);
            if (!loader4ABadCache.cached) {
              this.loaderList.add(loader4ABadCache);
              this.getHandler().addStatInfo(this.slotId);
            } else {
              String logMessage5 = this.logPrefix + StringDecoder.decode("");
              loader4ABadCache.destroy();
            }
            if (this.listener != null) {
              this.listener.onError(new AdErrorInfo2(-500, StringDecoder.decode("")));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1731645259265L) {
              System.out.println(elapsed + "");
            }
            return;
          }
          String logMessage3 = this.logPrefix + StringDecoder.decode("");
          targetLoader = loader4ABadCache;
        }
        AdLoaderUtils.logAdLoad(targetLoader, loader4ABadCache, 男的);
      }
      // prepare returns the loader that actually shows the ad; its queue is set to this controller
      // before show, so later callbacks reach this waterfall.
      AdLoader failedLazyLoader = targetLoader.prepare(this.context, this.getHandler(), this.getHandler().adContainer, this.slotId, this.listener);

      failedLazyLoader.setQueue(this);
      failedLazyLoader.show(activity, n);
    } else {
      String logMessage1 = this.logPrefix + StringDecoder.decode("");
      this.changed = false;
      int n2;
      String message;
      // The error code tells a caller whether the slot is empty because loading is still in
      // progress (509) or for another reason (500).
      if (this.getHandler().isLoading()) {
        n2 = 509;
        message = StringDecoder.decode("");
      } else {
        n2 = 500;
        message = StringDecoder.decode("");
      }
      this.sendRequest(new AdErrorInfo2(n2, message));
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1731645259265L) {
      System.out.println(elapsed + "");
    }
  }
}
