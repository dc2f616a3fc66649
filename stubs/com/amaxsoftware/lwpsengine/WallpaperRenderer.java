package com.amaxsoftware.lwpsengine;

import android.content.Context;

import com.amaxsoftware.oge.OGEContext;

/**
 * Stand-in for the engine's renderer base: the wallpaper initialises it once with its context,
 * then calls update before every frame.
 */
public abstract class WallpaperRenderer {

    private final Context context;
    private OGEContext ogeContext;

    public WallpaperRenderer(Context context, OGEWallpaper wallpaper) {
        this.context = context;
    }

    public abstract void initialize(OGEContext ogeContext);

    public abstract void update();

    public Context getContext() {
        return context;
    }

    public OGEContext getOgeContext() {
        return ogeContext;
    }

    public void setOgeContext(OGEContext ogeContext) {
        this.ogeContext = ogeContext;
    }
}
