package com.amaxsoftware.oge.objects;

import java.util.LinkedHashMap;

/**
 * Stand-in for the engine's object list: the scene's objects by name, in scene order.
 */
public class SceneObjects extends LinkedHashMap<String, SceneObject> {
}
