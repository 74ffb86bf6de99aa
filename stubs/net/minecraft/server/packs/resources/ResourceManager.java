// Stand-in for the game's resource manager; SolviTra reads nothing through it.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
