/*
 * A Fragment whose view is a new empty FrameLayout built in code, with no layout file.
 */
package com.calvevan.major.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 原生页面入口Tab的占位页（空白）
 */
public class EmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built with the inflater's context so it gets the host's theme. It is not attached to
        // container, because the FragmentManager adds the returned view itself.
        return new FrameLayout(inflater.getContext());
    }
}
