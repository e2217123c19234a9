// Stand-in for Minecraft 1.20.1's ServerPlayer: a game mode, a connection, and a dimension change
// that fires Forge's event.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(new Connection());
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();

    public ServerPlayer(ServerLevel level) { super(level); }

    public boolean m_143403_(GameType gameType) {
        boolean changed = f_8941_.gameModeForPlayer != gameType;
        f_8941_.gameModeForPlayer = gameType;
        return changed;
    }

    @Override
    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }

    @Override
    public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }

    /**
     * The player keeps its coordinates, and no portal search or client packets happen, unlike
     * Minecraft.
     */
    public void changeDimension(ServerLevel destination) {
        m_9236_().entities.remove(this);
        setLevel(destination);
        destination.m_7967_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }
}
