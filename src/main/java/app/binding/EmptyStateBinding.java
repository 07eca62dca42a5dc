/*
 * Holds typed references to the views of one empty-state layout so callers skip repeated id
 * lookups. inflate builds the layout without attaching it, adds it to the host only when asked,
 * and then hands the root to bind. bind looks up four child views by id and either builds the
 * instance or throws, naming the first id it could not find. The root must be a FrameLayout,
 * because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

/**
 * View binding for the {@link LayoutIds#emptyState} layout.
 */
public final class EmptyStateBinding implements ViewBinding
{
    /**
     * The view given to bind, cast to FrameLayout and returned by getRoot; every other field is a
     * view found under it.
     */
    @NonNull
    private final FrameLayout       rootLayout;

    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView          iconView;

    @NonNull
    public final TextView           titleView;

    @NonNull
    public final RecyclerView       recyclerView;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is already
     * non-null.
     */
    private EmptyStateBinding(@NonNull final FrameLayout root,
                              @NonNull final ImageView  iconView,
                              @NonNull final LinearLayout  contentLayout,
                              @NonNull final TextView   titleView,
                              @NonNull final RecyclerView recyclerView)
    {
        this.rootLayout  = root;

        this.iconView    = iconView;
        this.titleView   = titleView;

        this.contentLayout = contentLayout;
        this.recyclerView  = recyclerView;
    }

    /**
     * Passes no host and no attach, so the caller must place the returned root itself.
     */
    public static EmptyStateBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    public static EmptyStateBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup host,
                                            final boolean attach)
    {
        // With attachToRoot false, inflate returns the layout's own root rather than the host,
        // which is what bind needs; any attaching is done on the next line.
        final View rootView = inflater.inflate(R.layout.emptyState, host, false);

                // When attach is true the host must be non-null, because addView is called on it
                // directly.
                if (attach) host.addView(rootView);

        return bind(rootView);
    }

    public static EmptyStateBinding bind(@NonNull final View rootView)
    {
        // Every lookup stores its id here first, so when the && chain stops, testId holds the id
        // whose view was null.
        int testId;

        ImageView    iconView;
        LinearLayout linearView;
        TextView     titleView;
        RecyclerView recyclerView;

        // The chain stops at the first null. For example, if emptyIcon and emptyContent resolve
        // but emptyTitle does not, testId ends as R.id.emptyTitle and emptyRecycler is never
        // looked up.
        if  ((iconView = ViewBindings.findChildViewById(rootView, testId = R.id.emptyIcon)) != null // The icon view
                && (linearView = ViewBindings.findChildViewById(rootView, testId = R.id.emptyContent)) != null // The content layout
                && (titleView = ViewBindings.findChildViewById(rootView, testId = R.id.emptyTitle)) != null // The title view
                && (recyclerView = ViewBindings.findChildViewById(rootView, testId = R.id.emptyRecycler)) != null) // The recycler view
        {
            return new EmptyStateBinding((FrameLayout) rootView, iconView, linearView, titleView, recyclerView);
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                                                                                   .getResourceName(testId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot()
    {
        return this.rootLayout;
    }
}
