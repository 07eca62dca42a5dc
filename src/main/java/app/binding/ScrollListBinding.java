/*
 * Wraps a ClickableScrollView tree that is already inflated. bind casts the root, finds a content
 * frame, two lists and a date text by id, and hands them to the constructor. The constructor
 * stores each one and also stores all but the frame under a second name. The root object doubles
 * as scrollView and contentScroll.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.utils.views.ClickableScrollView;

import com.torvero.tonote.R;

public final class ScrollListBinding implements ViewBinding {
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
  public final TextView textView;

  /** Second names read by the callers; each is the same view as the field it is set from. */
  public final RecyclerView eventsList;
  /**
   * eventsList and attachmentsList are the scrollRecyclerView and scrollRecyclerView2 views, in
   * that order; swapping the lookups below would swap what each name shows.
   */
  public final RecyclerView attachmentsList;
  public final TextView createdEditedDate;
  public final ClickableScrollView contentScroll;

  private ScrollListBinding(@NonNull ClickableScrollView rootView, @NonNull ClickableScrollView scrollView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.textView = textView;
    this.eventsList = recyclerView;
    this.attachmentsList = recyclerView2;
    this.createdEditedDate = textView;
    this.contentScroll = scrollView;
  }

  public static ScrollListBinding bind(@NonNull View rootView) {
    @NonNull ClickableScrollView scrollView;
    // The cast runs before any lookup, so a root that is not a ClickableScrollView throws
    // ClassCastException before any missing id can be reported.
    scrollView = (ClickableScrollView) rootView;

    int id;
    missingId: {
      // The lists and the text use the same ids as NoteDetailsBinding's; the content frame is
      // the read screen's noteContent container.
      id = R.id.noteContent;
      // frameLayout gets no second name, so code reaches the content frame only through this
      // field.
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

      id = R.id.scrollTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // scrollView fills both rootView and scrollView, so getRoot, scrollView and contentScroll
      // return one object.
      return new ScrollListBinding(scrollView, scrollView, frameLayout, recyclerView, recyclerView2, textView);
    }
    // Only a break reaches this line, with id holding the first lookup in the order above that
    // returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public ClickableScrollView getRoot() {
    return rootView;
  }
}
