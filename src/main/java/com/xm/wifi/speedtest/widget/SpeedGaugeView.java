/*
 * A TextView whose setNumericalValue shows the given text exactly as passed, with no formatting or
 * parsing.
 */
package com.xm.wifi.speedtest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A speed figure of the speed test panel. */
public class SpeedGaugeView extends TextView {
    public SpeedGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumericalValue(String value) {
        setText(value);
    }
}
