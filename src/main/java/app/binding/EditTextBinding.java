/*
 * Binds the editText layout, whose root is itself the EditText, so there are no children to look
 * up and both fields hold one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvero.tonote.R;

public final class EditTextBinding implements ViewBinding {
@NonNull
private final EditText rootEditText;
@NonNull
public final EditText editText;
private EditTextBinding(@NonNull EditText rootEditText, @NonNull EditText editText) {
this.rootEditText = rootEditText;
this.editText = editText;
}

@Override
@NonNull
public EditText getRoot() {
return rootEditText;
}

@NonNull
public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
// With a null parent the root's own layout attributes from the XML get no parent params, so
// whoever adds it to a container supplies them.
return inflate(inflater, null, false);
}

@NonNull
public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
View root = inflater.inflate(R.layout.editText, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static EditTextBinding bind(@NonNull View rootView) {
// An explicit check stands in for the missing-id path the other bindings use, since nothing is
// found by id here; it throws before the cast.
if (rootView == null) {
throw new NullPointerException("rootView");
}

EditText editText = (EditText) rootView;

return new EditTextBinding((EditText) rootView, editText);
}
}
