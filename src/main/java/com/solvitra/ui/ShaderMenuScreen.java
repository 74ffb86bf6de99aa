package com.solvitra.ui;

import com.solvitra.engine.ShaderRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A simple tweak menu for SolviTra.
 * Accessible from the Video Settings and pause menus.
 */
public class ShaderMenuScreen extends Screen {

    private final Screen parent;
    private final Minecraft mc;

    public ShaderMenuScreen(Screen parent) {
        super(Component.m_237113_("Aurora Shader Menu"));
        this.parent = parent;
        this.mc = Minecraft.m_91087_();
    }

    @Override
    protected void m_7856_() {
        // Subtracting 100, half the 200-wide buttons, centres them horizontally; the three rows at
        // offsets 0, 25 and 50 sit around mid-height.
        int x = this.f_96543_ / 2 - 100;
        int y = this.f_96544_ / 2 - 50;

        // Toggle Shader
        m_142416_(Button.m_253074_(Component.m_237113_("Toggle Shader"), b -> {
            ShaderRenderer.toggle();
        }).m_252987_(x, y, 200, 20).m_253136_());

        // Reload Shaders
        m_142416_(Button.m_253074_(Component.m_237113_("Reload Shaders"), b -> {
            // With no client or no level loaded, the click does nothing and logs nothing.
            if (mc != null && mc.f_91073_ != null) {
                mc.f_91060_.m_109818_();
                System.out.println("[SolviTra] Reloaded shaders manually via menu.");
            }
        }).m_252987_(x, y + 25, 200, 20).m_253136_());

        // Back Button
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> {
            this.mc.m_91152_(this.parent);
        }).m_252987_(x, y + 50, 200, 20).m_253136_());
    }

    @Override
    public void m_7379_() {
        // Behaves the same as Back, returning to the screen that opened this menu.
        this.mc.m_91152_(this.parent);
    }
}
