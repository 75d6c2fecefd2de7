/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev231870.app233081;

public final class AppSettings
{
}
