/*
 * Plays a one-shot pulse on a view: scale grows from 1.0 to 1.3 with acceleration, then settles to
 * 1.1 with deceleration, each phase taking 200 ms.
 */
package app.ui.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

internal fun View.playPulseAnimation() {
    val accelerateInterpolator = AccelerateInterpolator()
    val decelerateInterpolator = DecelerateInterpolator()
    val inflateAnimation = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(this@playPulseAnimation, View.SCALE_X, 1.0f, 1.3f),
            ObjectAnimator.ofFloat(this@playPulseAnimation, View.SCALE_Y, 1.0f, 1.3f)
        )
        interpolator = accelerateInterpolator
        duration = 200
    }
    // Ends at 1.1, not 1.0, so the view stays slightly enlarged; a later call restarts from 1.0.
    val deflateAnimation = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(this@playPulseAnimation, View.SCALE_X, 1.3f, 1.1f),
            ObjectAnimator.ofFloat(this@playPulseAnimation, View.SCALE_Y, 1.3f, 1.1f)
        )
        interpolator = decelerateInterpolator
        duration = 200
    }
    // Deflate starts only after inflate finishes, about 400 ms in all.
    AnimatorSet().apply {
        playSequentially(inflateAnimation, deflateAnimation)
    }.start()
}
