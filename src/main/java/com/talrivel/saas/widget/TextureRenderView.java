/*
 * Video surface of the players (PlayerView, BottomMediaView): a TextureView that hands its
 * surface to the Listener when it is ready and keeps the video's aspect ratio inside the space it
 * gets (setVideoSize).
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Wraps each available SurfaceTexture in a Surface and keeps that Surface until the texture is
 * destroyed or release is called. A listener set after the texture became available is still
 * handed the Surface at once.
 */
public class TextureRenderView extends TextureView implements TextureView.SurfaceTextureListener {

    private Listener listener;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;

    public TextureRenderView(Context context) {
        this(context, null);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // Replays the created event when the texture was ready before the listener was set.
        // Example: onSurfaceTextureAvailable runs first with no listener, then setListener(l)
        // calls l.onRenderCreated with the kept Surface.
        if (listener != null && surface != null) {
            listener.onRenderCreated(surface);
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    /**
     * The null check makes a second call do nothing. After this, setListener replays nothing until
     * a new texture arrives.
     */
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same fitting as in SurfaceRenderView. Example: a 1280x720 video in a 1000x1000 space
        // gives 1280*1000 > 1000*720, so height becomes 1000*720/1280 = 562.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // While the video size is unknown (0), the view keeps the space it was given.
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made for each texture that becomes available, and the field is
        // overwritten without releasing the earlier one.
        surface = new Surface(texture);
        if (listener != null) {
            listener.onRenderCreated(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (listener != null) {
            listener.onRenderChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The listener hears of the loss before release() frees the Surface, so it can stop
        // drawing while the Surface is still valid.
        if (listener != null) {
            listener.onRenderDestroyed();
        }
        release();
        // Returning true lets TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true;
    }

    /**
     * Each new frame needs no action here.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * Only onRenderCreated has no default, so an implementer has to write just that method.
     */
    public interface Listener {
        void onRenderCreated(Surface surface);

        default void onRenderChanged(int width, int height) {
        }

        /**
         * The surface is gone; the player stops drawing into it.
         */
        default void onRenderDestroyed() {
        }
    }
}
