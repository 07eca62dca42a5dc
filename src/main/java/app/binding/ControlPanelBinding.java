/*
 * Binds the controlPanel layout, rooted in a NestedScrollView, to twenty-one typed child views:
 * nine buttons, two toggle groups, five texts, three switches, a slider and a divider. Either
 * inflate overload builds the layout and passes it to bind. bind checks each child by id in the
 * same order as the constructor parameters and returns a binding only once all are found. The
 * first missing id ends the search with a NullPointerException naming it, so a partly filled
 * binding is never returned. Like CardGridBinding2, it keeps no second names for its views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import com.torvero.tonote.R;

public final class ControlPanelBinding
        implements ViewBinding {
    /**
     * The same object that bind received, returned by getRoot as a NestedScrollView so callers
     * need no further cast.
     */
    private final NestedScrollView root;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final MaterialButton button3;
    public final MaterialButtonToggleGroup toggleGroup1;
    public final TextView textView1;
    /**
     * Typed as plain View, so whatever view class the layout uses for panelDivider is accepted
     * without a cast.
     */
    public final View divider;
    public final TextView textView2;
    public final TextView textView3;
    public final MaterialSwitch switch1;
    public final MaterialSwitch switch2;
    public final MaterialButton button4;
    public final MaterialButton button5;
    public final MaterialButton button6;
    public final MaterialButton button7;
    public final TextView textView4;
    public final MaterialButton button8;
    public final MaterialButtonToggleGroup toggleGroup2;
    public final MaterialButton button9;
    public final TextView textView5;
    public final Slider slider;
    public final MaterialSwitch switch3;

    /**
     * Private, so instances come only from bind, which has already null-checked every child
     * argument.
     */
    private ControlPanelBinding(NestedScrollView root, MaterialButton button1,
                                MaterialButton button2, MaterialButton button3,
                                MaterialButtonToggleGroup toggleGroup1, TextView textView1,
                                View divider, TextView textView2, TextView textView3,
                                MaterialSwitch switch1, MaterialSwitch switch2,
                                MaterialButton button4, MaterialButton button5,
                                MaterialButton button6, MaterialButton button7,
                                TextView textView4, MaterialButton button8,
                                MaterialButtonToggleGroup toggleGroup2, MaterialButton button9,
                                TextView textView5, Slider slider, MaterialSwitch switch3) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.toggleGroup1 = toggleGroup1;
        this.textView1 = textView1;
        this.divider = divider;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.textView4 = textView4;
        this.button8 = button8;
        this.toggleGroup2 = toggleGroup2;
        this.button9 = button9;
        this.textView5 = textView5;
        this.slider = slider;
        this.switch3 = switch3;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Passes a null parent with attachToParent false, so no addView call happens and the root gets
     * no layout parameters from a parent.
     */
    public static ControlPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach. The view is added afterwards only when attachToParent is
     * true, and a null parent in that case fails at addView.
     */
    public static ControlPanelBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.controlPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ControlPanelBinding bind(View view) {
        // Each step sets id before its lookup, so a break leaves id on the child that was missing,
        // and the later lookups never run.
        int id;
        missingId:
        {
            id = R.id.panelButton1;
            // Each cast assumes the layout declares the matching widget class. A mismatch throws
            // ClassCastException instead of the missing-view error.
            MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.panelButton2;
            MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.panelButton3;
            MaterialButton button3 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.panelToggleGroup1;
            MaterialButtonToggleGroup toggleGroup1 = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, id);
            if (toggleGroup1 == null) {
                break missingId;
            }

            id = R.id.panelText1;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.panelDivider;
            // No cast and no type requirement here; only a null result is rejected.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.panelText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.panelText3;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.panelSwitch1;
            MaterialSwitch switch1 = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
            if (switch1 == null) {
                break missingId;
            }

            id = R.id.panelSwitch2;
            MaterialSwitch switch2 = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
            if (switch2 == null) {
                break missingId;
            }

            id = R.id.panelButton4;
            MaterialButton button4 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button4 == null) {
                break missingId;
            }

            id = R.id.panelButton5;
            MaterialButton button5 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button5 == null) {
                break missingId;
            }

            id = R.id.panelButton6;
            MaterialButton button6 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button6 == null) {
                break missingId;
            }

            id = R.id.panelButton7;
            MaterialButton button7 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button7 == null) {
                break missingId;
            }

            id = R.id.panelText4;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.panelButton8;
            MaterialButton button8 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button8 == null) {
                break missingId;
            }

            id = R.id.panelToggleGroup2;
            MaterialButtonToggleGroup toggleGroup2 = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, id);
            if (toggleGroup2 == null) {
                break missingId;
            }

            id = R.id.panelButton9;
            MaterialButton button9 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (button9 == null) {
                break missingId;
            }

            id = R.id.panelText5;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.panelSlider;
            Slider slider = (Slider) ViewBindings.findChildViewById(view, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.panelSwitch3;
            MaterialSwitch switch3 = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
            if (switch3 == null) {
                break missingId;
            }

            // All twenty-one lookups succeeded. The argument order must match the constructor's
            // parameter list, because neighbouring parameters often share a type and a swap would
            // still compile.
            return new ControlPanelBinding((NestedScrollView) view, button1, button2,
                    button3, toggleGroup1, textView1, divider, textView2, textView3,
                    switch1, switch2, button4, button5, button6, button7, textView4,
                    button8, toggleGroup2, button9, textView5, slider, switch3);
        }
        // Example: if panelSlider is absent, the nineteen lookups before it pass, id holds
        // R.id.panelSlider, and the message ends with that id's resource name. panelSwitch3 is
        // never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
