/*
 * Binds the cardIcon layout, whose root is itself a MaterialCardView, to two ImageViews and a
 * MaterialTextView found among its children. inflate creates the tree unattached, optionally adds
 * it to the parent, and calls bind, which checks each required child in order and throws naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import com.torvero.tonote.R;

public final class CardIconBinding implements ViewBinding {
@NonNull
private final MaterialCardView rootCard;
@NonNull
public final ImageView icon1;
@NonNull
public final ImageView icon2;
@NonNull
public final MaterialCardView card;
@NonNull
public final MaterialTextView title;
private CardIconBinding(@NonNull MaterialCardView rootCard, @NonNull ImageView icon1, @NonNull
ImageView icon2, @NonNull MaterialCardView card, @NonNull MaterialTextView title) {
this.rootCard = rootCard;
this.icon1 = icon1;
this.icon2 = icon2;
this.card = card;
this.title = title;
}

@Override
@NonNull
public MaterialCardView getRoot() {
return rootCard;
}

@NonNull
public static CardIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
View root = inflater.inflate(R.layout.cardIcon, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static CardIconBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.cardIcon1;
ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
if (icon1 == null) {
break missingId;
}

id = R.id.cardIcon2;
ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
if (icon2 == null) {
break missingId;
}

// card is the root view cast, not a lookup, so card and getRoot() return the same object and no id
// is checked for it; a root of another type throws ClassCastException here, after both icons were
// found.
MaterialCardView card = (MaterialCardView) rootView;

id = R.id.cardTitle;
MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
if (title == null) {
break missingId;
}

return new CardIconBinding((MaterialCardView) rootView, icon1, icon2, card, title);
}
// id still holds the last id assigned before the break, which is the one whose lookup returned
// null.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
