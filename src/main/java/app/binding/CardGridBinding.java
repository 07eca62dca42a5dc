/*
 * Binds the cardGrid layout's ConstraintLayout root to typed references for four MaterialCardView
 * children and two TextView children. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, and hands it to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws naming the first id it could not find. The
 * references are final and set once, so a binding reflects only the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.torvero.tonote.R;

public final class CardGridBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;
@NonNull
public final MaterialCardView card1;
@NonNull
public final MaterialCardView card2;
@NonNull
public final MaterialCardView card3;
@NonNull
public final MaterialCardView card4;
@NonNull
public final TextView label1;
@NonNull
public final TextView label2;
private CardGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView card1,
@NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
@NonNull MaterialCardView card4, @NonNull TextView label1, @NonNull TextView label2) {
this.rootLayout = rootLayout;
this.card1 = card1;
this.card2 = card2;
this.card3 = card3;
this.card4 = card4;
this.label1 = label1;
this.label2 = label2;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootLayout;
}

@NonNull
public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Passing the parent with attachToRoot false lets the parent supply layout params, while attaching
// is left to addView below; when attachToParent is true the parent must be non-null, or addView
// throws.
View root = inflater.inflate(R.layout.cardGrid, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static CardGridBinding bind(@NonNull View rootView) {
int id;
// Each step stores its id in id before the lookup, so a break leaves id holding the first missing
// view; for example, if shareButton and playButton are found but openButton is not, the exception
// names openButton even when later views are missing too.
missingId: {
id = R.id.shareButton;
MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
if (card1 == null) {
break missingId;
}

id = R.id.playButton;
MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
if (card2 == null) {
break missingId;
}

id = R.id.openButton;
MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
if (card3 == null) {
break missingId;
}

id = R.id.stopButton;
MaterialCardView card4 = ViewBindings.findChildViewById(rootView, id);
if (card4 == null) {
break missingId;
}

id = R.id.gridLabel;
TextView label1 = ViewBindings.findChildViewById(rootView, id);
if (label1 == null) {
break missingId;
}

id = R.id.statusText;
TextView label2 = ViewBindings.findChildViewById(rootView, id);
if (label2 == null) {
break missingId;
}

// The cast assumes the layout's root is a ConstraintLayout; any other root type fails here with a
// ClassCastException rather than the missing-view error.
return new CardGridBinding((ConstraintLayout) rootView, card1, card2, card3, card4, label1,
  label2);
}
// Only reached through a break; getResourceName turns the numeric id into its resource name for
// the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
