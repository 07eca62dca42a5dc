/*
 * Turns the buttonList layout into typed view references. inflate builds the view tree and passes
 * its root to bind, which finds the button, the list and the text view by id and throws if any one
 * is absent. The list and the button are also stored under a second field name that points to the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.torvero.tonote.R;

/**
 * Binding for R.layout.buttonList. Only the three-argument inflate exists, so callers always
 * state the parent and the attach flag.
 */
public final class ButtonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /** Second names read by the callers; each is the same view as the field it is set from. */
  public final RecyclerView itemList;
  public final MaterialButton actionButton;

  private ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton materialButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.materialButton = materialButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.itemList = recyclerView;
    this.actionButton = materialButton;
  }

  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed here only so the inflater can build layout params from it. Attaching is
    // done below by addView, so bind always gets the inflated root and never the parent. When
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.buttonList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this block reports the first view, in
    // lookup order, that could not be found.
    missingId: {
      id = R.id.buttonListButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.buttonListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.buttonListTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast is unchecked: a layout whose root is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception.
      return new ButtonListBinding((ConstraintLayout) rootView, materialButton, recyclerView, textView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
