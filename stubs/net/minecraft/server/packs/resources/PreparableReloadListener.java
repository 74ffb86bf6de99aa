// Stand-in for the game's resource reload contract.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
    CompletableFuture<Void> reload(PreparationBarrier stage, ResourceManager manager, ProfilerFiller prep,
                                   ProfilerFiller apply, Executor bgExec, Executor gameExec);

    /** Every listener reaches it once its preparation is done; the reload waits for all of them. */
    interface PreparationBarrier {
        <T> CompletableFuture<T> wait(T value);
    }
}
