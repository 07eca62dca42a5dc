/*
 * Exposes one int identifier as a mutable public static field.
 */
package app.ids;

public abstract class AnimatorIds {

    public static int animatorLowerA = 2131820545;
}
