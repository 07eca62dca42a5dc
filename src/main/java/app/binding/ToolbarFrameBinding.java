/*
 * Binds the toolbarFrame layout, a CoordinatorLayout root holding a FrameLayout content area and a
 * MaterialToolbar. inflate builds the layout and passes its root to bind. bind needs both children
 * and otherwise throws a NullPointerException naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import com.torvero.tonote.R;

public final class ToolbarFrameBinding implements ViewBinding {
    private final CoordinatorLayout root;

    /**
     * Found under the ID contentFrame.
     */
    public final FrameLayout frame;

    public final MaterialToolbar toolbar;

    private ToolbarFrameBinding(CoordinatorLayout root, FrameLayout frame, MaterialToolbar toolbar) {
        this.root = root;
        this.frame = frame;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the
        // explicit addView does the attaching.
        View root = inflater.inflate(R.layout.toolbarFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarFrameBinding bind(@NonNull View rootView) {
        int id = R.id.contentFrame;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The root cast comes only after both children are found; a root that is not a
                // CoordinatorLayout then throws ClassCastException.
                return new ToolbarFrameBinding((CoordinatorLayout) rootView, frame, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
