package com.mivorio.dev231870.app233081;

final class HistoryWriter implements Runnable
{
    final ShareHistory history;

    HistoryWriter(final ShareHistory history, final byte unused)
    {
        this.history = history;
    }

    @Override
    public final void run()
    {
    }
}
