/*
 * Binds the fabRecycler layout, a FrameLayout root holding a FloatingActionButton and a
 * RecyclerView. inflate builds the layout and hands the root to bind. bind requires both children
 * and otherwise throws a NullPointerException naming the missing one, and recyclerView is a second
 * name for list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.torvero.tonote.R;

public final class FabRecyclerBinding implements ViewBinding {
    private final FrameLayout root;

    public final FloatingActionButton fab;

    public final RecyclerView list;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final RecyclerView recyclerView;

    private FabRecyclerBinding(FrameLayout root, FloatingActionButton fab, RecyclerView list) {
        this.root = root;
        this.fab = fab;
        this.list = list;
        this.recyclerView = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching happens through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fabRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabRecyclerBinding bind(@NonNull View rootView) {
        int id = R.id.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            // The list is found under the ID recycler; because the fab lookup comes first, only
            // fab is named when both are missing.
            id = R.id.recycler;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                // A root that is not a FrameLayout throws ClassCastException here, after both
                // children were found.
                return new FabRecyclerBinding((FrameLayout) rootView, fab, list);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
