/*
 * Binds the views of the meme detail activity layout to public final fields, so callers use them
 * without repeated lookups. inflate creates the tree from the layout resource, optionally adds it
 * to a parent, then passes it to bind. bind resolves six child views by id, one after another, and
 * builds the binding only when all six exist. The status bar field has the FakeStatusBar view
 * type, so the view under that id must be compatible with it.
 */
package com.zallatia.antago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallatia.antago.R;
import com.calvevan.major.base.view.FakeStatusBar;

import unnamed.StringDecoder;

public final class LinkActivityMemeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FakeStatusBar fakeStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivMeme;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final TextView tvDownload;

  public LinkActivityMemeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeStatusBar fakeStatusBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect, @NonNull ImageView ivMeme,
      @NonNull LinearLayout llCollect, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivMeme = ivMeme;
    this.llCollect = llCollect;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkActivityMemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkActivityMemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView call after it does the
    // attaching and dereferences parent.
    View root = inflater.inflate(R.layout.link_activity_meme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkActivityMemeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are absent only the first is reported,
      // here fake_status_bar before the others.
      id = R.id.fake_status_bar;
      FakeStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_meme;
      ImageView ivMeme = rootView.findViewById(id);
      if (ivMeme == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast directly and must be a
      // ConstraintLayout.
      return new LinkActivityMemeDetailBinding((ConstraintLayout) rootView, fakeStatusBar, ivBack,
          ivCollect, ivMeme, llCollect, tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still holding the id of the failed lookup.
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
