package com.solvitra;

import com.solvitra.engine.AuroraShaderEngine;

import org.lwjgl.opengl.GL20;

/**
 * A vertex and fragment shader linked into one program.
 */
public class ShaderProgram {
    private final int program;

    public ShaderProgram(String vertexSource, String fragmentSource) {
        // Compiled as the engine's own are, so a failed compile prints its info log.
        int vertexShader = AuroraShaderEngine.compileShader(GL20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = AuroraShaderEngine.compileShader(GL20.GL_FRAGMENT_SHADER, fragmentSource);

        program = GL20.glCreateProgram();
        GL20.glAttachShader(program, vertexShader);
        GL20.glAttachShader(program, fragmentShader);
        GL20.glLinkProgram(program);

        // The linked program no longer needs the shader objects.
        GL20.glDeleteShader(vertexShader);
        GL20.glDeleteShader(fragmentShader);
    }

    public void bind() {
        GL20.glUseProgram(program);
    }

    public void unbind() {
        GL20.glUseProgram(0);
    }
}
