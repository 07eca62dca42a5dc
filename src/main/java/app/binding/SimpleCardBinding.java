/*
 * Holds the views of a card layout whose root is a SimpleCardView. The class offers bind but no
 * inflate, so it serves callers that already have the tree. bind finds eight children by id, takes
 * the root itself as cardInner, and passes everything to the private constructor. The constructor
 * also sets seven second-name fields from the first ones. A missing child ends in a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.utils.views.SimpleCardView;
import com.google.android.material.card.MaterialCardView;

import com.torvero.tonote.R;

public final class SimpleCardBinding implements ViewBinding {
  @NonNull
  private final SimpleCardView rootView;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final SimpleCardView cardInner;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  /** Second names read by the callers; each is the same view as the field it is set from. */
  public final MaterialCardView card;
  public final TextView textTitle;
  public final ImageView colorMark;
  public final AppCompatImageView lockIcon;
  public final AppCompatImageView notification;
  public final AppCompatImageView pin;
  public final AppCompatImageView timer;

  /**
   * Four parameters share the AppCompatImageView type, so swapping two of them in bind's call
   * still compiles but binds the wrong icons; argument order must match this list.
   */
  private SimpleCardBinding(@NonNull SimpleCardView rootView, @NonNull MaterialCardView cardMain,
      @NonNull ImageView imageFirst, @NonNull TextView textFirst,
      @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond,
      @NonNull SimpleCardView cardInner, @NonNull ConstraintLayout layoutContent,
      @NonNull AppCompatImageView iconThird, @NonNull AppCompatImageView iconFourth) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imageFirst = imageFirst;
    this.textFirst = textFirst;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.cardInner = cardInner;
    this.layoutContent = layoutContent;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    // card, textTitle, colorMark, lockIcon, notification, pin and timer copy cardMain, textFirst,
    // imageFirst, iconFirst, iconSecond, iconThird and iconFourth, in that order. cardInner and
    // layoutContent have no second name.
    this.card = cardMain;
    this.textTitle = textFirst;
    this.colorMark = imageFirst;
    this.lockIcon = iconFirst;
    this.notification = iconSecond;
    this.pin = iconThird;
    this.timer = iconFourth;
  }

  @Override
  @NonNull
  public SimpleCardView getRoot() {
    // This returns the same object that bind stored as cardInner, typed as SimpleCardView.
    return rootView;
  }

  @NonNull
  public static SimpleCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss, so a card lacking both its main card and its icons reports
      // only simple_card_main.
      id = R.id.simple_card_main;
      MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.simple_card_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.simple_card_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.simple_card_icon_first;
      AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.simple_card_icon_second;
      AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      // cardInner is the root itself, not a child, so this cast needs no lookup and sets no id. It
      // runs after five lookups, so a root of another type passes those and then throws
      // ClassCastException here instead of the missing-id error.
      SimpleCardView cardInner = (SimpleCardView) rootView;

      id = R.id.simple_card_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.simple_card_icon_third;
      AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.simple_card_icon_fourth;
      AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      return new SimpleCardBinding((SimpleCardView) rootView, cardMain, imageFirst, textFirst,
          iconFirst, iconSecond, cardInner, layoutContent, iconThird, iconFourth);
    }
    // A missing fourth icon, for example, gives a message ending in id/simple_card_icon_fourth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
