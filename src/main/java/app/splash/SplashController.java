/*
 * Runs the transition from splash to content for a SplashScreenView laid over a content view.
 * RevealStarter shows the splash with the content clipped to nothing, starts the splash animation
 * if it is idle, and sets revealReady. startReveal waits until at least three seconds have passed
 * since startTime. Once revealReady is set and no reveal is running, it stops the splash animation
 * and runs a ValueAnimator whose listeners switch layers and drive the reveal. RevealEndListener
 * finishes by clearing the clip, hiding the splash, resetting the flags and calling
 * onRevealFinished, and touches on the splash are swallowed throughout.
 */
package app.splash;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cl.world.profit.ui.SplashScreenView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class SplashController {
    public final SplashScreenView splashView;
    public final View contentView;
    /**
     * The running reveal animator; RevealEndListener sets it back to null.
     */
    public Animator animator;
    public SplashController.SplashListener listener;
    /**
     * Compared with System.currentTimeMillis() in startReveal, so it must use the same wall-clock
     * base.
     */
    public long startTime;
    public boolean isShowing;
    public boolean revealReady;
    /**
     * True while a delayed retry of startReveal is queued; it keeps further calls from posting
     * more retries.
     */
    public boolean isDelayPending;
    /**
     * True from the start of a reveal until RevealEndListener clears it; it blocks a second
     * reveal.
     */
    public boolean isAnimating;

    public static final class RevealStarter implements Runnable {
        /**
         * Weak, so a runnable still queued does not keep the controller alive; if the controller
         * has been collected, run does nothing.
         */
        public final WeakReference<SplashController> controllerRef;

        @Override
        public void run() {
            SplashController controller = this.controllerRef.get();
            if (controller != null) {
                SplashController.SplashListener listener = controller.listener;
                if (listener != null) {
                    listener.onRevealStarted();
                }
                // A zero-sized clip hides the content entirely while the splash is on screen.
                controller.contentView.setClipBounds(new Rect(0, 0, 0, 0));
                controller.splashView.setVisibility(View.VISIBLE);
                SplashScreenView splashView = controller.splashView;
                // An already running splash animation is left as it is rather than restarted.
                if (!splashView.running) {
                    splashView.setRadius(0.0f);
                    splashView.progress = 0.0f;
                    splashView.state = SplashScreenView.AnimationState.START;
                    splashView.running = true;
                    splashView.lastFrameTime = SystemClock.uptimeMillis();
                    splashView.invalidate();
                }
                controller.revealReady = true;
            }
        }

        public RevealStarter(SplashController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }
    }

    public static final class TouchBlocker implements View.OnTouchListener {
        public static final SplashController.TouchBlocker INSTANCE = new SplashController.TouchBlocker();

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Consuming every event keeps touches from reaching views beneath the splash.
            return true;
        }
    }

    public static final class ControllerRef {
        public final WeakReference<SplashController> controllerRef;

        public ControllerRef(SplashController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }
    }

    public interface SplashListener {
        void onRevealStarted();

        void onRevealFinished();
    }

    public SplashController(SplashScreenView splashView, View contentView) {
        this.splashView = splashView;
        this.contentView = contentView;
        this.splashView.setOnTouchListener(SplashController.TouchBlocker.INSTANCE);
    }

    public final float distance(PointF first, PointF second) {
        float dx = first.x - second.x;
        float dy = first.y - second.y;
        // For (0, 0) and (3, 4): dx is -3, dy is -4, and the result is 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public final void startReveal() {
        if (!this.isDelayPending) {
            // Elapsed time since startTime; with 1000 ms elapsed, the retry is posted after 2000
            // ms.
            long duration = System.currentTimeMillis() - this.startTime;
            // Keep the splash on screen for at least three seconds.
            if (duration < TimeUnit.SECONDS.toMillis(3)) {
                this.isDelayPending = true;
                this.splashView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        SplashController controller = SplashController.this;
                        // Cleared before the recursive call, or its own guard would make the retry
                        // return at once.
                        controller.isDelayPending = false;
                        controller.startReveal();
                    }
                }, TimeUnit.SECONDS.toMillis(3) - duration);
            } else if (!this.isAnimating && this.revealReady) {
                SplashScreenView splashScreenView = this.splashView;
                // The returned value is added to the start delay below and handed to every
                // listener.
                long delay = splashScreenView.stopAnimation(true);
                PointF center = splashScreenView.getCenter();
                // Made visible now, while the zero clip set in RevealStarter still applies.
                this.contentView.setVisibility(View.VISIBLE);
                float w = splashScreenView.getMeasuredWidth();
                float h = splashScreenView.getMeasuredHeight();
                PointF topLeft = new PointF(0.0f, 0.0f);
                PointF topRight = new PointF(w, 0.0f);
                PointF bottomLeft = new PointF(0.0f, h);
                PointF bottomRight = new PointF(w, h);
                // For a 1080 by 1920 view centred at (540, 800), the top corners are about 965
                // away and the bottom ones about 1243, so the radius is about 1243.
                Float topLeftDistance = Float.valueOf(this.distance(topLeft, center));
                Float topRightDistance = Float.valueOf(this.distance(topRight, center));
                Float bottomLeftDistance = Float.valueOf(this.distance(bottomLeft, center));
                Float bottomRightDistance = Float.valueOf(this.distance(bottomRight, center));
                // The reveal radius has to reach the farthest corner; a NaN distance is passed through.
                Iterator iterator = ArraysKt.asList(new Float[]{topLeftDistance, topRightDistance, bottomLeftDistance,
                        bottomRightDistance}).iterator();
                Float maxRadius;
                // The list always has four elements, so this branch and the null check below are
                // never taken.
                if (!iterator.hasNext()) {
                    maxRadius = null;
                } else {
                    float maxValue = ((Number) iterator.next()).floatValue();
                    if (Float.isNaN(maxValue)) {
                        maxRadius = Float.valueOf(maxValue);
                    } else {
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            float el = ((Number) iterator.next()).floatValue();
                            if (Float.isNaN(el)) {
                                maxValue = el;
                                break;
                            } else if (maxValue < el) {
                                maxValue = el;
                            }
                        }
                        maxRadius = Float.valueOf(maxValue);
                    }
                }
                if (maxRadius == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                float max = maxRadius;
                // Animates a fraction from 0 to 1 over 600 ms; with a returned delay of 200 ms it
                // begins 700 ms after start().
                ValueAnimator revealAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                revealAnimator.setDuration(600);
                revealAnimator.setStartDelay(delay + 500);
                // Every listener gets the same delay, radius and centre, computed once above.
                revealAnimator.addUpdateListener(new SplashRevealListener(splashScreenView, delay, max, center, this));
                revealAnimator.addListener(new LayerStartListener(splashScreenView, delay, max, center, this));
                revealAnimator.addListener(new LayerCancelListener(splashScreenView, delay, max, center, this));
                revealAnimator.addListener(new LayerEndListener(splashScreenView, delay, max, center, this));
                revealAnimator.addListener(new RevealEndListener(new ControllerRef(this)));
                revealAnimator.start();
                this.animator = revealAnimator;
                this.isAnimating = true;
            }
        }
    }
}
