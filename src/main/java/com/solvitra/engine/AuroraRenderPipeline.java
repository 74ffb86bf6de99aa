/*
 * Deferred rendering setup with a three-target G-buffer and a lighting shader read from the mod's
 * resources. init must run before renderScene, which draws the caller's geometry into the G-buffer
 * and then binds and releases the lighting program.
 */
package com.solvitra.engine;

import com.solvitra.ShaderProgram;
import com.solvitra.util.AuroraUtils;

import org.lwjgl.opengl.GL11;

public class AuroraRenderPipeline {
    private AuroraFramebuffer gBuffer;
    private ShaderProgram lightingPass;

    public void init(int width, int height) {
        gBuffer = new AuroraFramebuffer(width, height, 3);
        lightingPass = new ShaderProgram(
                AuroraUtils.readResourceAsString("/assets/solvitra/shaders/deferred.vsh"),
                AuroraUtils.readResourceAsString("/assets/solvitra/shaders/deferred.fsh")
        );
        AuroraUtils.log("Render pipeline initialized.");
    }

    public void renderScene(Runnable sceneRender) {
        gBuffer.bind();
        // Clearing after bind wipes the G-buffer, not the screen, so each frame starts from empty
        // targets.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        sceneRender.run(); // render geometry
        gBuffer.unbind();

        // Lighting pass
        lightingPass.bind();
        lightingPass.unbind();
    }
}
