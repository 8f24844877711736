/*
 * Extends AdLoadController2 so that remote switches decide how loaders in an ad group are handled.
 * The constructor builds configSummary from the first enabled switch plus the place id, ad id and
 * strategy, and later methods put it at the start of their labels. isPriceHigher tests a loader's
 * price against the remote threshold or limit. markShown and reportError skip their superclass
 * handling when isLoaderValid2 and isPriceHigher both pass, and compareLoaders2 routes its loader
 * through the same test. tryLoad and isPrecached return false, and showAd has no display logic.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class CustomAdLoader extends AdLoadController2 {
    /** The group's mode and keys, which its log lines start with */
    public String configSummary;

    /**
     * The switches are checked in a fixed order and only the first one enabled picks the suffix,
     * so with both primary and fallback on, the primary suffix is used. this.placeId and
     * this.strategy are read only after super(config) has returned.
     */
    public CustomAdLoader(AdSlotConfig config) {
        super(config);
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(StringDecoder.decode(""));
        String strSuffix = "";
        if (RemoteSwitches.isPrimaryEnabled()) {
            strSuffix = StringDecoder.decode("");
        } else if (RemoteSwitches.isSecondaryEnabled()) {
            strSuffix = StringDecoder.decode("");
        } else if (RemoteSwitches.isTertiaryEnabled()) {
            strSuffix = StringDecoder.decode("");
        } else if (RemoteSwitches.isFallbackEnabled()) {
            strSuffix = StringDecoder.decode("");
            // Only the fallback mode drops the prefix already appended and starts the summary
            // again with its own text.
            strBuilder.setLength(0);
            strBuilder.append(StringDecoder.decode(""));
        }
        strBuilder.append(StringDecoder.decode(""));
        strBuilder.append(this.placeId);
        strBuilder.append(StringDecoder.decode(""));
        strBuilder.append(config.getAdId());
        strBuilder.append(StringDecoder.decode(""));
        strBuilder.append(this.strategy);
        strBuilder.append(StringDecoder.decode(""));
        strBuilder.append(strSuffix);
        strBuilder.append(StringDecoder.decode(""));
        this.configSummary = strBuilder.toString();
    }


    /**
     * Returns false without trying to load the given loader.
     */
    @Override
    public boolean tryLoad(AdLoader currentAdLoader) {
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1731645259266L) {
            System.out.println(methodDuration + "");
        }
        return false;
    }

    /**
     * Reports no precached ad in every case.
     */
    @Override
    public boolean isPrecached() {
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1731645259266L) {
            System.out.println(methodDuration + "");
        }
        return false;
    }

    // Checks the loader's price against the remotely configured threshold or limit
    public final boolean isPriceHigher(AdLoader secondaryLoader) {
        long methodStart = System.currentTimeMillis();
        double currentPrice = secondaryLoader.getPrice();
        String firstItemLabel = this.configSummary + StringDecoder.decode("") + currentPrice;
        if (RemoteSwitches.isSecondaryEnabled()) {
            // A missing threshold counts as 0.0, so a price of 0 passes and any positive price
            // fails.
            double secondaryThreshold = 0.0d;
            if (RemoteSwitches.getThreshold() != null) {
                secondaryThreshold = RemoteSwitches.getThreshold();
            }
            String secondItemLabel = this.configSummary + StringDecoder.decode("") + secondaryThreshold;
            // Inclusive: with a price of 0.5, a threshold of 1.2 gives true, and a threshold of
            // 0.5 also gives true.
            boolean ret = currentPrice <= secondaryThreshold;
            long currentTime = System.currentTimeMillis();
            long methodDuration = currentTime - methodStart;
            if (methodDuration > 1731645259266L) {
                System.out.println(methodDuration + "");
            }
            return ret;
        } else if (!RemoteSwitches.isFallbackEnabled()) {
            long currentTime2 = System.currentTimeMillis();
            long methodDuration2 = currentTime2 - methodStart;
            if (methodDuration2 > 1731645259266L) {
                System.out.println(methodDuration2 + "");
            }
            return false;
        } else {
            Double defaultLimit = RemoteSwitches.getLimit();
            String thirdItemLabel = this.configSummary + StringDecoder.decode("") + defaultLimit;
            // A missing limit gives false.
            boolean ret2 = false;
            if (defaultLimit != null) {
                // Strict, unlike the threshold test: with a price of 1.0 and a limit of 1.0 the
                // result is false.
                ret2 = currentPrice < defaultLimit.doubleValue();
            }
            long currentTime3 = System.currentTimeMillis();
            long methodDuration3 = currentTime3 - methodStart;
            if (methodDuration3 > 1731645259266L) {
                System.out.println(methodDuration3 + "");
            }
            return ret2;
        }
    }

    @Override
    public void markShown(AdLoader secondaryLoader) {
        long methodStart = System.currentTimeMillis();
        StringBuilder callingSummaryBuilder = new StringBuilder();
        callingSummaryBuilder.append(this.configSummary);
        callingSummaryBuilder.append(StringDecoder.decode(""));
        callingSummaryBuilder.toString();
        // When the loader is usable and passes the price test, the method returns before
        // super.markShown is reached.
        if (isLoaderValid2(secondaryLoader) && isPriceHigher(secondaryLoader)) {
            StringBuilder callingSummaryBuilder2 = new StringBuilder();
            callingSummaryBuilder2.append(this.configSummary);
            callingSummaryBuilder2.append(StringDecoder.decode(""));
            callingSummaryBuilder2.append(secondaryLoader.getSourceType());
            callingSummaryBuilder2.append(StringDecoder.decode(""));
            callingSummaryBuilder2.append(secondaryLoader.getKey());
            callingSummaryBuilder2.append(StringDecoder.decode(""));
            callingSummaryBuilder2.append(secondaryLoader.getPrice());
            callingSummaryBuilder2.append(StringDecoder.decode(""));
            callingSummaryBuilder2.toString();
            long currentTime = System.currentTimeMillis();
            long methodDuration = currentTime - methodStart;
            if (methodDuration > 1731645259266L) {
                System.out.println(methodDuration + "");
                return;
            }
            return;
        }
        super.markShown(secondaryLoader);
        long currentTime2 = System.currentTimeMillis();
        long methodDuration2 = currentTime2 - methodStart;
        if (methodDuration2 > 1731645259266L) {
            System.out.println(methodDuration2 + "");
        }
    }

    /**
     * A null primaryLoader leaves the buffer and lists as they were. secondaryLoader is never
     * read.
     */
    @Override
    public void compareLoaders2(AdLoader primaryLoader, AdLoader secondaryLoader) {
        long methodStart = System.currentTimeMillis();
        if (primaryLoader != null) {
            double mainPrice = primaryLoader.getPrice();
            String firstItemLabel = this.configSummary + StringDecoder.decode("");
            // A passing loader is inserted with a mode marker in logBuffer. A failing one is also
            // inserted, then sent through reportError and addLoader.
            if (isPriceHigher(primaryLoader)) {
                if (RemoteSwitches.isSecondaryEnabled()) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    String secondItemLabel = this.configSummary + StringDecoder.decode("");
                } else if (RemoteSwitches.isFallbackEnabled()) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    String thirdItemLabel = this.configSummary + StringDecoder.decode("") + primaryLoader.position
                            + StringDecoder.decode("") + mainPrice + StringDecoder.decode("");
                }
                insertLoader(primaryLoader);
            } else {
                this.logBuffer.append(StringDecoder.decode(""));
                insertLoader(primaryLoader);
                // This call reaches this class's override, which tests isLoaderValid2 and
                // isPriceHigher again. isPriceHigher has just failed for this loader, so the
                // override goes on to super.reportError. adUnitId is passed as the errorMessage
                // argument.
                reportError(this.adUnitId, primaryLoader);
                addLoader(primaryLoader);
            }
        }
        long currentTime = System.currentTimeMillis();
        long methodDuration = currentTime - methodStart;
        if (methodDuration > 1731645259266L) {
            System.out.println(methodDuration + "");
        }
    }

    @Override
    public void reportError(String errorMessage, AdLoader loader) {
        long methodStart = System.currentTimeMillis();
        StringBuilder errorSummaryBuilder = new StringBuilder();
        errorSummaryBuilder.append(this.configSummary);
        errorSummaryBuilder.append(StringDecoder.decode(""));
        errorSummaryBuilder.toString();
        // Uses the same check as markShown: a usable loader that passes the price test does not
        // reach super.reportError.
        if (isLoaderValid2(loader) && isPriceHigher(loader)) {
            StringBuilder majorLabelWithErrorBuilder2 = new StringBuilder();
            majorLabelWithErrorBuilder2.append(this.configSummary);
            majorLabelWithErrorBuilder2.append(StringDecoder.decode(""));
            majorLabelWithErrorBuilder2.append(loader.getSourceType());
            majorLabelWithErrorBuilder2.append(StringDecoder.decode(""));
            majorLabelWithErrorBuilder2.append(loader.getKey());
            majorLabelWithErrorBuilder2.append(StringDecoder.decode(""));
            majorLabelWithErrorBuilder2.append(loader.getPrice());
            majorLabelWithErrorBuilder2.append(StringDecoder.decode(""));
            majorLabelWithErrorBuilder2.toString();
            long currentTime = System.currentTimeMillis();
            long methodDuration = currentTime - methodStart;
            if (methodDuration > 1731645259266L) {
                System.out.println(methodDuration + "");
                return;
            }
            return;
        }
        super.reportError(errorMessage, loader);
        long currentTime2 = System.currentTimeMillis();
        long methodDuration2 = currentTime2 - methodStart;
        if (methodDuration2 > 1731645259266L) {
            System.out.println(methodDuration2 + "");
        }
    }

    /**
     * A loader counts as usable when it is non-null and has either finished loading or expired. A
     * null loader gives false.
     */
    public final boolean isLoaderValid2(AdLoader loader) {
        long methodStart = System.currentTimeMillis();
        boolean ret = loader != null && (loader.loadFinished || loader.isExpired());
        long currentTime = System.currentTimeMillis();
        long methodDuration = currentTime - methodStart;
        if (methodDuration > 1731645259266L) {
            System.out.println(methodDuration + "");
        }
        return ret;
    }

    /**
     * Neither activity nor adShowTimeOut is used, so calling this shows nothing.
     */
    @Override
    public void showAd(Activity activity, int adShowTimeOut) {
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1731645259266L) {
            System.out.println(methodDuration + "");
        }
    }
}
