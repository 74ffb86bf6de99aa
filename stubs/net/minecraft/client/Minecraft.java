// Stand-in for the game's client: what SolviTra reads of it, made by the stand-in launcher.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;

public class Minecraft {
    private static Minecraft instance;

    public final File f_91069_;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public Screen screen;
    private final Window window;

    public Minecraft(File gameDir, Window window) {
        this.f_91069_ = gameDir;
        this.window = window;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    /**
     * Only stores and sizes the screen; unlike the game, null leaves no screen even when no world
     * is loaded.
     */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(window.m_85441_(), window.m_85442_());
    }
}
