/*
 * Binds the views of a keypad-style layout, whose root is a SimpleCardView, into typed fields. The
 * class offers only bind, so the layout must be inflated elsewhere. bind resolves the children in
 * two stages: first thirteen buttons, a card, an image and a text; then a divider, a row, a scroll
 * view and ten more buttons. It throws, naming the first id it cannot find. The constructor also
 * copies many of these views into second-name fields, so several public fields point at one view,
 * and the root card doubles as secondaryCard.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvero.tonote.utils.views.SimpleCardView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.torvero.tonote.R;

/**
 * View binding for a layout whose root is a {@link SimpleCardView}.
 */
public final class KeypadBinding implements ViewBinding
{
    /**
     * The view handed to bind, cast to SimpleCardView and returned by getRoot; it is also passed
     * in as secondaryCard.
     */
    @NonNull
    private final SimpleCardView rootCard;

    /**
     * This is the same object as rootCard, because bind passes the root for both constructor
     * parameters.
     */
    @NonNull
    public final SimpleCardView secondaryCard;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ImageView  imageView;

    @NonNull
    public final TextView   textView;

    @NonNull
    public final View       divider;

    @NonNull
    public final LinearLayout        rowLayout;

    /**
     * The buttons are numbered in lookup order. buttonEleven to buttonThirteen come from the
     * font_size, bold and italic ids, and buttonFourteen to buttonTwentyThree come from alignment
     * through clear_style. Only buttonOne to buttonTen get second names below.
     */
    public final MaterialButton  buttonOne,   buttonTwo,
                                 buttonThree, buttonFour,
                                 buttonFive,  buttonSix,
                                 buttonSeven, buttonEight,
                                 buttonNine,  buttonTen,
                                 buttonEleven,buttonTwelve,
                                 buttonThirteen, buttonFourteen,
                                 buttonFifteen,  buttonSixteen,
                                 buttonSeventeen,buttonEighteen,
                                 buttonNineteen, buttonTwenty,
                                 buttonTwentyOne, buttonTwentyTwo,
                                 buttonTwentyThree;

    /** Second names read by the callers; each is the same view as the field it is set from. */
    public final LinearLayout optionsLayout;
    public final HorizontalScrollView optionsScroll;
    public final MaterialCardView colorCard;
    public final ImageView colorIcon;
    public final TextView colorName;
    public final MaterialButton eventButton;
    public final MaterialButton imageButton;
    public final MaterialButton photoButton;
    public final MaterialButton soundRecordButton;
    public final MaterialButton fileButton;
    public final MaterialButton notifySwitch;
    public final MaterialButton widgetSwitch;
    public final MaterialButton encryptSwitch;
    /**
     * pinSwitch is buttonNine and scrollButton is buttonTen; each of these buttons has just this
     * one second name.
     */
    public final MaterialButton pinSwitch;
    public final MaterialButton scrollButton;
    /**
     * notifiedCheck, inWidgetCheck and securedCheck are the same views as notifySwitch,
     * widgetSwitch and encryptSwitch (buttonSix to buttonEight). encryptToggle is also
     * buttonEight, so three second names share that one button, and a listener or state set
     * through one name appears under the others.
     */
    public final MaterialButton notifiedCheck;
    public final MaterialButton inWidgetCheck;
    public final MaterialButton securedCheck;
    public final MaterialButton encryptToggle;

