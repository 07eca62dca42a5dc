/*
 * Binds the dualIconCard layout, whose root is a MaterialCardView, to the two ImageViews inside
 * it. inflate creates the tree unattached, optionally adds it to the parent, and calls bind, which
 * requires both icons and throws naming the first one absent.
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

import com.torvero.tonote.R;

public final class DualIconCardBinding implements ViewBinding {
@NonNull
private final MaterialCardView rootCard;
@NonNull
public final ImageView icon1;
@NonNull
public final ImageView icon2;
@NonNull
public final MaterialCardView card;
private DualIconCardBinding(@NonNull MaterialCardView rootCard, @NonNull ImageView icon1,
@NonNull ImageView icon2, @NonNull MaterialCardView card) {
this.rootCard = rootCard;
this.icon1 = icon1;
this.icon2 = icon2;
this.card = card;
}

@Override
@NonNull
public MaterialCardView getRoot() {
return rootCard;
}

@NonNull
public static DualIconCardBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.dualIconCard, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DualIconCardBinding bind(@NonNull View rootView) {
int id;
missingId: {
// cardIcon1 and cardIcon2 are the same ids CardIconBinding requires; this binding simply has no
// title to check.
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

// card is the root itself cast, so card and getRoot() are the same object; the cast fails with
// ClassCastException if the root is not a MaterialCardView.
MaterialCardView card = (MaterialCardView) rootView;

return new DualIconCardBinding((MaterialCardView) rootView, icon1, icon2, card);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
