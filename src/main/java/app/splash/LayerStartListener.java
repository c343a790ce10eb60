/*
 * When the reveal animator starts, stops the splash view from drawing its children and puts it on
 * a hardware layer; LayerEndListener and LayerCancelListener later set the layer back to none. The
 * other callbacks only reject a null animator, and the constructor keeps only the view.
 */
package app.splash;

import android.animation.Animator;
import android.graphics.PointF;
import android.view.View;

import cl.world.profit.ui.SplashScreenView;

import kotlin.jvm.internal.Intrinsics;

public final class LayerStartListener implements Animator.AnimatorListener {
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
        this.splashView.setDrawChildren(false);
        // Stays in effect for the whole reveal. The end and cancel listeners each undo it, so
        // removing either one leaves the layer on in that case.
        this.splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public LayerStartListener(SplashScreenView view, long delay, float radius, PointF center,
            SplashController controller) {
        this.splashView = view;
    }
}
