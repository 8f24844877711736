/*
 * Wraps an ad loader with the moment it was loaded, on the elapsed-realtime clock, so cached
 * loaders can be ranked against each other and checked for expiry. Building an entry writes that
 * moment back into the loader as its cache time, which lets checkExpired later rebuild an
 * equivalent entry from the loader alone. compareWith orders entries for sorting: matching bidding
 * peers by priority then load time, two non-idle loaders by status then index, and the rest by
 * priority, with the per-instance sequence breaking ties. isExpired picks an expiry window in
 * minutes, either a cached custom value or the loader's own, and falls back to the loader's window
 * while a handler still holds an idle loader. A shared atomic counter is the only static state.
 */
package unnamed;

import android.os.SystemClock;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * compareTo casts its argument, so every element of a sorted collection must be a LoaderEntry or a
 * ClassCastException is thrown.
 */
public class LoaderEntry implements Comparable {
   /**
    * Two entries holding the same loader object compare as equal, whatever their load times.
    */
   public final AdLoader loader;
   /**
    * Milliseconds from SystemClock.elapsedRealtime(); every age in this class is the current
    * elapsedRealtime minus this value, so a timestamp from another clock gives meaningless ages.
    */
   public final long loadTime;
   /**
    * Starts false; neither ordering nor expiry reads it, so callers decide what it means.
    */
   public boolean disabled;
   /**
    * The decoded prefix followed by the loader's position id, so entries for loaders with the same
    * position id get equal keys.
    */
   public final String key;
   /**
    * Shared across all instances; incrementAndGet makes each sequence unique and increasing even
    * when entries are built on several threads.
    */
   private static final AtomicLong made = new AtomicLong();
   // of two entries that rank the same, the one made later comes first
   public final long sequence = made.incrementAndGet();

   /**
    * Does not copy the loader; the entry and any other holder share the same object and see each
    * other's changes.
    */
   public LoaderEntry(AdLoader loader, long loadTime) {
      this.loader = loader;
      this.loadTime = loadTime;
      // Side effect on the loader: its cache time becomes this load time, which is the value
      // checkExpired reads back later.
      loader.setCacheTime(loadTime);
      this.disabled = false;
      this.key = StringDecoder.decode("") + loader.getPositionId();
   }

   /**
    * Thin factory; the result is the same as calling the constructor directly.
    */
   public static LoaderEntry create(AdLoader loader, long loadTime) {
      long startTime = System.currentTimeMillis();
      LoaderEntry entry = new LoaderEntry(loader, loadTime);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return entry;
   }

   /**
    * Stamps the entry with the current elapsedRealtime, so a fresh entry has an age of about zero
    * and is not expired unless its window is zero minutes.
    */
   public static LoaderEntry createNow(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      LoaderEntry entry = create(loader, SystemClock.elapsedRealtime());
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return entry;
   }

   /**
    * Answers expiry for a bare loader whose cache time was set by an earlier entry; a null loader
    * or a cache time of 0 counts as never loaded and returns false.
    */
   public static boolean checkExpired(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      if (loader != null && loader.getCacheTime() != 0L) {
         // Builds a throwaway entry with the stored cache time, which rewrites the same value into
         // the loader and uses up one sequence number.
         boolean expired = create(loader, loader.getCacheTime()).isExpired();
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1731645259301L) {
            System.out.println(elapsed + "");
         }

         return expired;
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return false;
   }

   /**
    * Delegates to compareWith; a negative result places this entry earlier in an ascending sort.
    */
   @Override
   public int compareTo(Object other) {
      long startTime = System.currentTimeMillis();
      int result = this.compareWith((LoaderEntry) other);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return result;
   }

   @Override
   public String toString() {
      long startTime = System.currentTimeMillis();
      // A handler that is null adds an empty string where its state description would go, so
      // toString never fails on a missing handler.
      String text = new StringBuilder()
            .append(StringDecoder.decode(""))
            .append(this.loader.getSourceType())
            .append(StringDecoder.decode(""))
            .append(this.loader.getStatus())
            .append(StringDecoder.decode(""))
            .append(this.loader.getIndex())
            .append(StringDecoder.decode(""))
            .append(this.loader.getAdId())
            .append(StringDecoder.decode(""))
            .append(this.loader.getSource().getSourceType())
            .append(StringDecoder.decode(""))
            .append(this.loader.getPriority())
            .append(StringDecoder.decode(""))
            .append(this.loader.getAdType()).append('}')
            .append(StringDecoder.decode(""))
            .append(this.loader.getHandler() == null ? ""
                  : this.loader.getHandler().getStateDescription())
            .append(StringDecoder.decode(""))
            .toString();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return text;
   }

