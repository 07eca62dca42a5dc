/*
 * Binds the cardPair layout's FrameLayout root to a content card, two icons and two labels, and
 * exposes each of them a second time under another field name. inflate creates the tree
 * unattached, optionally adds it to the parent, and passes it to bind, which looks up the five
 * children in order and either builds the binding or throws naming the first absent id. Both sets
 * of names point to the same five views, so a change made through one is seen through the other.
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

public final class CardPairBinding implements ViewBinding {
@NonNull
private final FrameLayout rootLayout;
@NonNull
public final MaterialCardView card;
@NonNull
public final ImageView icon1;
@NonNull
public final TextView label1;
@NonNull
public final ImageView icon2;
@NonNull
public final TextView label2;
/** Second names read by the callers; each is the same view as the field it is set from. */
public final MaterialCardView cardView;
public final ImageView deleteIcon;
public final TextView deleteText;
public final ImageView folderImage;
public final TextView titleText;

private CardPairBinding(@NonNull FrameLayout rootLayout, @NonNull MaterialCardView card,
@NonNull ImageView icon1, @NonNull TextView label1, @NonNull ImageView icon2,
@NonNull TextView label2) {
this.rootLayout = rootLayout;
this.card = card;
this.icon1 = icon1;
this.label1 = label1;
this.icon2 = icon2;
this.label2 = label2;
this.cardView = card;
this.deleteIcon = icon1;
this.deleteText = label1;
this.folderImage = icon2;
this.titleText = label2;
}

@Override
@NonNull
public FrameLayout getRoot() {
return rootLayout;
}

@NonNull
public static CardPairBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// When attachToParent is true, parent must be non-null or addView throws; with false, parent may
// be null.
View root = inflater.inflate(R.layout.cardPair, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static CardPairBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.contentCard;
MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
if (card == null) {
break missingId;
}

id = R.id.primaryIcon;
ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
if (icon1 == null) {
break missingId;
}

id = R.id.primaryLabel;
TextView label1 = ViewBindings.findChildViewById(rootView, id);
if (label1 == null) {
break missingId;
}

id = R.id.secondaryIcon;
ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
if (icon2 == null) {
break missingId;
}

id = R.id.footerLabel;
TextView label2 = ViewBindings.findChildViewById(rootView, id);
if (label2 == null) {
break missingId;
}

return new CardPairBinding((FrameLayout) rootView, card, icon1, label1, icon2, label2);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
