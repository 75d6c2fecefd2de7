package com.mivorio.dev231870.app233081;

final class HistoryLoader implements Runnable
{
    final ShareHistory history;

    HistoryLoader(final ShareHistory history, final byte unused)
    {
        this.history = history;
    }

    @Override
    public final void run()
    {
    }
}