   /**
    * Returns true once the entry's age reaches the chosen window; for example a 30 minute window
    * is 1,800,000 ms, so an age of 1,900,000 ms is expired and 1,700,000 ms is not.
    */
   public boolean isExpired() {
      long startTime = System.currentTimeMillis();
      boolean idle = this.isIdle(this.loader);
      int expireMinutes;
      // The custom window from AdCacheUtils applies only to idle loaders (status 0) and only when
      // the loading config enables it; otherwise, or when no cached list exists, the loader's own
      // minutes are used.
      if (idle && AdConfigManager.getLoading().isCustomExpireEnabled()) {
         if (AdCacheUtils.loadSourceCountList() != null) {
            expireMinutes = AdCacheUtils.loadSourceCountList().cachedValue;
         } else {
            expireMinutes = this.loader.getExpireMinutes();
         }
      } else {
         expireMinutes = this.loader.getExpireMinutes();
      }

      // The window is in whole minutes and widened to milliseconds with TimeUnit, so an int minute
      // count cannot overflow here.
      long age = SystemClock.elapsedRealtime() - this.loadTime;
      TimeUnit unit = TimeUnit.MINUTES;
      long expireMillis = unit.toMillis(expireMinutes);
      boolean pastLoaderExpiry = true;
      boolean expired;
      if (age >= expireMillis) {
         expired = true;
      } else {
         expired = false;
      }

      String message = StringDecoder.decode("")
            + this.loader.getPositionId()
            + StringDecoder.decode("")
            + this.loader.getAdId()
            + StringDecoder.decode("")
            + Integer.toHexString(this.hashCode())
            + StringDecoder.decode("")
            + idle
            + StringDecoder.decode("")
            + age / 1000L
            + StringDecoder.decode("")
            + expireMinutes
            + StringDecoder.decode("");
      XYAdHandler handler = this.loader.getHandler();
      // Only an idle loader that has passed the chosen window can be kept alive; non-idle or
      // unexpired entries return the plain age check.
      if (expired && idle) {
         boolean held;
         // Both branches end with the same test: held is true only when the loader has a handler
         // and that handler reports holding this loader.
         if (handler == null || handler.isDestroyed() || handler.isShowing() || handler.isShown()
               || handler.isClicked() || handler.isClosed() || handler.isFinished()) {
            if (this.loader.getHandler() != null
                  && this.loader.getHandler().holdsLoader(this.loader)) {
               held = true;
            } else {
               held = false;
            }

            String detail = StringDecoder.decode("") + held;
         } else {
            XYAdHandler currentHandler;
            if (this.loader.getHandler() != null) {
               currentHandler = this.loader.getHandler();
            } else {
               currentHandler = this.loader.getHandler();
            }

            if (currentHandler != null && currentHandler.holdsLoader(this.loader)) {
               held = true;
            } else {
               held = false;
            }

            String detail = StringDecoder.decode("") + held;
         }

         // While a handler still holds the loader, only the loader's own expiry applies.
         if (held) {
            int loaderMinutes = this.loader.getExpireMinutes();
            if (age < unit.toMillis(loaderMinutes)) {
               pastLoaderExpiry = false;
            }

            String detail = StringDecoder.decode("")
                  + this.loader.getPositionId()
                  + StringDecoder.decode("")
                  + this.loader.getAdId()
                  + StringDecoder.decode("")
                  + loaderMinutes
                  + StringDecoder.decode("")
                  + pastLoaderExpiry;
            // Example: a 10 minute custom window, a 30 minute loader window and an age of 15
            // minutes gives expired in the first check but false here, because the held loader is
            // still inside its own 30 minutes.
            expired = pastLoaderExpiry;
         } else {
            String detail = StringDecoder.decode("")
                  + this.loader.getPositionId()
                  + StringDecoder.decode("")
                  + this.loader.getAdId()
                  + StringDecoder.decode("")
                  + expireMinutes
                  + StringDecoder.decode("");
         }
      } else if (expired) {
         String detail = StringDecoder.decode("")
               + this.loader.getPositionId()
               + StringDecoder.decode("")
               + this.loader.getAdId()
               + StringDecoder.decode("")
               + expireMinutes
               + StringDecoder.decode("");
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return expired;
   }

   /**
    * Plain read of the flag; it has no effect on the ordering or expiry logic.
    */
   public boolean getDisabled() {
      long startTime = System.currentTimeMillis();
      boolean value = this.disabled;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return value;
   }

   /**
    * A null loader is never idle; only status 0 counts as idle.
    */
   public final boolean isIdle(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      boolean idle = loader != null && loader.getStatus() == 0;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return idle;
   }

   /**
    * Ranks two entries for an ascending sort: a negative result means this entry goes first.
    */
   public int compareWith(LoaderEntry other) {
      long startTime = System.currentTimeMillis();
      AdLoader thisLoader = this.loader;
      AdLoader otherLoader = other.loader;
      if (thisLoader == otherLoader) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1731645259301L) {
            System.out.println(elapsed + "");
         }

         return 0;
      }

