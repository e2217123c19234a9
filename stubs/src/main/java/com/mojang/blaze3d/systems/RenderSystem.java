// Stand-in for Minecraft 1.20.1's RenderSystem: recorded render calls wait for the next frame.
package com.mojang.blaze3d.systems;

import java.util.ArrayDeque;
import java.util.Queue;

public class RenderSystem {
    private static final Queue<Runnable> QUEUE = new ArrayDeque<>();

    public static void recordRenderCall(Runnable call) { QUEUE.add(call); }

    public static void replayQueue() { while (!QUEUE.isEmpty()) QUEUE.poll().run(); }
}
