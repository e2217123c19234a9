// Stand-in for Minecraft 1.20.1's RenderTarget.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
