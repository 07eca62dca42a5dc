/*
 * Holds the views of layout events_list_item_notclickable. inflate builds the layout and passes it
 * to bind, which looks up the event time text and the notified and pending icons by id. The
 * constructor is private, so instances come only from bind. bind either finds all three views or
 * throws with the name of the first id it could not find.
 */
package com.torvero.tonote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

/**
 * View binding of layout events_list_item_notclickable (one event of a note shown read-only: its
 * time and whether it has been notified).
 */
public final class EventsListItemNotclickableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final ImageView notifiedIcon;

  @NonNull
  public final ImageView pendingIcon;

  private EventsListItemNotclickableBinding(@NonNull LinearLayout rootView, @NonNull TextView eventTime,
      @NonNull ImageView notifiedIcon, @NonNull ImageView pendingIcon) {
    this.rootView = rootView;
    this.eventTime = eventTime;
    this.notifiedIcon = notifiedIcon;
    this.pendingIcon = pendingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemNotclickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so it takes its layout params from parent, and
    // addView attaches it afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.events_list_item_notclickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemNotclickableBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a failed lookup it names the missing view.
    int id = R.id.eventTime;
    TextView eventTime = ViewBindings.findChildViewById(rootView, id);
    if (eventTime != null) {
      id = R.id.notifiedIcon;
      ImageView notifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifiedIcon != null) {
        id = R.id.pendingIcon;
        ImageView pendingIcon = ViewBindings.findChildViewById(rootView, id);
        if (pendingIcon != null) {
          // The cast requires the layout's root to be a LinearLayout.
          return new EventsListItemNotclickableBinding((LinearLayout) rootView, eventTime, notifiedIcon, pendingIcon);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
