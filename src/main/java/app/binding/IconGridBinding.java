/*
 * Binds the iconGrid layout's ConstraintLayout root to eight icon and label pairs. The
 * one-argument inflate delegates with no parent and no attachment; the three-argument inflate
 * inflates unattached, optionally adds the root to the parent, and passes it to bind. bind looks
 * up sixteen children in the order icon, then label, for slots one through eight, and either
 * builds the binding or throws naming the first absent id. The numbered fields match their ids by
 * number, gridIcon1 to icon1, gridLabel1 to label1, and so on up to eight.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

public final class IconGridBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;
@NonNull
public final ImageView icon1;
@NonNull
public final TextView label1;
@NonNull
public final ImageView icon2;
@NonNull
public final TextView label2;
@NonNull
public final ImageView icon3;
@NonNull
public final TextView label3;
@NonNull
public final ImageView icon4;
@NonNull
public final TextView label4;
@NonNull
public final ImageView icon5;
@NonNull
public final TextView label5;
@NonNull
public final ImageView icon6;
@NonNull
public final TextView label6;
@NonNull
public final ImageView icon7;
@NonNull
public final TextView label7;
@NonNull
public final ImageView icon8;
@NonNull
public final TextView label8;
private IconGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon1, @NonNull
TextView label1, @NonNull ImageView icon2, @NonNull TextView label2, @NonNull ImageView icon3,
@NonNull TextView label3, @NonNull ImageView icon4, @NonNull TextView label4,
@NonNull ImageView icon5, @NonNull TextView label5, @NonNull ImageView icon6,
@NonNull TextView label6, @NonNull ImageView icon7, @NonNull TextView label7,
@NonNull ImageView icon8, @NonNull TextView label8) {
this.rootLayout = rootLayout;
this.icon1 = icon1;
this.label1 = label1;
this.icon2 = icon2;
this.label2 = label2;
this.icon3 = icon3;
this.label3 = label3;
this.icon4 = icon4;
this.label4 = label4;
this.icon5 = icon5;
this.label5 = label5;
this.icon6 = icon6;
this.label6 = label6;
this.icon7 = icon7;
this.label7 = label7;
this.icon8 = icon8;
this.label8 = label8;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootLayout;
}

@NonNull
public static IconGridBinding inflate(@NonNull LayoutInflater inflater) {
// With parent null the root's layout attributes from the XML are not turned into parent layout
// params, so the caller supplies them when it adds the view somewhere.
return inflate(inflater, null, false);
}

@NonNull
public static IconGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// Inflating against parent with attachToRoot false gives the root parent-type layout params while
// leaving the add to the next step; attachToParent true with a null parent makes addView throw.
View root = inflater.inflate(R.layout.iconGrid, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static IconGridBinding bind(@NonNull View rootView) {
int id;
// Because each step sets id before its lookup, a break reports the earliest missing child in
// lookup order; for example, if icons and labels one to four exist but gridIcon5 does not, the
// message names gridIcon5 even when later children are missing too.
missingId: {
id = R.id.gridIcon1;
ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
if (icon1 == null) {
break missingId;
}

id = R.id.gridLabel1;
TextView label1 = ViewBindings.findChildViewById(rootView, id);
if (label1 == null) {
break missingId;
}

id = R.id.gridIcon2;
ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
if (icon2 == null) {
break missingId;
}

id = R.id.gridLabel2;
TextView label2 = ViewBindings.findChildViewById(rootView, id);
if (label2 == null) {
break missingId;
}

id = R.id.gridIcon3;
ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
if (icon3 == null) {
break missingId;
}

id = R.id.gridLabel3;
TextView label3 = ViewBindings.findChildViewById(rootView, id);
if (label3 == null) {
break missingId;
}

id = R.id.gridIcon4;
ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
if (icon4 == null) {
break missingId;
}

id = R.id.gridLabel4;
TextView label4 = ViewBindings.findChildViewById(rootView, id);
if (label4 == null) {
break missingId;
}

id = R.id.gridIcon5;
ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
if (icon5 == null) {
break missingId;
}

id = R.id.gridLabel5;
TextView label5 = ViewBindings.findChildViewById(rootView, id);
if (label5 == null) {
break missingId;
}

id = R.id.gridIcon6;
ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
if (icon6 == null) {
break missingId;
}

id = R.id.gridLabel6;
TextView label6 = ViewBindings.findChildViewById(rootView, id);
if (label6 == null) {
break missingId;
}

id = R.id.gridIcon7;
ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
if (icon7 == null) {
break missingId;
}

id = R.id.gridLabel7;
TextView label7 = ViewBindings.findChildViewById(rootView, id);
if (label7 == null) {
break missingId;
}

id = R.id.gridIcon8;
ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
if (icon8 == null) {
break missingId;
}

id = R.id.gridLabel8;
TextView label8 = ViewBindings.findChildViewById(rootView, id);
if (label8 == null) {
break missingId;
}

// The root cast assumes a ConstraintLayout root and throws ClassCastException otherwise; the
// constructor arguments follow the same icon, label order as the lookups.
return new IconGridBinding((ConstraintLayout) rootView, icon1, label1, icon2, label2, icon3,
  label3, icon4, label4, icon5, label5, icon6, label6, icon7, label7, icon8, label8);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
