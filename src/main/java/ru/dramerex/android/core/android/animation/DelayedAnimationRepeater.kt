package ru.dramerex.android.core.android.animation

import android.animation.Animator
import android.os.Handler

class DelayedAnimationRepeater(
    private val delayMillis: Long
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) { }
    override fun onAnimationRepeat(animator: Animator) { }
    override fun onAnimationCancel(animator: Animator) { }
    override fun onAnimationEnd(animator: Animator) {
        Handler().postDelayed({
            animator.startDelay = 0
            animator.start()
        }, delayMillis)
    }
}
