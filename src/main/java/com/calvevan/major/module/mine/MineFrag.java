/*
 * Shows the "mine" page, whose only changing content is the app's version line. onCreateView
 * inflates the page layout, and onViewCreated fills the version text view once the view tree
 * exists.
 */
package com.calvevan.major.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.calvevan.major.R;
import com.calvevan.major.base.fragment.BaseFragment;

/**
 * "我的"页（非工具版本）：展示应用版本
 */
public class MineFrag extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would return the container instead of the page.
        return inflater.inflate(R.layout.frag_mine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView version = view.findViewById(R.id.tv_mine_version);
        // The string resource is a format whose argument is the version name, so a name such as
        // 1.2.0 fills its placeholder.
        version.setText(getString(R.string.main_mine_version, AppUtils.getAppVersionName()));
    }
}
