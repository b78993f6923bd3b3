/*
 * Each animator tick stores the animated value as progress and slides a bar, percent of the width
 * wide, across the leftover width, then redraws. For example, width 500, percent 20 and progress
 * 0.5 give a bar from 200 to 300.
 */
package editor.views

import android.animation.ValueAnimator
import ixvelio.app.remove.customview.ProgressView

class ProgressAnimationUpdateListener(private val progressView: ProgressView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        progressView.progress = value
        val barWidth = progressView.percent.toFloat() * progressView.getWidth() / 100.0f
        val freeWidth = progressView.getWidth() - barWidth
        val left = freeWidth * progressView.progress
        progressView.progressRect.set(left, 0.0f, barWidth + left, progressView.getHeight().toFloat())
        progressView.invalidate()
    }
}
