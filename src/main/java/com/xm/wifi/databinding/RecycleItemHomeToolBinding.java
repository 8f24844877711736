/*
 * Wraps one recycle_item_home_tool row in final typed fields: a LinearLayout holding an icon and
 * five text views for button, tip, title, tool name and unit. The binding is created once per
 * inflated row through inflate or bind, and after that the fields are used directly. bind looks up
 * the six ids in order and returns only when all are present. Otherwise it throws a
 * NullPointerException built from the resource name of the first absent id.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.xm.wifi.R;

/** View binding of R.layout.recycle_item_home_tool. */
public final class RecycleItemHomeToolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToolName;

    @NonNull
    public final TextView tvUnit;

    private RecycleItemHomeToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvButton, @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvToolName, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvButton = tvButton;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvToolName = tvToolName;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemHomeToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemHomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root. Attaching, when
        // requested, goes through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.recycle_item_home_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemHomeToolBinding bind(@NonNull View rootView) {
        int id;
        // For example, with iv_icon, tv_button and tv_tip found but tv_title absent, id is
        // R.id.tv_title when the block exits, tv_tool_name and tv_unit are skipped, and the
        // message names tv_title.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_button;
            TextView tvButton = rootView.findViewById(id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tool_name;
            TextView tvToolName = rootView.findViewById(id);
            if (tvToolName == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            // The six resolved views go to the constructor in field order. Five are TextViews, so
            // their positions must line up with the constructor's parameters, since a mix-up would
            // not be caught at compile time.
            return new RecycleItemHomeToolBinding((LinearLayout) rootView, ivIcon, tvButton, tvTip, tvTitle, tvToolName, tvUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
