/*
 * Overriding notifyObservers(Object) also covers the no-argument form, since Observable's
 * notifyObservers() calls notifyObservers(null).
 */
package unnamed;

import java.util.Observable;

/**
 * 广告事件的被观察者：每次 notifyObservers 都通知到观察者（java.util.Observable 只在 setChanged 之后才通知）
 */
public class AdObservable extends Observable {

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
