// Stand-in for Minecraft's ServerLevel: reports the particles and sounds it is asked for.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    /** sendParticles */
    public int m_8767_(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Prints the request and returns the count asked for; Minecraft sends particle packets and
        // returns how many players it sent them to.
        System.out.printf("[particles] %d x %s at %.1f %.1f %.1f%n", count, particle, x, y, z);
        return count;
    }

    /** playSound */
    public void m_6263_(Player except, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
        System.out.printf("[sound] %s (%s, volume %.1f, pitch %.1f) at %.1f %.1f %.1f%n", sound, source, volume, pitch, x, y, z);
    }
}
