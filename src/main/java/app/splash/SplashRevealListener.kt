/*
 * On each animation frame, scales the animated fraction by maxRadius, gives that radius to the
 * splash view, and clips the owner's content view to the square around the circle at center.
 */
package app.splash

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import cl.world.profit.ui.SplashScreenView

class SplashRevealListener(
    private val splashView: SplashScreenView,
    startDelay: Long,
    private val maxRadius: Float,
    private val center: PointF,
    private val owner: SplashController
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast fails.
        val radiusProgress = animation.animatedValue as Float
        val currentRadius = radiusProgress * maxRadius
        splashView.setRadius(currentRadius)
        // Clip the content to the square around the growing reveal circle
        val rect = Rect(
            center.x.toInt() - currentRadius.toInt(),
            center.y.toInt() - currentRadius.toInt(),
            center.x.toInt() - currentRadius.toInt() + (2 * currentRadius).toInt(),
            center.y.toInt() - currentRadius.toInt() + (2 * currentRadius).toInt()
        )
        owner.contentView.setClipBounds(rect)
    }
}
