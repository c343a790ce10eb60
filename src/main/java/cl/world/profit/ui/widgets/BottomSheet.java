/*
 * Shows a sheet that slides over a dimmed backdrop and can be dragged down to dismiss. The frame's
 * own background is the backdrop drawable, and its only direct child is a vertical layout holding
 * a handle pill and the content container; every addView and remove call is sent into that
 * container. onInterceptTouchEvent takes over a downward drag when a scrolling child sits at its
 * top. onTouchEvent then moves the sheet and fades the backdrop, and on release either animateHide
 * slides it out or a short settle animation puts it back. downX and downY are shared by both touch
 * methods.
 */
package cl.world.profit.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.ui.cell.RoundedPillView;
import app.ui.Views;

import org.jetbrains.annotations.NotNull;

import world.cl.cityprofit.R;

public final class BottomSheet extends FrameLayout {

    /**
     * Runs the 150 ms snap-back after a short drag; it is cancelled when an upward move ends a
     * drag and on detach, and its own cancel listener nulls it only while it is still the current
     * one.
     */
    public AnimatorSet settleAnimator;

    /**
     * Starts as opaque black; drag and settle code set its alpha to at most 127 (255 / 2 in
     * integer math), and the hide animation fades it to 0.
     */
    public final ColorDrawable backdrop = new ColorDrawable(0xff000000);
    public final LinearLayout sheetLayout;
    public final FrameLayout contentContainer;

    /**
     * Keeps the running hide animation so a second animateHide call can cancel it without its end
     * listener firing.
     */
    public AnimatorSet hideAnimator;

    /**
     * Reset to true on each fresh down; a drag can only start while it is true.
     */
    public boolean dragEnabled = true;
    /**
     * True from the moment a downward, mostly vertical move passes 90 px until the pointer lifts
     * or the finger moves back above the drag start.
     */
    public boolean dragging;

    /**
     * Created on the first single-pointer move and recycled on each up or cancel, so the velocity
     * covers only the current gesture.
     */
    public VelocityTracker velocityTracker;

    /**
     * Down position shared with onInterceptTouchEvent; once a drag starts, downY moves to the
     * point where it began, so translation starts from 0.
     */
    public float downX;
    public float downY;

