// Device (GPU) stand-in for running the game under Robolectric, which has no GPU, EGL or GL
// thread. It answers the GL 2.0 check, gives libGDX a GL20 that does nothing (GlStandIn), lets
// the media player shadow accept the game's music, and drives the renderer from the main looper:
// the surface is sized once (create and resize), then a frame is drawn every 16 ms while the
// activity is resumed. pause and destroy run the frame that handles their flag, as the GL thread
// would.
package com.jaltavo.paotu.device;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.opengles.GL10;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    @RealObject
    private AndroidGraphics graphics;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GL10 gl10 = GlStandIn.create(GL10.class);
    private boolean sized;
    private boolean resumed;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!sized) {
                sized = true;
                graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
            }
            graphics.onDrawFrame(gl10);
            if (resumed) {
                handler.postDelayed(this, 16);
            }
        }
    };

    @Implementation
    protected boolean checkGL20() {
        graphics.setGL20(GlStandIn.create(com.badlogic.gdx.graphics.GL20.class));
        // An hour long, so the looping music never reaches its end in a run: the media player
        // shadow floods the looper with playback events once a looping track has ended.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        return true;
    }

    @Implementation
    protected void onResumeGLSurfaceView() {
        resumed = true;
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    /**
     * libGDX's version also pauses the GLSurfaceView, but here only the frame loop stops.
     */
    @Implementation
    protected void onPauseGLSurfaceView() {
        resumed = false;
        handler.removeCallbacks(frame);
    }

    /**
     * libGDX's pause waits for the GL thread to clear the pause flag. Here that frame runs at once
     * on the caller's thread, with no wait or timeout.
     */
    @Implementation
    protected void pause() {
        if (!ReflectionHelpers.<Boolean>getField(graphics, "running")) {
            return;
        }
        ReflectionHelpers.setField(graphics, "running", false);
        ReflectionHelpers.setField(graphics, "pause", true);
        graphics.onDrawFrame(gl10);
    }

    @Implementation
    protected void destroy() {
        ReflectionHelpers.setField(graphics, "running", false);
        ReflectionHelpers.setField(graphics, "destroy", true);
        graphics.onDrawFrame(gl10);
    }
}