      boolean bidding = thisLoader.isBidSupported();
      int result = 1;
      // Applies when both loaders support bidding, both use server bidding, or both use client
      // bidding; higher priority wins, so priority 5 sorts ahead of priority 3.
      if (bidding && otherLoader.isBidSupported()
            || thisLoader.isServerBidding() && otherLoader.isServerBidding()
            || thisLoader.isClientBidding() && otherLoader.isClientBidding()) {
         if (thisLoader.getPriority() > otherLoader.getPriority()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259301L) {
               System.out.println(elapsed + "");
            }

            return -1;
         }

         if (thisLoader.getPriority() < otherLoader.getPriority()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259301L) {
               System.out.println(elapsed + "");
            }

            return 1;
         }

         // At equal priority the earlier load time goes first; a later load time leaves result at
         // 1.
         if (this.loadTime < other.getLoadTime()) {
            result = -1;
         } else if (this.loadTime == other.getLoadTime()) {
            result = Long.compare(other.sequence, this.sequence);
         }

         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1731645259301L) {
            System.out.println(elapsed + "");
         }

         return result;
      }

      // Reached only when the two are not bidding peers; if neither is idle, the lower status
      // comes first, then the lower index.
      if (!this.isIdle(thisLoader) && !this.isIdle(otherLoader)) {
         if (thisLoader.getStatus() < otherLoader.getStatus()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259301L) {
               System.out.println(elapsed + "");
            }

            return -1;
         }

         if (thisLoader.getStatus() > otherLoader.getStatus()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259301L) {
               System.out.println(elapsed + "");
            }

            return 1;
         }

         if (thisLoader.getIndex() < otherLoader.getIndex()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259301L) {
               System.out.println(elapsed + "");
            }

            return -1;
         }

         if (thisLoader.getIndex() > otherLoader.getIndex()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259301L) {
               System.out.println(elapsed + "");
            }

            return 1;
         }

         // Last tie-break on loader hash codes, which can be equal for distinct loaders and then
         // yields 0.
         int compare = Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1731645259301L) {
            System.out.println(elapsed + "");
         }

         return compare;
      }

      // At least one loader is idle here; higher priority goes first, equal priority falls back to
      // the sequence without looking at load time, and lower priority returns 1.
      if (thisLoader.getPriority() > otherLoader.getPriority()) {
         result = -1;
      } else if (thisLoader.getPriority() == otherLoader.getPriority()) {
         result = Long.compare(other.sequence, this.sequence);
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return result;
   }

   /**
    * Only stores the flag; nothing in this class reacts to the change.
    */
   public void setDisabled(boolean disabled) {
      long startTime = System.currentTimeMillis();
      this.disabled = disabled;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

   }

   /**
    * Uses the loader's own expiry minutes, not the custom window isExpired may apply, so the two
    * can disagree for idle loaders.
    */
   public long getRemainingMillis() {
      long startTime = System.currentTimeMillis();
      long age = SystemClock.elapsedRealtime() - this.loadTime;
      // Multiplies in long arithmetic and clamps at zero; with 30 minutes and an age of 25 minutes
      // it returns 300,000 ms, and after 40 minutes it returns 0.
      long remaining = Math.max(0L, this.loader.getExpireMinutes() * 60L * 1000L - age);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return remaining;
   }

   /**
    * Returns the elapsed-realtime stamp given at construction, which compareWith reads from the
    * other entry.
    */
   public long getLoadTime() {
      long startTime = System.currentTimeMillis();
      long value = this.loadTime;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645259301L) {
         System.out.println(elapsed + "");
      }

      return value;
   }
}
