/*
 * Binds a summary card layout to typed fields, either by inflating it through inflate or by
 * wrapping an existing root with bind. inflate always inflates with attachToParent false and then
 * adds the root itself when asked, so parent supplies layout params while attaching stays under
 * the caller's flag. bind needs only two child ids, because the root is cast rather than looked
 * up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

import com.google.android.material.card.MaterialCardView;

public final class CardSummaryBinding implements ViewBinding {
    private final MaterialCardView root;
    
    public final MaterialCardView card;
    
    public final ImageView iconImage;
    
    public final TextView labelText;
    
    private CardSummaryBinding(MaterialCardView root, MaterialCardView card, ImageView iconImage,
            TextView labelText) {
        this.root = root;
        this.card = card;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
    
    @Override
    public MaterialCardView getRoot() {
        return root;
    }
    
    public static CardSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cardSummary, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws; with false,
        // parent only supplies layout parameters.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static CardSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            // The root view itself is also exposed as the card
            MaterialCardView card = (MaterialCardView) rootView;
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            // labelText is bound to R.id.detailText, the same id that CardItemBinding uses for
            // its detailText field.
            id = R.id.detailText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            return new CardSummaryBinding((MaterialCardView) rootView, card, iconImage, labelText);
        }
        // Reached only through a break, so id is the last lookup that returned null;
        // getResourceName turns that number into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