    public BottomSheet(@NotNull Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        sheetLayout = new LinearLayout(context);
        sheetLayout.setOrientation(LinearLayout.VERTICAL);
        sheetLayout.setBackgroundResource(R.drawable.bottom_sheet_bg);
        contentContainer = new FrameLayout(context);

        setFocusable(false);
        setBackground(backdrop);

        {
            // Added through super.addView because the overridden addView would put the sheet
            // inside its own content container; the 56 dp top margin leaves the backdrop visible
            // above the sheet.
            var layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.topMargin = Views.dp(this, 56);
            super.addView(sheetLayout, layout);
        }

        {
            var layout = new RoundedPillView(context);
            // The 96 by 4 dp pill is added before the content container, so content sits 24 dp
            // below it.
            sheetLayout.addView(layout, new LinearLayout.LayoutParams(
                    Views.dp(this, 96), Views.dp(this, 4)
            ) {{
                gravity = Gravity.CENTER_HORIZONTAL;
                topMargin = Views.dp(BottomSheet.this, 28);
            }});
        }

        {
            sheetLayout.addView(contentContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ) {{
                topMargin = Views.dp(BottomSheet.this, 24);
            }});
        }
    }

    @Override
    public void addView(@NotNull View child) {
        contentContainer.addView(child);
    }

    @Override
    public void addView(@NotNull View child, int index) {
        contentContainer.addView(child, index);
    }

    @Override
    public void addView(@NotNull View child, int width, int height) {
        contentContainer.addView(child, width, height);
    }

    @Override
    public void addView(@NotNull View child, @NotNull ViewGroup.LayoutParams params) {
        contentContainer.addView(child, params);
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent event) {
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE: {
                float diffX = event.getX() - downX;
                float diffY = event.getY() - downY;

                if (diffY >= Views.dp(this, 5) && Math.abs(diffY) / 2 > Math.abs(diffX)) {
                    int count = contentContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = contentContainer.getChildAt(i);
                        if (child instanceof ScrollView || child instanceof NestedScrollView)
                            if (child.getScrollY() == 0) {
                                // Simulate an action down event here...
                                MotionEvent simulation = MotionEvent.obtain(event);
                                // For a single-pointer gesture, the fake down makes onTouchEvent
                                // re-anchor downX and downY at the current position and reset the
                                // drag state before the intercepted moves arrive.
                                simulation.setAction(MotionEvent.ACTION_DOWN);
                                onTouchEvent(simulation);
                                simulation.recycle();
                                return true;
                            }
                    }
                }
                break;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A down during an active drag is ignored, so a second pointer cannot reset the
                // start point.
                if (!dragging) {
                    if (event.getPointerCount() != 1)
                        break;

                    downX = event.getX();
                    downY = event.getY();

                    dragging   = false;
                    dragEnabled = true;

                    if (velocityTracker != null)
                        velocityTracker.clear();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() != 1)
                    break;

                if (velocityTracker == null)
                    velocityTracker = VelocityTracker.obtain();

                if (velocityTracker != null)
                    velocityTracker.addMovement(event);

                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);

                // The drag threshold is 90 raw pixels, not dp, and the move must be more than
                // twice as vertical as horizontal; an upward move past the threshold only
                // re-anchors downY without starting a drag.
                if (dragEnabled && !dragging && dy >= 90 && dy / 2 > dx) {
                    if (event.getY() - downY > 0)
                        dragging = true;

                    downY = event.getY();
                }
                else if (dragging) {
                    float diffY = event.getY() - downY;

                    // Moving back above the drag start ends the drag; the sheet keeps the
                    // translation from its last downward move.
                    if (diffY < 0) {
                        if (settleAnimator != null)
                            settleAnimator.cancel();

                        dragging = false;
                    }
                    else {
                        // Backdrop alpha falls linearly from 127 to 0 as the sheet moves down its
                        // own height. Example: height 1000 px and diffY 500 give (int)(0.5 * 127)
                        // = 63, so alpha 64; diffY 1200 clamps to 127, so alpha 0.
                        backdrop.setAlpha(255 / 2 - Math.max(0, Math.min(255 / 2, (int) ((diffY / sheetLayout.getMeasuredHeight()) * (255 / 2)))));
                        sheetLayout.setTranslationY(diffY);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Velocity is in pixels per second because of the 1000 ms unit.
                if (velocityTracker != null)
                    velocityTracker.computeCurrentVelocity(1000);

                if (dragging) {
                    boolean flick = false;

                    if (velocityTracker != null) {
                        float velX = velocityTracker.getXVelocity();
                        float velY = velocityTracker.getYVelocity();

                        // A flick needs more vertical than horizontal speed and more than 3500
                        // px/s downward; an upward fling never counts.
                        boolean ok = Math.abs(velY) > Math.abs(velX) && velY > 3500;
                        if (ok)
                            flick = true;
                    }

                    if (flick) {
                        animateHide();
                    } else {
                        // downY is the point where the drag began, so this is the distance
                        // dragged; past a fifth of the screen height, e.g. 400 px on a 2000 px
                        // screen, the sheet hides anyway.
                        float displacementY = Math.abs(downY - event.getY());
                        if (displacementY > (getResources().getDisplayMetrics().heightPixels / 5f)) {
                            animateHide();
                        } else {
                            if (settleAnimator != null)
                                settleAnimator.cancel();

                            // Short drags snap back: alpha returns to 127 and translation to 0
                            // over 150 ms, after any earlier snap-back is cancelled.
                            AnimatorSet anim = new AnimatorSet();
                            anim.playTogether(
                                    ObjectAnimator.ofInt(backdrop, "alpha", 255 / 2),
                                    ObjectAnimator.ofFloat(sheetLayout, "translationY", 0)
                            );
                            anim.setDuration(150);
                            anim.addListener(new Animator.AnimatorListener() {
                                @Override public void onAnimationStart(@NotNull Animator animator)   { }
                                @Override public void onAnimationEnd(@NotNull Animator animator)     { }
                                @Override public void onAnimationRepeat(@NotNull Animator animator)  { }

                                @Override
                                public void onAnimationCancel(@NotNull Animator animator) {
                                    // Clears the field only if no newer snap-back has replaced it.
                                    if (animator.equals(settleAnimator))
                                        settleAnimator = null;
                                }
                            });
                            anim.start();

                            settleAnimator = anim;
                        }
                    }
                }

                // Every up or cancel ends the gesture, even when no drag started, and releases the
                // tracker.
                dragging = false;

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;
        }

        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops a running snap-back so it does not keep animating a detached view.
        super.onDetachedFromWindow();
        if (settleAnimator != null)
            settleAnimator.cancel();
    }

    @Override
    public void removeAllViews() {
        contentContainer.removeAllViews();
    }

    @Override
    public void removeView(@NotNull View view) {
        contentContainer.removeView(view);
    }

    public final void animateHide() {
        // The hardware layer is held for the whole 300 ms slide and dropped in the end listener.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (hideAnimator != null) {
            // Without its listeners, the cancelled animation does not hide the sheet at once.
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }

        AnimatorSet anim = new AnimatorSet();
        anim.setDuration(300);
        // The sheet slides down by the frame's full measured height, which takes it past the
        // frame's bottom since it already starts 56 dp lower, while the backdrop fades to 0.
        anim.playTogether(
                ObjectAnimator.ofInt(backdrop, "alpha", 0),
                ObjectAnimator.ofFloat(sheetLayout, "translationY", getMeasuredHeight())
        );
        anim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(@NotNull Animator animator)   { }
            @Override public void onAnimationRepeat(@NotNull Animator animator)  { }

            @Override
            public void onAnimationEnd(@NotNull Animator animator) {
                setLayerType(View.LAYER_TYPE_NONE, null);
                // Nothing in this class makes the frame visible again after this.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(@NotNull Animator animator) { }
        });
        anim.start();

        hideAnimator = anim;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

}
