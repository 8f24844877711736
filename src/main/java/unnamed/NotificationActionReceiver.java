/*
 * Broadcast receiver that forwards notification actions to a callback by reading an int extra: 1
 * calls onClick and 3 calls onDismiss.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class NotificationActionReceiver extends BroadcastReceiver {
    @NonNull
    public final NotificationCallback callback;

    public NotificationActionReceiver(@NonNull NotificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        // The broadcast is reported to the analytics auto-track helper before it is handled.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // A missing extra defaults to 0, which matches no case, so no callback runs.
        int notifyClick = intent.getIntExtra(StringDecoder.decode(""), 0);

        switch (notifyClick) {
            case 1:
                callback.onClick();
                break;
            case 3:
                callback.onDismiss();
                break;
        }
    }
}
