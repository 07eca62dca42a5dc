/*
 * Holds typed references to the 23 child views of the nested_scroll layout, beside its
 * NestedScrollView root. inflate builds the tree and hands the root to bind. bind looks up every
 * child by id in a fixed order and throws a NullPointerException naming the first id that is
 * absent. When all are found, it passes them to the private constructor. The references are final
 * and never change once built, and googleSignOut is one more name for textEleventh.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import com.torvero.tonote.R;

public final class NestedScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialSwitch switchToggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final LinearLayout containerFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView textSecond;

  /**
   * A ConstraintLayout Group is a View in the tree, so it is found by id like the other children
   * even though it draws nothing itself.
   */
  @NonNull
  public final Group groupFirst;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final LinearLayout containerSecond;

  @NonNull
  public final TextView textEleventh;

  /** Second names read by the callers; each is the same view as the field it is set from. */
  public final TextView googleSignOut;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null. Many parameters share the TextView or ImageView type, so swapping two
   * arguments in bind's call still compiles but binds the wrong views; the call must follow this
   * order.
   */
  private NestedScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialSwitch switchToggle, @NonNull TextView titleText,
      @NonNull ImageView iconFirst, @NonNull LinearLayout containerFirst,
      @NonNull ImageView iconSecond, @NonNull TextView textSecond, @NonNull Group groupFirst,
      @NonNull ImageView iconThird, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull ImageView iconFourth, @NonNull TextView textFifth, @NonNull ImageView iconFifth,
      @NonNull TextView textSixth, @NonNull CardView cardView, @NonNull ProgressBar progressBar,
      @NonNull Group groupSecond, @NonNull TextView textSeventh, @NonNull TextView textEighth,
      @NonNull TextView textNinth, @NonNull TextView textTenth,
      @NonNull LinearLayout containerSecond, @NonNull TextView textEleventh) {
    this.rootView = rootView;
    this.switchToggle = switchToggle;
    this.titleText = titleText;
    this.iconFirst = iconFirst;
    this.containerFirst = containerFirst;
    this.iconSecond = iconSecond;
    this.textSecond = textSecond;
    this.groupFirst = groupFirst;
    this.iconThird = iconThird;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.iconFourth = iconFourth;
    this.textFifth = textFifth;
    this.iconFifth = iconFifth;
    this.textSixth = textSixth;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.groupSecond = groupSecond;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.containerSecond = containerSecond;
    this.textEleventh = textEleventh;
    // googleSignOut is set from the same textEleventh argument, so text, listeners or visibility
    // changed through either name act on one TextView. It has no @NonNull mark, but it cannot be
    // null after bind.
    this.googleSignOut = textEleventh;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The return type narrows ViewBinding's View to NestedScrollView, so callers can use scroll
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off so that LayoutInflater returns the layout's own root for bind, while
    // the parent still gives it layout params. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.nested_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups go in this fixed order and stop at the first miss. If scroll_icon_first and
      // scroll_text_third are both absent, only scroll_icon_first is reported.
      id = R.id.scroll_switch_toggle;
      // findChildViewById casts whatever view carries the id to the declared type. A layout that
      // puts another widget under scroll_switch_toggle therefore fails on this assignment with
      // ClassCastException, not with the missing-id message.
      MaterialSwitch switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.scroll_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scroll_icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.scroll_container_first;
      LinearLayout containerFirst = ViewBindings.findChildViewById(rootView, id);
      if (containerFirst == null) {
        break missingId;
      }

      id = R.id.scroll_icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.scroll_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.scroll_group_first;
      Group groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.id.scroll_icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.scroll_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.scroll_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.scroll_icon_fourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.scroll_text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.scroll_icon_fifth;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.scroll_text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.scroll_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.scroll_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_group_second;
      Group groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      id = R.id.scroll_text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.scroll_text_eighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.scroll_text_ninth;
      TextView textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = R.id.scroll_text_tenth;
      TextView textTenth = ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = R.id.scroll_container_second;
      LinearLayout containerSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      id = R.id.scroll_text_eleventh;
      TextView textEleventh = ViewBindings.findChildViewById(rootView, id);
      if (textEleventh == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all 23 lookups succeed. A root of another
      // type still runs every lookup first and then throws ClassCastException here.
      return new NestedScrollBinding((NestedScrollView) rootView, switchToggle, titleText,
          iconFirst, containerFirst, iconSecond, textSecond, groupFirst, iconThird, textThird,
          textFourth, iconFourth, textFifth, iconFifth, textSixth, cardView, progressBar,
          groupSecond, textSeventh, textEighth, textNinth, textTenth, containerSecond, textEleventh);
    }
    // getResourceName turns the failing id into package:type/entry form; a missing progress bar,
    // for example, yields a message ending in id/scroll_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
