/*
 * Wraps a CoordinatorLayout screen holding a content frame, a RecyclerView and a toolbar. Callers
 * either go through inflate or inflateAndAttach, which inflate detached, add the root to parent
 * only on request and then call bind, or pass an existing root straight to bind. bind looks the
 * three children up in the order container, list, toolbar and throws on the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed handles for the views of R.layout.listToolbar; once bind returns, none of the public
 * fields is null.
 */
public final class ListToolbarBinding implements ViewBinding {
    private final CoordinatorLayout root;
    
    public final FrameLayout container;
    
    public final RecyclerView list;
    
    public final MaterialToolbar toolbar;
    
    private ListToolbarBinding(CoordinatorLayout root, FrameLayout container,
            RecyclerView list, MaterialToolbar toolbar) {
        this.root = root;
        this.container = container;
        this.list = list;
        this.toolbar = toolbar;
    }
    
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
    
    public static ListToolbarBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }
    
    public static ListToolbarBinding inflateAndAttach(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static ListToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            // The field named container reads the view whose id is contentFrame, so layout edits
            // must keep that id, not one named after the field.
            id = R.id.contentFrame;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // R.id.list is also looked up by DualListBinding, FormScreenBinding and PanelBinding;
            // ids are shared across the project, so each of those layouts must keep its own view
            // with this id.
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new ListToolbarBinding((CoordinatorLayout) rootView, container, list, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
