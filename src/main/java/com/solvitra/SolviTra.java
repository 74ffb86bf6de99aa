/*
 * Mod entry point that connects client setup and resource reloads to the shader pack scan and the
 * shader engine. The constructor registers both handlers on the mod event bus. Client setup
 * registers the video menu handler, scans packs, and then queues creation of the engine into the
 * shared static field. On each resource reload, the listener rebuilds the engine's shaders and
 * rescans packs, but only once the engine exists.
 */
package com.solvitra;

import com.solvitra.engine.AuroraShaderEngine;
import com.solvitra.ui.VideoMenuInjector;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SolviTra.MODID)
public class SolviTra {

    public static final String MODID = "solvitra";
    /**
     * Null until the queued setup work runs. A reload before then skips both the shader rebuild
     * and the pack rescan.
     */
    public static AuroraShaderEngine engine;

    public SolviTra() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onClientSetup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onReload);
    }

    @OnlyIn(Dist.CLIENT)
    private void onClientSetup(FMLClientSetupEvent event) {
        System.out.println("[SolviTra] Client setup initialized.");
        MinecraftForge.EVENT_BUS.register(new VideoMenuInjector());
        // The pack scan needs no GL context, so it runs directly here rather than in the queued
        // work.
        ShaderPackLoader.loadShaderPacks();
        // Setup runs on a worker thread, and GL shaders can only be compiled on the render thread.
        event.enqueueWork(() -> engine = new AuroraShaderEngine());
    }

    @OnlyIn(Dist.CLIENT)
    private void onReload(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new PreparableReloadListener() {
            @Override
            public CompletableFuture<Void> reload(PreparationBarrier stage, ResourceManager manager,
                                                  ProfilerFiller prep, ProfilerFiller apply,
                                                  Executor bgExec, Executor gameExec) {
                System.out.println("[SolviTra] Reload listener triggered \u2014 reloading shaders.");

                if (engine != null) {
                    engine.reloadShaders();
                    ShaderPackLoader.loadShaderPacks();
                }

                // Shaders are rebuilt inline; the game's reload finishes only once every listener
                // has reached the barrier.
                return stage.wait(null);
            }
        });
    }
}
