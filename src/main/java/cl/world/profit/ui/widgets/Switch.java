/*
 * Draws an on/off switch as a rounded track and a white thumb that slides with progress, 0 for off
 * and 1 for on. The track color blends from the SuperLight color to the primary color. setChecked
 * updates checked, then either animates progress with a 250 ms ObjectAnimator (when the view is
 * attached and animation is asked for) or jumps, and then tells the listener. The animator drives
 * progress through the kept getProgress and setProgress pair, and the constructor installs a click
 * listener built around this view.
 */
package cl.world.profit.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import app.ui.cell.SwitchAnimationListener;
import app.ui.cell.SwitchToggleClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import world.cl.cityprofit.R;

public final class Switch extends View {
   /**
    * Kept up to date by the attach and detach callbacks; setChecked animates only while it is
    * true.
    */
   public boolean attached;
   public boolean checked;
   public final float thumbInset;
   public final RectF trackRect;
   public final Paint paint;
   /**
    * Thumb position and track blend, from 0 to 1. It can lag behind checked while an animation
    * runs.
    */
   public float progress;
   public Switch.OnCheckedChangeListener listener;
   public ObjectAnimator animator;

   public final void setChecked(boolean checked, boolean animate) {
      // Setting the same state does nothing, not even a listener call.
      if (checked != this.checked) {
         this.checked = checked;
         if (this.attached && animate) {
            float[] values = new float[]{checked ? 1.0F : 0.0F};
            // ObjectAnimator finds setProgress and getProgress by name, which is why both are
            // marked @Keep.
            ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", values);
            animation.setDuration(250L);
            animation.addListener(new SwitchAnimationListener(this));
            // Cancelling the old animator first keeps two animators from writing progress at once.
            if (this.animator != null) this.animator.cancel();
            animation.start();
            this.animator = animation;
         } else {
            ObjectAnimator running = this.animator;
            if (running != null) {
               running.cancel();
            }

            this.animator = null;
            float target;
            if (checked) {
               target = 1.0F;
            } else {
               target = 0.0F;
            }

            this.setProgress(target);
         }

         // The listener hears the change right away, before any animation ends.
         Switch.OnCheckedChangeListener listener = this.listener;
         if (listener != null) {
            listener.onCheckedChanged(this, checked);
         }
      }

   }

   @Override
   public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      super.onInitializeAccessibilityNodeInfo(info);
      // Reported as the platform switch class, so accessibility services treat it as a checkable
      // switch with its state.
      info.setClassName("android.widget.Switch");
      info.setCheckable(true);
      info.setChecked(this.checked);
   }

   @Keep
   public final float getProgress() {
      return this.progress;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.attached = true;
   }

   public final void setOnCheckedChangeListener(Function2<? super Switch, ? super Boolean, Unit> listener) {
      this.listener = new CheckedChangeListenerAdapter(listener);
   }

   public final Switch.OnCheckedChangeListener getOnCheckedChangeListener() {
      return this.listener;
   }

   public final void setOnCheckedChangeListener(Switch.OnCheckedChangeListener listener) {
      this.listener = listener;
   }

   @Keep
   public final void setProgress(float progress) {
      // Skips the redraw when the value is unchanged.
      if (this.progress != progress) {
         this.progress = progress;
         this.invalidate();
      }
   }

   public Switch(Context context) {
      super(context, null, 0);
      Resources resources = this.getResources();
      this.thumbInset = 2.0F * resources.getDisplayMetrics().density;
      this.trackRect = new RectF();
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // With no AttributeSet, only theme values can set the initial state, which defaults to
      // false. Since checked starts false, only true takes effect. It then jumps without
      // animation, because the view is not yet attached and no listener is set.
      TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.Switch, 0, 0);

      try {
         this.setChecked(a.getBoolean(0, false), false);
      } finally {
         a.recycle();
      }

      this.setOnClickListener(new SwitchToggleClickListener(this));
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.attached = false;
   }

   @Override
   public void onDraw(Canvas canvas) {
      if (this.getVisibility() == VISIBLE) {
         // The thumb sits inside the track by thumbInset on each side. For a 56 by 32 view at
         // density 1, the radius is 14, the center x runs from 16 to 40 and y is 16.
         float thumbRadius = ((float)this.getMeasuredHeight() - this.thumbInset * 2.0F) / 2.0F;
         float thumbLeft = this.thumbInset + thumbRadius;
         float thumbTravel = (float)this.getMeasuredWidth() - thumbRadius * 2.0F - this.thumbInset * 2.0F;
         float thumbPosX = thumbLeft + thumbTravel * this.progress;
         float thumbPosY = (float)this.getMeasuredHeight() / 2.0F;
         float progress = this.progress;
         int fromColor = ContextCompat.getColor(this.getContext(), R.color.SuperLight);
         int toColor = ContextCompat.getColor(this.getContext(), R.color.colorPrimary);
         int fromRed = Color.red(fromColor);
         int toRed = Color.red(toColor);
         int fromGreen = Color.green(fromColor);
         int toGreen = Color.green(toColor);
         int fromBlue = Color.blue(fromColor);
         int toBlue = Color.blue(toColor);
         int fromAlpha = Color.alpha(fromColor);
         int toAlpha = Color.alpha(toColor);
         // blend the track color between the two colors by progress
         int alpha = (int)((toAlpha - fromAlpha) * progress + fromAlpha) & 255;

         int red = (int)((toRed - fromRed) * progress + fromRed) & 255;

         int green = (int)((toGreen - fromGreen) * progress + fromGreen) & 255;

         int blue = (int)((toBlue - fromBlue) * progress + fromBlue) & 255;

         this.paint.setColor(alpha << 24 | red << 16 | green << 8 | blue);
         this.trackRect.set(0.0F, 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight());
         canvas.drawRoundRect(this.trackRect, (float)this.getMeasuredHeight() / 2.0F, (float)this.getMeasuredHeight() / 2.0F, this.paint);
         this.paint.setColor(Color.WHITE);
         canvas.drawCircle(thumbPosX, thumbPosY, thumbRadius, this.paint);
      }

   }

   public interface OnCheckedChangeListener {
      void onCheckedChanged(Switch view, boolean checked);
   }

}
