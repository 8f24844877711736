/*
 * Wraps one recycle_item_guide_function row, a LinearLayout with four text views for action,
 * description, tag and title, in final fields. Both inflate overloads end in bind. bind searches
 * the four ids in that order and either returns a binding or throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.xm.wifi.R;

/** View binding of R.layout.recycle_item_guide_function. */
public final class RecycleItemGuideFunctionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All four fields are TextViews, so bind's implicit casts succeed for any TextView or TextView
     * subclass found at these ids.
     */
    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final TextView titleView;

    private RecycleItemGuideFunctionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionView, @NonNull TextView descView, @NonNull TextView tagView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.descView = descView;
        this.tagView = tagView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemGuideFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the row gets no layout params from its layout_
        // attributes until a container assigns them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemGuideFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_guide_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemGuideFunctionBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block with id set to the failed lookup lets one throw site report any of the
        // four ids. For example, a missing tag_view leaves id at R.id.tag_view and skips
        // title_view.
        missingId: {
            id = R.id.action_view;
            TextView actionView = rootView.findViewById(id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.desc_view;
            TextView descView = rootView.findViewById(id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.tag_view;
            TextView tagView = rootView.findViewById(id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // Arguments follow the constructor order action, desc, tag, title, and the root must
            // be a LinearLayout for the cast to succeed.
            return new RecycleItemGuideFunctionBinding((LinearLayout) rootView, actionView, descView, tagView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
