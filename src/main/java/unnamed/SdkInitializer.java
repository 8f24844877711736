/*
 * Obtains a device ID from the Main SDK and hands it to a Callback2, or reports progress codes
 * when no usable ID arrives. start arms a 3000 ms timeout on the main looper, initializes Main,
 * then runs a task through TaskExecutor that requests one or two IDs. Each listener stores its
 * reply in cachedId or fallbackId and calls refreshId. refreshId waits until the needed values
 * differ from skipId, picks an ID, cancels the timeout and notifies the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class SdkInitializer {
    /**
     * Receiver of progress codes and the ID. onTimeout sets it to null, after which no later
     * result is delivered.
     */
    public Callback2 callback;
    /**
     * Set by the background task in start. When true, refreshId also waits for fallbackId and may
     * use it.
     */
    public boolean useHms=false;
    public String cachedId =StringDecoder.decode("");
    public String fallbackId=StringDecoder.decode("");
    /**
     * Marker value: while cachedId, or fallbackId when useHms is set, equals it, refreshId returns
     * without acting.
     */
    public static final String skipId = StringDecoder.decode("");

    public interface Callback2 {
        public void onProgress(int progress);
        public void onIdReady(@NonNull String id);
    }

    public SdkInitializer(Callback2 callback) {
        this.callback = callback;
    }
    /**
     * Set in start and cleared in refreshId once a result is chosen. The null check there makes
     * the cancel happen at most once per start.
     */
    public Handler handler;
    public Runnable timeoutTask;
    /**
     * Runs on the main looper 3000 ms after start unless refreshId removed it first. It sends
     * progress 500 and drops the callback, so IDs that arrive later are ignored.
     */
    private void onTimeout(){
        long startTime = System.currentTimeMillis();
        if(callback==null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1731645259386L) System.out.println(elapsed+"");
            return ;
        }
        callback.onProgress(500);
        StringDecoder.decode("");
        callback = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645259386L) System.out.println(elapsed+"");
    }
    /**
     * Replaces handler and timeoutTask on each call. The ID requests run inside the executor task,
     * not on the caller's thread.
     */
    public void start(Context context,String comp) {
        long startTime = System.currentTimeMillis();
        //初始化SDK
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(timeoutTask=() -> onTimeout(),3000);
        Main.init(context,comp);
        Main.setConfig(StringDecoder.decode(""),StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        TaskExecutor.execute(new Runnable(){ public void run(){
            long runStartTime = System.currentTimeMillis();
            // The ID requests below are issued only after these resets, so listener replies
            // overwrite them.
            setCachedId(SdkInitializer.this, StringDecoder.decode(""));
            setFallbackId(SdkInitializer.this, StringDecoder.decode(""));
            // useHms is set before the requests go out, so refreshId knows whether to wait on
            // fallbackId.
            if (DeviceInfoHelper.isManufacturerMatchSecond()) {
                setUseHms(SdkInitializer.this, true);
                Main.getHMSOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        long handlerStartTime = System.currentTimeMillis();
                        setFallbackId(SdkInitializer.this, id);
                        refresh(SdkInitializer.this);
                        long handlerElapsed = System.currentTimeMillis() - handlerStartTime;
                        if (handlerElapsed>1731645259385L) System.out.println(handlerElapsed+"");
                    }
                });
            }else{
                setUseHms(SdkInitializer.this, false);
            }
            // This request is made in both branches. Its reply fills cachedId, the preferred
            // source.
            Main.getOpenAnmsID(context, new Listener() {
                @Override
                public void handler(String id) {
                    long handlerStartTime = System.currentTimeMillis();
                    setCachedId(SdkInitializer.this, id);
                    refresh(SdkInitializer.this);
                    long handlerElapsed = System.currentTimeMillis() - handlerStartTime;
                    if (handlerElapsed>1731645259386L) System.out.println(handlerElapsed+"");
                }
            });
            long runElapsed = System.currentTimeMillis() - runStartTime;
            if (runElapsed>1731645259386L) System.out.println(runElapsed+"");
        }},200);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645259386L) System.out.println(elapsed+"");
    }
    /**
     * TextUtils.isEmpty covers both null and length zero. The other three checks compare against
     * decoded values.
     */
    public final boolean isInvalidId(String id){
        long startTime = System.currentTimeMillis();
        boolean invalid=TextUtils.isEmpty(id)||
                StringDecoder.decode("").equals(id)||
                StringDecoder.decode("").equals(id)||
                StringDecoder.decode("").equals(id)
                ;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645259386L) System.out.println(elapsed+"");
        return invalid;
    }
    public final void refreshId(){
        long startTime = System.currentTimeMillis();
        String id=null;
        // Each early return leaves the timeout armed. A reply that arrives while another needed
        // value still equals skipId does not end the wait.
        if(skipId.equals(cachedId)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1731645259386L) System.out.println(elapsed+"");
            return ;
        }
        if (useHms&&skipId.equals(fallbackId)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1731645259386L) System.out.println(elapsed+"");
            return ;
        }
        // Example: with useHms true, an invalid cachedId and a valid fallbackId, the result is
        // fallbackId. With useHms false, an invalid cachedId is kept and is reported below as
        // progress -1.
        if(isInvalidId(cachedId)&&useHms&&!isInvalidId(fallbackId)){
            id=fallbackId;
        }else{
            id=cachedId;
        }
        // Cancels the 3000 ms timeout. A second call finds handler null and skips this.
        if(handler!=null){
            handler.removeCallbacks(timeoutTask);
            timeoutTask=null;
            handler=null;
        }
        // The callback is not cleared here, so a later listener reply that reaches this point
        // calls it again.
        if(isInvalidId(id)){
            String message=(StringDecoder.decode("")+id);
            if(callback!=null)callback.onProgress(-1);
        }else{
            String message=(StringDecoder.decode("")+id);
            if(callback!=null)callback.onIdReady(id);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645259386L) System.out.println(elapsed+"");
    }

    /**
     * Static helpers used by the anonymous listeners. Each setter returns the value it stored.
     */
    public static String setFallbackId(SdkInitializer initializer, String id){
        long startTime = System.currentTimeMillis();
        initializer.fallbackId = id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645259386L) System.out.println(elapsed+"");
        return id;
    }

    public static boolean setUseHms(SdkInitializer initializer, boolean value){
        long startTime = System.currentTimeMillis();
        initializer.useHms = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645259386L) System.out.println(elapsed+"");
        return value;
    }

    /**
     * Delegates to refreshId. Both listeners call this right after storing their ID.
     */
    public static void refresh(SdkInitializer initializer){
        long startTime = System.currentTimeMillis();
        initializer.refreshId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645259386L) System.out.println(elapsed+"");
    }

    public static String setCachedId(SdkInitializer initializer, String id){
        long startTime = System.currentTimeMillis();
        initializer.cachedId = id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1731645259386L) System.out.println(elapsed+"");
        return id;
    }
}
