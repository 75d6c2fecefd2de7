/*
 * Lists the swipe directions, including NONE for no swipe.
 */
package com.mivorio.dev231870.app233081;

public enum SwipeDirection {NONE, DOWN, UP}
