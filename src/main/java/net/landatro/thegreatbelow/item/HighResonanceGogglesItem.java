/*
 * Helmet item that keeps the mod's NIGHT_VISION effect topped up as an ambient effect with no
 * particles and no icon while onArmorTick runs for it. Its tooltip adds a single line.
 */
package net.landatro.thegreatbelow.item;

import java.util.List;

import javax.annotation.Nullable;

import net.landatro.thegreatbelow.effects.ModEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class HighResonanceGogglesItem extends ArmorItem 
{
    public HighResonanceGogglesItem(ArmorMaterial material, Type type, Properties properties) 
    {
        super(material, type, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) 
    {
        // Only this line is added; the superclass version is not called.
        tooltip.add(Component.m_237113_("Provides low level ambient Nightvision in The Great Below.")
                .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x8888AA))));
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) 
    {
        // The effect is checked and applied only when the level's f_46443_ is false.
        if (!level.f_46443_) 
        {
            MobEffectInstance currentEffect = player.m_21124_(ModEffects.NIGHT_VISION.get());
            
            // Refresh the effect before it runs low so it never flickers out
            if (currentEffect == null || currentEffect.m_19557_() <= 80) 
            {
                // Duration 220, amplifier 0, ambient, no particles, no icon; with the 80-tick
                // trigger, an effect applied at 220 counts down 140 ticks before it is replaced,
                // so while worn it stays between 80 and 220.
                player.m_7292_(new MobEffectInstance(
                        ModEffects.NIGHT_VISION.get(),
                        220,
                        0,
                        true,
                        false,
                        false));
            }
        }

        super.onArmorTick(stack, level, player);
    }

    @Override
    public boolean m_8120_(ItemStack stack) 
    {
        return true;
    }
}
