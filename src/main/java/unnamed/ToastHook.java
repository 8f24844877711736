/*
 * Swaps the internal Handler of a Toast for a SafeHandler that wraps the original one. The static
 * block finds the two fields it needs by reflection once, and hook then reads the Toast's inner
 * object and replaces its handler.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHook extends Toast {

    public static Field tnField;
    public static Field handlerField;

    static {
        // If either lookup fails, the exception is swallowed and the fields stay null. Later hook
        // calls then fail inside their own try block and only print the stack trace.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(""));
            tnField.setAccessible(true);

            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(""));
            handlerField.setAccessible(true);
        }catch (Exception e){
        }
    }

    protected ToastHook(){
        super(null);
    }

    public static void hook(Toast toast) {
        long startTime=System.currentTimeMillis();

        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(preHandler)); //把Hander设置为自己定义的安全的Hander
        } catch (Exception e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis()-startTime;
        if(useTime>1731645261572L){
            System.out.println(useTime + "");
        }

    }
}
