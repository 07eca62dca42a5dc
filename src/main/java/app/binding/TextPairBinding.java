/*
 * Binds a LinearLayout holding a title and a subtitle TextView. inflate inflates detached,
 * attaches to parent only if asked, and hands the root to bind, which needs both ids. The
 * constructor also exposes the subtitle as message, so writes through either field change the same
 * TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

public final class TextPairBinding implements ViewBinding {
    private final LinearLayout root;
    
    public final TextView title;
    
    public final TextView subtitle;
    
    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final TextView message;

    private TextPairBinding(LinearLayout root, TextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.message = subtitle;
    }
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used for layout params only; when attachToParent is true it must not be null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.textPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static TextPairBinding bind(View rootView) {
        int id;
        missingId: {
            // title is checked first, so when both views are missing the exception names
            // R.id.title.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            return new TextPairBinding((LinearLayout) rootView, title, subtitle);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
