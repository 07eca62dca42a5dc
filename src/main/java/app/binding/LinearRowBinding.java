/*
 * Binds a row whose root is a LinearLayout to an icon and a label inside it; it has only bind, and
 * DetailPanelBinding calls it on the included row it finds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

public final class LinearRowBinding implements ViewBinding {
@NonNull
private final LinearLayout rootLayout;
@NonNull
public final ImageView icon;
@NonNull
public final LinearLayout container;
@NonNull
public final TextView label;
private LinearRowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
@NonNull LinearLayout container, @NonNull TextView label) {
this.rootLayout = rootLayout;
this.icon = icon;
this.container = container;
this.label = label;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootLayout;
}

@NonNull
public static LinearRowBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.rowIcon;
ImageView icon = ViewBindings.findChildViewById(rootView, id);
if (icon == null) {
break missingId;
}

// container is the root itself cast, the same object as getRoot(); the cast comes after the
// rowIcon check, so a missing icon is reported before a wrong root type.
LinearLayout container = (LinearLayout) rootView;

id = R.id.rowLabel;
TextView label = ViewBindings.findChildViewById(rootView, id);
if (label == null) {
break missingId;
}

return new LinearRowBinding((LinearLayout) rootView, icon, container, label);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
