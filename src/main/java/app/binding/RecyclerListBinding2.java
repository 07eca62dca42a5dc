/*
 * Binds the recycler_label layout's ConstraintLayout root to a RecyclerView and a status TextView.
 * inflate creates the tree unattached, optionally adds it to the parent, and passes it to bind,
 * which requires both children and throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

public final class RecyclerListBinding2 implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;
@NonNull
public final RecyclerView recyclerView;
@NonNull
public final TextView label;
private RecyclerListBinding2(@NonNull ConstraintLayout rootLayout,
@NonNull RecyclerView recyclerView, @NonNull TextView label) {
this.rootLayout = rootLayout;
this.recyclerView = recyclerView;
this.label = label;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootLayout;
}

@NonNull
public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// parent must be non-null when attachToParent is true, since addView is called on it.
View root = inflater.inflate(R.layout.recycler_label, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static RecyclerListBinding2 bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.recyclerView;
RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
if (recyclerView == null) {
break missingId;
}

// statusText is also looked up by CardGridBinding and ToggleGroupBinding; the search is confined
// to this rootView, so each binding gets the view in its own tree.
id = R.id.statusText;
TextView label = ViewBindings.findChildViewById(rootView, id);
if (label == null) {
break missingId;
}

return new RecyclerListBinding2((ConstraintLayout) rootView, recyclerView, label);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
