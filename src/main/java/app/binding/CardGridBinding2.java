/*
 * Binds the cardGrid layout, whose root must be a ConstraintLayout, to three MaterialCardView
 * fields and one TextView. inflate builds the layout and delegates to bind. bind fetches the four
 * children by id in the order shareButton, playButton, openButton, gridText, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.torvero.tonote.R;

public final class CardGridBinding2
        implements ViewBinding {
    private final ConstraintLayout root;
    public final MaterialCardView card1;
    public final MaterialCardView card2;
    public final MaterialCardView card3;
    public final TextView textView;

    private CardGridBinding2(ConstraintLayout root, MaterialCardView card1,
                             MaterialCardView card2, MaterialCardView card3,
                             TextView textView) {
        this.root = root;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The parent is given to the inflater only with attachToRoot false. Attaching is done by
     * addView when requested, which needs a non-null parent.
     */
    public static CardGridBinding2 inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cardGrid, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardGridBinding2 bind(View view) {
        int id;
        // The label and the later String local share the name missingId without clashing, because
        // Java keeps labels in their own namespace.
        missingId:
        {
            id = R.id.shareButton;
            MaterialCardView card1 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.playButton;
            MaterialCardView card2 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.openButton;
            MaterialCardView card3 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.gridText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }

            return new CardGridBinding2((ConstraintLayout) view, card1, card2,
                    card3, textView);
        }
        // Example: a layout lacking playButton passes the shareButton check, stores
        // R.id.playButton in id, finds null and breaks to here, so the message names playButton
        // rather than any later id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
