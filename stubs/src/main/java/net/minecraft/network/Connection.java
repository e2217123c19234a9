// Stand-in for Minecraft 1.20.1's Connection: keeps every message that reached it.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

public class Connection {
    public final List<Object> received = new ArrayList<>();
}
