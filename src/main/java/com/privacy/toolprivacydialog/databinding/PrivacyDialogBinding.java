/*
 * Holds typed references to the four text views of the privacy_dialog layout and to its root
 * frame. inflate always inflates unattached and then calls bind. bind looks up each view by id and
 * either builds the binding or throws, naming the first id that was not found. Every field is
 * final and set only by the private constructor, so a binding never holds a null view.
 */
package com.privacy.toolprivacydialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privacy.toolprivacydialog.R;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView privacyAgree;

  @NonNull
  public final TextView privacyMessage;

  @NonNull
  public final TextView privacyRefuse;

  @NonNull
  public final TextView privacyTitle;

  private PrivacyDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView privacyAgree,
      @NonNull TextView privacyMessage, @NonNull TextView privacyRefuse,
      @NonNull TextView privacyTitle) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyMessage = privacyMessage;
    this.privacyRefuse = privacyRefuse;
    this.privacyTitle = privacyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // root is added explicitly below.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; the one-argument inflate passes null
      // with false, so it never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.privacy_agree;
      TextView privacyAgree = rootView.findViewById(id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_message;
      TextView privacyMessage = rootView.findViewById(id);
      if (privacyMessage == null) {
        break missingId;
      }

      id = R.id.privacy_refuse;
      TextView privacyRefuse = rootView.findViewById(id);
      if (privacyRefuse == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = rootView.findViewById(id);
      if (privacyTitle == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new PrivacyDialogBinding((FrameLayout) rootView, privacyAgree, privacyMessage,
          privacyRefuse, privacyTitle);
    }
    // Reached only through a break, so id holds the missing view's id; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
