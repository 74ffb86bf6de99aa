/*
 * Adds a button labelled "Aurora Shaders..." to the video settings and pause screens once each has
 * built its own widgets. Clicking it opens the shader menu with the current screen as its parent.
 * The handler is an instance method, so an instance of this class must be registered on the event
 * bus.
 */
package com.solvitra.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.VideoSettingsScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class VideoMenuInjector {

    @SubscribeEvent
    public void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        Minecraft mc = Minecraft.m_91087_(); // Client instance

        // Inject into VideoSettingsScreen (Video Settings menu)
        if (screen instanceof VideoSettingsScreen) {
            int buttonWidth = 150;
            // With f_96543_ of 400, x is 200 - 75 = 125.
            int x = screen.f_96543_ / 2 - buttonWidth / 2;
            // With f_96544_ of 240, y is 185.
            int y = screen.f_96544_ - 55;

            // The button is passed the screen it was added to, so leaving the shader menu returns
            // there.
            event.addListener(Button.m_253074_(
                    Component.m_237113_("Aurora Shaders..."),
                    b -> mc.m_91152_(new ShaderMenuScreen(screen))
            ).m_252987_(x, y, buttonWidth, 20).m_253136_());
        }

        // Inject into PauseScreen (Esc menu)
        if (screen instanceof PauseScreen) {
            int buttonWidth = 150;
            int x = screen.f_96543_ / 2 - buttonWidth / 2;
            // With f_96544_ of 240, y is 60 + 144 = 204.
            int y = screen.f_96544_ / 4 + 144;

            event.addListener(Button.m_253074_(
                    Component.m_237113_("Aurora Shaders..."),
                    b -> mc.m_91152_(new ShaderMenuScreen(screen))
            ).m_252987_(x, y, buttonWidth, 20).m_253136_());
        }
    }
}
