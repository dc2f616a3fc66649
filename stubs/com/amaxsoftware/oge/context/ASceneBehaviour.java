package com.amaxsoftware.oge.context;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.SceneObject;

/**
 * Stand-in for the engine's per-frame behaviour: each one added to the context's scene
 * behaviours runs once a frame, in the order added.
 */
public abstract class ASceneBehaviour {

    /** The owner may be null; the stand-in keeps none. */
    public ASceneBehaviour(SceneObject owner) {
    }

    public abstract void dt(OGEContext context, long currentTimeMS, int deltaTimeMS, float deltaTimeSec);
}
