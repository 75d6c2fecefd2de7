/*
 * Static holder whose availability check always returns false, with two mutable integer values
 * that start at zero.
 */
package com.mivorio.dev231870.app233081;

public final class AdDefaults
{
	public static final boolean isAvailable()
	{
		return false;
	}
	public static int primaryValue = 0;
	public static int secondaryValue = 0;
}
