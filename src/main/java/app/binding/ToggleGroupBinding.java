/*
 * Binds a ConstraintLayout root to a switch, twelve buttons, a status TextView and a
 * MaterialButtonToggleGroup. It offers only bind, so the view tree must already exist when it is
 * called. bind looks up fifteen children in a fixed order, switch first and group last, and throws
 * naming the first id that is absent; otherwise it builds the binding with every reference set
 * once.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

import com.torvero.tonote.R;

public final class ToggleGroupBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;
@NonNull
public final MaterialSwitch switchToggle;
@NonNull
public final MaterialButton button1;
@NonNull
public final MaterialButton button2;
@NonNull
public final MaterialButton button3;
@NonNull
public final MaterialButton button4;
@NonNull
public final MaterialButton button5;
@NonNull
public final MaterialButton button6;
@NonNull
public final MaterialButton button7;
@NonNull
public final MaterialButton button8;
@NonNull
public final MaterialButton button9;
@NonNull
public final MaterialButton button10;
@NonNull
public final MaterialButton button11;
@NonNull
public final MaterialButton button12;
@NonNull
public final TextView statusText;
/**
 * toggleGroup is held apart from the buttons; nothing in this class ties a button to the group, so
 * which buttons the group manages follows from the layout.
 */
@NonNull
public final MaterialButtonToggleGroup toggleGroup;
private ToggleGroupBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialSwitch
switchToggle, @NonNull MaterialButton button1, @NonNull MaterialButton button2,
@NonNull MaterialButton button3, @NonNull MaterialButton button4, @NonNull MaterialButton button5,
@NonNull MaterialButton button6, @NonNull MaterialButton button7, @NonNull MaterialButton button8,
@NonNull MaterialButton button9, @NonNull MaterialButton button10, @NonNull MaterialButton button11,
@NonNull MaterialButton button12, @NonNull TextView statusText,
@NonNull MaterialButtonToggleGroup toggleGroup) {
this.rootLayout = rootLayout;
this.switchToggle = switchToggle;
this.button1 = button1;
this.button2 = button2;
this.button3 = button3;
this.button4 = button4;
this.button5 = button5;
this.button6 = button6;
this.button7 = button7;
this.button8 = button8;
this.button9 = button9;
this.button10 = button10;
this.button11 = button11;
this.button12 = button12;
this.statusText = statusText;
this.toggleGroup = toggleGroup;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootLayout;
}

@NonNull
public static ToggleGroupBinding bind(@NonNull View rootView) {
int id;
// id is set before every lookup, so after a break it names the missing child; for example, with
// the switch and buttons one to eleven present but toggleButton12 absent, the message names
// toggleButton12 even if statusText and toggleGroup are also missing.
missingId: {
id = R.id.toggleSwitch;
MaterialSwitch switchToggle = ViewBindings.findChildViewById(rootView, id);
if (switchToggle == null) {
break missingId;
}

id = R.id.toggleButton1;
// Buttons are searched from rootView, not from inside toggleGroup, so they are found wherever they
// sit under the root, whether or not the group contains them.
MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
if (button1 == null) {
break missingId;
}

id = R.id.toggleButton2;
MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
if (button2 == null) {
break missingId;
}

id = R.id.toggleButton3;
MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
if (button3 == null) {
break missingId;
}

id = R.id.toggleButton4;
MaterialButton button4 = ViewBindings.findChildViewById(rootView, id);
if (button4 == null) {
break missingId;
}

id = R.id.toggleButton5;
MaterialButton button5 = ViewBindings.findChildViewById(rootView, id);
if (button5 == null) {
break missingId;
}

id = R.id.toggleButton6;
MaterialButton button6 = ViewBindings.findChildViewById(rootView, id);
if (button6 == null) {
break missingId;
}

id = R.id.toggleButton7;
MaterialButton button7 = ViewBindings.findChildViewById(rootView, id);
if (button7 == null) {
break missingId;
}

id = R.id.toggleButton8;
MaterialButton button8 = ViewBindings.findChildViewById(rootView, id);
if (button8 == null) {
break missingId;
}

id = R.id.toggleButton9;
MaterialButton button9 = ViewBindings.findChildViewById(rootView, id);
if (button9 == null) {
break missingId;
}

id = R.id.toggleButton10;
MaterialButton button10 = ViewBindings.findChildViewById(rootView, id);
if (button10 == null) {
break missingId;
}

id = R.id.toggleButton11;
MaterialButton button11 = ViewBindings.findChildViewById(rootView, id);
if (button11 == null) {
break missingId;
}

id = R.id.toggleButton12;
MaterialButton button12 = ViewBindings.findChildViewById(rootView, id);
if (button12 == null) {
break missingId;
}

id = R.id.statusText;
TextView statusText = ViewBindings.findChildViewById(rootView, id);
if (statusText == null) {
break missingId;
}

id = R.id.toggleGroup;
// The group is checked last, so a missing switch, button or status text is reported before a
// missing group.
MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
if (toggleGroup == null) {
break missingId;
}

// The root cast assumes a ConstraintLayout root; another root type throws ClassCastException only
// after all fifteen lookups succeed.
return new ToggleGroupBinding((ConstraintLayout) rootView, switchToggle, button1, button2,
  button3, button4, button5, button6, button7, button8, button9, button10, button11,
  button12, statusText, toggleGroup);
}
// getResourceName turns the stored id into its resource name for the exception message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
