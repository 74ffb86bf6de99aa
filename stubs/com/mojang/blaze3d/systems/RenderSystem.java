// Stand-in for the game's RenderSystem: only the render-thread check.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static Thread renderThread;

    public static void initRenderThread() {
        renderThread = Thread.currentThread();
    }

    public static void assertOnRenderThread() {
        if (Thread.currentThread() != renderThread)
            throw new IllegalStateException("RenderSystem called from wrong thread");
    }
}
