/*
 * A Kotlin no-argument callback. When invoked, it calls getHandler on the splash it was built with
 * and returns Unit. What happens next is left to the splash.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Goes on with the splash once the eCPM config is there: runs the splash's handler.
 */
public final class EcpmListener implements Function0<Unit> {

    private final BaseSplashActivity splash;

    public EcpmListener(BaseSplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public Unit invoke() {
        splash.getHandler();
        return Unit.INSTANCE;
    }
}
