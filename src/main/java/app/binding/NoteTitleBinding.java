/*
 * Holds typed references to a title-only note item's views, including nested bindings for its
 * included content row and meta row. inflate() inflates the layout without attaching it, adds it
 * to the host if asked, and then calls bind(). bind() looks up eight ids in order in one
 * short-circuit condition, recording each id just before its lookup, so a failure names the first
 * missing view. The two included rows are then bound by their own bind methods. Those can still
 * throw for their own missing children after all eight lookups here succeed.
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
 * Binding for a note item that shows only its title, with the content row and the meta row: the
 * card sits over the swipe hints (delete on the left, archive on the right).
 */
public final class NoteTitleBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView archiveText;

    @NonNull
    public final ImageView archiveIcon;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    /**
     * Built by LinearRowBinding.bind over the included view with id titleContent.
     */
    @NonNull
    public final LinearRowBinding contentBinding;

    /**
     * Built by ButtonRowBinding.bind over the included view with id titleActions; it fails with
     * that class's message if a meta-row child is missing.
     */
    @NonNull
    public final ButtonRowBinding actionsBinding;

    private NoteTitleBinding(@NonNull final FrameLayout rootView,
                             @NonNull final ImageView deleteIcon,
                             @NonNull final TextView deleteText,
                             @NonNull final TextView archiveText,
                             @NonNull final ImageView archiveIcon,
                             @NonNull final MaterialCardView cardView,
                             @NonNull final TextView titleText,
                             @NonNull final LinearRowBinding contentBinding,
                             @NonNull final ButtonRowBinding actionsBinding)
    {
        this.rootLayout     = rootView;
        this.deleteIcon     = deleteIcon;
        this.deleteText     = deleteText;
        this.archiveText    = archiveText;
        this.archiveIcon    = archiveIcon;
        this.cardView       = cardView;
        this.titleText      = titleText;
        this.contentBinding = contentBinding;
        this.actionsBinding = actionsBinding;
    }

    /**
     * host may be null only when attach is false; attach with a null host throws
     * NullPointerException at addView.
     */
    public static NoteTitleBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup host,
                                           final boolean attach)
    {
        // Inflates with attachToRoot false so the layout's own root comes back; attaching, when
        // asked, happens on the next line.
        final View rootView = inflater.inflate(R.layout.noteTitle, host, false);
        if (attach) host.addView(rootView);
        return bind(rootView);
    }

    /**
     * Throws naming the first missing view, in check order.
     */
    public static NoteTitleBinding bind(@NonNull final View view)
    {
        // Set inside each condition before its lookup, so after the first null it holds that
        // lookup's id.
        int testId;

        ImageView        deleteIcon;
        TextView         deleteText;
        TextView         archiveText;
        ImageView        archiveIcon;
        MaterialCardView cardView;
        TextView         titleText;
        View             contentView;
        View             actionsView;

        // && stops at the first null lookup; the variables after it stay unassigned, and the throw
        // below reads only testId.
        if  ((deleteIcon = ViewBindings.findChildViewById(view, testId = R.id.titleDeleteIcon)) != null
            && (deleteText = ViewBindings.findChildViewById(view, testId = R.id.titleDeleteText)) != null
            && (archiveText = ViewBindings.findChildViewById(view, testId = R.id.titleArchiveText)) != null
            && (archiveIcon = ViewBindings.findChildViewById(view, testId = R.id.titleArchiveIcon)) != null
            && (cardView = ViewBindings.findChildViewById(view, testId = R.id.titleCard)) != null
            && (titleText = ViewBindings.findChildViewById(view, testId = R.id.titleText)) != null
            && (contentView = ViewBindings.findChildViewById(view, testId = R.id.titleContent)) != null
            && (actionsView = ViewBindings.findChildViewById(view, testId = R.id.titleActions)) != null)
        {
            // A root that is not a FrameLayout throws ClassCastException here.
            return new NoteTitleBinding((FrameLayout) view, deleteIcon, deleteText, archiveText,
                                        archiveIcon, cardView, titleText,
                                        LinearRowBinding.bind(contentView),
                                        ButtonRowBinding.bind(actionsView));
        }

        // Reached only when a lookup returned null; e.g. a missing titleCard passes the first four
        // lookups, and the message names titleCard's resource.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(testId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot()
    {
        return this.rootLayout;
    }
}
