/*
 * Binds a screen layout with a CoordinatorLayout root to its RecyclerView,
 * ContentLoadingProgressBar and MaterialToolbar. inflate creates the view unattached, adds it to
 * the host only if asked, and then calls bind. bind finds the three children by id in a fixed
 * order and builds the instance, or throws with the name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import com.torvero.tonote.R;

/**
 * View binding for the {@link LayoutIds#recyclerScreen} layout.
 */
public final class RecyclerScreenBinding implements ViewBinding
{
    /**
     * Returned by getRoot; the other three fields are views found under it.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final MaterialToolbar                toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ContentLoadingProgressBar      progressBar;

    /**
     * Called only by bind. The arguments come in the order recycler, progress bar, toolbar,
     * matching the lookups.
     */
    private RecyclerScreenBinding(@NonNull final CoordinatorLayout rootView,
                                  @NonNull final RecyclerView recyclerView,
                                  @NonNull final ContentLoadingProgressBar progressView,
                                  @NonNull final MaterialToolbar toolBarView)
    {
        this.rootLayout   = rootView;
        this.recyclerView = recyclerView;
        this.progressBar  = progressView;
        this.toolbar      = toolBarView;
    }

    /**
     * Passes no host and no attach, so the caller must place the returned root itself.
     */
    public static RecyclerScreenBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    public static RecyclerScreenBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup host,
                                                           final boolean attach)
    {
        // With attachToRoot false, inflate returns the layout's own root rather than the host,
        // which is what bind needs.
        final View rootView = inflater.inflate(R.layout.recyclerScreen, host ,false);

                             // When attach is true, host must be non-null, because addView is
                             // called on it.
                             if (attach) host.addView(rootView);

        return bind(rootView);
    }

    public static RecyclerScreenBinding bind(@NonNull final View view)
    {
        // Every lookup stores its id here first, so the exception below names the view that was
        // null.
        int testId;

        RecyclerView              recyclerView;
        ContentLoadingProgressBar progressBar;
        MaterialToolbar           toolBarView;

        // Lookups run in the order recyclerView, progressBar, toolbar. If the recyclerView id is
        // absent, testId stays R.id.recyclerView and neither of the other two is looked up.
        if  ((recyclerView = ViewBindings.findChildViewById(view, testId = R.id.recyclerView)) != null // The RecyclerView item
            && (progressBar = ViewBindings.findChildViewById(view, testId = R.id.progressBar)) != null // The Progress Bar
            && (toolBarView = ViewBindings.findChildViewById(view, testId = R.id.toolbar)) != null) // The Tool Bar
        {
            // The cast requires a CoordinatorLayout root and throws a ClassCastException for any
            // other type.
            return new RecyclerScreenBinding((CoordinatorLayout) view, recyclerView, progressBar, toolBarView);
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(testId));
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot()
    {
        return this.rootLayout;
    }
}
