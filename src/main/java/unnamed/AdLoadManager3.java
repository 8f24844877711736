/*
 * Keeps a list of AdController entries and acts as their AdListener2: entries join through
 * addEntry and leave through onTaskDestroyed. Commands enter through load, which forwards them to
 * dispatch. There, type 1 calls onVideoFinished on entries that cannot show, type 2 pushes values
 * from a Bundle into every entry once, and type 3 gives every entry the same AdLoader. Load
 * results arrive through onTaskLoaded and onTaskFailed, which both go to processEntry. That method
 * waits until allLoaded is true, then hands the highest-eCPM successful loader, picked by
 * selectBest, to the entry that can show.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdLoadManager3 implements AdListener2 {
    public static final String DECODED_VALUE = StringDecoder.decode("");
    /**
     * Order matters: processEntry picks the last entry in this list whose canShow is true as the
     * one that receives the winning loader.
     */
    public final List<AdController> entries = new ArrayList<>();
    public String label;
    public String tag;

    public boolean pending = false;
    /**
     * Set by the first type 2 dispatch; later type 2 calls return early, so progress reaches the
     * entries at most once per manager.
     */
    public boolean started = false;

    public AdLoadManager3(String label) {
        this.label = label;
    }

    /**
     * Routes by type code, and codes other than 1, 2 and 3 change nothing. The data must match the
     * code: a Bundle for 2 and an AdLoader for 3, or the casts in the lambdas throw
     * ClassCastException.
     */
    public <T> void dispatch(int type, T data, ResultCallback<T> resultCallback) {
        // Each method reads currentTimeMillis before and after its body and prints the difference
        // only above a fixed threshold; the check never affects results.
        long startTime = System.currentTimeMillis();
        if (type == 1) {
            forEachPending(AdController::onVideoFinished);
        } else if (type == 2) {
            if (started) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1731645259378L) {
                    System.out.println((endTime - startTime) + "");
                }
                return;
            }
            // The flag is set before the loop, so with an empty list the Bundle is never cast or
            // read, yet later type 2 calls are still ignored.
            started = true;
            forEachEntry(controller -> {
                long startTimeInner = System.currentTimeMillis();
                Bundle bundle = (Bundle) data;
                // Bundle.getInt and getDouble return 0 and 0.0 when a key is absent, so a bundle
                // missing either key still updates every entry.
                controller.updateProgress(bundle.getInt(StringDecoder.decode("")), bundle.getDouble(StringDecoder.decode("")));
                long endTimeInner = System.currentTimeMillis();
                if (endTimeInner - startTimeInner > 1731645259378L) {
                    System.out.println((endTimeInner - startTimeInner) + "");
                }
            });
        } else if (type == 3) {
            forEachEntry(controller -> {
                long startTimeInner = System.currentTimeMillis();
                // Every entry gets the same loader instance, which replaces whatever it held
                // before.
                controller.setAdLoader((AdLoader)data);
                long endTimeInner = System.currentTimeMillis();
                if (endTimeInner - startTimeInner > 1731645259378L) {
                    System.out.println((endTimeInner - startTimeInner) + "");
                }
            });
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Visits every entry in list order, including those that can show, unlike forEachPending.
     */
    public final <T> void forEachEntry(ResultCallback<AdController> resultCallback) {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode("");
        List<AdController> list = this.entries;
        for (AdController controller : list) {
            resultCallback.onResult(controller);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void setTag(String str) {
        long startTime = System.currentTimeMillis();
        this.tag = str;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public <T> void load(int type, T data, ResultCallback<T> resultCallback) {
        long startTime = System.currentTimeMillis();
        // Builds a description from describeType and then forwards; all the behaviour lives in
        // dispatch.
        String str = StringDecoder.decode("") + describeType(type);
        dispatch(type, data, resultCallback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    // Once every entry has finished loading, hands the highest-priced loader to the entry that can show.
    public final void processEntry(AdController adController, boolean prepared) {
        long startTime = System.currentTimeMillis();
        String header = StringDecoder.decode("") + adController.showAd()
                + StringDecoder.decode("") + StringDecoder.decode(prepared ? "" : "");
        // Success and failure both arrive here. While any entry still reports not loaded, the call
        // returns, so only the callback from the last entry to finish does the selection. With
        // three entries, the first two callbacks stop here and the third proceeds.
        if (!allLoaded()) {
            StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259378L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        StringDecoder.decode("");
        AdController adController2 = null;
        List<LoadHolder> arrayList = new ArrayList<>();
        List<AdController> list = this.entries;
        for (AdController controller : list) {
            // Later matches overwrite earlier ones. With entries A (can show), B and C (can show),
            // C receives the loader.
            if (controller.canShow()) {
                adController2 = controller;
            }
            // Only entries that loaded successfully and kept a non-null loader become candidates,
            // and the showing entry itself can be one of them.
            if (controller.getState().isLoadSuccess() && controller.getState().getAdLoader() != null) {
                LoadHolder LoadHolder = new LoadHolder();
                LoadHolder.setEntry(LoadHolder, controller);
                LoadHolder.setLoader(LoadHolder, controller.getState().getAdLoader());
                arrayList.add(LoadHolder);
                String entryInfo = StringDecoder.decode("") + controller.showAd()
                        + StringDecoder.decode("") + LoadHolder.getLoader(LoadHolder).getPositionId() + StringDecoder.decode("") + LoadHolder.getLoader(LoadHolder).getEcpm()
                        + StringDecoder.decode("");
            } else if (!controller.getState().isLoadSuccess()) {
                String entryInfo = StringDecoder.decode("") + controller.showAd()
                        + StringDecoder.decode("");
            } else {
                String entryInfo = StringDecoder.decode("") + controller.showAd()
                        + StringDecoder.decode("");
            }
        }
        // When no entry can show, the candidates are dropped and no controller is notified.
        if (adController2 == null) {
            StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259378L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        StringDecoder.decode("");
        LoadHolder LoadHolder2 = selectBest(arrayList);
        if (LoadHolder2 != null) {
            String bestInfo = StringDecoder.decode("") + LoadHolder2
                    .getLoader(LoadHolder2).getSourceName() + StringDecoder.decode("") + LoadHolder2
                    .getLoader(LoadHolder2).getPositionId() + StringDecoder.decode("") + LoadHolder2
                    .getLoader(LoadHolder2).getEcpm();
            // The showing entry takes the best loader and then gets onVideoProgress; with no
            // candidate at all it gets onVideoPlayed instead.
            adController2.setAdLoader(LoadHolder2.getLoader(LoadHolder2));
            adController2.onVideoProgress();
        } else {
            StringDecoder.decode("");
            adController2.onVideoPlayed();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Stops at the first entry that is not loaded. An empty list returns true, so processEntry
     * then finds no showing entry and returns.
     */
    public final boolean allLoaded() {
        long startTime = System.currentTimeMillis();
        List<AdController> list = this.entries;
        for (AdController controller : list) {
            if (!controller.getState().isLoaded()) {
                String info = StringDecoder.decode("") + controller.showAd()
                        + StringDecoder.decode("");
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1731645259378L) {
                    System.out.println((endTime - startTime) + "");
                }
                return false;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
        return true;
    }

    // Returns the holder whose loader has the highest eCPM, or null for an empty list.
    @Nullable
    public final LoadHolder selectBest(List<LoadHolder> list) {
        LoadHolder LoadHolder = null;
        long startTime = System.currentTimeMillis();
        if (list != null && list.size() > 0) {
            for (LoadHolder LoadHolder2 : list) {
                // Strict less-than keeps the earlier holder on ties. For eCPMs 5, 8, 8 the loop
                // picks the first 8, the second holder in the list.
                if (LoadHolder == null
                        || LoadHolder.getLoader(LoadHolder).getEcpm()
                        < LoadHolder2.getLoader(LoadHolder2).getEcpm()) {
                    LoadHolder = LoadHolder2;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
        return LoadHolder;
    }

    /**
     * Maps codes 1 to 3 to their labels and any other code to the empty string.
     */
    public final String describeType(int type) {
        long startTime = System.currentTimeMillis();
        if (type == 1) {
            String res1 = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259378L) {
                System.out.println((endTime - startTime) + "");
            }
            return res1;
        }
        if (type == 2) {
            String res2 = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259378L) {
                System.out.println((endTime - startTime) + "");
            }
            return res2;
        }
        if (type == 3) {
            String res3 = StringDecoder.decode("");
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259378L) {
                System.out.println((endTime - startTime) + "");
            }
            return res3;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
        return "";
    }

    @Override
    public void onTaskLoaded(AdController adController) {
        long startTime = System.currentTimeMillis();
        // Passes true so processEntry can mark the outcome, then runs the same completion check as
        // a failure.
        processEntry(adController, true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Visits only entries whose canShow is false; dispatch uses it for type 1 so a showing entry
     * is not told its video finished.
     */
    public final <T> void forEachPending(ResultCallback<AdController> resultCallback) {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode("");
        List<AdController> list = this.entries;
        for (AdController controller : list) {
            if (!controller.canShow()) {
                resultCallback.onResult(controller);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void onTaskDestroyed(AdController adController) {
        long startTime = System.currentTimeMillis();
        // Removes the first equal element, and nothing changes if the controller is absent.
        // Removing the last unloaded entry does not start selection by itself; that waits for the
        // next load callback.
        entries.remove(adController);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void addEntry(AdController adController) {
        long startTime = System.currentTimeMillis();
        // Duplicates are not checked, so a controller added twice is visited twice by every loop.
        entries.add(adController);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void onTaskFailed(AdController adController) {
        long startTime = System.currentTimeMillis();
        // Passes false, yet the entry still counts toward completion as long as its state reports
        // it as loaded.
        processEntry(adController, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1731645259378L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * Pairs a successfully loaded entry with its loader so selectBest can rank candidates by eCPM;
     * the static accessors take the holder as an explicit argument.
     */
    public static final class LoadHolder {
        public AdLoader loader;
        public AdController entry;

        public static AdLoader getLoader(LoadHolder LoadHolder) {
            long startTime = System.currentTimeMillis();
            AdLoader adLoader = LoadHolder.loader;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259377L) {
                System.out.println((endTime - startTime) + "");
            }
            return adLoader;
        }

        /**
         * Returns the stored value so a caller can chain the assignment; setEntry below does the
         * same.
         */
        public static AdLoader setLoader(LoadHolder LoadHolder, AdLoader AdLoader) {
            long startTime = System.currentTimeMillis();
            LoadHolder.loader = AdLoader;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259377L) {
                System.out.println((endTime - startTime) + "");
            }
            return AdLoader;
        }

        public static AdController setEntry(LoadHolder LoadHolder, AdController AdController) {
            long startTime = System.currentTimeMillis();
            LoadHolder.entry = AdController;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1731645259377L) {
                System.out.println((endTime - startTime) + "");
            }
            return AdController;
        }
    }
}
