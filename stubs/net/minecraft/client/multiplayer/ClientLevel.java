// Stand-in for the game's client world: its presence means a world is open.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
