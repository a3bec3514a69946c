// Stand-in for Minecraft's client: the one instance, its player and level, and the tick the mod hooks.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Empty, unlike Minecraft's tick.
     */
    public void m_91398_() {
    }
}
