package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvero.tonote.R;

/**
 * Binding for a layout that is a single RecyclerView (the about screen's list). The root is the
 * list itself.
 */
public final class NotesGateway implements ViewBinding {
    private final RecyclerView root;

    public final RecyclerView list;

    private NotesGateway(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.root;
    }

    @NonNull
    public static NotesGateway inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recyclerOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotesGateway bind(@NonNull View rootView) {
        // A root that is not a RecyclerView throws ClassCastException.
        RecyclerView list = (RecyclerView) rootView;
        return new NotesGateway(list, list);
    }
}
