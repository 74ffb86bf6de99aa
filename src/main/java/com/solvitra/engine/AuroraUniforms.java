/*
 * Uploads uniforms shared across programs: seconds since startTime and, when present, the
 * coordinates read from f_91074_. glUniform acts on the program currently in use, so program must
 * be bound before this call.
 */
package com.solvitra.engine;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL20;

public class AuroraUniforms {
    private static final Minecraft mc = Minecraft.m_91087_();

    public static void applyCommonUniforms(int program, long startTime) {
        // Milliseconds are turned into seconds, so a startTime 2500 ms ago gives u_Time 2.5.
        float time = (System.currentTimeMillis() - startTime) / 1000.0f;
        GL20.glUniform1f(GL20.glGetUniformLocation(program, "u_Time"), time);

        // Set only while there is a player; otherwise the uniform keeps its last value.
        if (mc.f_91074_ != null) {
            double px = mc.f_91074_.m_20185_();
            double py = mc.f_91074_.m_20186_();
            double pz = mc.f_91074_.m_20189_();
            GL20.glUniform3f(GL20.glGetUniformLocation(program, "u_CameraPos"), (float)px, (float)py, (float)pz);
        }
    }
}
