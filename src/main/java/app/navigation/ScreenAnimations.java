/*
 * Holds the four animation resource ids for a screen being entered, exited, pop-entered and
 * pop-exited; the two subclasses fix them to a slide set and a fade set.
 */
package app.navigation;

import androidx.annotation.AnimRes;

import world.cl.cityprofit.R;

public abstract class ScreenAnimations {

	@AnimRes
	public final int enterAnimation;
	@AnimRes
	public final int exitAnimation;
	@AnimRes
	public final int popEnterAnimation;
	@AnimRes
	public final int popExitAnimation;

	public ScreenAnimations(int enterAnimation, int exitAnimation, int popEnterAnimation, int popExitAnimation) {
		this.enterAnimation = enterAnimation;
		this.exitAnimation = exitAnimation;
		this.popEnterAnimation = popEnterAnimation;
		this.popExitAnimation = popExitAnimation;
	}

	/**
	 * Slides the new screen in from the right and the old one out to the left; the pop pair
	 * reverses the direction.
	 */
	public static final class ForwardAnimations extends ScreenAnimations {
		public ForwardAnimations() {
			super(
					R.anim.enter_from_right,
					R.anim.exit_to_left,
					R.anim.enter_from_left,
					R.anim.exit_to_right
			);
		}
	}


	/**
	 * Uses the platform fade_in and fade_out for both the push pair and the pop pair, so going
	 * back looks the same as going forward.
	 */
	public static final class FadeAnimations extends ScreenAnimations {
		public FadeAnimations() {
			super(
					android.R.anim.fade_in,
					android.R.anim.fade_out,
					android.R.anim.fade_in,
					android.R.anim.fade_out
			);
		}
	}
}
