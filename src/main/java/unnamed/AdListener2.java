/*
 * A sink that load tasks report to. Each task is registered with addEntry, then reports that it
 * loaded, failed or was destroyed, while dispatch and load pass typed values on with a
 * ResultCallback for the answer.
 */
package unnamed;

/**
 * Gathers the load tasks (AdControllers) of one show (AdLoadManager3): a task tells it when it loaded,
 * failed or was destroyed, and hands its loaders on through dispatch.
 */
public interface AdListener2 {

    void setTag(String tag);

    void addEntry(AdController adController);

    void onTaskLoaded(AdController adController);

    void onTaskFailed(AdController adController);

    void onTaskDestroyed(AdController adController);

    /** 1: the video finished, 2: its progress (a Bundle), 3: a loader (an AdLoader) */
    <T> void dispatch(int type, T data, ResultCallback<T> resultCallback);

    /** dispatch, logged */
    <T> void load(int type, T data, ResultCallback<T> resultCallback);
}
