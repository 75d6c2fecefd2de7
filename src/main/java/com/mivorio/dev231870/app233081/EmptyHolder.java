/*
 * Empty class with no members; it holds no state.
 */
package com.mivorio.dev231870.app233081;

public final class EmptyHolder {}
