/*
 * Enum of five run-timing modes: before or after showing, on close, on close or failure, or left
 * to a subclass.
 */
package com.mivorio.dev231870.app233081;

public enum ShowBehavior 
{
	RUN_BEFORE_SHOWING,
	RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
	RUN_ON_CLOSED_OR_FAILED,
	HANDLED_BY_SUBCLASS
}
