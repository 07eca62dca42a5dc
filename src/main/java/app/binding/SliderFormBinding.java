/*
 * Holds the views of the slider_form layout: a CoordinatorLayout root holding three sliders, a
 * switch, thirteen text views, a floating action button and an image view. inflate passes no
 * parent to inflateWithParent, which builds the tree and hands its root to bind. bind finds each
 * child by id in a fixed order and throws a NullPointerException naming the first one absent;
 * otherwise it builds the object. Nine fields are second names for views already held.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import com.torvero.tonote.R;

public final class SliderFormBinding implements ViewBinding {
  /**
   * rootView is public here, so the root can be read directly as well as through getRoot;
   * contentLayout holds the same object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Slider sliderFirst;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final MaterialSwitch switchMain;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final Slider sliderSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * contentLayout is set from the root itself, not from a child lookup, so it and rootView are one
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final Slider sliderThird;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textEleventh;

  @NonNull
  public final TextView textTwelfth;

  @NonNull
  public final TextView textThirteenth;

  @NonNull
  public final ImageView imageView;

  /** Second names read by the callers; each is the same view as the field it is set from. */
  public final Slider textSizeBar;
  public final Slider alphaBar;
  public final MaterialSwitch darkBackgroundSwitch;
  public final TextView widgetConfigureTitle;
  public final TextView textSizeLabel;
  public final TextView minTextSize;
  public final TextView maxTextSize;
  public final TextView textSizeSample;
  public final TextView alphaLabel;

  /**
   * Thirteen parameters are TextViews and three are Sliders, so swapping two in bind's call
   * compiles but binds the wrong views. The arguments must follow this order exactly, and the
   * alias assignments below depend on it too.
   */
  private SliderFormBinding(@NonNull CoordinatorLayout rootView, @NonNull Slider sliderFirst,
      @NonNull TextView textFirst, @NonNull MaterialSwitch switchMain,
      @NonNull TextView textSecond, @NonNull Slider sliderSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth, @NonNull TextView textSixth,
      @NonNull TextView textSeventh, @NonNull TextView textEighth,
      @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout contentLayout,
      @NonNull Slider sliderThird, @NonNull TextView textNinth, @NonNull TextView textTenth,
      @NonNull TextView textEleventh, @NonNull TextView textTwelfth,
      @NonNull TextView textThirteenth, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.sliderFirst = sliderFirst;
    this.textFirst = textFirst;
    this.switchMain = switchMain;
    this.textSecond = textSecond;
    this.sliderSecond = sliderSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.sliderThird = sliderThird;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.textTwelfth = textTwelfth;
    this.textThirteenth = textThirteenth;
    this.imageView = imageView;
    // textSizeBar and alphaBar are sliderFirst and sliderThird, and sliderSecond gets no second
    // name. The label names skip around: widgetConfigureTitle is textFirst, textSizeLabel is
    // textSixth, minTextSize is textEighth, maxTextSize is textNinth, textSizeSample is textTenth
    // and alphaLabel is textThirteenth.
    this.textSizeBar = sliderFirst;
    this.alphaBar = sliderThird;
    this.darkBackgroundSwitch = switchMain;
    this.widgetConfigureTitle = textFirst;
    this.textSizeLabel = textSixth;
    this.minTextSize = textEighth;
    this.maxTextSize = textNinth;
    this.textSizeSample = textTenth;
    this.alphaLabel = textThirteenth;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in slider_form are not turned into layout
    // params until the view is added somewhere.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static SliderFormBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off because LayoutInflater then returns the layout's own root, which bind
    // casts; with attachment on, it would return the parent. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.slider_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderFormBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If form_text_third and
      // form_image_view are both absent, only form_text_third is reported.
      id = R.id.form_slider_first;
      // findChildViewById casts the view carrying this id to Slider. If the layout puts another
      // widget under form_slider_first, this assignment throws ClassCastException rather than
      // reaching the missing-id message.
      Slider sliderFirst = ViewBindings.findChildViewById(rootView, id);
      if (sliderFirst == null) {
        break missingId;
      }

      id = R.id.form_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.form_switch_main;
      MaterialSwitch switchMain = ViewBindings.findChildViewById(rootView, id);
      if (switchMain == null) {
        break missingId;
      }

      id = R.id.form_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.form_slider_second;
      Slider sliderSecond = ViewBindings.findChildViewById(rootView, id);
      if (sliderSecond == null) {
        break missingId;
      }

      id = R.id.form_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.form_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.form_text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.form_text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.form_text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.form_text_eighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.form_fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is cast after twelve lookups have passed, so a root that is not a
      // CoordinatorLayout throws ClassCastException here. This step sets no id because nothing is
      // looked up.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.form_slider_third;
      Slider sliderThird = ViewBindings.findChildViewById(rootView, id);
      if (sliderThird == null) {
        break missingId;
      }

      id = R.id.form_text_ninth;
      TextView textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = R.id.form_text_tenth;
      TextView textTenth = ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = R.id.form_text_eleventh;
      TextView textEleventh = ViewBindings.findChildViewById(rootView, id);
      if (textEleventh == null) {
        break missingId;
      }

      id = R.id.form_text_twelfth;
      TextView textTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (textTwelfth == null) {
        break missingId;
      }

      id = R.id.form_text_thirteenth;
      TextView textThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (textThirteenth == null) {
        break missingId;
      }

      id = R.id.form_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast repeats the one made for contentLayout on the same object, so it cannot fail
      // once execution gets this far.
      return new SliderFormBinding((CoordinatorLayout) rootView, sliderFirst, textFirst, switchMain,
          textSecond, sliderSecond, textThird, textFourth, textFifth, textSixth, textSeventh,
          textEighth, fab, contentLayout, sliderThird, textNinth, textTenth, textEleventh,
          textTwelfth, textThirteenth, imageView);
    }
    // getResourceName gives package:type/entry, so a missing fab yields a message ending in
    // id/form_fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
