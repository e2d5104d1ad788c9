// Stand-in for Cobblemon's biome tags.
package com.cobblemon.mod.common.api.tags;

import net.minecraft.class_2960;

public final class CobblemonBiomeTags {
    public static final class_2960 IS_TEMPERATE = new class_2960("cobblemon", "is_temperate");

    private CobblemonBiomeTags() {}
}
