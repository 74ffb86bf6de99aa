// Stand-in for the game's player: only its x, y and z.
package net.minecraft.client.player;

public record LocalPlayer(double m_20185_, double m_20186_, double m_20189_) {
}
