/*
 * Wraps an already-inflated card layout in typed references. bind works on a root the caller has
 * inflated, looks up four child views by id in a fixed order, and builds the holder only if every
 * lookup succeeds, casting the root to MaterialCardView at that point. The first missing id stops
 * the search and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
    private final MaterialCardView root;
    
    public final TextView titleText;
    
    public final ImageView iconImage;
    
    public final ImageView thumbImage;
    
    public final TextView detailText;
    
    private CardItemBinding(MaterialCardView root, TextView titleText, ImageView iconImage,
            ImageView thumbImage, TextView detailText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.detailText = detailText;
    }
    
    @Override
    public MaterialCardView getRoot() {
        return root;
    }
    
    public static CardItemBinding bind(View rootView) {
        // Holds the id of the current lookup, so after a break the throw below names exactly the
        // missing view; for example, if titleText is found but iconImage is not, id still equals
        // R.id.iconImage.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.thumbImage;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }
            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            return new CardItemBinding((MaterialCardView) rootView, titleText, iconImage, thumbImage, detailText);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
