package app.splash;

import android.animation.Animator;
import android.graphics.PointF;
import android.view.View;

import cl.world.profit.ui.SplashScreenView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the splash to no layer when the reveal ends. The platform also calls onAnimationEnd
 * after a cancel, so this runs on that path too.
 */
public final class LayerEndListener implements Animator.AnimatorListener {
    public final SplashScreenView splashView;

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        this.splashView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    public LayerEndListener(SplashScreenView view, long delay, float radius, PointF center,
            SplashController controller) {
        this.splashView = view;
    }
}
