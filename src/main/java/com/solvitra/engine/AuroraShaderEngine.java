/*
 * Compiles and links one GLSL program from main.vsh and main.fsh, read from a shaderpacks path
 * relative to the working directory, and lets callers switch it on and off. The constructor
 * compiles at once, so it needs a GL context. reloadShaders frees the current objects before
 * building new ones. Both files are read before any GL call, so if either read fails, the error is
 * logged and the handles stay zero, and use() then binds program 0.
 */
package com.solvitra.engine;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL20;

public class AuroraShaderEngine {

    private int shaderProgram;
    private int vertexShader;
    private int fragmentShader;
    private static final Minecraft mc = Minecraft.m_91087_();

    public AuroraShaderEngine() {
        initShaders();
    }

    public void initShaders() {
        try {
            String vshSource = Files.readString(Path.of("shaderpacks/main.vsh"), StandardCharsets.UTF_8);
            String fshSource = Files.readString(Path.of("shaderpacks/main.fsh"), StandardCharsets.UTF_8);

            vertexShader = compileShader(GL20.GL_VERTEX_SHADER, vshSource);
            fragmentShader = compileShader(GL20.GL_FRAGMENT_SHADER, fshSource);

            shaderProgram = GL20.glCreateProgram();
            GL20.glAttachShader(shaderProgram, vertexShader);
            GL20.glAttachShader(shaderProgram, fragmentShader);
            GL20.glLinkProgram(shaderProgram);

            System.out.println("[SolviTra] Shader program compiled successfully.");
        } catch (IOException e) {
            System.err.println("[SolviTra] Error loading shaders: " + e.getMessage());
        }
    }

    public void reloadShaders() {
        System.out.println("[SolviTra] Reloading shader files...");

        deleteShaders();
        initShaders();
    }

    /**
     * Returns the shader handle whether or not compilation succeeded. On failure it first logs up
     * to 500 characters of the info log.
     */
    public static int compileShader(int type, String source) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);

        int status = GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS);
        if (status == GL20.GL_FALSE) {
            System.err.println(GL20.glGetShaderInfoLog(shader, 500));
        }

        return shader;
    }

    private void deleteShaders() {
        // A zero handle means no object is held, so its deletion is skipped.
        if (shaderProgram != 0) GL20.glDeleteProgram(shaderProgram);
        if (vertexShader != 0) GL20.glDeleteShader(vertexShader);
        if (fragmentShader != 0) GL20.glDeleteShader(fragmentShader);
        // Zeroing keeps a later call from deleting ids that are already freed, and marks the
        // engine as holding nothing.
        shaderProgram = vertexShader = fragmentShader = 0;
    }

    // Call to activate shader program during rendering
    public void use() {
        // Throws when called off the render thread, which is where the GL context is current.
        RenderSystem.assertOnRenderThread();
        GL20.glUseProgram(shaderProgram);
    }

    // Call to deactivate shader program
    public void stop() {
        RenderSystem.assertOnRenderThread();
        GL20.glUseProgram(0);
    }
}
