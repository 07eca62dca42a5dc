/*
 * Binds the cardItem layout, rooted in a FrameLayout, to a card, an image, two texts and a nested
 * icon row. inflate builds the layout and calls bind. bind looks up the children by id, hands the
 * cardItemIcon subtree to ItemIconBinding.bind, and builds the binding through the private
 * constructor. A missing child ends the lookup with a NullPointerException naming it. It uses the
 * same card, cardImage, cardText and cardFooterText ids as CardDetailBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.torvero.tonote.R;

public final class CardItemBinding2
        implements ViewBinding {
    private final FrameLayout root;
    public final MaterialCardView card;
    public final ImageView imageView;
    public final TextView textView1;
    public final ItemIconBinding inner;
    public final TextView textView2;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final MaterialCardView cardView;
    public final ImageView deleteIcon;
    public final TextView deleteText;
    public final ItemIconBinding folderMeta;
    public final TextView titleText;

    private CardItemBinding2(FrameLayout root, MaterialCardView card,
                             ImageView imageView, TextView textView1,
                             ItemIconBinding inner, TextView textView2) {
        this.root = root;
        this.card = card;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.inner = inner;
        this.textView2 = textView2;
        // cardView, deleteIcon, deleteText, folderMeta and titleText repeat card, imageView,
        // textView1, inner and textView2, in that order. Since all of them are final, both names
        // stay on the same object for the binding's lifetime.
        this.cardView = card;
        this.deleteIcon = imageView;
        this.deleteText = textView1;
        this.folderMeta = inner;
        this.titleText = textView2;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Needs a non-null parent when attachToParent is true, since the view is added with
     * parent.addView after inflating without attaching.
     */
    public static CardItemBinding2 inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardItemBinding2 bind(View view) {
        int id;
        missingId:
        {
            id = R.id.card;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.cardImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.cardText;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.cardItemIcon;
            // Only the nested root is checked here. The five views inside it are checked by
            // ItemIconBinding.bind, and any exception it throws passes through before
            // cardFooterText is examined.
            View innerView = ViewBindings.findChildViewById(view, id);
            if (innerView == null) {
                break missingId;
            }
            ItemIconBinding inner = ItemIconBinding.bind(innerView);

            id = R.id.cardFooterText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }

            return new CardItemBinding2((FrameLayout) view, card, imageView,
                    textView1, inner, textView2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
