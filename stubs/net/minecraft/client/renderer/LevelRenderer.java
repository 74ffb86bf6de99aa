// Stand-in for the game's world renderer: says when its render data would be rebuilt.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public void m_109818_() {
        System.out.println("[Game] Level renderer rebuilt.");
    }
}
