/*
 * Instances can only be created inside this package, through the byte constructor.
 */
package com.mivorio.dev231870.app233081;

/** See {@link TokenHolder} */
public final class ConstructorToken {
	private ConstructorToken() {
	}

	ConstructorToken(byte b) {
		this();
	}
}
