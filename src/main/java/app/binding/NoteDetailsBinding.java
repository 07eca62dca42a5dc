/*
 * Wraps a note details tree that is already inflated and whose root is a ClickableScrollView. bind
 * casts that root, finds six child views by id in a fixed order and passes them to the constructor
 * together with the root. The constructor also stores them under second names. The same root
 * object fills both rootView and scrollView, and the single ActionEditText sits behind three
 * fields. Nothing is inflated here: callers hand bind a view they already hold.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torvero.tonote.details.content.ActionEditText;
import com.torvero.tonote.utils.views.ClickableScrollView;

import com.torvero.tonote.R;

public final class NoteDetailsBinding implements ViewBinding {
  @NonNull
  private final ClickableScrollView rootView;

  @NonNull
  public final ClickableScrollView scrollView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ActionEditText actionEditText;

  @NonNull
  public final TextView textView;

  /**
   * The keyboard button has no second name, so callers reach it only through this field.
   */
  @NonNull
  public final MaterialButton keyboardButton;

  /** Second names read by the callers; each is the same view as the field it is set from. */
  public final ActionEditText titleEdit;
  /**
   * titleEdit and editText are both set to the one actionEditText, so text written through either
   * is read through the other and through actionEditText.
   */
  public final ActionEditText editText;
  public final FrameLayout contentFrame;
  public final RecyclerView eventsList;
  public final RecyclerView attachmentsList;
  public final TextView datesText;
  public final ClickableScrollView contentView;

  private NoteDetailsBinding(@NonNull ClickableScrollView rootView, @NonNull ClickableScrollView scrollView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
      @NonNull ActionEditText actionEditText, @NonNull TextView textView,
      @NonNull MaterialButton keyboardButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.actionEditText = actionEditText;
    this.textView = textView;
    this.keyboardButton = keyboardButton;
    this.titleEdit = actionEditText;
    this.editText = actionEditText;
    this.contentFrame = frameLayout;
    this.eventsList = recyclerView;
    this.attachmentsList = recyclerView2;
    this.datesText = textView;
    this.contentView = scrollView;
  }

  public static NoteDetailsBinding bind(@NonNull View rootView) {
    @NonNull ClickableScrollView scrollView;
    // The cast comes before any lookup, so a root of another class throws ClassCastException even
    // when every child id is present.
    scrollView = (ClickableScrollView) rootView;

    int id;
    missingId: {
      // ScrollListBinding finds its frame by noteContent, while this binding uses note_content.
      id = R.id.note_content;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.scrollRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollRecyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // This lookup and the keyboard button are the ones beyond the ids that ScrollListBinding
      // also uses.
      id = R.id.scrollEditText;
      ActionEditText actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.scrollTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.keyboardButton;
      MaterialButton keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      // scrollView is passed twice, so getRoot, scrollView and contentView all return the same
      // object.
      return new NoteDetailsBinding(scrollView, scrollView, frameLayout, recyclerView, recyclerView2,
          actionEditText, textView, keyboardButton);
    }
    // id still holds the lookup that failed; with several ids absent, only the first one in this
    // order is named.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ClickableScrollView getRoot() {
    return rootView;
  }
}
