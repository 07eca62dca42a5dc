/*
 * Binds a settings-style layout with a CoordinatorLayout root into typed fields for two sliders, a
 * switch, six texts and two buttons. inflate creates the view detached, adds it to the host when
 * asked, and passes it to bind. bind looks up six views, casts the root, then looks up five more,
 * throwing with the name of the first id it does not find. The root is stored three times, as
 * rootLayout, contentLayout and rootView, and the constructor gives every view except the two
 * buttons a second name that refers to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import com.torvero.tonote.R;

/**
 * View binding for the {@link LayoutIds#settings} layout.
 */
public final class SettingsBinding implements ViewBinding
{
    /**
     * Returned by getRoot; this is the same object as contentLayout and rootView.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * The root view itself.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final MaterialSwitch     enableSwitch;

    /**
     * labelView, valueView and hintView come from the first lookup stage, and statusView, noteView
     * and footerView from the second.
     */
    @NonNull
    public final TextView           labelView,
                                    valueView, hintView,

                                    statusView,
                                    noteView,
                                    footerView;

    /**
     * volumeSlider is found in stage one and brightnessSlider in stage two.
     */
    @NonNull
    public final Slider             volumeSlider, brightnessSlider;

    /**
     * resetButton is found in stage one and saveButton in stage two; neither gets a second name.
     */
    @NonNull
    public final MaterialButton     resetButton,
                                    saveButton;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final CoordinatorLayout rootView;
    public final Slider textSizeBar;
    public final Slider alphaBar;
    public final MaterialSwitch darkBackgroundSwitch;
    public final TextView widgetConfigureTitle;
    public final TextView minTextSize;
    public final TextView maxTextSize;
    public final TextView textSizeLabel;
    public final TextView textSizeSample;
    public final TextView alphaLabel;

    /**
     * bind passes the root for both rootView and contentLayout. The remaining parameters follow
     * the lookup order.
     */
    private SettingsBinding(@NonNull final CoordinatorLayout rootView,
                            @NonNull final Slider volumeSlider,
                            @NonNull final TextView labelView,
                            @NonNull final MaterialSwitch enableSwitch,
                            @NonNull final TextView valueView,
                            @NonNull final TextView hintView,
                            @NonNull final MaterialButton resetButton,
                            @NonNull final CoordinatorLayout contentLayout,
                            @NonNull final MaterialButton saveButton,
                            @NonNull final Slider brightnessSlider,

                            @NonNull final TextView statusView,
                            @NonNull final TextView noteView,

                            @NonNull final TextView footerView)
    {
        this.rootLayout = rootView;
        this.volumeSlider = volumeSlider;
        this.labelView    = labelView;
        this.enableSwitch = enableSwitch;

        this.valueView   = valueView;
        this.hintView    = hintView;
        this.resetButton = resetButton;
        this.contentLayout = contentLayout;
        this.saveButton  = saveButton;

        this.brightnessSlider = brightnessSlider;
        this.statusView  = statusView;
        this.noteView    = noteView;
        this.footerView  = footerView;
        // The second names are set last. rootView is contentLayout; textSizeBar and alphaBar are
        // the two sliders; darkBackgroundSwitch is enableSwitch; widgetConfigureTitle, minTextSize
        // and maxTextSize are labelView, valueView and hintView; textSizeLabel, textSizeSample and
        // alphaLabel are statusView, noteView and footerView.
        this.rootView = contentLayout;
        this.textSizeBar = volumeSlider;
        this.alphaBar = brightnessSlider;
        this.darkBackgroundSwitch = enableSwitch;
        this.widgetConfigureTitle = labelView;
        this.minTextSize = valueView;
        this.maxTextSize = hintView;
        this.textSizeLabel = statusView;
        this.textSizeSample = noteView;
        this.alphaLabel = footerView;
    }

    /**
     * Passes no host and no attach, so the caller must place the returned root.
     */
    public static SettingsBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup host,
                                          final boolean attach)
    {
        // With attachToRoot false, inflate returns the layout's own root, not the host, for bind.
        final View rootView = inflater.inflate(R.layout.settings, host, false);

                  // A true attach requires a non-null host, because addView is called on it.
                  if (attach) host.addView(rootView);

        return bind(rootView);
    }

    public static SettingsBinding bind(@NonNull final View view)
    {
        // Written before each lookup in both stages, so the exception names the id whose view was
        // null.
        int testId;

        Slider         sliderView;
        TextView       labelView;
        MaterialSwitch enableSwitch;
        TextView       valueView;
        TextView       hintView;
        MaterialButton resetButton;

        // Stage one. For example, if volumeSlider, settingsLabel and enableSwitch resolve but
        // settingsValue does not, testId is R.id.settingsValue and stage two never runs.
        if  ((sliderView = ViewBindings.findChildViewById(view, testId = R.id.volumeSlider)) != null // a Slider view
            && (labelView = ViewBindings.findChildViewById(view, testId = R.id.settingsLabel)) != null // a TextView
            && (enableSwitch = ViewBindings.findChildViewById(view, testId = R.id.enableSwitch)) != null // a MaterialSwitch widget
            && (valueView = ViewBindings.findChildViewById(view, testId = R.id.settingsValue)) != null // a TextView
            && (hintView = ViewBindings.findChildViewById(view, testId = R.id.settingsHint)) != null // a TextView
            && (resetButton = ViewBindings.findChildViewById(view, testId = R.id.resetButton)) != null) // a MaterialButton
        {
            // The cast runs only after stage one succeeds. A root of the wrong type with a missing
            // stage-one view is therefore reported as a missing view, not as a ClassCastException.
            final CoordinatorLayout contentLayout = (CoordinatorLayout) view;

            MaterialButton saveButton;
            Slider         brightnessSlider;
            TextView       statusView;
            TextView       noteView;
            TextView       footerView;

            // Stage two. A null here, for example settingsNote, leaves testId at that id, and
            // control falls out of both blocks to the throw.
            if  ((saveButton = ViewBindings.findChildViewById(view, testId = R.id.saveButton)) != null // a MaterialButton
                && (brightnessSlider = ViewBindings.findChildViewById(view, testId = R.id.brightnessSlider)) != null // Slider view
                && (statusView = ViewBindings.findChildViewById(view, testId = R.id.settingsStatus)) != null // TextView
                && (noteView = ViewBindings.findChildViewById(view, testId = R.id.settingsNote)) != null // TextView
                && (footerView = ViewBindings.findChildViewById(view, testId = R.id.settingsFooter)) != null) // TextView
            {
                // contentLayout is passed twice, first as the root and again as the contentLayout
                // argument.
                return new SettingsBinding(contentLayout, sliderView, labelView, enableSwitch,
                                            valueView, hintView, resetButton, contentLayout,
                                            saveButton, brightnessSlider, statusView, noteView, footerView);
            }
        }

        // Reached from a failure in either stage. getResourceName turns testId into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: " +
                                        view.getResources().getResourceName(testId));
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot()
    {
        return this.rootLayout;
    }
}
