// Stand-in for Minecraft 1.20.1's Player: abilities, elytra flight, the messages it was shown, and
// a tick wrapped in Forge's PlayerTickEvent that ticks worn armor.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    public record Message(Component text, boolean actionBar) {}

    public final List<Message> messages = new ArrayList<>();
    private final Abilities abilities = new Abilities();

    protected Player(Level level) { super(level, 0.6F, 1.8F, 20.0F); }

    public Abilities m_150110_() { return abilities; }

    public void m_6885_() {}

    public boolean m_7500_() { return false; }

    public boolean m_5833_() { return false; }

    public void startFallFlying() { fallFlying = true; }

    public void m_36321_() { fallFlying = false; }

    public void m_5661_(Component message, boolean actionBar) { messages.add(new Message(message, actionBar)); }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        // Only worn armor is ticked here, whereas Minecraft's inventory tick also ticks every
        // other item.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (slot.getType() == EquipmentSlot.Type.ARMOR && !stack.m_41619_()) stack.m_41720_().onArmorTick(stack, m_9236_(), this);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
