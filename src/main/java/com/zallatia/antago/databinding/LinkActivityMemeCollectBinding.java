/*
 * Holds typed references to the views of the meme collect activity layout, whose root is a
 * ConstraintLayout. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up each child by id in a fixed order and throws an exception naming the first id it
 * cannot find. Callers reach the views through the public final fields and the root through
 * getRoot.
 */
package com.zallatia.antago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallatia.antago.R;

import unnamed.StringDecoder;

public final class LinkActivityMemeCollectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rlvMeme;

  @NonNull
  public final TextView tvCancelSelect;

  @NonNull
  public final TextView tvSelect;

  public LinkActivityMemeCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flEdit, @NonNull ImageView ivBack, @NonNull RecyclerView rlvMeme,
      @NonNull TextView tvCancelSelect, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.flEdit = flEdit;
    this.ivBack = ivBack;
    this.rlvMeme = rlvMeme;
    this.tvCancelSelect = tvCancelSelect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkActivityMemeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkActivityMemeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.link_activity_meme_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkActivityMemeCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_edit;
      FrameLayout flEdit = rootView.findViewById(id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlv_meme;
      RecyclerView rlvMeme = rootView.findViewById(id);
      if (rlvMeme == null) {
        break missingId;
      }

      id = R.id.tv_cancel_select;
      TextView tvCancelSelect = rootView.findViewById(id);
      if (tvCancelSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound root is not a ConstraintLayout.
      return new LinkActivityMemeCollectBinding((ConstraintLayout) rootView, flEdit, ivBack,
          rlvMeme, tvCancelSelect, tvSelect);
    }
    // getResourceName turns the numeric id into its full name, so the message shows which view is
    // absent; for example, a layout without tv_select ends the message with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
