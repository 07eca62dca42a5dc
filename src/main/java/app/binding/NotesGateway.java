package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvero.tonote.R;

/**
 * Binding for a layout that is a single ListView (the about screen's list). The root is the
 * list itself.
 */
public final class NotesGateway implements ViewBinding {
    private final ListView root;

    public final ListView list;

    private NotesGateway(ListView root, ListView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public ListView getRoot() {
        return this.root;
    }

    @NonNull
    public static NotesGateway inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotesGateway bind(@NonNull View rootView) {
        // A root that is not a ListView throws ClassCastException.
        ListView list = (ListView) rootView;
        return new NotesGateway(list, list);
    }
}
