/*
 * Binds one list-item layout, rooted in a FrameLayout, into typed fields, including two nested
 * bindings for its content and action rows. inflate creates the view unattached, adds it to the
 * host when asked, and passes it to bind. bind looks up six plain views and the content row in one
 * chain, binds the content row, then looks up the actions row and the footer one at a time. A null
 * at any step ends in an exception that names that id. The constructor also fills second-name
 * fields that point at the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.torvero.tonote.R;

/**
 * View binding for the {@link LayoutIds#listItem} layout.
 */
public final class ListItemBinding implements ViewBinding
{
    /**
     * The view passed to bind, cast to FrameLayout and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView    imageView;

    @NonNull
    public final ImageView    iconView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView dateView;

    /**
     * Built by LinearRowBinding.bind from the view with id itemContent.
     */
    @NonNull
    public final LinearRowBinding contentBinding;

    /**
     * Built by ButtonRowBinding.bind from the view with id itemActions.
     */
    @NonNull
    public final ButtonRowBinding actionsBinding;

    @NonNull
    public final TextView       footerView;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final ImageView deleteIcon;
    public final TextView deleteText;
    public final ImageView archiveIcon;
    public final TextView archiveText;
    public final TextView titleText;
    public final TextView contentText;

    /**
     * bind calls this only after every lookup, including both nested binds, has returned.
     */
    private ListItemBinding(@NonNull final FrameLayout rootView,
                            @NonNull final ImageView imageView,
                            @NonNull final TextView titleView,
                            @NonNull final MaterialCardView cardView,
                            @NonNull final TextView subtitleView,
                            @NonNull final ImageView iconView,
                            @NonNull final TextView dateView,
                            @NonNull final LinearRowBinding contentBinding,
                            @NonNull final ButtonRowBinding actionsBinding,
                            @NonNull final TextView footerView)
    {
        this.rootLayout     = rootView;
        this.imageView      = imageView;
        this.titleView      = titleView;
        this.iconView       = iconView;
        this.cardView       = cardView;
        this.subtitleView   = subtitleView;
        this.dateView       = dateView;

        this.contentBinding = contentBinding;
        this.actionsBinding = actionsBinding;

        this.footerView     = footerView;
        // deleteIcon and deleteText are imageView and titleView; archiveIcon and archiveText are
        // iconView and subtitleView; titleText and contentText are dateView and footerView.
        // cardView and the two nested bindings have no second name.
        this.deleteIcon = imageView;
        this.deleteText = titleView;
        this.archiveIcon = iconView;
        this.archiveText = subtitleView;
        this.titleText = dateView;
        this.contentText = footerView;
    }

    /**
     * The only inflate overload in this class. When attach is true, host must be non-null, because
     * addView is called on it.
     */
    public static ListItemBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup host,
                                          final boolean attach)
    {
        // With attachToRoot false, inflate returns the item's own root rather than the host, and
        // bind needs that root.
        final View                         rootView  = inflater.inflate(R.layout.listItem, host, false);

                                   if (attach) host.addView(rootView);

        return bind(rootView);
    }

    public static ListItemBinding bind(@NonNull final View view)
    {
        // Written before each lookup, including the two that follow the chain, so the throw always
        // names the last id tried.
        int testId;

        ImageView        imageView;
        TextView         titleView;
        MaterialCardView cardView;
        TextView         subtitleView;
        ImageView        iconView;
        TextView         dateView;
        View             contentView;

        // For example, if itemImage and itemTitle resolve but itemCard is null, the chain stops
        // with testId at R.id.itemCard and the remaining ids are never looked up.
        if  ((imageView = ViewBindings.findChildViewById(view, testId = R.id.itemImage)) != null // Image view
            && (titleView = ViewBindings.findChildViewById(view, testId = R.id.itemTitle)) != null // Title view
            && (cardView = ViewBindings.findChildViewById(view, testId = R.id.itemCard)) != null // Card view
            && (subtitleView = ViewBindings.findChildViewById(view, testId = R.id.itemSubtitle)) != null // Subtitle view
            && (iconView = ViewBindings.findChildViewById(view, testId = R.id.itemIcon)) != null // Icon view
            && (dateView = ViewBindings.findChildViewById(view, testId = R.id.itemDate)) != null // Date view

                    // The Content row view
            && (contentView = ViewBindings.findChildViewById(view, testId = R.id.itemContent)) != null)
        {
            // The content row is bound before itemActions is looked up, so any exception from
            // LinearRowBinding.bind surfaces ahead of a missing actions view or footer.
            final LinearRowBinding  contentBinding  = LinearRowBinding.bind(contentView);

            // The Actions row view
            final View              actionsView     = ViewBindings.findChildViewById(view, testId = R.id.itemActions);

            // A null actions view skips both inner blocks and reaches the throw with testId at
            // R.id.itemActions.
            if (actionsView != null)
            {
                final ButtonRowBinding  actionsBinding  = ButtonRowBinding.bind(actionsView);

                // The Footer view
                final TextView          footerView      = ViewBindings.findChildViewById(view, testId = R.id.itemFooter);

                // Likewise, a missing footer leaves testId at R.id.itemFooter, and control falls
                // through to the throw.
                if (footerView != null)
                {
                    return new ListItemBinding((FrameLayout) view,
                                               imageView,
                                               titleView,
                                               cardView,
                                               subtitleView,
                                               iconView,
                                               dateView,
                                               contentBinding,
                                               actionsBinding,
                                               footerView);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(testId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot()
    {
        return this.rootLayout;
    }
}
