/*
 * Extension helpers for views and windows covering snackbars, the soft keyboard, inset padding,
 * inflation, scale animations and system bar styling. Every snackbar helper builds with
 * Snackbar.make and passes through limitMessageLines before show, so messages wrap to at most
 * three lines. The scale helpers share one convention: hidden means scale 0 and GONE, shown means
 * VISIBLE at scale 1.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun View.showSnackbar(@StringRes textRes: Int, length: Int = Snackbar.LENGTH_LONG) {
    limitMessageLines(Snackbar.make(this, textRes, length)).show()
}

fun View.showSnackbarRes(@StringRes textRes: Int) = showSnackbar(textRes)

fun View.showMessage(@StringRes textRes: Int) = showSnackbar(textRes)

fun View.showSnackbarText(text: CharSequence, length: Int = Snackbar.LENGTH_LONG) {
    limitMessageLines(Snackbar.make(this, text, length)).show()
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Assumes the snackbar root is a ViewGroup whose first child is a SnackbarContentLayout; if either
 * as? cast fails, the line limit is skipped and the snackbar is returned unchanged.
 */
private fun limitMessageLines(snackbar: Snackbar): Snackbar {
    val view = snackbar.view as? android.view.ViewGroup
    (view?.getChildAt(0) as? com.google.android.material.snackbar.SnackbarContentLayout)
        ?.messageView
        ?.maxLines = 3
    return snackbar
}

fun ViewGroup.applyInsetPadding() {
    // relativePadding starts from the padding captured when the listener was set, so repeated
    // inset dispatches add to that baseline instead of stacking.
    ViewUtils.doOnApplyWindowInsets(this) { view, compatInsets, relativePadding ->
        val insets = compatInsets.getInsets(
            WindowInsetsCompat.Type.navigationBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout()
        )
        // Insets are physical left and right but padding is start and end, so in RTL a 48px right
        // inset goes to start padding.
        val isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
        relativePadding.start += if (isRtl) insets.right else insets.left
        relativePadding.end += if (isRtl) insets.left else insets.right
        relativePadding.bottom += insets.bottom
        relativePadding.applyToView(view)
        // Returning the insets unconsumed lets child views receive them too.
        compatInsets
    }
}

fun TextView.observeTextVisibility(): io.reactivex.rxjava3.core.Observable<Int> {
    // debounce waits for 300 ms without edits, map turns the text into GONE or VISIBLE, and
    // distinctUntilChanged drops repeats, so consecutive non-empty texts like "a" then "ab" yield
    // one VISIBLE. debounce delivers on a background scheduler by default, so observeOn brings
    // results back to the main thread, while textChanges attaches its listener on the main thread.
    return textChanges()
        .debounce(300, TimeUnit.MILLISECONDS)
        .map(EmptyTextVisibility)
        .distinctUntilChanged()
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, parent: ViewGroup = this, attachToRoot: Boolean = false): View {
    return android.view.LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot)
}

fun <T> ViewGroup.inflateBinding(
    binding: (android.view.LayoutInflater, ViewGroup?, Boolean) -> T,
    parent: ViewGroup? = this,
    attachToRoot: Boolean = false
): T {
    return binding(android.view.LayoutInflater.from(context), parent, attachToRoot)
}

fun View.animateRotateScale(targetVisibility: Int) {
    val animation = animate()
    // Any value other than VISIBLE, including INVISIBLE, takes the hide branch; showing sets
    // VISIBLE first so the grow animation can be seen.
    if (targetVisibility == View.VISIBLE) {
        visibility = View.VISIBLE
        animation.rotation(-90f)
        animation.scaleX(1.0f)
        animation.scaleY(1.0f)
    } else {
        animation.rotation(90f)
        animation.scaleX(0f)
        animation.scaleY(0f)
        // GONE is set only after the shrink finishes, so the view stays laid out while it
        // animates.
        animation.withEndAction { visibility = View.GONE }
    }
    animation.duration = 250
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.start()
}

fun View.animateScale(targetVisibility: Int) {
    val animation = animate()
    if (targetVisibility == View.VISIBLE) {
        visibility = View.VISIBLE
        animation.scaleX(1.0f)
        animation.scaleY(1.0f)
    } else {
        animation.scaleX(0f)
        animation.scaleY(0f)
        animation.withEndAction { visibility = View.GONE }
    }
    animation.duration = 250
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.start()
}

fun View.scaleFor(targetVisibility: Int) = animateScale(targetVisibility)

fun View.setGoneAfterScale(targetVisibility: Int) = animateScale(targetVisibility)

fun View.initScale() = hideScaled()

fun View.hideScaled() {
    // Matches the end state of the hide animations, so a later animateScale or animateRotateScale
    // with VISIBLE grows from zero.
    scaleX = 0f
    scaleY = 0f
    visibility = View.GONE
}

fun Window.setNavBarStyle(lightStyle: Boolean) {
    // Despite its name it sets the light appearance of both the navigation and status bars, like
    // setBarAppearance, and then also sets the navigation bar colour.
    val controller = WindowCompat.getInsetsController(this, decorView)
    controller.isAppearanceLightNavigationBars = lightStyle
    controller.isAppearanceLightStatusBars = lightStyle
    // Half-transparent navigation bar colours for the light and dark styles
    navigationBarColor = if (lightStyle) {
        0x7FF2ECF6
    } else {
        0x7F2A2831
    }
}

fun Window.setBarAppearance(lightStyle: Boolean) {
    val controller = WindowCompat.getInsetsController(this, decorView)
    controller.isAppearanceLightNavigationBars = lightStyle
    controller.isAppearanceLightStatusBars = lightStyle
}

fun ImageView.setImageTintVisible(isVisible: Boolean, @ColorInt color: Int) {
    if (isVisible) {
        visibility = View.VISIBLE
        setColorFilter(color)
    } else {
        visibility = View.GONE
    }
}

fun View.showSnackbarAction(@StringRes textRes: Int, length: Int, @StringRes actionRes: Int, listener: (Snackbar) -> Unit) {
    val snackbar = Snackbar.make(this, textRes, length)
    snackbar.setAction(actionRes) { listener(snackbar) }
    limitMessageLines(snackbar).show()
}

fun View.showConfiguredSnackbar(@StringRes textRes: Int, length: Int, configure: (Snackbar) -> Unit) {
    val snackbar = Snackbar.make(this, textRes, length)
    // configure runs before limitMessageLines and show, so it can add actions or callbacks, but
    // any maxLines it sets on the message view is overwritten by the three-line limit.
    configure(snackbar)
    limitMessageLines(snackbar).show()
}

fun View.showSnackBar(@StringRes textRes: Int, length: Int, @StringRes actionId: Int, action: () -> Unit) =
    showSnackbarAction(textRes, length, actionId) { action() }

fun View.showSnackBar(@StringRes textRes: Int, length: Int, configure: Snackbar.() -> Unit) =
    showConfiguredSnackbar(textRes, length, configure)
