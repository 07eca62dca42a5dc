package constants;

import app.ids.AnimatorIds;

// Alias for the identifier declared in AnimatorIds.
public abstract class AnimatorConstants {

    /**
     * This copies AnimatorIds.animatorLowerA and stays fixed after this class initializes.
     */
    public static final int animatorLowerA = AnimatorIds.animatorLowerA;
}
