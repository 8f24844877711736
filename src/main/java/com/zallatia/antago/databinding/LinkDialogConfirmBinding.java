/*
 * Gives typed access to the views of the confirm dialog layout: a content container, cancel and
 * confirm text views, and a divider view. inflate builds the layout and delegates to bind. bind
 * resolves the four children by id and throws with the resource name of the first one missing.
 */
package com.zallatia.antago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallatia.antago.R;

import unnamed.StringDecoder;

public final class LinkDialogConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View vLine;

  public LinkDialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that never attaches the result to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_dialog_confirm, parent, false);
    // Adding the view here rather than in the inflater means bind receives the inflated root,
    // since an attaching inflate returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkDialogConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_content;
      // The content view is a ConstraintLayout nested inside the root ConstraintLayout and is
      // found by its own id.
      ConstraintLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Looked up as a plain View, so any view type under v_line satisfies it.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new LinkDialogConfirmBinding((ConstraintLayout) rootView, llContent, tvCancel,
          tvConfirm, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is decoded text followed by the missing view's full
    // resource name.
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
