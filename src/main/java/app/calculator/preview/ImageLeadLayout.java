/*
 * Lays out a vertical column whose first child, the icon, is pinned to the top right while every
 * later child is lifted by the icon's height, so the text starts beside the icon instead of below
 * it.
 */
package app.calculator.preview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.Views;

public final class ImageLeadLayout extends LinearLayout {
	public ImageLeadLayout(Context context, ProfitSummary summary, Context context1) {
		super(context);
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// The first child (the image) is pinned to the top right, the others move up by its height
		final View imageView = getChildAt(0);
		final int padX = Views.dp(this, 80);
		// The icon's left edge sits 80 dp inside the right edge; with a 1080 px width and Views.dp
		// giving 240 px, left is 840.
		int left = getMeasuredWidth() - padX;
		int top = 0;
		imageView.layout(left, top, left + imageView.getMeasuredWidth(),
				top + imageView.getMeasuredHeight());
		
		for(int index = 1, childCount = this.getChildCount(); index < childCount; index++) {
			final View child = this.getChildAt(index);
			// super.onLayout already stacked each child below the icon, so subtracting the icon's
			// height moves it up into that freed space.
			top = child.getTop();
			top -= imageView.getMeasuredHeight();
			left = child.getLeft();
			child.layout(left, top, child.getRight(),
					top + child.getMeasuredHeight());
		}
	}
}
