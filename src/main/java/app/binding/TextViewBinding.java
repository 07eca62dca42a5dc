/*
 * Wraps the textView layout, whose root is itself an AppCompatTextView, so bind does no child
 * lookups. It casts the root and uses that one view for both root and text. inflate builds the
 * layout and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torvero.tonote.R;

public final class TextViewBinding implements ViewBinding {
    private final AppCompatTextView root;

    public final AppCompatTextView text;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final AppCompatTextView contentEdit;

    private TextViewBinding(AppCompatTextView root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
        this.contentEdit = text;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return this.root;
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.textView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // A null root is rejected here, despite the NonNull annotation, with a
        // NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here.
        AppCompatTextView text = (AppCompatTextView) rootView;
        // root, text and contentEdit all end up referring to this one view.
        return new TextViewBinding(text, text);
    }
}
