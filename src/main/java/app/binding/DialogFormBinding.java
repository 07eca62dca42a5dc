/*
 * Binds the dialogForm layout, rooted in a ConstraintLayout, to four buttons, a text, an edit
 * field and a switch. Either inflate overload builds the layout and calls bind. bind looks up the
 * seven children in a fixed order and throws a NullPointerException naming the first one that is
 * missing. Three of the views also carry a second public name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.torvero.tonote.R;

public final class DialogFormBinding
        implements ViewBinding {
    private final ConstraintLayout root;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final TextView textView1;
    public final MaterialButton button3;
    public final EditText editText;
    public final MaterialSwitch switch1;
    public final MaterialButton button4;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final EditText password;
    public final MaterialButton clear;
    public final MaterialSwitch rememberCheckbox;

    private DialogFormBinding(ConstraintLayout root, MaterialButton button1, MaterialButton button2, TextView textView1, MaterialButton button3, EditText editText, MaterialSwitch switch1, MaterialButton button4) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.textView1 = textView1;
        this.button3 = button3;
        this.editText = editText;
        this.switch1 = switch1;
        this.button4 = button4;
        // password is the formEditText field, clear is formButton2 rather than formButton1, and
        // rememberCheckbox is the MaterialSwitch found under formSwitch, so it is typed as a
        // switch.
        this.password = editText;
        this.clear = button2;
        this.rememberCheckbox = switch1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent and without attaching, so the root gets no layout parameters from
     * a parent.
     */
    public static DialogFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static DialogFormBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialogForm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogFormBinding bind(View view) {
        int id;
        missingId:
        {
            id = R.id.formButton1;
            MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.formButton2;
            MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.formText;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.formButton3;
            MaterialButton button3 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.formEditText;
            // The cast needs an EditText or a subclass under formEditText. Any other type throws
            // ClassCastException before the null check is reached.
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.formSwitch;
            MaterialSwitch switch1 = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
            if (switch1 == null) {
                break missingId;
            }

            id = R.id.formButton4;
            MaterialButton button4 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button4 == null) {
                break missingId;
            }

            return new DialogFormBinding((ConstraintLayout) view, button1, button2,
                    textView1, button3, editText, switch1, button4);
        }
        // Example: with formSwitch absent, five lookups succeed, id becomes R.id.formSwitch, the
        // sixth returns null, and the message names formSwitch. formButton4 is never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
