// Stand-in for Minecraft's Player: a living entity that is shown messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player(String name, Level level) {
        super(name, level);
    }

    /** displayClientMessage: printed with the player's name */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[" + m_7755_().getString() + (actionBar ? " action bar] " : " chat] ") + message.getString());
    }
}
