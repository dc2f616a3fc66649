/*
 * Wallpaper service that makes a new Renderer on each request, passing itself as both the context
 * and the owning wallpaper.
 */
package com.obmenix.witchlivewallpaper;

import com.amaxsoftware.lwpsengine.OGEWallpaper;
import com.amaxsoftware.lwpsengine.WallpaperRenderer;

public class Wallpaper extends OGEWallpaper {

    public Wallpaper() {
    }

    @Override
    public WallpaperRenderer getNewRenderer(OGEWallpaper service) {
        return new Renderer(service, service);
    }
}
