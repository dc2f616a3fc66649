package com.amaxsoftware.oge.objects.sprite;

import com.amaxsoftware.oge.objects.IDrawer;
import com.amaxsoftware.oge.objects.Scene;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.utils.Parameters;

/**
 * Stand-in for the engine's sprite: a scene object with one texture.
 */
public class Sprite extends SceneObject {

    private final int texture;

    public Sprite(Scene scene, Parameters attributes, int texture, IDrawer drawer) {
        super(scene, attributes, drawer);
        this.texture = texture;
    }

    public int getTexture() {
        return texture;
    }
}
