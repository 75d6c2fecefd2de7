package com.mivorio.dev231870.app233081;

/**
 * Creates the single token; ConstructorToken has no public constructor.
 */
final class TokenHolder {
	/** Shared token, visible within this package */
	public final static ConstructorToken token = new ConstructorToken((byte) 0);
}
