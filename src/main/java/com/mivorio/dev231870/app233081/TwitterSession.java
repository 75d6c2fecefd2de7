package com.mivorio.dev231870.app233081;

final class TwitterSession
{
	String token;

	final boolean isAuthorized()
	{
		return token != null;
	}
}
