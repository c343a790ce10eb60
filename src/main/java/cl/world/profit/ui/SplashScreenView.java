/*
 * Draws an animated splash screen in which a logo, a logo text, a slogan, a diagonal band and a
 * pulsing circle move through the three phases of AnimationState. Each onDraw paints the current
 * phase from progress and then calls advanceAnimation. That call adds the capped frame time and
 * invalidates, which schedules the next draw. At the end of a phase it resets progress, moves to
 * the next state and pauses through postDelayed. stopAnimation either stops at once or asks
 * advanceAnimation to stop when the current phase ends, and a positive radius erases a circle
 * drawn after the background.
 */
package cl.world.profit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.splash.CenterProvider;
import app.splash.SloganLayoutProvider;
import app.anim.bezier.CubicBezierInterpolator;

import app.ui.Views;

import kotlin.Lazy;
import kotlin.LazyKt;

import world.cl.cityprofit.R;

public final class SplashScreenView extends View {
  public final Paint circlePaint;
  public final TextPaint textPaint;
  /**
   * Its CLEAR transfer mode makes drawCircle erase pixels instead of painting them, which onDraw
   * uses together with radius.
   */
  public final Paint clearPaint;
  public final Lazy textLayoutLazy;
  public final Path path;
  public final Drawable logoDrawable;
  public final Drawable logoTextDrawable;
  /**
   * advanceAnimation does nothing while this is false, and stopAnimation clears it.
   */
  public boolean running;
  /**
   * Position within the current state, from 0 to just past 1; passing 1 ends the state.
   */
  public float progress;
  public long lastFrameTime;
  public final CubicBezierInterpolator interpolator;
  public AnimationState state;
  /**
   * True from a state change until the first frame after the pause that follows it; while true,
   * advanceAnimation skips calls made within 1000 ms of the last frame.
   */
  public boolean stateChanged;
  /**
   * Set by stopAnimation(true) so that the animation stops once progress passes 1, instead of
   * entering the next state.
   */
  public boolean stopRequested;
  public float radius;
  public final Lazy centerLazy;
  
  public boolean drawChildren;
  
  private final StaticLayout getTextLayout() {
    return (StaticLayout) textLayoutLazy.getValue();
  }
  
  public final PointF getCenter() {
    return (PointF)centerLazy.getValue();
  }
  
  public final boolean getDrawChildren() {
    return drawChildren;
  }
  
  public final void setDrawChildren(boolean value) {
    drawChildren = value;
  }
  
  public final float getRadius() {
    return radius;
  }
  
  /**
   * Equal values skip invalidate, so setting the same radius again causes no redraw.
   */
  public final void setRadius(float value) {
    if (radius == value) return;
    radius = value;
    invalidate();
  }
  
  public SplashScreenView(final Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    Paint newCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    newCirclePaint.setColor(Color.WHITE);
    circlePaint = newCirclePaint;
    TextPaint newTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    newTextPaint.setTextSize(Views.dp(this, 17f));
    newTextPaint.setColor(Color.WHITE);
    textPaint = newTextPaint;
    Paint newClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    newClearPaint.setColor(Color.TRANSPARENT);
    newClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    clearPaint = newClearPaint;
    textLayoutLazy = LazyKt.lazy(new SloganLayoutProvider(this, context));
    path = new Path();
    interpolator = CubicBezierInterpolator.EASE_IN_OUT;
    state = AnimationState.START;
    {
      Drawable logo = ContextCompat.getDrawable(context, R.drawable.logo);
      if (logo == null) throw new NullPointerException();
      logoDrawable = logo;
    }
    
    Drawable logoText = context.getDrawable(R.drawable.logo_text);
    if (logoText == null) throw new NullPointerException();
    else {
      logoTextDrawable = logoText;
      setWillNotDraw(false);
      centerLazy = LazyKt.lazy(new CenterProvider(this));
      setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
      drawChildren = true;
    }
  }
  
  public final void advanceAnimation() {
    if (!running) {
      return;
    } else {
      long now = SystemClock.uptimeMillis();
      // This gate holds the view still after a state change; the posted callback arrives at least
      // 1000 ms later, so it passes.
      if (stateChanged && now - lastFrameTime < 1000
      ) return;
      // The cap keeps a long gap between frames from jumping progress, e.g. a 200 ms stall still
      // counts as 17 ms.
      long elapsed = Math.min(17L, now - lastFrameTime);
      lastFrameTime = now;
      // In TRANSITION (speed 600) a 17 ms step adds about 0.028, so the phase takes about 36
      // frames or 600 ms; START's speed of 1 makes any step longer than 1 ms end it.
      float newProgress = progress + elapsed / state.speed;
      progress = newProgress;
      if (newProgress > 1) {
        if (stopRequested) {
          stopAnimation(false);
          return;
        }
        this.progress = 0.0f;
        // START moves to TRANSITION, and both TRANSITION and PULSE move to PULSE, so PULSE repeats
        // until stopped.
        state = state == AnimationState.START ? AnimationState.TRANSITION : AnimationState.PULSE;
        stateChanged = true;
        // The delay belongs to the new state, 1500 ms before TRANSITION and 1000 ms before PULSE;
        // draws in between return at the 1000 ms gate without invalidating.
        postDelayed((new Runnable() {
          public final void run() {
            advanceAnimation();
          }
        }), this.state.delay);
      } else {
        stateChanged = false;
      }
      invalidate();
    }
  }
  
