/*
 * Owns an OpenGL framebuffer with a chosen number of half-float RGBA color textures and one depth
 * texture, all sized to the stored width and height. create builds everything and leaves the
 * default framebuffer bound. resize and dispose free the GL objects, and resize then rebuilds them
 * with the same color target count. bind and unbind switch drawing between this target and the
 * screen. Every method issues GL calls, so a current context is needed.
 */
package com.solvitra.engine;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

public class AuroraFramebuffer {
    private int fbo;
    private int[] colorAttachments;
    private int depthAttachment;
    private int width, height;

    public AuroraFramebuffer(int width, int height, int colorTargets) {
        this.width = width;
        this.height = height;
        create(colorTargets);
    }

    private void create(int colorTargets) {
        fbo = GL30.glGenFramebuffers();
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, fbo);

        // One texture per target is attached at COLOR_ATTACHMENT0 + i, so getColorAttachment(i)
        // returns the texture that fragment output i writes to.
        colorAttachments = new int[colorTargets];
        for (int i = 0; i < colorTargets; i++) {
            int tex = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RGBA16F, width, height, 0, GL11.GL_RGBA, GL11.GL_FLOAT, 0L);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0 + i, GL11.GL_TEXTURE_2D, tex, 0);
            colorAttachments[i] = tex;
        }

        // Depth buffer
        depthAttachment = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, depthAttachment);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_DEPTH_COMPONENT24, width, height, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, 0L);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL11.GL_TEXTURE_2D, depthAttachment, 0);

        // Without this list only attachment 0 would receive output. For colorTargets 3 it is
        // {ATTACHMENT0, ATTACHMENT0+1, ATTACHMENT0+2}.
        int[] drawBuffers = new int[colorTargets];
        for (int i = 0; i < colorTargets; i++) drawBuffers[i] = GL30.GL_COLOR_ATTACHMENT0 + i;
        GL30.glDrawBuffers(drawBuffers);

        if (GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER) != GL30.GL_FRAMEBUFFER_COMPLETE)
            System.out.println("[Aurora] Framebuffer incomplete!");

        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    public void bind() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, fbo);
    }

    public void unbind() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    public void resize(int w, int h) {
        dispose();
        // The fields must be updated before create, because create reads width and height from
        // them.
        this.width = w;
        this.height = h;
        create(colorAttachments.length);
    }

    public int getColorAttachment(int i) { return colorAttachments[i]; }
    public int getDepthAttachment() { return depthAttachment; }

    public void dispose() {
        GL30.glDeleteFramebuffers(fbo);
        for (int tex : colorAttachments) GL11.glDeleteTextures(tex);
        GL11.glDeleteTextures(depthAttachment);
    }
}
