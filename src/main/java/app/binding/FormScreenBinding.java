/*
 * Binds a ConstraintLayout screen of buttons, switches, text views, an input field, a list and a
 * floating action button to typed fields. inflate leads to inflateAndAttach and then bind: the
 * layout is inflated without attaching, optionally added to parent, and then searched for twelve
 * ids in a fixed order. The constructor stores each view under its layout name and again under an
 * alias name, so twenty-four public fields point at twelve views. A layout change that drops any
 * of the twelve ids, or gives one a different view type, makes bind throw before any instance
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Holds twelve views of R.layout.formScreen; construction succeeds only when all twelve are
 * present, so no field is ever null.
 */
public final class FormScreenBinding implements ViewBinding {
    private final ConstraintLayout root;
    
    public final MaterialButton saveButton;
    
    public final MaterialButton cancelButton;
    
    public final FloatingActionButton addFab;
    
    public final MaterialButton resetButton;
    
    public final TextView statusText;
    
    public final MaterialButton deleteButton;
    
    public final MaterialSwitch enabledSwitch;
    
    public final TextView hintText;
    
    public final EditText inputField;
    
    public final RecyclerView itemList;
    
    public final MaterialSwitch pinnedSwitch;
    
    public final MaterialButton confirmButton;
    
    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final EditText password;
    public final MaterialButton clear;
    public final MaterialButton enter;
    public final MaterialButton showPassword;
    public final MaterialButton fingerprint;
    public final MaterialButton fingerprintMenu;
    public final MaterialSwitch saveKey;
    public final MaterialSwitch saveFingerprintSwitch;
    public final TextView fingerprintLabel;
    public final TextView newPasswordHint;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;

    /**
     * Private, so bind is the only way to build an instance; the parameter order must match the
     * call in bind, because several parameters share a type and a swap would still compile.
     */
    private FormScreenBinding(ConstraintLayout root, MaterialButton saveButton,
            MaterialButton cancelButton, FloatingActionButton addFab,
            MaterialButton resetButton, TextView statusText, MaterialButton deleteButton,
            MaterialSwitch enabledSwitch, TextView hintText, EditText inputField,
            RecyclerView itemList, MaterialSwitch pinnedSwitch,
            MaterialButton confirmButton) {
        this.root = root;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.addFab = addFab;
        this.resetButton = resetButton;
        this.statusText = statusText;
        this.deleteButton = deleteButton;
        this.enabledSwitch = enabledSwitch;
        this.hintText = hintText;
        this.inputField = inputField;
        this.itemList = itemList;
        this.pinnedSwitch = pinnedSwitch;
        this.confirmButton = confirmButton;
        // The aliases do not follow the layout names: password is inputField, clear is
        // cancelButton, enter is confirmButton, showPassword is resetButton, fingerprint is
        // saveButton, fingerprintMenu is deleteButton, saveKey is pinnedSwitch,
        // saveFingerprintSwitch is enabledSwitch, fingerprintLabel is statusText, newPasswordHint
        // is hintText, recyclerView is itemList and fab is addFab. A listener or text set through
        // one name is seen through its pair, since both reference the same object.
        this.password = inputField;
        this.clear = cancelButton;
        this.enter = confirmButton;
        this.showPassword = resetButton;
        this.fingerprint = saveButton;
        this.fingerprintMenu = deleteButton;
        this.saveKey = pinnedSwitch;
        this.saveFingerprintSwitch = enabledSwitch;
        this.fingerprintLabel = statusText;
        this.newPasswordHint = hintText;
        this.recyclerView = itemList;
        this.fab = addFab;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
    public static FormScreenBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }
    
    /**
     * inflate passes null and false here; with attachToParent true a null parent would throw in
     * addView. The root is always inflated detached and added afterwards, so bind receives the
     * same root either way.
     */
    public static FormScreenBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.formScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Each lookup searches under rootView; a view that is found must also have the declared type,
     * or the assignment to the typed local throws ClassCastException.
     */
    public static FormScreenBinding bind(View rootView) {
        // Updated before each lookup so that, when a lookup breaks out of the labelled block, the
        // exception names that view; if saveButton through statusText are found but deleteButton
        // is missing, the message carries the resource name of R.id.deleteButton.
        int id;
        missingId: {
            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.addFab;
            FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
            if (addFab == null) {
                break missingId;
            }
            id = R.id.resetButton;
            MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.deleteButton;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.enabledSwitch;
            MaterialSwitch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enabledSwitch == null) {
                break missingId;
            }
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            // itemList is bound to the shared R.id.list id, not to an id named after the field.
            id = R.id.list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.pinnedSwitch;
            MaterialSwitch pinnedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pinnedSwitch == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            // The root cast to ConstraintLayout runs only after all twelve lookups succeed, so a
            // missing child is reported before a wrong root type.
            return new FormScreenBinding((ConstraintLayout) rootView, saveButton, cancelButton,
                    addFab, resetButton, statusText, deleteButton, enabledSwitch, hintText,
                    inputField, itemList, pinnedSwitch, confirmButton);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
