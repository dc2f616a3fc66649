package com.amaxsoftware.oge.context;

import android.view.MotionEvent;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.SceneObject;

/**
 * Stand-in for the engine's touch behaviour: each one added to the context's touch behaviours
 * gets every touch, in the order added, with the touch ray's point on the near plane and its unit
 * direction.
 */
public abstract class AOnTouchBehaviour {

    /** The owner may be null; the stand-in keeps none. */
    public AOnTouchBehaviour(SceneObject owner) {
    }

    public abstract void onTouch(MotionEvent event, OGEContext context, float[] near, float[] dir);
}