  /**
   * With waitForShown and progress strictly between 0 and 1, it only sets stopRequested and
   * returns progress times the state's speed, e.g. 0.5 in TRANSITION returns 300; otherwise it
   * resets everything at once and returns 0.
   */
  public final long stopAnimation(boolean waitForShown) {
    if (waitForShown) {
      float current = progress;
      if (current > 0 && current < 1) {
        stopRequested = true;
        return (long)(current * state.speed);
      }
    }
    progress = 0.0f;
    running = false;
    stateChanged = false;
    stopRequested = false;
    invalidate();
    return 0;
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    if (canvas == null) throw new NullPointerException();
    else {
      super.onDraw(canvas);
      if (radius > 0) canvas.drawCircle(getCenter().x, getCenter().y, radius, clearPaint);
      // Returning here also skips advanceAnimation, so no further frames are scheduled from
      // onDraw.
      if (!drawChildren) return;
      else {
        float alpha;
        if (state == AnimationState.PULSE) {
          // Alpha falls linearly from 63 at progress 0 to 0 at 1, while the circle's radius grows
          // along the eased curve up to 0.52 of the width.
          circlePaint.setAlpha((int)(63.75f * (1 - progress)));
          if (progress > 0) canvas.drawCircle(getCenter().x, getCenter().y, 0.52f * getMeasuredWidth() * interpolator.getInterpolation(progress), circlePaint);
        }
        alpha = 1;
        int logoX = (int)(getCenter().x - Views.dp(this, 41));
        int logoY = (int)(getCenter().y - Views.dp(this, 41));
        // The 83 dp logo is centered on the center point; START draws it 30 dp lower, and the
        // first 70% of TRANSITION eases it up, from the full 30 dp at progress 0 to none from 0.7
        // on.
        if (state == AnimationState.START) {
          logoY += Views.dp(this, 30);
        } else if (state == AnimationState.TRANSITION && progress < 0.7f) {
          float shift = Views.dp(this, 30);
          logoY += (int)(shift * (alpha - interpolator.getInterpolation(progress / 0.7f)));
        }
    
        logoDrawable.setBounds(logoX, logoY, logoX + Views.dp(this, 83), logoY + Views.dp(this, 83));
        logoDrawable.draw(canvas);
        if (state != AnimationState.START) {
          if (state == AnimationState.PULSE) {
            alpha = 1.0f;
          } else {
            alpha = interpolator.getInterpolation(progress);
          }
      
          // The band spans the top edge and slopes from 40% of the height on the right to 80% on
          // the left; below alpha 1 it shifts up by (1 - alpha) of that 80%, e.g. height 1000 and
          // alpha 0.5 give -400.
          if (alpha > 0) {
            circlePaint.setAlpha((int)12.75f);
            Path shape = path;
            shape.reset();
            shape.moveTo(0.0f, 0.0f);
            shape.lineTo(getMeasuredWidth(), 0.0f);
            shape.lineTo(getMeasuredWidth(), getMeasuredHeight() / 2.5f);
            shape.lineTo(0.0f, getMeasuredHeight() - getMeasuredHeight() / 5.0f);
            shape.lineTo(0.0f, 0.0f);
            shape.close();
            if (alpha < 1) {
              canvas.save();
              float shift = (1 - alpha) * -(getMeasuredHeight() - getMeasuredHeight() / 5.0f);
              canvas.translate(0.0f, shift);
            }
        
            canvas.drawPath(path, circlePaint);
            if (alpha < 1) canvas.restore();
          }
      
          int logoTextX = (int)(getCenter().x - Views.dp(this, 120));
          int logoTextY = (int)(getCenter().y + Views.dp(this, 69));
          int logoTextTop = logoTextY;
          // During the first 70% of TRANSITION the logo text starts at the bottom edge and eases
          // up to 69 dp below the center.
          if (state == AnimationState.TRANSITION && progress < 0.7f) {
            float shift = getMeasuredHeight() - logoTextY;
            logoTextTop += (int)(shift * (1 - interpolator.getInterpolation(progress / 0.7f)));
          }
      
          logoTextDrawable.setBounds(logoTextX, logoTextTop, logoTextX + Views.dp(this, 241), logoTextTop + Views.dp(this, 50));
          logoTextDrawable.draw(canvas);
          // The slogan fades in linearly over the last 30% of TRANSITION, e.g. progress 0.85 gives
          // 0.5 and alpha 127; in PULSE alpha is still 1 from above, so the slogan is drawn fully.
          if (state == AnimationState.TRANSITION) {
            float a = 0.0f;
            if (progress >= 0.7) a = 1.0f - (1.0f - progress) / 0.3f;
        
            textPaint.setAlpha((int)(255 * a));
            alpha = a;
          } else {
        
            textPaint.setAlpha(255);
          }
      
          if (alpha > 0) {
            canvas.save();
            float centerX = getCenter().x;
            float halfWidth = getTextLayout().getWidth() / 2.0f;
            // The slogan is placed 78 dp below the unshifted logo text top, so it does not follow
            // the rising logo text.
            canvas.translate(centerX - halfWidth, Views.dp(this, 78f) + logoTextY);
            getTextLayout().draw(canvas);
            canvas.restore();
          }
        }
      
        // This call invalidates again unless the animation is paused or stopped, which keeps
        // onDraw running once per frame.
        advanceAnimation();
      }
    }
  }

  /**
   * False lets the framework apply view alpha without an offscreen layer.
   */
  public boolean hasOverlappingRendering()  { return false; }

  /**
   * speed is the number of milliseconds one full progress takes, since progress grows by elapsed /
   * speed; delay is the pause posted before the state begins.
   */
  public enum AnimationState {
    START(1.0f, 0), TRANSITION(600.0f, 1500L), PULSE(800.0f, 1000);
    
    public final float speed;
    public final long delay;
    
    private AnimationState(float speed, long delay) {
      this.speed = speed;
      this.delay = delay;
    }
  }
}
