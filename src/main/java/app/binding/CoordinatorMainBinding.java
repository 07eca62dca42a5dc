/*
 * Binds the coordinatorMain layout: a CoordinatorLayout root with an included content view, a
 * FloatingActionButton, a second included view and a MaterialToolbar. bind wraps the content view
 * with NoteDetailsBinding.bind and the secondContent view with KeypadBinding.bind, so callers
 * reach their children through nested bindings. Several fields are aliases: rootView and
 * coordinator are the root itself, content mirrors contentMain, and options and panel both point
 * at the single KeypadBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.torvero.tonote.R;

public final class CoordinatorMainBinding implements ViewBinding {
    private final CoordinatorLayout root;

    public final NoteDetailsBinding contentMain;

    public final FloatingActionButton fab;

    public final KeypadBinding secondContent;

    public final CoordinatorLayout coordinator;

    public final MaterialToolbar toolbar;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final CoordinatorLayout rootView;
    public final NoteDetailsBinding content;
    /**
     * options and panel hold the same KeypadBinding object as secondContent, so only one keypad
     * view stands behind all three names.
     */
    public final KeypadBinding options;
    public final KeypadBinding panel;

    private CoordinatorMainBinding(CoordinatorLayout root, NoteDetailsBinding contentMain, FloatingActionButton fab, KeypadBinding secondContent, CoordinatorLayout coordinator, MaterialToolbar toolbar) {
        this.root = root;
        this.contentMain = contentMain;
        this.fab = fab;
        this.secondContent = secondContent;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.rootView = root;
        this.content = contentMain;
        this.options = secondContent;
        this.panel = secondContent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CoordinatorMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorMainBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coordinatorMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorMainBinding bind(@NonNull View rootView) {
        // The included note details view is found under the ID content. It is passed straight to
        // NoteDetailsBinding.bind before the fab is searched for.
        int id = R.id.content;
        View contentMain = ViewBindings.findChildViewById(rootView, id);
        if (contentMain != null) {
            NoteDetailsBinding binding = NoteDetailsBinding.bind(contentMain);
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab != null) {
                // secondContent becomes a KeypadBinding right after it is found; the raw View is
                // not stored.
                id = R.id.secondContent;
                View secondContent = ViewBindings.findChildViewById(rootView, id);
                if (secondContent != null) {
                    KeypadBinding keypadRoot = KeypadBinding.bind(secondContent);
                    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new CoordinatorMainBinding((CoordinatorLayout) rootView, binding, fab, keypadRoot, coordinator, toolbar);
                    }
                }
            }
        }
        // Example: if content and fab exist but secondContent does not, the keypad bind is never
        // reached and the message names id/secondContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