    /**
     * The parameter order follows the order in which bind finds the views, not the field order.
     * bind is the only caller, and it passes each looked-up view only after checking it is
     * non-null.
     */
    private KeypadBinding(@NonNull final SimpleCardView rootView,
                          @NonNull final MaterialButton buttonOne,
                          @NonNull final MaterialButton buttonTwo,
                          @NonNull final MaterialButton buttonThree,
                          @NonNull final MaterialButton buttonFour,
                          @NonNull final MaterialButton buttonFive,

                          @NonNull final MaterialCardView cardView,

                          @NonNull final ImageView imageView,
                          @NonNull final TextView  textView ,

                          @NonNull final MaterialButton buttonSix,
                          @NonNull final MaterialButton buttonSeven,
                          @NonNull final MaterialButton buttonEight,

                          @NonNull final MaterialButton buttonNine,
                          @NonNull final MaterialButton buttonTen,
                          @NonNull final MaterialButton buttonEleven,
                          @NonNull final MaterialButton buttonTwelve,
                          @NonNull final MaterialButton buttonThirteen,

                          @NonNull final SimpleCardView secondaryCard,

                          @NonNull final View divider,

                          @NonNull final LinearLayout rowLayout,
                          @NonNull final HorizontalScrollView scrollView,

                          @NonNull final MaterialButton buttonFourteen,
                          @NonNull final MaterialButton buttonFifteen,
                          @NonNull final MaterialButton buttonSixteen,
                          @NonNull final MaterialButton buttonSeventeen,
                          @NonNull final MaterialButton buttonEighteen,
                          @NonNull final MaterialButton buttonNineteen,
                          @NonNull final MaterialButton buttonTwenty,
                          @NonNull final MaterialButton buttonTwentyOne,
                          @NonNull final MaterialButton buttonTwentyTwo,
                          @NonNull final MaterialButton buttonTwentyThree)
    {
        this.rootCard  = rootView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour  = buttonFour;
        this.buttonFive  = buttonFive;

        this.buttonSix   = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;

        this.buttonNine  = buttonNine;
        this.buttonTen   = buttonTen;
        this.buttonEleven = buttonEleven;
        this.buttonTwelve = buttonTwelve;
        this.buttonThirteen = buttonThirteen;

        this.cardView     = cardView;
        this.imageView    = imageView;
        this.textView     = textView;

        this.secondaryCard= secondaryCard;
        this.divider      = divider;
        this.rowLayout    = rowLayout;
        this.scrollView   = scrollView;

        this.buttonFourteen = buttonFourteen;
        this.buttonFifteen  = buttonFifteen;
        this.buttonSixteen  = buttonSixteen;

        this.buttonSeventeen = buttonSeventeen;
        this.buttonEighteen  = buttonEighteen;
        this.buttonNineteen  = buttonNineteen;

        this.buttonTwenty     = buttonTwenty;
        this.buttonTwentyOne  = buttonTwentyOne;
        this.buttonTwentyTwo  = buttonTwentyTwo;
        this.buttonTwentyThree= buttonTwentyThree;
        // The second names are set last, straight from the parameters, so each one is the same
        // object as its main field. For example, colorCard is cardView, colorName is textView and
        // eventButton is buttonOne.
        this.optionsLayout = rowLayout;
        this.optionsScroll = scrollView;
        this.colorCard = cardView;
        this.colorIcon = imageView;
        this.colorName = textView;
        this.eventButton = buttonOne;
        this.imageButton = buttonTwo;
        this.photoButton = buttonThree;
        this.soundRecordButton = buttonFour;
        this.fileButton = buttonFive;
        this.notifySwitch = buttonSix;
        this.widgetSwitch = buttonSeven;
        this.encryptSwitch = buttonEight;
        this.pinSwitch = buttonNine;
        this.scrollButton = buttonTen;
        this.notifiedCheck = buttonSix;
        this.inWidgetCheck = buttonSeven;
        this.securedCheck = buttonEight;
        this.encryptToggle = buttonEight;
    }

