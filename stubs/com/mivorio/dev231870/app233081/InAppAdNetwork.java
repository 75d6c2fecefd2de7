/* Ad stand-in: an inert network (see InertAdNetwork). */
package com.mivorio.dev231870.app233081;

public final class InAppAdNetwork extends InertAdNetwork
{
}
