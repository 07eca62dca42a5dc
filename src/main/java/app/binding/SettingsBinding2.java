/*
 * Binds the settings2 screen, a NestedScrollView holding 39 child views: switches, text views,
 * layouts, two images, buttons and a theme toggle group. bind finds them one by one in a fixed
 * order and stops at the first missing id, throwing an exception with that id's resource name.
 * Along the way it overwrites one text view's text and color. The constructor stores every view
 * under a generic numbered field, and stores 28 of them again under a second name.
 */
package app.binding;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.torvero.tonote.R;

/**
 * ViewBinding для {@code layout/settings2}.
 */
public final class SettingsBinding2 implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts it from the View it receives, so the layout
   * root must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialSwitch materialSwitch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialSwitch materialSwitch2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final MaterialSwitch materialSwitch3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final MaterialSwitch materialSwitch4;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final MaterialSwitch materialSwitch5;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialSwitch materialSwitch6;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final MaterialButton materialButton3;

  /**
   * The theme buttons themeLight, themeDark and themeSystem are found as separate views in the
   * whole tree, not through this group's children.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialButton materialButton4;

  @NonNull
  public final TextView textView22;

  /** Second names read by SettingsFragment; each is the same view as the field it is set from. */
  public final MaterialSwitch switchLock;
  /**
   * The switch names follow materialSwitch to materialSwitch6 in order: switchLock is the
   * switch_finger view, switchAutoFocus switch_stroke, switchAutoSave switch_column,
   * switchReadMode switch_header, switchVibrate switch_vibrate and switchEnabled switch_enabled.
   */
  public final MaterialSwitch switchAutoFocus;
  public final MaterialSwitch switchAutoSave;
  public final MaterialSwitch switchReadMode;
  public final MaterialSwitch switchVibrate;
  public final MaterialSwitch switchEnabled;
  /**
   * noteText through captionText are textView2 through textView10. actionText, detailText,
   * headerText, bodyText, versionText, optionText and valueText are textView12, 14, 16, 19, 20, 21
   * and 22. textView, textView11, 13, 15, 17 and 18 have no second name.
   */
  public final TextView noteText;
  public final TextView helperText;
  public final TextView labelText;
  public final TextView footerText;
  public final TextView summaryText;
  public final TextView titleText;
  public final TextView counterText;
  public final TextView tipText;
  public final TextView captionText;
  public final TextView actionText;
  public final TextView detailText;
  public final TextView headerText;
  public final TextView bodyText;
  public final TextView versionText;
  public final TextView optionText;
  public final TextView valueText;
  /**
   * columnLayout is the ringtone_layout view, rowLayout the layout_layout view and infoLayout the
   * link_layout view.
   */
  public final LinearLayout columnLayout;
  public final LinearLayout rowLayout;
  public final LinearLayout infoLayout;
  /**
   * logoImage is the settingsImageView2 view, changePassword the settingsButton view and
   * buttonGroup the toggle group. imageView, gridLayout and the three theme buttons get no second
   * name.
   */
  public final AppCompatImageView logoImage;
  public final MaterialButton changePassword;
  public final MaterialButtonToggleGroup buttonGroup;

  /**
   * The 39 view parameters are positional and most of them share a type. Swapping two TextView
   * arguments in bind's call still compiles but wires the wrong views, so keep this list, the
   * assignments and that call in the same order.
   */
  private SettingsBinding2(@NonNull NestedScrollView rootView, @NonNull TextView textView,
      @NonNull MaterialSwitch materialSwitch, @NonNull ImageView imageView, @NonNull MaterialSwitch materialSwitch2,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull MaterialSwitch materialSwitch3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull LinearLayout linearLayout, @NonNull TextView textView11,
      @NonNull GridLayout gridLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull MaterialSwitch materialSwitch4, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull MaterialSwitch materialSwitch5, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialSwitch materialSwitch6, @NonNull TextView textView20, @NonNull MaterialButton materialButton,
      @NonNull TextView textView21, @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialButton materialButton4,
      @NonNull TextView textView22) {
    this.rootView = rootView;
    this.textView = textView;
    this.materialSwitch = materialSwitch;
    this.imageView = imageView;
    this.materialSwitch2 = materialSwitch2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.materialSwitch3 = materialSwitch3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.linearLayout = linearLayout;
    this.textView11 = textView11;
    this.gridLayout = gridLayout;
    this.appCompatImageView = appCompatImageView;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.materialSwitch4 = materialSwitch4;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.materialSwitch5 = materialSwitch5;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.materialSwitch6 = materialSwitch6;
    this.textView20 = textView20;
    this.materialButton = materialButton;
    this.textView21 = textView21;
    this.materialButton2 = materialButton2;
    this.materialButton3 = materialButton3;
    this.toggleGroup = toggleGroup;
    this.materialButton4 = materialButton4;
    this.textView22 = textView22;
    this.switchLock = materialSwitch;
    this.switchAutoFocus = materialSwitch2;
    this.switchAutoSave = materialSwitch3;
    this.switchReadMode = materialSwitch4;
    this.switchVibrate = materialSwitch5;
    this.switchEnabled = materialSwitch6;
    this.noteText = textView2;
    this.helperText = textView3;
    this.labelText = textView4;
    this.footerText = textView5;
    this.summaryText = textView6;
    this.titleText = textView7;
    this.counterText = textView8;
    this.tipText = textView9;
    this.captionText = textView10;
    this.actionText = textView12;
    this.detailText = textView14;
    this.headerText = textView16;
    this.bodyText = textView19;
    this.versionText = textView20;
    this.optionText = textView21;
    this.valueText = textView22;
    this.columnLayout = linearLayout;
    this.rowLayout = linearLayout2;
    this.infoLayout = linearLayout3;
    this.logoImage = appCompatImageView;
    this.changePassword = materialButton;
    this.buttonGroup = toggleGroup;
  }

  /**
   * With a null parent the inflater ignores the root's layout_ attributes, and the root is
   * returned detached.
   */
  public static SettingsBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Neither argument is annotated. A null parent is allowed only while attachToParent is false,
   * because attaching calls addView on it.
   */
  public static SettingsBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot stays false so that bind receives the
    // NestedScrollView and not the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.settings2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding2 bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and a break on any of them skips every later one, so the
      // exception names only the first absent id.
      id = R.id.settingsTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.switch_finger;
      MaterialSwitch materialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch == null) {
        break missingId;
      }

      id = R.id.settingsImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.switch_stroke;
      MaterialSwitch materialSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch2 == null) {
        break missingId;
      }

      // group_layout is read as a TextView. Throughout bind, what counts is the class declared for
      // the local: a view of an incompatible class under an id throws ClassCastException rather
      // than the missing-view exception.
      id = R.id.group_layout;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.settingsTextView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.switch_column;
      MaterialSwitch materialSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch3 == null) {
        break missingId;
      }

      id = R.id.unlock_layout;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // This id, too, is taken as a TextView. A MaterialSwitch is a TextView subclass, so either
      // kind of view passes the cast.
      id = R.id.switch_group;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.finger_layout;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.github_layout;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.help_layout;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.source_layout;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.changelog_layout;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // This id must resolve to a LinearLayout or a subclass. Another ViewGroup here fails the
      // cast.
      id = R.id.ringtone_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.settingsTextView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The imported class is android.widget.GridLayout. A layout that uses androidx's GridLayout
      // for this id would fail the cast, because that class does not extend this one.
      id = R.id.action_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // This lookup demands an AppCompatImageView, while settingsImageView above accepts any
      // ImageView.
      id = R.id.settingsImageView2;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.settingsTextView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.settingsTextView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.settingsTextView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.settingsTextView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.switch_header;
      MaterialSwitch materialSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch4 == null) {
        break missingId;
      }

      id = R.id.settingsTextView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.settingsTextView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }
      // Задаёт надписи текст и цвет
      byte[] data = Base64.decode("0JxvZGRlZCBieSBTdHLQsG5uaWsgd2l0aCDwn5uh", Base64.DEFAULT);
      // new String(bytes) uses the platform default charset, which is UTF-8 on Android, to turn
      // the decoded bytes into the label text.
      textView17.setText(new String(data));
      // The color is a packed ARGB int. Both calls run on every bind, replacing whatever the
      // layout set. They also run before the remaining lookups, so textView17 is already changed
      // when a later missing id throws.
      textView17.setTextColor(0xEEFF3311);

      id = R.id.switch_vibrate;
      MaterialSwitch materialSwitch5 = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch5 == null) {
        break missingId;
      }

      id = R.id.settingsTextView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.settingsTextView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.layout_layout;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.link_layout;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.switch_enabled;
      MaterialSwitch materialSwitch6 = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch6 == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.settingsTextView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // themeLight, themeDark and themeSystem become materialButton2, materialButton3 and
      // materialButton4 and are exposed only under those names.
      id = R.id.themeLight;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.themeDark;
      MaterialButton materialButton3 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton3 == null) {
        break missingId;
      }

      // The group is found between its buttons. findChildViewById searches the whole subtree, so
      // the lookup order need not follow the nesting.
      id = R.id.settingsToggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.themeSystem;
      MaterialButton materialButton4 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton4 == null) {
        break missingId;
      }

      // The version_layout view ends up as textView22 and valueText, while versionText is
      // textView20, the delete_layout view.
      id = R.id.version_layout;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // The root is cast only after all 39 lookups succeed, so a root that is not a
      // NestedScrollView is reported only when every id exists.
      return new SettingsBinding2((NestedScrollView) rootView, textView, materialSwitch, imageView,
          materialSwitch2, textView2, textView3, materialSwitch3, textView4, textView5, textView6, textView7,
          textView8, textView9, textView10, linearLayout, textView11, gridLayout, appCompatImageView, textView12,
          textView13, textView14, textView15, materialSwitch4, textView16, textView17, materialSwitch5, textView18,
          textView19, linearLayout2, linearLayout3, materialSwitch6, textView20, materialButton, textView21,
          materialButton2, materialButton3, toggleGroup, materialButton4, textView22);
    }
    // id holds the failed lookup, and getResourceName expands it to the package:type/entry form
    // used in the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
