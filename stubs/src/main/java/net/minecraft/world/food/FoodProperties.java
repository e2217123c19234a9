// Stand-in for Minecraft 1.20.1's FoodProperties, with Forge's effect suppliers.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

public record FoodProperties(int nutrition, float saturationModifier, boolean canAlwaysEat,
                             List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects) {
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }

        public Builder m_38758_(float saturationModifier) { this.saturationModifier = saturationModifier; return this; }

        public Builder m_38765_() { this.canAlwaysEat = true; return this; }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) { effects.add(Map.entry(effect, probability)); return this; }

        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier, canAlwaysEat, List.copyOf(effects)); }
    }
}
