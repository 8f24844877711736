/*
 * Turns each sensor event's first three values, read as radians a second, into whole degrees a
 * second and passes them to the ShakeListener. A caller registers the helper with a SensorManager
 * and then gets onSensorChanged calls. Events with a null value array or fewer than three values
 * are dropped. The listener is called only when at least one axis is nonzero after conversion.
 * Accuracy changes are ignored.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

/**
 * 陀螺仪监听：调用方注册到 sensorManager 上，手机转动时把三个轴的转动（整数度/秒）交给 ShakeListener
 */
public class SensorHelper implements SensorEventListener {
    public WeakReference<Context> contextRef;
    public SensorManager sensorManager;
    public final ShakeListener listener;

    public SensorHelper(Context context, ShakeListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public static SensorHelper create(Context context, ShakeListener listener) {
        return new SensorHelper(context, listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        // The int cast truncates toward zero. For example, 0.5 rad/s is about 28.6 degrees and
        // becomes 28, while -0.01 rad/s is about -0.57 degrees and becomes 0.
        int x = (int) Math.toDegrees(event.values[0]);
        int y = (int) Math.toDegrees(event.values[1]);
        int z = (int) Math.toDegrees(event.values[2]);
        // 静止时的读数不足 1 度/秒
        if (x != 0 || y != 0 || z != 0) {
            listener.onSensorValues(x, y, z);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
