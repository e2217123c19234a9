// Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11852_ = SoundEvent.m_262824_(new ResourceLocation("entity.enderman.teleport"));
    public static final SoundEvent f_215762_ = SoundEvent.m_262824_(new ResourceLocation("entity.warden.heartbeat"));
    public static final SoundEvent f_215769_ = SoundEvent.m_262824_(new ResourceLocation("entity.warden.sonic_charge"));
    public static final SoundEvent f_276532_ = SoundEvent.m_262824_(new ResourceLocation("block.amethyst_block.resonate"));
}
