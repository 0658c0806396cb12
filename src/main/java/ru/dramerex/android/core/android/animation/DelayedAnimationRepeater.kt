/*
 * Restarts an animator delayMillis after each end, acting as its listener, unless that run was
 * cancelled. The cancelled flag is cleared on every new start.
 */
package ru.dramerex.android.core.android.animation

import android.animation.Animator
import android.os.Handler

class DelayedAnimationRepeater(
    private val delayMillis: Long
) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animator: Animator) { cancelled = false }
    override fun onAnimationRepeat(animator: Animator) { }
    override fun onAnimationCancel(animator: Animator) { cancelled = true }
    override fun onAnimationEnd(animator: Animator) {
        if (cancelled) return
        Handler().postDelayed({
            // Clears any initial delay so that later cycles wait only delayMillis.
            animator.startDelay = 0
            animator.start()
        }, delayMillis)
    }
}
