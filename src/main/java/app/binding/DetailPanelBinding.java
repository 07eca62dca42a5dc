/*
 * Binds the detailPanel layout's FrameLayout root to its icons, labels, content card and an
 * included row, which is wrapped in its own LinearRowBinding. inflate creates the tree unattached,
 * optionally adds it to the parent, and passes it to bind. bind checks each required child in a
 * fixed order, binds the included row as soon as it is found, and throws naming the first absent
 * id. Every view is also exposed under a second field name that refers to the same object.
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

public final class DetailPanelBinding implements ViewBinding {
@NonNull
private final FrameLayout rootLayout;
@NonNull
public final ImageView icon1;
@NonNull
public final TextView label1;
@NonNull
public final MaterialCardView card;
@NonNull
public final TextView label2;
@NonNull
public final ImageView icon2;
@NonNull
public final TextView label3;
@NonNull
public final LinearRowBinding includedPanel;
@NonNull
public final TextView label4;
/** Second names read by the callers; each is the same view as the field it is set from. */
public final ImageView deleteIcon;
public final TextView deleteText;
public final MaterialCardView cardView;
public final TextView titleText;
public final ImageView archiveIcon;
public final TextView archiveText;
public final TextView contentText;

private DetailPanelBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView icon1, @NonNull
TextView label1, @NonNull MaterialCardView card, @NonNull TextView label2,
@NonNull ImageView icon2, @NonNull TextView label3, @NonNull LinearRowBinding includedPanel,
@NonNull TextView label4) {
this.rootLayout = rootLayout;
this.icon1 = icon1;
this.label1 = label1;
this.card = card;
this.label2 = label2;
this.icon2 = icon2;
this.label3 = label3;
// includedPanel holds the nested binding, not the row's view; its getRoot() gives the row itself.
this.includedPanel = includedPanel;
this.label4 = label4;
this.deleteIcon = icon1;
this.deleteText = label1;
this.cardView = card;
this.titleText = label2;
this.archiveIcon = icon2;
this.archiveText = label3;
this.contentText = label4;
}

@Override
@NonNull
public FrameLayout getRoot() {
return rootLayout;
}

@NonNull
public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.detailPanel, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DetailPanelBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.detailIcon;
ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
if (icon1 == null) {
break missingId;
}

id = R.id.detailLabel;
TextView label1 = ViewBindings.findChildViewById(rootView, id);
if (label1 == null) {
break missingId;
}

// contentCard, primaryIcon, primaryLabel and footerLabel are the same id names CardPairBinding
// looks up; each search is scoped to this rootView, so sharing names across layouts does not mix
// their views.
id = R.id.contentCard;
MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
if (card == null) {
break missingId;
}

id = R.id.detailLabel2;
TextView label2 = ViewBindings.findChildViewById(rootView, id);
if (label2 == null) {
break missingId;
}

id = R.id.primaryIcon;
ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
if (icon2 == null) {
break missingId;
}

id = R.id.primaryLabel;
TextView label3 = ViewBindings.findChildViewById(rootView, id);
if (label3 == null) {
break missingId;
}

id = R.id.includedRow;
// The included row is fetched as a plain View because its binding, not the view, is what gets
// stored.
View includedPanel = ViewBindings.findChildViewById(rootView, id);
if (includedPanel == null) {
break missingId;
}
// LinearRowBinding.bind runs before footerLabel is checked and throws its own exception for a
// missing rowIcon or rowLabel, so such an error is reported ahead of a missing footerLabel; it
// also casts the row to LinearLayout.
LinearRowBinding binding_includedPanel = LinearRowBinding.bind(includedPanel);

id = R.id.footerLabel;
TextView label4 = ViewBindings.findChildViewById(rootView, id);
if (label4 == null) {
break missingId;
}

return new DetailPanelBinding((FrameLayout) rootView, icon1, label1, card, label2, icon2,
  label3, binding_includedPanel, label4);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
