package app.anim.bezier;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Maps elapsed time through a cubic Bezier curve running from (0,0) to (1,1) with two caller-given
 * control points.
 */
public class CubicBezierInterpolator implements Interpolator {
	// Curve control points
	public PointF controlPoint1;
	public PointF controlPoint2;
	
	// Coefficient of the Cubic (At^3 + Bt^2 + Ct)
	public PointF polyA;
	public PointF polyB;
	public PointF polyC;
	
	
	/**
	 * Construct a Cubic Bezier Interpolator with specified curve control points
	 *
	 * @param controlPoint1X X value of the first control point, must range between 0 to 1.
	 * @param controlPoint1Y Y value of the first control point, can range anywhere.
	 * @param controlPoint2X X value of the second control point, must range between 0 to 1.
	 * @param controlPoint2Y Y value of the second control point, can range anywhere.
	 */
	public CubicBezierInterpolator(final double controlPoint1X, final double controlPoint1Y,
								   final double controlPoint2X, final double controlPoint2Y) {
		final PointF controlPoint1 = new PointF((float)controlPoint1X, (float)controlPoint1Y);
		final PointF controlPoint2 = new PointF((float)controlPoint2X, (float)controlPoint2Y);
		
		this.polyA = new PointF();
		this.polyB = new PointF();
		this.polyC = new PointF();
		
		// Keeping both x values in [0, 1] makes the curve's x never decrease. Each fraction then
		// has a single matching t for the Newton search.
		if(controlPoint1.x < 0 || controlPoint1.x > 1) {
			throw new IllegalArgumentException("startX value must be in the range [0, 1]");
		}
		
		if(controlPoint2.x < 0 || controlPoint2.x > 1) {
			throw new IllegalArgumentException("endX value must be in the range [0, 1]");
		}
		
		this.controlPoint1 = controlPoint1;
		this.controlPoint2 = controlPoint2;
	}
	
	/**
	 * This is the only instance the class keeps.
	 */
	public static final CubicBezierInterpolator EASE_IN_OUT;
	
	static {
		new CubicBezierInterpolator(0.25D, 0.1D, 0.25D, 1.0D);
		new CubicBezierInterpolator(0.0D, 0.0D, 0.58D, 1.0D);
		new CubicBezierInterpolator(0.23D, 1.0D, 0.32D, 1.0D);
		new CubicBezierInterpolator(0.42D, 0.0D, 1.0D, 1.0D);
		EASE_IN_OUT = new CubicBezierInterpolator(0.42D, 0.0D, 0.58D, 1.0D);
	}
	/**
	 * Return the interpolation value for the specified time.
	 * The curve parameter 't' whose x value matches the fraction is approximated with
	 * Newton-Raphson iteration, then the y value of the curve at that 't' is returned.
	 *
	 * @param fraction The elapsed fraction of the animation. Values range between 0.0f to 1.0f.
	 * @return Interpolation value corresponding to the fraction of elapsed time.
	 */
	@Override
	public float getInterpolation(final float fraction) {
		final int NEWTON_ITERATIONS = 14;
		final double NEWTON_PRECISION = 0.001;
		
		// Calculate the polynomial coefficients,
		// implicit first and last control points are (0,0) and (1,1).
		this.polyC.x = 3.0f * controlPoint1.x;
		// For EASE_IN_OUT, the x coefficients are C = 1.26, B = 3 * 0.16 - 1.26 = -0.78 and A = 1
		// - 1.26 + 0.78 = 0.52. The y coefficients are C = 0, B = 3 and A = -2.
		this.polyB.x = 3.0f * (controlPoint2.x - controlPoint1.x) - polyC.x;
		this.polyA.x = 1.0f - polyC.x - polyB.x;
		
		this.polyC.y = 3.0f * controlPoint1.y;
		this.polyB.y = 3.0f * (controlPoint2.y - controlPoint1.y) - polyC.y;
		this.polyA.y = 1.0f - polyC.y - polyB.y;
		
		// Newton Raphson Iteration
		float aGuessT = fraction;
		// The loop makes at most 13 corrections. It stops early once the curve's x is within 0.001
		// of the fraction.
		for(int i = 1; i < NEWTON_ITERATIONS; i++) {
			// Difference between the curve's x at the guessed 't' and the fraction
			final float currentX = ((polyA.x * aGuessT + polyB.x) * aGuessT + polyC.x) * aGuessT - fraction;
			if(Math.abs(currentX) < NEWTON_PRECISION)
				break;
			
			// First order derivative: (3A)t^2 + (2B)t + C
			final float slope = (polyA.x * 3.0f * aGuessT + polyB.x * 2.0f) * aGuessT + polyC.x;
			aGuessT -= currentX / slope;
		}
		
		// Returns y at the found t without clamping, so control points with y outside [0, 1] can
		// overshoot.
		return ((polyA.y * aGuessT + polyB.y) * aGuessT + polyC.y) * aGuessT;
	}
}
