package unnamed;

/** What LifecycleDispatcher calls on the entry kept under a key: one call for each lifecycle step. */
public interface Lifecycle2 {
    void start();

    void stop();

    void pause();

    void resume();

    void create();

    void destroy();

    void attach();

    void detach();

    void restart();

    void save();

    void load();

    void refresh();

    void update();

    void finish();

    void reset();

    void initialize();

    void dispose();
}
