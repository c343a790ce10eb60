/*
 * Gives a view a rounded-rectangle outline of its measured size, with the corner radius fixed at
 * construction.
 */
package app.ui.outline;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(21)
public final class RoundedOutlineProvider extends ViewOutlineProvider {
	public final float radius;
	
	public RoundedOutlineProvider(float radius) {
		this.radius = radius;
	}
	
	@Override
	public void getOutline(View view, Outline outline) {
		if(outline != null) {
			// Uses the measured size, so the outline follows the last measure pass.
			outline.setRoundRect(0, 0, view.getMeasuredWidth(),
					view.getMeasuredHeight(), this.radius);
		}
	}
}
