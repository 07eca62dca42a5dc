/*
 * Binds the rowText layout, rooted in a LinearLayout, to two texts, an AppCompat text and a
 * button. inflate builds the layout, with or without a parent, and hands it to bind. bind checks
 * the four children in order and throws a NullPointerException naming the first missing id. Each
 * view is also stored under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.torvero.tonote.R;

public final class RowTextBinding
        implements ViewBinding {
    private final LinearLayout root;
    public final TextView textView1;
    public final MaterialButton button;
    public final AppCompatTextView appCompatTextView;
    public final TextView textView2;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final TextView title;
    public final TextView description;
    public final AppCompatTextView price;
    public final MaterialButton buyButton;

    private RowTextBinding(LinearLayout root, TextView textView1,
                           MaterialButton button, AppCompatTextView appCompatTextView,
                           TextView textView2) {
        this.root = root;
        this.textView1 = textView1;
        this.button = button;
        this.appCompatTextView = appCompatTextView;
        this.textView2 = textView2;
        // title is rowText1, description is rowText2, price is rowAppCompatText and buyButton is
        // rowButton. The lookup order in bind is rowText1, rowButton, rowAppCompatText, rowText2,
        // and that order decides which id an error reports.
        this.title = textView1;
        this.description = textView2;
        this.price = appCompatTextView;
        this.buyButton = button;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes null and false, so no view is attached and the root gets no layout parameters from a
     * parent.
     */
    public static RowTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowTextBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.rowText, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RowTextBinding bind(View view) {
        int id;
        missingId:
        {
            id = R.id.rowText1;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.rowButton;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.rowAppCompatText;
            // Must be an AppCompatTextView or a subclass. A plain TextView here throws
            // ClassCastException rather than the missing-view error.
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView == null) {
                break missingId;
            }

            id = R.id.rowText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }

            return new RowTextBinding((LinearLayout) view, textView1, button,
                    appCompatTextView, textView2);
        }
        // Example: if both rowButton and rowText2 are missing, the break happens at rowButton, so
        // only that id appears in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
