/*
 * Keeps an elapsed hours, minutes and seconds counter and shows it on each online player's action
 * bar; Main's once-per-second task calls updateActionBar, which advances the counter and then
 * sends the duration or a pause message depending on the config status.
 */
package at.belvinix.challenge.managers;

import at.belvinix.challenge.main.Main;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ActionBarManager {
	
	public int hours = 0;
	public int minutes = 0;
	public int seconds = 0;
	
	/**
	 * Wraps the colour-translated text in a JSON text component and sends it through the player's
	 * server connection, so it depends on the CraftBukkit v1_8_R3 classes.
	 */
	private static void sendActionbar(Player player, String message) {
		IChatBaseComponent iChatBaseComponent = IChatBaseComponent.ChatSerializer.a(
				"{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', message) + "\"}");
		// chat type 2 shows the message in the action bar
		PacketPlayOutChat packet = new PacketPlayOutChat(iChatBaseComponent, (byte) 2);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
		}
	
	public void updateActionBar() {	
		addSecond();
		for(Player all : Bukkit.getOnlinePlayers()) {
			// Only the exact status "ingame" shows the duration; any other value, or a missing
			// key, shows the pause text.
			if("ingame".equals(Main.getMain().getConfig().getString("Challenges.Game.status"))) {
				sendActionbar(all, "§fChallenge duration: " + hours + " : " + minutes + " : " + seconds);
				}  else {
					sendActionbar(all, "§fChallenge paused!");
				}
		}
	}
	
	public void addSecond() {
		// Carry example: at 0:59:59 the seconds wrap to 0, addMinute wraps minutes to 0 and
		// addHour gives 1:0:0, printed without zero padding.
		if(seconds == 59) {
			seconds = 0;
			addMinute();
		} else {
			seconds++;
		}
	}
	
	public void addMinute() {
		if(minutes == 59) {
			minutes = 0;
			addHour();
		} else {
			minutes++;
		}
	}
	
	public void addHour() {
		hours++;
	}

	public int getHours() {
		return hours;
	}

	public int getMinutes() {
		return minutes;
	}

	public int getSeconds() {
		return seconds;
	}
	
	
	
}
