// Stand-in for the game's Screen: a title, a size and its buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Screen {
    public final Component title;
    public final List<Button> buttons = new ArrayList<>();
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sizes the screen, rebuilds its widgets and posts Forge's init event, as the game does. */
    public void init(int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        buttons.clear();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    /** The button with that label, or null. */
    public Button button(String label) {
        return buttons.stream().filter(b -> b.message.getString().equals(label)).findFirst().orElse(null);
    }

    protected void m_7856_() {
    }

    protected Button m_142416_(Button button) {
        buttons.add(button);
        return button;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
