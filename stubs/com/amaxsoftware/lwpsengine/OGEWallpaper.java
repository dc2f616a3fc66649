package com.amaxsoftware.lwpsengine;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.amaxsoftware.oge.OGEContext;

/**
 * Stand-in for the engine's wallpaper service. It makes no EGL surface: frames run on the main
 * looper at the context's fps while visible, and GL calls go to whatever Android gives.
 */
public abstract class OGEWallpaper extends WallpaperService {

    public abstract WallpaperRenderer getNewRenderer(OGEWallpaper service);

    @Override
    public Engine onCreateEngine() {
        return new OGEEngine();
    }

    public class OGEEngine extends Engine implements Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private OGEContext context;
        private WallpaperRenderer renderer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (renderer == null) {
                context = new OGEContext(OGEWallpaper.this);
                renderer = getNewRenderer(OGEWallpaper.this);
                renderer.setOgeContext(context);
                renderer.initialize(context);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            context.setSurfaceSize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            handler.removeCallbacks(this);
            if (visible) {
                handler.post(this);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            context.touch(event);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(this);
            super.onDestroy();
        }

        /** One frame; the next comes 1000 / fps ms later. */
        @Override
        public void run() {
            renderer.update();
            context.frame(System.currentTimeMillis());
            handler.postDelayed(this, (long) (1000 / context.getParameters().getFloat("fps", 30)));
        }

        public OGEContext getOgeContext() {
            return context;
        }
    }
}
