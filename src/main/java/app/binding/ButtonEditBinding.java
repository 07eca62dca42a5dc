/*
 * Gives typed access to the views of the buttonEdit layout: a LinearLayout root holding a
 * MaterialButton and an EditText. Callers get an instance in one of two ways. inflate builds the
 * layout and then hands its root to bind, or bind is called directly on a view that is already
 * inflated. bind fails with a NullPointerException naming the first required child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.torvero.tonote.R;

public final class ButtonEditBinding implements ViewBinding {
    private final LinearLayout root;

    public final MaterialButton button;

    public final EditText input;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final EditText searchText;
    public final MaterialButton clear;

    private ButtonEditBinding(LinearLayout root, MaterialButton button, EditText input) {
        this.root = root;
        this.button = button;
        this.input = input;
        this.searchText = input;
        this.clear = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ButtonEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonEditBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflated root still gets layout
        // params generated by that parent, while attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.buttonEdit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonEditBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a view is missing it still holds that
        // view's ID and the error message names it.
        int id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                // The cast throws ClassCastException if the layout's root is not a LinearLayout,
                // even when both children were found.
                return new ButtonEditBinding((LinearLayout) rootView, button, input);
            }
        }
        // getResourceName gives the full package:type/entry name, so if the button is found but
        // the input is not, the message ends in id/input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
