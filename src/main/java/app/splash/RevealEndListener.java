/*
 * Tears the splash down when the reveal animator ends. Through a weak reference to the
 * SplashController it removes the content view's clip, hides and stops the splash view, and clears
 * the controller's state flags and animator. It then tells the controller's listener that the
 * reveal has finished. If the controller has already been garbage-collected, nothing happens. The
 * remaining callbacks only reject a null animator.
 */
package app.splash;

import android.animation.Animator;
import android.view.View;

import cl.world.profit.ui.SplashScreenView;

import kotlin.jvm.internal.Intrinsics;

public final class RevealEndListener implements Animator.AnimatorListener {
    public final SplashController.ControllerRef controllerRef;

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
        SplashController controller = this.controllerRef.controllerRef.get();
        if (controller != null) {
            // Removes the zero-sized clip that RevealStarter put on the content view, so the
            // content is fully visible again.
            controller.contentView.setClipBounds(null);
            controller.splashView.setVisibility(View.GONE);
            controller.splashView.stopAnimation(false);
            // With revealReady false, a later startReveal does not animate until RevealStarter has
            // run again.
            controller.revealReady = false;
            controller.isShowing = false;
            controller.isDelayPending = false;
            controller.isAnimating = false;
            controller.animator = null;
            SplashController.SplashListener splashListener = controller.listener;
            if (splashListener != null) {
                // Called last, after the state is reset, so the listener sees an idle controller.
                splashListener.onRevealFinished();
            }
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

    public RevealEndListener(SplashController.ControllerRef controllerRef) {
        this.controllerRef = controllerRef;
    }
}
