package net.landatro.thegreatbelow.events;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thegreatbelow")
public class WardenBuff
{
    /**
     * The key is matched by equality, so namespace and path must both be "thegreatbelow".
     */
    private static final ResourceKey<Level> DIMENSION = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("thegreatbelow", "thegreatbelow")
    );

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        Entity target = event.getEntity();
        Level level = target.m_9236_();

        // Both rules below apply only in this one dimension; hurt events anywhere else pass
        // through unchanged.
        if (!level.m_46472_().equals(DIMENSION)) {
            return;
        }

        // Wardens take no damage in this dimension
        if (target instanceof Warden) {
            // Cancelling drops the whole hurt, not just part of the amount.
            event.setCanceled(true);
            return;
        }

        // Everything else takes an extra hit of 1.5x the incoming damage; the extra hit itself
        // gets none.
        if (event.getSource().equals(target.m_269291_().m_287172_())) return;
        // The original hit still lands because the event is not cancelled, and the extra hit comes
        // outside the hurt cooldown, so 4 incoming damage adds a separate 6, for 10 in total.
        event.getEntity().f_19802_ = 0;
        event.getEntity().m_6469_(event.getEntity().m_269291_().m_287172_(), event.getAmount() * 1.5f);
    }
}
