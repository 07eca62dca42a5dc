/*
 * Binds the cardSwitchItem layout, whose ConstraintLayout root holds a button, a card with an
 * image and a title, an icon, a switch and a text input. inflate builds the layout from the
 * inflater and passes its root to bind. bind looks up each child in a fixed order and either
 * returns a binding or throws for the first one missing. The root is also exposed as container,
 * and six more fields give second names to views already bound, so a change through any alias
 * affects the one widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.torvero.tonote.R;

public final class CardSwitchItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final MaterialButton button;

    public final MaterialCardView card;

    public final ImageView image;

    public final TextView title;

    public final AppCompatImageView icon;

    public final MaterialSwitch toggle;

    /**
     * container is set from the same object as root, so it is the layout's root view, not a
     * separate child.
     */
    public final ConstraintLayout container;

    public final EditText input;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final EditText titleEdit;
    public final MaterialSwitch switchControl;
    public final MaterialCardView colorCard;
    public final TextView cardLabel;
    public final AppCompatImageView colorImage;
    public final MaterialButton clear;

    private CardSwitchItemBinding(ConstraintLayout root, MaterialButton button, MaterialCardView card, ImageView image, TextView title, AppCompatImageView icon, MaterialSwitch toggle, ConstraintLayout container, EditText input) {
        this.root = root;
        this.button = button;
        this.card = card;
        this.image = image;
        this.title = title;
        this.icon = icon;
        this.toggle = toggle;
        this.container = container;
        this.input = input;
        this.titleEdit = input;
        this.switchControl = toggle;
        this.colorCard = card;
        this.cardLabel = title;
        this.colorImage = icon;
        this.clear = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Only the three-argument form exists here; passing a null parent with false inflates the
     * layout without attaching it.
     */
    @NonNull
    public static CardSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout params from
        // that parent before the optional addView.
        View root = inflater.inflate(R.layout.cardSwitchItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardSwitchItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit. Each break missingId skips the
        // return and lands on the error path, and so does falling out of the block when the first
        // check fails, with id still holding the ID that was not found.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.card;
                MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
                if (card != null) {
                    id = R.id.cardImage;
                    ImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = R.id.cardTitle;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.icon;
                            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
                            if (icon != null) {
                                id = R.id.cardToggle;
                                MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
                                if (toggle != null) {
                                    // This cast runs before the last lookup, so if the first six
                                    // views exist but the root is not a ConstraintLayout, a
                                    // ClassCastException is thrown instead of the missing-view
                                    // error.
                                    ConstraintLayout container = (ConstraintLayout) rootView;
                                    id = R.id.cardInput;
                                    EditText input = ViewBindings.findChildViewById(rootView, id);
                                    if (input != null) {
                                        // container is passed twice, once to fill root and once to
                                        // fill the container field.
                                        return new CardSwitchItemBinding(container, button, card, image, title, icon, toggle, container, input);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Example: if button and card are found but cardImage is not, id equals R.id.cardImage
        // here and the message ends with id/cardImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
