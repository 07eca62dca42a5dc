/*
 * Binds the coordinatorFab layout, whose CoordinatorLayout root holds an included content view, a
 * FloatingActionButton, a second included view and a MaterialToolbar. bind finds each child in
 * turn. For the two included views it calls ScrollListBinding.bind and SimpleCardBinding.bind, so
 * the result nests those bindings instead of the raw views. A missing child ends in a
 * NullPointerException naming its ID.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.torvero.tonote.R;

public final class CoordinatorFabBinding implements ViewBinding {
    private final CoordinatorLayout root;

    /**
     * This is the nested binding made from the view with ID content, not that view itself.
     */
    public final ScrollListBinding contentBar;

    public final FloatingActionButton fab;

    public final SimpleCardBinding panel;

    /**
     * coordinator is the same object as root, obtained by casting the root view in bind.
     */
    public final CoordinatorLayout coordinator;

    public final MaterialToolbar toolbar;

    private CoordinatorFabBinding(CoordinatorLayout root, ScrollListBinding contentBar, FloatingActionButton fab, SimpleCardBinding panel, CoordinatorLayout coordinator, MaterialToolbar toolbar) {
        this.root = root;
        this.contentBar = contentBar;
        this.fab = fab;
        this.panel = panel;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CoordinatorFabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorFabBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coordinatorFab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorFabBinding bind(@NonNull View rootView) {
        int id = R.id.content;
        View contentBar = ViewBindings.findChildViewById(rootView, id);
        if (contentBar != null) {
            // The nested bind runs as soon as the content view is found, ahead of the remaining
            // lookups in this method.
            ScrollListBinding binding = ScrollListBinding.bind(contentBar);
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab != null) {
                // The view with ID secondContent is wrapped as a SimpleCardBinding and stored in
                // the panel field; the raw View is not kept.
                id = R.id.secondContent;
                View panel = ViewBindings.findChildViewById(rootView, id);
                if (panel != null) {
                    SimpleCardBinding simpleCardRoot = SimpleCardBinding.bind(panel);
                    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new CoordinatorFabBinding((CoordinatorLayout) rootView, binding, fab, simpleCardRoot, coordinator, toolbar);
                    }
                }
            }
        }
        // The nested ifs fall through to here on the first null, with id naming that view; for
        // example, a missing toolbar gives a message ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
