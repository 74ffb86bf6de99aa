// Stand-in for Forge's client setup event: posted on a worker thread; enqueued work runs later on
// the render thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FMLClientSetupEvent {
    private final List<Runnable> work = new CopyOnWriteArrayList<>();

    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    /** Called by the launcher on the render thread once dispatch is done. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