    /**
     * Takes a view that is already inflated. Nothing is attached or added here; the method only
     * finds and checks the children.
     */
    public static KeypadBinding bind(@NonNull final View view)
    {
        // Reassigned before every lookup in both stages, so after a chain stops it holds the id
        // whose lookup returned null. The first lookup always assigns it, so the throw can always
        // read it.
        int testId;

        MaterialButton   buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive;
        MaterialCardView cardView;
        ImageView        imageView;
        TextView         textView;
        MaterialButton   buttonSix, buttonSeven, buttonEight;
        MaterialButton   buttonNine, buttonTen, buttonEleven, buttonTwelve, buttonThirteen;

        // Stage one stops at the first missing view. For example, if keypadButtonOne to
        // keypadButtonFour resolve and keypadButtonFive is null, testId is R.id.keypadButtonFive
        // and control drops straight to the throw.
        if ((buttonOne = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonOne)) != null
            && (buttonTwo = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonTwo)) != null
            && (buttonThree = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonThree)) != null
            && (buttonFour = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonFour)) != null
            && (buttonFive = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonFive)) != null

            // Card view
            && (cardView = ViewBindings.findChildViewById(view, testId = R.id.keypadCard)) != null

            // Image view
            && (imageView = ViewBindings.findChildViewById(view, testId = R.id.keypadImage)) != null
            // Text view
            && (textView = ViewBindings.findChildViewById(view, testId = R.id.keypadText)) != null

            && (buttonSix = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonSix)) != null
            && (buttonSeven = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonSeven)) != null
            && (buttonEight = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonEight)) != null

            && (buttonNine = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonNine)) != null
            && (buttonTen = ViewBindings.findChildViewById(view, testId = R.id.keypadButtonTen)) != null
            && (buttonEleven = ViewBindings.findChildViewById(view, testId = R.id.font_size)) != null
            && (buttonTwelve = ViewBindings.findChildViewById(view, testId = R.id.bold)) != null
            && (buttonThirteen = ViewBindings.findChildViewById(view, testId = R.id.italic)) != null)
        {
            // The root view serves as both the root and the secondary card.
            final SimpleCardView      rootCard = (SimpleCardView) view;

            // The cast just above runs only after stage one succeeds. A root that is not a
            // SimpleCardView therefore fails there with a ClassCastException, while a missing
            // stage-one view is reported first. The stage-two locals live in this block because
            // they are only read here.
            View                 divider;
            LinearLayout         rowLayout;
            HorizontalScrollView scrollView;
            MaterialButton       buttonFourteen, buttonFifteen, buttonSixteen;
            MaterialButton       buttonSeventeen, buttonEighteen, buttonNineteen;
            MaterialButton       buttonTwenty, buttonTwentyOne, buttonTwentyTwo, buttonTwentyThree;

            // Stage two runs only after all thirteen stage-one views are found. If, for example,
            // keypadScroll is null, testId ends as R.id.keypadScroll, and control leaves both
            // blocks and reaches the throw.
            if ((divider = ViewBindings.findChildViewById(view, testId = R.id.options_divider)) != null
                && (rowLayout = ViewBindings.findChildViewById(view, testId = R.id.keypadRow)) != null
                && (scrollView = ViewBindings.findChildViewById(view, testId = R.id.keypadScroll)) != null

                && (buttonFourteen = ViewBindings.findChildViewById(view, testId = R.id.alignment)) != null
                && (buttonFifteen = ViewBindings.findChildViewById(view, testId = R.id.text_color)) != null
                && (buttonSixteen = ViewBindings.findChildViewById(view, testId = R.id.background_color)) != null

                && (buttonSeventeen = ViewBindings.findChildViewById(view, testId = R.id.subscript)) != null
                && (buttonEighteen = ViewBindings.findChildViewById(view, testId = R.id.superscript)) != null
                && (buttonNineteen = ViewBindings.findChildViewById(view, testId = R.id.underline)) != null

                && (buttonTwenty = ViewBindings.findChildViewById(view, testId = R.id.strikethrough)) != null
                && (buttonTwentyOne = ViewBindings.findChildViewById(view, testId = R.id.bullet)) != null
                && (buttonTwentyTwo = ViewBindings.findChildViewById(view, testId = R.id.quote)) != null
                && (buttonTwentyThree = ViewBindings.findChildViewById(view, testId = R.id.clear_style)) != null)
            {
                // rootCard is passed twice, as the root and as the secondaryCard argument, in the
                // position between the first- and second-stage views.
                return new KeypadBinding(rootCard, buttonOne, buttonTwo, buttonThree,
                                         buttonFour, buttonFive, cardView, imageView, textView,

                                         buttonSix, buttonSeven, buttonEight,

                                         buttonNine, buttonTen, buttonEleven, buttonTwelve, buttonThirteen,

                                         rootCard, divider, rowLayout, scrollView,

                                                buttonFourteen, buttonFifteen, buttonSixteen,
                                                buttonSeventeen, buttonEighteen, buttonNineteen,
                                                buttonTwenty, buttonTwentyOne, buttonTwentyTwo, buttonTwentyThree);
            }
        }

        // Reached whenever either stage fails. getResourceName turns testId into the full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(testId));
    }

    @NonNull
    @Override
    public SimpleCardView getRoot()
    {
        // This is the same object as secondaryCard.
        return this.rootCard;
    }
}
