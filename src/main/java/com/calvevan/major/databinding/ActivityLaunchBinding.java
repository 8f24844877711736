/*
 * Binds activity_launch, a FrameLayout root that holds three StartupView children found by id.
 * inflate creates the layout and passes it to bind. bind looks up all three views, fails at once
 * if any is missing, and only then builds the binding. The views are public final fields, so
 * callers use them without calling findViewById.
 */
package com.calvevan.major.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvevan.major.R;
import com.calvevan.major.module.lauch.StartupView;

/**
 * View binding of activity_launch.
 */
public final class ActivityLaunchBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final StartupView startupView;

    @NonNull
    public final StartupView startupView2;

    @NonNull
    public final StartupView startupView3;

    private ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull StartupView startupView,
                                  @NonNull StartupView startupView2, @NonNull StartupView startupView3) {
        this.rootView = rootView;
        this.startupView = startupView;
        this.startupView2 = startupView2;
        this.startupView3 = startupView3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is inflated unattached, so parent still supplies layout params; it is
        // attached below only when asked. A true flag with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        StartupView startupView = rootView.findViewById(R.id.startupView);
        StartupView startupView2 = rootView.findViewById(R.id.startupView2);
        StartupView startupView3 = rootView.findViewById(R.id.startupView3);
        // All three ids are required. A layout that lacks any of them throws here, so the binding
        // never holds a null field.
        if (startupView == null || startupView2 == null || startupView3 == null) {
            throw new NullPointerException("Missing required view in activity_launch");
        }
        // The cast assumes a FrameLayout root; any other root type throws a ClassCastException.
        return new ActivityLaunchBinding((FrameLayout) rootView, startupView, startupView2, startupView3);
    }
}
