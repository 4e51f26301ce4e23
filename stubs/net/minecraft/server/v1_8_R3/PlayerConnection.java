// Stand-in for Minecraft's PlayerConnection: a chat packet reaches the player's chat, or with type 2 its action bar.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    public void sendPacket(PacketPlayOutChat packet) {
        player.receive((packet.type == 2 ? "action bar: " : "chat: ") + packet.component.text);
    }
}
