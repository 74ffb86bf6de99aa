/*
 * Checks the engine's render pipeline, framebuffer, uniforms and shader renderer against the live
 * OpenGL context of the client that Game.start launches once per JVM. Each test reads GL state
 * back (framebuffer bindings, attachment names, texture sizes, uniform values, a pixel) instead of
 * relying on what the engine methods return.
 */
package com.solvitra;

import static org.junit.jupiter.api.Assertions.*;

import com.solvitra.engine.AuroraFramebuffer;
import com.solvitra.engine.AuroraRenderPipeline;
import com.solvitra.engine.AuroraUniforms;
import com.solvitra.engine.ShaderRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL30;

class AuroraEngineTest {

    /**
     * Builds a program from the bundled deferred vertex shader and the given fragment source,
     * binds it and returns its name as GL reports the current program, because ShaderProgram keeps
     * that name private.
     */
    private static int program(String fragmentSource) {
        new ShaderProgram(Game.VSH, fragmentSource).bind();
        return GL30.glGetInteger(GL30.GL_CURRENT_PROGRAM);
    }

    @Test
    void pipelineRendersTheSceneIntoTheGBuffer() throws Exception {
        Game.start();
        AuroraRenderPipeline pipeline = new AuroraRenderPipeline();
        // Game.output captures both standard streams, so init must print exactly this one line and
        // nothing else.
        assertEquals("[Aurora] Render pipeline initialized.\n", Game.output(() -> pipeline.init(64, 64)));
        int[] bound = new int[1];
        // The callback records the framebuffer bound while the scene is drawn; a nonzero name
        // shows drawing goes off-screen, and the next check shows renderScene binds the default
        // framebuffer again afterwards.
        pipeline.renderScene(() -> bound[0] = GL30.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING));
        assertNotEquals(0, bound[0]);
        assertEquals(0, GL30.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING));
    }

    @Test
    void framebufferAttachesEachTargetAndResizes() throws Exception {
        Game.start();
        // 32 by 16 with three color targets, each of which must be attached at
        // GL_COLOR_ATTACHMENT0 plus its index.
        AuroraFramebuffer fb = new AuroraFramebuffer(32, 16, 3);
        fb.bind();
        for (int i = 0; i < 3; i++)
            assertEquals(fb.getColorAttachment(i), GL30.glGetFramebufferAttachmentParameteri(GL30.GL_FRAMEBUFFER,
                    GL30.GL_COLOR_ATTACHMENT0 + i, GL30.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_NAME));
        // After resize(8, 4) the third target's level-0 width must read 8, not the original 32.
        fb.resize(8, 4);
        GL30.glBindTexture(GL30.GL_TEXTURE_2D, fb.getColorAttachment(2));
        assertEquals(8, GL30.glGetTexLevelParameteri(GL30.GL_TEXTURE_2D, 0, GL30.GL_TEXTURE_WIDTH));
    }

    @Test
    void uniformsFollowTheClockAndThePlayer() throws Exception {
        Minecraft mc = Game.start();
        int program = program("#version 150\nuniform float u_Time;\nuniform vec3 u_CameraPos;\nout vec4 c;\n"
                + "void main() { c = vec4(u_CameraPos, u_Time); }\n");
        int camera = GL30.glGetUniformLocation(program, "u_CameraPos");
        float[] pos = new float[3];
        // With no player, applyCommonUniforms must leave the camera uniform at the 7, 7, 7 set
        // just before, yet still set u_Time: a start 2500 ms ago gives about 2.5 seconds, within
        // 0.5.
        mc.f_91074_ = null;
        GL30.glUniform3f(camera, 7, 7, 7);
        AuroraUniforms.applyCommonUniforms(program, System.currentTimeMillis() - 2500);
        assertEquals(2.5f, GL30.glGetUniformf(program, GL30.glGetUniformLocation(program, "u_Time")), 0.5f);
        GL30.glGetUniformfv(program, camera, pos);
        assertArrayEquals(new float[] {7, 7, 7}, pos);
        // Once a player stands at 1, 64, 2, the same call must copy that position into
        // u_CameraPos.
        mc.f_91074_ = new LocalPlayer(1, 64, 2);
        AuroraUniforms.applyCommonUniforms(program, 0);
        GL30.glGetUniformfv(program, camera, pos);
        assertArrayEquals(new float[] {1, 64, 2}, pos);
    }

    @Test
    void rendererBindsTogglesAndBlitsToTheWindow() throws Exception {
        Game.start();
        int program = program(Game.FSH);
        // Program 0 is bound first, so the next check shows setActiveShader binds the program
        // itself.
        GL30.glUseProgram(0);
        ShaderRenderer.setActiveShader(program);
        assertTrue(ShaderRenderer.isActive() && GL30.glGetInteger(GL30.GL_CURRENT_PROGRAM) == program);
        // Turning the renderer off must also unbind the program, leaving program 0 current.
        ShaderRenderer.toggle();
        assertFalse(ShaderRenderer.isActive() || GL30.glGetInteger(GL30.GL_CURRENT_PROGRAM) != 0);

        // The window is cleared red, a framebuffer green; the blit must turn the window green.
        GL30.glClearColor(1, 0, 0, 1);
        GL30.glClear(GL30.GL_COLOR_BUFFER_BIT);
        // The framebuffer is the size of the 854 by 480 window, so the sampled pixel at 400, 200
        // lies inside both.
        new AuroraFramebuffer(854, 480, 1).bind();
        int fbo = GL30.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING);
        GL30.glClearColor(0, 1, 0, 1);
        GL30.glClear(GL30.GL_COLOR_BUFFER_BIT);
        ShaderRenderer.blitFramebuffer(fbo);
        float[] pixel = new float[4];
        GL30.glReadPixels(400, 200, 1, 1, GL30.GL_RGBA, GL30.GL_FLOAT, pixel);
        assertArrayEquals(new float[] {0, 1, 0, 1}, pixel);
    }
}
