package com.solvitra;

import com.solvitra.engine.AuroraShaderEngine;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("solvitra")
public class SolviTra {

    public static final String MODID = "solvitra";
    /**
     * Assigned only in client setup and null before it, so every caller must check for null.
     */
    public static AuroraShaderEngine engine;

    public SolviTra() {
        // Both handlers go on the mod event bus because client setup and reload-listener
        // registration are mod lifecycle events.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onClientSetup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onReload);
    }

    @OnlyIn(Dist.CLIENT)
    private void onClientSetup(FMLClientSetupEvent event) {
        System.out.println("[SolviTra] Client setup initialized.");
        engine = new AuroraShaderEngine();
    }

    @OnlyIn(Dist.CLIENT)
    private void onReload(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new PreparableReloadListener() {
            @Override
            public CompletableFuture<Void> reload(PreparationBarrier stage, ResourceManager manager,
                                                  ProfilerFiller prep, ProfilerFiller apply,
                                                  Executor bgExec, Executor gameExec) {
                System.out.println("[SolviTra] Reload listener triggered \u00e2\u20ac\u201d reloading shaders.");

                // A resource reload can run before client setup has created the engine; it is
                // skipped then.
                if (engine != null) {
                    engine.reloadShaders();
                }

                // Shaders are rebuilt inline before an already completed future is returned.
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
