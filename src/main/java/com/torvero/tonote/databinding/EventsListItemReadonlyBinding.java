/*
 * Holds the views of layout events_list_item_readonly: a FrameLayout root with the
 * MaterialCardView, its text and status views, and the swipe icons and backgrounds. inflate builds
 * the layout and calls bind. bind looks up the eleven views in a fixed order and returns a binding
 * holding all of them, or throws with the resource name of the first view missing. The constructor
 * is private, so bind is the only way to get an instance.
 */
package com.torvero.tonote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.torvero.tonote.R;

/**
 * View binding of layout events_list_item_readonly (one row of the events list, with the swipe
 * backgrounds behind the card).
 */
public final class EventsListItemReadonlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView notifiedIcon;

  @NonNull
  public final ImageView notNotifiedIcon;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View leftBackground;

  @NonNull
  public final View rightBackground;

  private EventsListItemReadonlyBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView datetime, @NonNull TextView title,
      @NonNull TextView text, @NonNull ImageView notifiedIcon, @NonNull ImageView notNotifiedIcon,
      @NonNull ImageView repeatIcon, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull View leftBackground, @NonNull View rightBackground) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.datetime = datetime;
    this.title = title;
    this.text = text;
    this.notifiedIcon = notifiedIcon;
    this.notNotifiedIcon = notNotifiedIcon;
    this.repeatIcon = repeatIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftBackground = leftBackground;
    this.rightBackground = rightBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemReadonlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root takes its layout params from parent. parent must be
    // non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.events_list_item_readonly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemReadonlyBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read the id
    // of the lookup that failed.
    int id;
    // Every failed lookup breaks out of this block, so only a complete set of views reaches the
    // return at its end.
    missingId: {
      // The lookups run in this order. With several views missing, the exception names the
      // earliest one in this list, for example cardView before datetime.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.notifiedIcon;
      ImageView notifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifiedIcon == null) {
        break missingId;
      }
      id = R.id.notNotifiedIcon;
      ImageView notNotifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (notNotifiedIcon == null) {
        break missingId;
      }
      id = R.id.repeatIcon;
      ImageView repeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatIcon == null) {
        break missingId;
      }
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.leftBackground;
      View leftBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftBackground == null) {
        break missingId;
      }
      id = R.id.rightBackground;
      View rightBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightBackground == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new EventsListItemReadonlyBinding((FrameLayout) rootView, cardView, datetime, title,
          text, notifiedIcon, notNotifiedIcon, repeatIcon, leftIcon, rightIcon, leftBackground,
          rightBackground);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which makes the
    // message name the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
