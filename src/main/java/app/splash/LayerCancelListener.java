/*
 * Puts the splash view back on no layer (LAYER_TYPE_NONE) when the reveal animator is cancelled,
 * undoing the hardware layer that LayerStartListener sets at start; LayerEndListener does the same
 * after a normal end. The other callbacks only reject a null animator. The constructor takes the
 * reveal's delay, radius, center and controller but keeps only the view.
 */
package app.splash;

import android.animation.Animator;
import android.graphics.PointF;
import android.view.View;

import cl.world.profit.ui.SplashScreenView;

import kotlin.jvm.internal.Intrinsics;

public final class LayerCancelListener implements Animator.AnimatorListener {
    public final SplashScreenView splashView;

    @Override
    public void onAnimationCancel(Animator animator) {
        // A null animator throws through the Kotlin intrinsic, naming the parameter.
        if (animator == null) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
            throw null;
        }
        this.splashView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == null) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
            throw null;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (animator == null) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (animator == null) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
            throw null;
        }
    }

    public LayerCancelListener(SplashScreenView view, long delay, float radius, PointF center,
            SplashController controller) {
        this.splashView = view;
    }
}
