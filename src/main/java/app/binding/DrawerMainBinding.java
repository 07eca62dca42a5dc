/*
 * Binds the drawerMain layout, a DrawerLayout root holding an AppBarLayout, a FrameLayout content
 * area, a NavigationView and a MaterialToolbar. inflate creates the layout and passes its root to
 * bind. bind checks the four children in that order and throws a NullPointerException naming the
 * first one absent. The drawer field is the root itself, so drawer calls and getRoot act on the
 * same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import com.torvero.tonote.R;

public final class DrawerMainBinding implements ViewBinding {
    private final DrawerLayout root;

    public final AppBarLayout appBar;

    /**
     * This is the same object as root, produced by casting the root view in bind.
     */
    public final DrawerLayout drawer;

    public final FrameLayout contentFrame;

    public final NavigationView navigation;

    public final MaterialToolbar toolbar;

    private DrawerMainBinding(DrawerLayout root, AppBarLayout appBar, DrawerLayout drawer, FrameLayout contentFrame, NavigationView navigation, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.drawer = drawer;
        this.contentFrame = contentFrame;
        this.navigation = navigation;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawerMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerMainBinding bind(@NonNull View rootView) {
        int id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            // The cast happens as soon as the app bar is found, so a root that is not a
            // DrawerLayout throws ClassCastException ahead of the later lookups.
            DrawerLayout drawer = (DrawerLayout) rootView;
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame != null) {
                id = R.id.navigation;
                NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
                if (navigation != null) {
                    id = R.id.toolbar;
                    // Lookups start from the root's children and search downward, so the toolbar
                    // is found at any depth below the root.
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new DrawerMainBinding((DrawerLayout) rootView, appBar, drawer, contentFrame, navigation, toolbar);
                    }
                }
            }
        }
        // id holds the last ID tried; when all four views are found, the method has already
        // returned before this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
