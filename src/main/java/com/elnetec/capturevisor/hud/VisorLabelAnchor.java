/*
 * Holds one shared, static ring anchor for a single entity's label. set records the entity id and
 * ring geometry, clear drops it, and matches tells callers whether a given entity is the anchored
 * one before they read its top y and radius.
 */
package com.elnetec.capturevisor.hud;

import java.util.UUID;

/**
 * Screen-space ring anchor for the label of a single entity.
 */
public final class VisorLabelAnchor {

    private static UUID entityId;
    private static float cx;
    private static float cy;
    private static float radius;
    private static float visualTopY;
    private static boolean active;

    private VisorLabelAnchor() {}

    public static void set(UUID id, float ringX, float ringY, float ringRadius, float topY) {
        entityId = id;
        cx = ringX;
        cy = ringY;
        radius = ringRadius;
        visualTopY = topY;
        // The anchor is active only with a non-null id and a ring radius of at least 4; smaller
        // rings still store their values, but matches returns false.
        active = id != null && ringRadius >= 4f;
    }

    public static void clear() {
        entityId = null;
        active = false;
    }

    public static boolean matches(UUID id) {
        return active && id != null && id.equals(entityId);
    }

    public static float visualTopY() {
        return visualTopY;
    }

    public static float radius() {
        return radius;
    }
}
