/*
 * Returns the splash view to LAYER_TYPE_NONE once the reveal animator ends normally, releasing the
 * hardware layer that LayerStartListener turned on; cancellation is handled by
 * LayerCancelListener. Every other callback only rejects a null animator, and the constructor
 * keeps only the view from its arguments.
 */
package app.splash;

import android.animation.Animator;
import android.graphics.PointF;
import android.view.View;

import cl.world.profit.ui.SplashScreenView;

import kotlin.jvm.internal.Intrinsics;

public final class LayerEndListener implements Animator.AnimatorListener {
    public final SplashScreenView splashView;

    @Override
    public void onAnimationCancel(Animator animator) {
        if (animator == null) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == null) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
            throw null;
        }
        // Without this the view would stay on a hardware layer after the reveal finishes.
        this.splashView.setLayerType(View.LAYER_TYPE_NONE, null);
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

    public LayerEndListener(SplashScreenView view, long delay, float radius, PointF center,
            SplashController controller) {
        this.splashView = view;
    }
}
