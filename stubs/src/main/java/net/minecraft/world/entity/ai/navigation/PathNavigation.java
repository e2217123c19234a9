// Stand-in for Minecraft 1.20.1's PathNavigation: records where it was sent and how fast.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    public Vec3 target;
    public double speed;

    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void setSpeedModifier(double speed) { this.speed = speed; }
}
