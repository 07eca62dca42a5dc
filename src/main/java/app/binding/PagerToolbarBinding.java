/*
 * Holds the views of the pager_toolbar layout: a CoordinatorLayout root with a HackyViewPager and
 * a MaterialToolbar found by id. inflate is inflateWithParent with no parent and no attachment.
 * inflateWithParent builds the tree and passes its root to bind, which checks both children before
 * building the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.utils.views.HackyViewPager;
import com.google.android.material.appbar.MaterialToolbar;

import com.torvero.tonote.R;

public final class PagerToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final MaterialToolbar toolbar;

  /** Second names read by the callers; each is the same view as the field it is set from. */
  public final HackyViewPager imageViewPager;

  private PagerToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull HackyViewPager viewPager,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    // imageViewPager is set from the same viewPager argument, so both final fields always name one
    // pager.
    this.imageViewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the layout are not turned into layout
    // params, since there is no parent to create them.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static PagerToolbarBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerToolbarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The pager is checked first, so if both children are missing the error names view_pager.
      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes only after both lookups pass, so a root of another type
      // throws ClassCastException here.
      return new PagerToolbarBinding((CoordinatorLayout) rootView, viewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
