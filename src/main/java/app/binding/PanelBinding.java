/*
 * Binds a FrameLayout panel holding two buttons, a label, a card and a list. inflate passes a null
 * parent to inflateAndAttach, which inflates detached, adds the root to parent only when
 * attachToParent is true and then calls bind. bind checks the five ids in a fixed order, left
 * button first and list last, and returns a holder only when every one is found; otherwise the
 * first missing id is reported by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

import com.torvero.tonote.utils.views.FittedCardView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds R.layout.panel, and all five children are required. If a view with the card id is not a
 * FittedCardView, the assignment in bind fails with ClassCastException.
 */
public final class PanelBinding implements ViewBinding {
    private final FrameLayout root;
    
    public final MaterialButton leftButton;
    
    public final TextView labelText;
    
    public final MaterialButton rightButton;
    
    public final FittedCardView card;
    
    public final RecyclerView itemList;
    
    private PanelBinding(FrameLayout root, MaterialButton leftButton, TextView labelText,
            MaterialButton rightButton, FittedCardView card, RecyclerView itemList) {
        this.root = root;
        this.leftButton = leftButton;
        this.labelText = labelText;
        this.rightButton = rightButton;
        this.card = card;
        this.itemList = itemList;
    }
    
    @Override
    public FrameLayout getRoot() {
        return root;
    }
    
    public static PanelBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root is neither attached nor given layout params from
        // a parent; to show it, the caller adds getRoot() to a container itself.
        return inflateAndAttach(inflater, null, false);
    }
    
    public static PanelBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.panel, parent, false);
        // Adding here, rather than inflating with attachToRoot true, keeps the inflated panel as
        // the view passed to bind, since LayoutInflater.inflate with attach true returns the
        // parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static PanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.leftButton;
            MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.rightButton;
            MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = R.id.card;
            FittedCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            // itemList uses the shared R.id.list id.
            id = R.id.list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            // The FrameLayout cast runs only after the five lookups, so a wrong root type surfaces
            // as ClassCastException rather than as the missing-view NullPointerException.
            return new PanelBinding((FrameLayout) rootView, leftButton, labelText, rightButton, card,
                    itemList);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
