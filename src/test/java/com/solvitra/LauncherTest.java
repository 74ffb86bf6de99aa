/*
 * Drives the mod through the launcher: start-up order, the reload listener, shader error reports
 * and the Aurora menu buttons, all on the one client Game.start shares. Tests write into the
 * working directory's shaderpacks folder, so a main.fsh one test writes stays in place for the
 * next unless it writes the original back.
 */
package com.solvitra;

import static org.junit.jupiter.api.Assertions.*;

import com.solvitra.engine.ShaderRenderer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL20;

class LauncherTest {

    /**
     * Binds the engine's current program, reads its name from GL, then calls stop.
     */
    private static int programInUse() {
        SolviTra.engine.use();
        int program = GL20.glGetInteger(GL20.GL_CURRENT_PROGRAM);
        SolviTra.engine.stop();
        return program;
    }

    @Test
    void startSkipsTheFirstReloadAndBuildsTheEngineOnTheRenderThread() throws Exception {
        Game.start();
        String out = Game.startOutput;
        // The launcher's reload at start-up must reach the listener without reloading shader
        // files, and client setup must run before the pack scan reports.
        assertTrue(out.contains("Reload listener triggered") && !out.contains("Reloading shader files"), out);
        assertTrue(out.indexOf("Client setup initialized") < out.indexOf("No shader packs found"), out);
        assertEquals(GL20.GL_TRUE, GL20.glGetProgrami(programInUse(), GL20.GL_LINK_STATUS));
        // use called from a worker thread must fail with IllegalStateException, which join wraps
        // in a CompletionException.
        CompletionException e = assertThrows(CompletionException.class, () -> CompletableFuture.runAsync(SolviTra.engine::use).join());
        assertInstanceOf(IllegalStateException.class, e.getCause());
    }

    @Test
    void reloadRebuildsChangedShadersRescansAndFinishes() throws Exception {
        // new.zip goes into the game directory while main.fsh is written in the working directory,
        // so the pack scan and the shader source are read from different folders.
        Path pack = Game.start().f_91069_.toPath().resolve("shaderpacks/new.zip");
        // u_Changed is declared and also used in the output, so linking keeps it; finding its
        // location after reload shows the program was rebuilt from the new file.
        Game.write("shaderpacks/main.fsh", Game.FSH.replace("uniform", "uniform float u_Changed;\nuniform")
                .replace("texCoord);", "texCoord) * u_Changed;"));
        Files.write(pack, new byte[0]);
        // reload must finish, returning true, and its rescan must report the added pack.
        assertTrue(Game.output(() -> assertTrue(Main.reload())).contains("Found shader pack: new.zip"));
        assertTrue(GL20.glGetUniformLocation(programInUse(), "u_Changed") >= 0);
        // Only the pack is removed; main.fsh keeps the changed source for later tests.
        Files.delete(pack);
    }

    @Test
    void shaderErrorsArePrinted() throws Exception {
        Game.start();
        // A missing fragment file must be reported, and a shader that fails to compile must have
        // output naming the undeclared identifier.
        Files.delete(Path.of("shaderpacks/main.fsh"));
        assertTrue(Game.output(Main::reload).contains("[SolviTra] Error loading shaders"));
        Game.write("shaderpacks/main.fsh", "#version 150\nvoid main() { undeclared = 1; }\n");
        assertTrue(Game.output(Main::reload).contains("undeclared"));
        // The original shader is written back and reloaded so later tests find a working program.
        Game.write("shaderpacks/main.fsh", Game.FSH);
        Main.reload();
    }

    @Test
    void auroraButtonOpensTheMenuWhoseButtonsWork() throws Exception {
        Minecraft mc = Game.start();
        Main.command(mc, "video");
        // In Video Settings the button is centred, 427 minus 75 gives x 352, and sits at y 425; in
        // the pause menu y is 480 / 4 + 144 = 264.
        assertEquals(854 / 2 - 75, mc.screen.button("Aurora Shaders...").x);
        assertEquals(480 - 55, mc.screen.button("Aurora Shaders...").y);
        Main.command(mc, "pause");
        Screen pause = mc.screen;
        assertEquals(480 / 4 + 144, mc.screen.button("Aurora Shaders...").y);
        Main.command(mc, "click Aurora Shaders...");
        assertEquals("Aurora Shader Menu", mc.screen.title.getString());
        // The menu opened by the button must not be given an Aurora button of its own.
        assertNull(mc.screen.button("Aurora Shaders..."));

        boolean active = ShaderRenderer.isActive();
        Main.command(mc, "click Toggle Shader");
        assertNotEquals(active, ShaderRenderer.isActive());
        // With no world loaded, Reload Shaders must neither rebuild the level renderer nor report
        // a reload; after join it must do both.
        mc.f_91073_ = null;
        String outside = Game.output(() -> Main.command(mc, "click Reload Shaders"));
        assertFalse(outside.contains("rebuilt") || outside.contains("Reloaded"), outside);
        Main.command(mc, "join 1 64 2");
        String inWorld = Game.output(() -> Main.command(mc, "click Reload Shaders"));
        assertTrue(inWorld.contains("[Game] Level renderer rebuilt.") && inWorld.contains("[SolviTra] Reloaded shaders"), inWorld);

        // Back and Escape must each return to the very pause screen the menu was opened from.
        Main.command(mc, "click Back");
        assertSame(pause, mc.screen);
        Main.command(mc, "click Aurora Shaders...");
        Main.command(mc, "esc");
        assertSame(pause, mc.screen);
    }
}
