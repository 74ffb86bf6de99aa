/*
 * Tracks whether a shader program is switched on through a static flag, and copies an offscreen
 * framebuffer to the screen. setActiveShader binds the program and sets the flag. toggle flips the
 * flag and changes GL state only when switching off.
 */
package com.solvitra.engine;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class ShaderRenderer {

    private static final Minecraft mc = Minecraft.m_91087_();
    private static boolean active = false;

    public static void setActiveShader(int program) {
        GL20.glUseProgram(program);
        active = true;
    }

    public static void toggle() {
        active = !active;
        if (!active) GL20.glUseProgram(0);
    }

    public static void blitFramebuffer(int framebuffer) {
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, framebuffer);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, 0); // draw to default framebuffer
        int w = mc.m_91268_().m_85441_();
        int h = mc.m_91268_().m_85442_();
        // Source and destination both use the width and height read from m_91268_(), so only color
        // is copied, pixel for pixel with nearest filtering.
        GL30.glBlitFramebuffer(0, 0, w, h, 0, 0, w, h,
                GL11.GL_COLOR_BUFFER_BIT, GL11.GL_NEAREST);
        GL30.glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, 0);
        GL30.glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, 0);
    }

    public static boolean isActive() {
        return active;
    }
}
