// Stand-in for Minecraft 1.20.1's RecordItem, with Forge's sound supplier.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int lengthInTicks;
    private final Supplier<SoundEvent> soundSupplier;

    /**
     * comparatorValue is dropped; Minecraft keeps it for comparator output.
     */
    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Properties properties, int lengthInTicks) {
        super(properties);
        this.soundSupplier = soundSupplier;
        this.lengthInTicks = lengthInTicks;
    }

    public SoundEvent getSound() { return soundSupplier.get(); }

    public int getLengthInTicks() { return lengthInTicks; }
}
