/*
 * Holds typed references to the views of the cardDetail layout, whose root must be a FrameLayout.
 * inflate builds the layout from R.layout.cardDetail and passes it to bind. bind looks up seven
 * required children by id in a fixed order, binds the nested row through LinearRowBinding.bind,
 * and hands everything to the private constructor. The first child that cannot be found stops the
 * lookup and becomes a NullPointerException naming that id. Each of the seven results is stored
 * under two public field names.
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

public final class CardDetailBinding
        implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout; it is exposed only through getRoot.
     */
    private final FrameLayout root;
    public final ImageView imageView1;
    public final TextView textView1;
    public final MaterialCardView card;
    public final ImageView imageView2;
    public final TextView textView2;
    public final LinearRowBinding inner;
    public final TextView textView3;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final ImageView deleteIcon;
    public final TextView deleteText;
    public final MaterialCardView cardView;
    public final ImageView archiveIcon;
    public final TextView archiveText;
    public final LinearRowBinding contentBinding;
    public final TextView titleText;

    private CardDetailBinding(FrameLayout root, ImageView imageView1,
                              TextView textView1, MaterialCardView card,
                              ImageView imageView2, TextView textView2,
                              LinearRowBinding inner, TextView textView3) {
        this.root = root;
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.card = card;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
        this.inner = inner;
        this.textView3 = textView3;
        // deleteIcon and deleteText point at the detailImage and detailText views, and archiveIcon
        // and archiveText point at cardImage and cardText, so writing through either name changes
        // the same view.
        this.deleteIcon = imageView1;
        this.deleteText = textView1;
        this.cardView = card;
        this.archiveIcon = imageView2;
        this.archiveText = textView2;
        this.contentBinding = inner;
        this.titleText = textView3;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
     * view itself when attachToParent is true. In that case parent must be non-null, or addView
     * throws a NullPointerException. No overload without a parent exists here.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cardDetail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CardDetailBinding bind(View view) {
        // id is set before each lookup so that after a break it still holds the id that failed.
        // The lookups run in declaration order and the first miss wins.
        int id;
        missingId:
        {
            id = R.id.detailImage;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.cardImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.cardText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.cardLinearRow;
            // Fetched as a plain View and bound separately. LinearRowBinding.bind runs before
            // cardFooterText is checked, so a failure inside the row surfaces first.
            View innerView = ViewBindings.findChildViewById(view, id);
            if (innerView == null) {
                break missingId;
            }
            LinearRowBinding inner = LinearRowBinding.bind(innerView);

            id = R.id.cardFooterText;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView3 == null) {
                break missingId;
            }

            return new CardDetailBinding((FrameLayout) view, imageView1, textView1,
                    card, imageView2, textView2, inner, textView3);
        }
        // Reached only by a break. If, say, cardText is absent, id equals R.id.cardText here, and
        // the message ends with the resource name returned for it, in the package:id/cardText
        // form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
