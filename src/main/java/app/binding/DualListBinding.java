/*
 * Gives typed access to two RecyclerViews inside a LinearLayout root. inflate delegates to
 * inflateAndAttach with no parent, which inflates, optionally adds the root to parent, and hands
 * it to bind. bind looks up the primary list before the secondary one, and the constructor also
 * fills the alias fields filterList and recyclerView, so each RecyclerView is reachable under two
 * field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

public final class DualListBinding implements ViewBinding {
    private final LinearLayout root;
    
    public final RecyclerView primaryList;
    
    public final RecyclerView secondaryList;
    
    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final RecyclerView filterList;
    public final RecyclerView recyclerView;

    private DualListBinding(LinearLayout root, RecyclerView primaryList,
            RecyclerView secondaryList) {
        this.root = root;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.filterList = primaryList;
        this.recyclerView = secondaryList;
    }
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    
    public static DualListBinding inflate(LayoutInflater inflater) {
        // Passing null as parent means the root gets no layout params from a parent and is never
        // attached, since attachToParent is false.
        return inflateAndAttach(inflater, null, false);
    }
    
    public static DualListBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dualList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static DualListBinding bind(View rootView) {
        int id;
        missingId: {
            // The primary list is bound to the shared R.id.list id; the secondary one has its
            // own id.
            id = R.id.list;
            RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
            if (primaryList == null) {
                break missingId;
            }
            id = R.id.secondaryList;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }
            // The cast of the root to LinearLayout happens only after both lookups succeed, so a
            // root of another type fails here with ClassCastException, not with the missing-view
            // error.
            return new DualListBinding((LinearLayout) rootView, primaryList, secondaryList);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
