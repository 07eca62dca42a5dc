/*
 * Binds a loading-screen layout with a CoordinatorLayout root to its progress bar, title text and
 * toolbar. inflate creates the view detached, adds it to the host only when asked, and passes it
 * to bind. bind looks up the three children by id and either builds the instance or throws, naming
 * the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import com.torvero.tonote.R;

/**
 * View binding for the {@link LayoutIds#loadingScreen} layout.
 */
public final class LoadingScreenBinding implements ViewBinding
{
    /**
     * Returned by getRoot; the three public views are found under it.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView    titleView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Called only from bind, once all three lookups have succeeded.
     */
    private LoadingScreenBinding(@NonNull final CoordinatorLayout rootView,
                                 @NonNull final ProgressBar progressBar,
                                 @NonNull final TextView titleView,
                                 @NonNull final MaterialToolbar toolbar)
    {
        this.rootLayout   = rootView;
        this.progressBar  = progressBar;
        this.titleView    = titleView;
        this.toolbar      = toolbar;
    }

    /**
     * Uses no host and no attach, so the caller places the returned root.
     */
    public static LoadingScreenBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    public static LoadingScreenBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup host,
                                               final boolean attach)
    {
        // With attachToRoot false, inflate returns the layout's own root for bind; the attaching,
        // if any, is done just below.
        final View rootView = inflater.inflate(R.layout.loadingScreen, host, false);

                  // A true attach needs a non-null host, because addView is called on it directly.
                  if (attach)
                      host.addView(rootView);

        return bind(rootView);
    }

    public static LoadingScreenBinding bind(@NonNull final View view)
    {
        // Holds the id of the latest lookup, so the exception names the one that failed.
        int testId;

        ProgressBar     progressBar;
        TextView        titleView;
        MaterialToolbar toolBarView;

        // For example, with progressBar and loadingTitle present but toolbar absent, testId ends
        // as R.id.toolbar.
        if  ((progressBar = ViewBindings.findChildViewById(view, testId = R.id.progressBar)) != null // The Progress Bar
            && (titleView = ViewBindings.findChildViewById(view, testId = R.id.loadingTitle)) != null // The Text view
            && (toolBarView = ViewBindings.findChildViewById(view, testId = R.id.toolbar)) != null) // The ToolBar
        {
            // The cast requires the layout root to be a CoordinatorLayout; any other root type
            // throws a ClassCastException here.
            return new LoadingScreenBinding((CoordinatorLayout) view, progressBar, titleView, toolBarView);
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
