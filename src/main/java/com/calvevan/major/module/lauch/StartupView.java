/*
 * An AppCompatImageView with the three standard view constructors, so it can be inflated from XML.
 * hide sets it to GONE.
 */
package com.calvevan.major.module.lauch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture of the launch screen (logo, slogan, brand) that the launch can take away.
 */
public class StartupView extends AppCompatImageView {

    public StartupView(Context context) {
        super(context);
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        // GONE takes the view out of layout as well as drawing, unlike INVISIBLE.
        setVisibility(View.GONE);
    }
}
