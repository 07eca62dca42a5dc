/*
 * Two-way choice as a sealed type with two singleton cases.
 */
package app.choice

sealed class Choice {

    object FirstChoice : Choice()

    object SecondChoice : Choice()

}
