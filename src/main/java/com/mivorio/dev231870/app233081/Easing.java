package com.mivorio.dev231870.app233081;

public final class Easing {
	/**
	 * Easing equation function for a cubic (t^3) easing out: decelerating from
	 * zero velocity, starting at position 0.
	 * 
	 * @param time
	 *            Current time.
	 * @param change
	 *            Change in position.
	 * @param duration
	 *            Duration of animation.
	 * @return The correct value.
	 */
	public static float easeOutCubic(final float time, final float change,
			final float duration) {
		// duration must be nonzero. For example, time = duration/2 gives v = -0.5 and a result of
		// 0.875 * change.
		final float v = time / duration - 1;
		return change * (v * v * v + 1);
	}
}
