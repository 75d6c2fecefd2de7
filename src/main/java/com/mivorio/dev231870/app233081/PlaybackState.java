package com.mivorio.dev231870.app233081;

/**
 * Declaration order fixes each constant's ordinal, starting with Stopped at 0.
 */
enum PlaybackState {
	/**
	 * Stopped either before or after playback.
	 */
	Stopped,

	/**
	 * Preparing for playback.
	 */
	Preparing,

	/**
	 * Player engine is playing.
	 */
	Playing,

	/**
	 * Paused.
	 */
	Paused
}
