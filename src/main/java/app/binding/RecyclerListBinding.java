/*
 * Binds the recyclerList layout: a LinearLayout root with a RecyclerView, two MaterialButtons and
 * a TextView label. bind finds them in the order list, primaryButton, secondaryButton, label, and
 * throws a NullPointerException naming the first one absent. inflate creates the layout and
 * delegates to bind. sortAlphabet is another name for primaryButton, so listeners set through
 * either name apply to the same button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.torvero.tonote.R;

public final class RecyclerListBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Looked up under the ID listView, which differs from the field name.
     */
    public final RecyclerView list;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextView label;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final MaterialButton sortAlphabet;

    private RecyclerListBinding(LinearLayout root, RecyclerView list, MaterialButton primaryButton, MaterialButton secondaryButton, TextView label) {
        this.root = root;
        this.list = list;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.label = label;
        this.sortAlphabet = primaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the failure path below reports the view that was not
        // found.
        int id = R.id.listView;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.secondaryButton;
                MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = R.id.label;
                    TextView label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        // The cast to LinearLayout runs only after all four children are present,
                        // and throws ClassCastException for any other root type.
                        return new RecyclerListBinding((LinearLayout) rootView, list, primaryButton, secondaryButton, label);
                    }
                }
            }
        }
        // Example: with listView and primaryButton present but secondaryButton missing, id is
        // R.id.secondaryButton here and the label is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
