/*
 * Gives typed access to the editNote layout's seven child views. Both inflate paths end in bind,
 * which finds each view by id in a fixed order and stops at the first one that is absent, throwing
 * an exception that names it. On success the constructor stores every view, and stores five of
 * them a second time under another name. The root stays reachable through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.torvero.tonote.R;

/**
 * Binding for R.layout.editNote. Its root must be a ConstraintLayout.
 */
public final class EditNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final MaterialSwitch materialSwitch;

  /** Second names read by the callers; each is the same view as the field it is set from. */
  public final EditText inputText;
  /**
   * Only five views get a second name: imageView and appCompatImageView are reachable only through
   * their first fields.
   */
  public final MaterialButton clear;
  public final MaterialCardView colorCard;
  public final MaterialSwitch switchPinned;
  public final TextView titleText;

  private EditNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull MaterialButton materialButton,
      @NonNull MaterialCardView materialCardView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView,
      @NonNull MaterialSwitch materialSwitch) {
    this.rootView = rootView;
    this.editText = editText;
    this.materialButton = materialButton;
    this.materialCardView = materialCardView;
    this.imageView = imageView;
    this.textView = textView;
    this.appCompatImageView = appCompatImageView;
    this.materialSwitch = materialSwitch;
    this.inputText = editText;
    this.clear = materialButton;
    this.colorCard = materialCardView;
    this.switchPinned = materialSwitch;
    this.titleText = textView;
  }

  public static EditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout root's layout_ attributes, so a caller
    // that adds the returned root to a container must supply layout params itself.
    return inflate(inflater, null, false);
  }

  public static EditNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. With attachToRoot true the inflater would return
    // the parent, not the layout root, and bind would then search the wrong view. Attaching is
    // therefore done below with addView.
    View root = inflater.inflate(R.layout.editNote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editNoteEditText;
      // findChildViewById searches the root's descendants but not the root itself. Its result is
      // cast to the declared local type, so a view with this id but of another class throws
      // ClassCastException rather than taking the missing-view path.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editNoteButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.editNoteCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.editNoteImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.editNoteTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This lookup requires an AppCompatImageView, while the one before accepts any ImageView;
      // the two fields keep those declared types.
      id = R.id.editNoteImageView2;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.editNoteSwitch;
      MaterialSwitch materialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch == null) {
        break missingId;
      }

      // The root is cast unchecked only after all seven lookups succeed, so a wrong root class is
      // reported only when every id was found.
      return new EditNoteBinding((ConstraintLayout) rootView, editText, materialButton, materialCardView,
          imageView, textView, appCompatImageView, materialSwitch);
    }
    // Reached only through a break. id is the lookup that returned null, and getResourceName turns
    // it into the full package:type/entry name shown in the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
