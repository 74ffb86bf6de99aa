// Stand-in for the game's Video Settings menu; its own buttons are not rebuilt.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends Screen {
    public VideoSettingsScreen() {
        super(Component.m_237113_("Video Settings"));
    }
}
