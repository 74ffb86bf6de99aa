// Stand-in for the game's start class: opens the window, loads the mod as Forge does, then takes a
// player's actions as commands from standard input.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.*;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.resources.*;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    private static final String MOD_CLASS = "com.solvitra.SolviTra";
    private static final List<PreparableReloadListener> reloadListeners = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Minecraft mc = null;
        try {
            mc = start(args);
        } catch (Exception e) {
            System.err.println("[Game] Mod loading error:");
            e.printStackTrace();
            System.exit(1);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.println("> " + line.trim());
            command(mc, line.trim());
        }
    }

    /** Opens the window and loads the mod in the Forge client's order. */
    public static Minecraft start(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opts.put(args[i], args[i + 1]);
        // Only --gameDir is read, and the window is always 854 by 480, unlike the game's launcher,
        // which also takes --width and --height.
        Minecraft mc = new Minecraft(new File(opts.getOrDefault("--gameDir", ".")), new Window(854, 480));

        // FML constructs the @Mod class whose id mods.toml declares.
        Properties toml = new Properties();
        // mods.toml is loaded as Java properties rather than parsed as TOML as FML does, so only
        // plain key = value lines are understood.
        toml.load(Main.class.getResourceAsStream("/META-INF/mods.toml"));
        String modId = toml.getProperty("modId", "").replace("\"", "");
        Class<?> modClass = Class.forName(MOD_CLASS);
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null || !mod.value().equals(modId))
            throw new IllegalStateException("mods.toml declares modId " + modId + ", not the @Mod id of " + MOD_CLASS);
        modClass.getConstructor().newInstance();

        EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        RegisterClientReloadListenersEvent registration = new RegisterClientReloadListenersEvent();
        modBus.post(registration);
        reloadListeners.addAll(registration.listeners);
        reload();

        // Setup is dispatched on a worker thread; the work it enqueues runs here, on the render thread.
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        CompletableFuture.runAsync(() -> modBus.post(setup)).join();
        setup.runEnqueuedWork();
        return mc;
    }

    /** False when a listener never reached the barrier, which would leave the game's reload hanging. */
    public static boolean reload() {
        Set<PreparableReloadListener> waiting = new HashSet<>(reloadListeners);
        CompletableFuture<Void> prepared = new CompletableFuture<>();
        List<CompletableFuture<?>> done = new ArrayList<>();
        ProfilerFiller profiler = new ProfilerFiller() { };
        for (PreparableReloadListener listener : reloadListeners) {
            // Both executors run tasks at once on the caller and the resource manager and
            // profilers are empty, so preparation and apply happen on this thread, unlike the
            // game, which prepares on worker threads.
            done.add(listener.reload(new PreparableReloadListener.PreparationBarrier() {
                @Override
                public <T> CompletableFuture<T> wait(T value) {
                    waiting.remove(listener);
                    if (waiting.isEmpty()) prepared.complete(null);
                    return prepared.thenApply(v -> value);
                }
            }, new ResourceManager() { }, profiler, profiler, Runnable::run, Runnable::run));
        }
        waiting.forEach(l -> System.out.println("[Game] Resource reload unfinished: " + l.getClass().getName() + " never reached the barrier"));
        if (!waiting.isEmpty()) return false;
        CompletableFuture.allOf(done.toArray(new CompletableFuture[0])).join();
        System.out.println("[Game] Resource reload finished.");
        return true;
    }

    /** Carries out one command, then prints the current screen and its buttons. */
    public static void command(Minecraft mc, String line) {
        String[] words = line.split(" ");
        String label = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "join" -> {
                mc.f_91073_ = new ClientLevel();
                mc.f_91074_ = new LocalPlayer(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            }
            case "pause" -> mc.m_91152_(new PauseScreen());
            case "video" -> mc.m_91152_(new VideoSettingsScreen());
            case "click" -> {
                Button button = mc.screen == null ? null : mc.screen.button(label);
                if (button == null) {
                    System.out.println("[Game] No button labelled: " + label);
                    return;
                }
                button.press();
            }
            case "esc" -> {
                if (mc.screen != null) mc.screen.m_7379_();
            }
            case "reload" -> reload();
            default -> {
                System.out.println("[Game] Unknown command: " + line);
                return;
            }
        }
        System.out.println(mc.screen == null ? "[Game] No screen open" : "[Game] Screen: " + mc.screen.title.getString());
        for (Button b : mc.screen == null ? List.<Button>of() : mc.screen.buttons)
            System.out.println("[Game]   [" + b.message.getString() + "] at " + b.x + "," + b.y);
    }
}
