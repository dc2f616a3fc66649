package com.amaxsoftware.lwpsengine;

/**
 * Stand-in for the engine's work type: settings marked pro change only under PRO.
 */
public enum EWorkType {
    FREE, PRO
}
