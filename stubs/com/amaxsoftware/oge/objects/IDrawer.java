package com.amaxsoftware.oge.objects;

import android.content.Context;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.utils.Parameters;

/**
 * Stand-in for the engine's drawer: made by the configuration reader from the class name that
 * the scene gives, initialised once, then asked to draw its object every frame.
 */
public interface IDrawer {

    void draw(SceneObject object);

    void init(Context context, OGEContext ogeContext, Parameters parameters);
}
