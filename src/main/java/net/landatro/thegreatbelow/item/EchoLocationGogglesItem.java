/*
 * Helmet item that adds its own tooltip lines, accepts only Precision at the enchanting table and
 * returns true from m_8120_ for every stack. The timed and keybind pings for it are handled in
 * ModEvents, which looks for this item in the head slot.
 */
package net.landatro.thegreatbelow.item;

import java.util.List;

import javax.annotation.Nullable;

import net.landatro.thegreatbelow.enchantment.ModEnchantments;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class EchoLocationGogglesItem extends ArmorItem 
{
    public EchoLocationGogglesItem(ArmorMaterial material, Type type, Properties properties) 
    {
        super(material, type, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) 
    {
        // The first line is added on every call, ahead of whatever the superclass appends at the
        // end.
        tooltip.add(Component.m_237113_("Intermittently improves your vision in The Great Below by pinging nearby Sculk Sensors.").m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x8888AA))));

        // Only one of the two follow-up lines is added, chosen by Screen.m_96638_ each time the
        // tooltip is built.
        if (Screen.m_96638_()) 
        {
            tooltip.add(Component.m_237113_("Can be enchanted with Precision to have a greater control over the item using a Keybind, which by default is K!").m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x8888AA)).m_131155_(true)));
        } 
        else 
        {
            tooltip.add(Component.m_237113_("Hold SHIFT for more info!").m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xAAAAAA)).m_131155_(false)));
        }

        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) 
    {
        // Compared by identity with the registered Precision instance, so every other enchantment,
        // vanilla ones included, is refused here.
        return enchantment == ModEnchantments.PRECISION.get();
    }

    @Override
    public boolean m_8120_(ItemStack stack) 
    {
        return true;
    }
}
