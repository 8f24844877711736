/*
 * Wraps another IInteractionAdRender and forwards the countdown view lookup and countdown
 * rendering to it. It times each forwarded call. The delegate is handed to NativeRenderWrapper and
 * is also kept here. Elapsed milliseconds are printed only when they exceed a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

import com.cyridor.yun.component.views.style.IInteractionAdRender;

public class TimedCountdownRender extends NativeRenderWrapper implements IInteractionAdRender {

    public final IInteractionAdRender delegate;

    public TimedCountdownRender(IInteractionAdRender delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public TextView getCountdownTV() {
        long l = System.currentTimeMillis();
        TextView countdownTV = delegate.getCountdownTV();
        final long duration = System.currentTimeMillis() - l;
        if (duration > 1731645265777L) {
            System.out.println("" + duration + "ms)");
        }
        return countdownTV;
    }

    @Override
    public void renderCountdownTime(int countdownTime) {
        long l = System.currentTimeMillis();
        // The delegate does all the rendering; this wrapper adds only the timing around it.
        delegate.renderCountdownTime(countdownTime);
        final long duration = System.currentTimeMillis() - l;
        if (duration > 1731645265777L) {
            System.out.println("" + duration + "ms)");
        }
    }
}
