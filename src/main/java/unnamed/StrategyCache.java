/*
 * Caches ad strategy data as protobuf files in the app's external files area and turns them into
 * report sections. loadTables fills each requested section with batches from the config bundle
 * returned by AdCacheUtils.loadConfigBundle() and hands the list to the callback at once.
 * fetchMissing then asks the shared loader to download the sections that came back empty. Each
 * successful download runs saveStrategy, which parses the cached file, builds sections from it and
 * persists their ad position count. setLoader must be called before any path that reaches the
 * loader, because the loader field starts out null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cyridor.yun.component.beans.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A lazily created singleton that holds the Android context used to locate cache files and the
 * loader used to download strategy files.
 */
public class StrategyCache {

    /**
     * Name of the subdirectory under the external files root where every cache file is kept.
     */
    public static final String CACHE_DIR =     StringDecoder.decode("");

    public final Context context;

    /**
     * Passed to getExternalFilesDir; a null type makes Android return the root of the app-specific
     * external files directory.
     */
    public static final String FILES_TYPE = null;

    public StrategyCache(Context context) {
        this.context = context;
    }

    /**
     * Shared instance created on the first getInstance call and reused after that.
     */
    public static StrategyCache instance;

    /**
     * The first call builds the instance from SdkConfig.getContext(); every later call returns
     * that same object, so SdkConfig must already hold a context on the first call.
     */
    public static StrategyCache getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            instance = new StrategyCache(SdkConfig.getContext());
        }
        StrategyCache result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Downloader used by saveStrategy and fetchMissing; it stays null until setLoader is called.
     */
    public AdSchedulerHolder loader;


    /**
     * fileName doubles as the cache file name and the name sent to the loader, and label is passed
     * on unchanged. If the cached file is missing, unreadable, unparsable or has no strategy
     * tables, a download is requested. Otherwise the parsed strategy becomes a section, and its ad
     * position count is persisted under the given label.
     */
    public void saveStrategy(String fileName, String label) {
        long startTime = System.currentTimeMillis();

            AdAutoStrategyProto.AdAutoStrategy strategy = null;
            // A parse failure is caught and leaves strategy null, so a corrupt cache file leads to
            // a new fetch instead of an exception for the caller.
            try {
                strategy = loadStrategy(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (strategy == null || strategy.getAdAutoStrategyTablesList() == null || strategy.getAdAutoStrategyTablesList().size() <= 0) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + fileName;
                // nothing usable cached yet, so ask the loader for it
                loader.fetch(fileName, label);
            }else {
                // The label is set on the built section before persisting, so the stored count is
                // tied to the caller's label rather than to anything read from the file.
                Report.Section tableSection = StrategyParser.buildSections(strategy);
                tableSection.setLabel(label);
                AdCacheUtils.persistAdPositionCount(tableSection);
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + fileName + StringDecoder.decode("");
            }

    long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
        System.out.println(elapsed + "");
    }
}

    /**
     * Passes the section to AdCacheUtils.reportAdPositionCount. The title and batch count are only
     * read for a summary string, which treats null batches as zero.
     */
    public void saveTable(Report.Section section) {
        long startTime = System.currentTimeMillis();

        AdCacheUtils.reportAdPositionCount(section);
        StringDecoder.decode("");
        new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(section.getTitle())
                .append(StringDecoder.decode(""))
                .append(section.getBatches() != null ? section.getBatches().size() : 0)
                .toString();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the batches of the first section whose title equals type, or null when report is
     * null or nothing matches. type must not be null, since equals is called on it. A matching
     * section with null batches also yields null.
     */
    public final ArrayList<Report.Batch> findItems(Report report, String type) {
        long startTime = System.currentTimeMillis();
        if (report == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259201L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        // Main sections are searched before extra sections, so if title "x" appears in both lists,
        // the batches from the main list win.
        if (report.getSections() != null && report.getSections().size() > 0) {
            for (Report.Section tableItem : report.getSections()) {
                if (type.equals(tableItem.getTitle())) {
                    ArrayList<Report.Batch> result = tableItem.getBatches();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1731645259201L) {
                        System.out.println(elapsed + "");
                    }
                    return result;
                }
            }
        }
        if (report.getExtraSections() != null && report.getExtraSections().size() > 0) {
            for (Report.Section tableItem : report.getExtraSections()) {
                if (type.equals(tableItem.getTitle())) {
                    ArrayList<Report.Batch> result = tableItem.getBatches();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1731645259201L) {
                        System.out.println(elapsed + "");
                    }
                    return result;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * Returns null when the cache file is absent or unreadable, without touching the loader. A
     * file that exists but cannot be parsed throws, and the exception comes from parseStrategy.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String fileName) throws Exception {
        long startTime = System.currentTimeMillis();

        File cacheFile = getCacheFile(fileName);
        if (cacheFile.exists() && cacheFile.canRead()) {
            AdAutoStrategyProto.AdAutoStrategy result = parseStrategy(cacheFile);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259201L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategy(File cacheFile) throws Exception {
        long startTime = System.currentTimeMillis();

            AdAutoStrategyProto.AdAutoStrategy strategy;
            FileInputStream fileInputStream = new FileInputStream(cacheFile);
            // parseFrom reads the whole stream as one AdAutoStrategy message and throws if the
            // bytes are not a valid encoding of it.
            strategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(fileInputStream);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
        return strategy;
    }

    /**
     * Runs the same exists-and-readable check as loadStrategy but returns the File without parsing
     * it, or null when the check fails.
     */
    public File getExistingFile(String fileName) {
        long startTime = System.currentTimeMillis();

        File cacheFile = getCacheFile(fileName);
        if (cacheFile.exists() && cacheFile.canRead()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259201L) {
                System.out.println(elapsed + "");
            }
            return cacheFile;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    public void setLoader(AdSchedulerHolder loader) {
        long startTime = System.currentTimeMillis();

        this.loader = loader;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Must run off the main thread because it reads the config bundle and may start downloads. An
     * empty or null table list gets an empty result list and no config load.
     */
    @WorkerThread
    public void loadTables(ArrayList<Report.Section> tables, ResultCallback<List<Report.Section>> callback) {
        long startTime = System.currentTimeMillis();

            if (tables == null || tables.size() == 0) {
                if (callback != null) {
                    callback.onResult(new ArrayList<Report.Section>());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645259201L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            List<Report.Section> targets = new ArrayList<>();
            List<Report.Section> sections = new ArrayList<>();
            // Loaded once and shared by every findItems lookup in the loop below.
            Report aConfig = AdCacheUtils.loadConfigBundle();
            for (int i = 0; i < tables.size(); i++) {
                Report.Section tableItem = tables.get(i);
                ArrayList<Report.Batch> items = findItems(aConfig, tableItem.getTitle());
                // A section whose title has no batches in the config, whether null or empty, is
                // kept in the result with its batches untouched and also queued for download.
                if (items == null || items.size() <= 0) {
                    if (items == null) {
                        StringDecoder.decode("");
                        String log = StringDecoder.decode("") + tableItem.getTitle() + StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        String log = StringDecoder.decode("") + tableItem.getTitle() + StringDecoder.decode("");
                    }
                    targets.add(tableItem);
                    sections.add(tableItem);
                } else {
                    // The same Section objects go into both sections and targets, so later changes
                    // to a target are visible through the list already handed to the callback.
                    tableItem.setBatches(items);
                    sections.add(tableItem);
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + tableItem.getTitle() + StringDecoder.decode("");
                }
            }
            // The callback receives the list before any missing section is fetched. Sections
            // queued for download reach the caller in their current state, and the downloaded data
            // lands in the cache through saveStrategy rather than in this list.
            callback.onResult(sections);
            if (targets.size() > 0) {
                fetchMissing( sections, targets);
            }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Starts one loader.fetchFile request per target that still lacks batches and returns without
     * waiting. A background task waits on a latch sized to the full target count, so every target
     * must count down exactly once for the wait to end early.
     */
    public final void fetchMissing( final List<Report.Section> sections, List<Report.Section> targets) {
        long startTime = System.currentTimeMillis();

            if (targets.size() == 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645259201L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // Sized to targets.size(). Targets skipped below count down right away, so with 3
            // targets of which 1 already has batches, two callbacks must arrive before the latch
            // reaches zero.
            final CountDownLatch latch = new CountDownLatch(targets.size());
            long t0 = System.currentTimeMillis();
            for (Report.Section item : targets) {
                final String label = item.getLabel();
                final String title = item.getTitle();
                if (item.getBatches() != null && item.getBatches().size() > 0) {
                    latch.countDown();
                    continue;
                }
                // The section title is used as both the remote file name and the cache file name
                // that saveStrategy reads afterwards.
                loader.fetchFile(title, label, new BidCallback() {
                    @Override
                    public void onFail(String fail) {
                        long failStartTime = System.currentTimeMillis();

                        // A failed download still counts down, so one failure does not keep the
                        // wait running until the timeout.
                        latch.countDown();

                        long failElapsed = System.currentTimeMillis() - failStartTime;
                        if (failElapsed > 1731645259200L) {
                            System.out.println(failElapsed + "");
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        long successStartTime = System.currentTimeMillis();

                            handleResult((String) response);

                        long successElapsed = System.currentTimeMillis() - successStartTime;
                        if (successElapsed > 1731645259201L) {
                            System.out.println(successElapsed + "");
                        }
                    }

                    public void handleResult(String response) {
                        long resultStartTime = System.currentTimeMillis();

                        // The latch counts down before saveStrategy runs. The waiting task can
                        // therefore finish while parsing and persisting are still in progress. A
                        // slow or throwing saveStrategy does not hold the latch.
                        latch.countDown();
                        saveStrategy(title, label);

                        long resultElapsed = System.currentTimeMillis() - resultStartTime;
                        if (resultElapsed > 1731645259200L) {
                            System.out.println(resultElapsed + "");
                        }
                    }
                });
            }
            // waits up to 30 seconds for the pending downloads to finish
            TaskExecutor.execute(() -> {
                long taskStartTime = System.currentTimeMillis();

                try {
                    // await returns false when the timeout elapses with downloads still pending.
                    // The outcome, the remaining count and the time since t0 are only used to
                    // build a log string.
                    String awaitResult = StringDecoder.decode(latch.await(30L, TimeUnit.SECONDS) ? "" : "");
                    long waitTime = System.currentTimeMillis() - t0;
                    StringDecoder.decode("");
                    String log = StringDecoder.decode("") + awaitResult + StringDecoder.decode("") + latch.getCount() + StringDecoder.decode("") + waitTime + StringDecoder.decode("");
                } catch (InterruptedException exception) {
                }

                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 1731645259201L) {
                    System.out.println(taskElapsed + "");
                }
            });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Creates the cache directory as a side effect, even when the caller only wants to check
     * whether a file exists. The returned File may point to a file that does not exist.
     */
    public File getCacheFile(String fileName) {
        long startTime = System.currentTimeMillis();

        File mediaStorageDir = context.getExternalFilesDir(FILES_TYPE);
        File destDir = new File(mediaStorageDir, CACHE_DIR);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File destFile = new File(destDir, fileName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259201L) {
            System.out.println(elapsed + "");
        }
        return destFile;
    }

    /**
     * Returns false for a null or missing file. Otherwise it returns the result of File.delete,
     * and any exception thrown during the delete is caught and reported as false.
     */
    public boolean deleteFile(File file) {
        long startTime = System.currentTimeMillis();

        if (file == null || !file.exists()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259201L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        try {
            boolean deleted = file.delete();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259201L) {
                System.out.println(elapsed + "");
            }
            return deleted;
        } catch (Exception e) {
            String log = StringDecoder.decode("") + file.getAbsoluteFile();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259201L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

    }
}
