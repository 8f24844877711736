/*
 * Works directly on the controller's shared fields. canShow marks a standalone group, and the
 * timeout task and runNow either hand off to the parent waterfall or pick the best loader and
 * reschedule.
 */
package unnamed;

/**
 * The bid group's way without an auto strategy or a server bid (AdLoaderDispatcher.createDisplayer): the group
 * loads its loaders at once and picks among them (AdLoadController2's own flow); when its time is up or all its
 * loads failed, the waterfall it sits on goes on.
 */
public class AdLoadManagerDefault implements AdDisplayer {
    public final AdLoadController2 controller;

    public AdLoadManagerDefault(AdLoadController2 controller) {
        this.controller = controller;
    }

    /** A group on no waterfall decides alone (as the other kinds mark it) */
    @Override
    public boolean canShow() {
        // A null parent means the group stands alone, so it sets both flags itself; canShow
        // returns true in either case.
        if (controller.parent == null) {
            controller.backupEnabled = true;
            controller.disabled2 = true;
        }
        return true;
    }

    /** When the group's time is up it takes what it has */
    @Override
    public Runnable buildTask() {
        return () -> {
            // Sets adsEnabled first and then takes the same path as an early end through runNow.
            controller.adsEnabled = true;
            runNow();
        };
    }

    /** It keeps no timer of its own (the group's is on its main handler) */
    @Override
    public void cancelTimeout() {
    }

    /** The waterfall under the group loads, or the group decides now */
    @Override
    public void runNow() {
        if (controller.parent != null) {
            // With a parent, only the parent's checkExpire runs; this group does not pick a loader
            // itself.
            controller.parent.checkExpire();
            return;
        }
        // changed records whether findBestLoader2 found a loader; scheduleReload runs whether or
        // not it did.
        controller.changed = controller.findBestLoader2() != null;
        controller.scheduleReload();
    }

    @Override
    public void start() {
        // waitingForLoad makes start run once: a second call finds it true and does nothing.
        if (!controller.waitingForLoad) {
            controller.waitingForLoad = true;
            runNow();
        }
    }
}
