/*
 * Stand-in for DSBridge's CompletionHandler (com.github.wendux:DSBridge-Android is served from
 * JitPack only). The members the app calls: a JS bridge method hands its result back through it.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
