// Stand-in for Minecraft's PacketPlayOutChat: a chat component and where it shows.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat {
    final IChatBaseComponent component;
    final byte type;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.component = component;
        this.type = type;
    }
}
