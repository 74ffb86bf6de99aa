package com.solvitra;

import com.solvitra.util.AuroraUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/**
 * The one game of this JVM, as the mod keeps the client in static finals. Its game directory is new,
 * apart from the working directory whose shaderpacks the engine reads.
 */
final class Game {
    static final String VSH = AuroraUtils.readResourceAsString("/assets/solvitra/shaders/deferred.vsh");
    static final String FSH = AuroraUtils.readResourceAsString("/assets/solvitra/shaders/deferred.fsh");
    static Minecraft mc;
    static String startOutput;

    interface Action {
        void run() throws Exception;
    }

    static Minecraft start() throws Exception {
        if (mc == null) {
            write("shaderpacks/main.vsh", VSH);
            write("shaderpacks/main.fsh", FSH);
            startOutput = output(() -> mc = Main.start(new String[] {"--gameDir", "game-" + System.nanoTime()}));
        }
        return mc;
    }

    static void write(String path, String text) throws Exception {
        Files.createDirectories(Path.of(path).getParent());
        Files.writeString(Path.of(path), text);
    }

    /** What the action prints to standard output and error. */
    static String output(Action action) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        System.setErr(System.out);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }
}
