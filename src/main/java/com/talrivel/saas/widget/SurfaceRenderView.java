/*
 * Video surface of the local video preview (PreviewLocalVideoView): a SurfaceView that reports its
 * surface's life to the Listener and keeps the video's aspect ratio (setVideoSize).
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Registers itself as its holder's callback in the constructor, so the three surface events reach
 * whichever Listener is set at that moment. Events that arrive while no listener is set are
 * dropped; the view keeps no Surface of its own to hand over later.
 */
public class SurfaceRenderView extends SurfaceView implements SurfaceHolder.Callback {

    private Listener listener;
    private int videoWidth;
    private int videoHeight;

    public SurfaceRenderView(Context context) {
        // Delegates to the two-argument constructor, so code-built views register the holder
        // callback as well.
        this(context, null);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this registration none of surfaceCreated, surfaceChanged or surfaceDestroyed
        // would run.
        getHolder().addCallback(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Width and height are only stored here; requestLayout makes onMeasure fit the view to them on
     * the next layout pass.
     */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    /**
     * Stops reporting to the listener.
     */
    public void release() {
        // Once the callback is removed, a listener set later through setListener gets no events
        // either, because nothing adds the callback back.
        getHolder().removeCallback(this);
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec's size for EXACTLY or AT_MOST specs and the video's own
        // size for UNSPECIFIED ones.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // While either video dimension is 0, nothing is scaled and the view takes the space it was
        // given.
        if (videoWidth > 0 && videoHeight > 0) {
            // Comparing cross-products avoids a division. Example: a 1920x1080 video in a
            // 1080x1920 space gives 1920*1920 = 3686400 > 1080*1080 = 1166400, so the video is
            // wider in ratio and height becomes 1080*1080/1920 = 607 (integer division).
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                // Otherwise the video is taller in ratio and the full height is kept. Example: a
                // 1080x1920 video in a 1080x1080 space gives width 1080*1080/1920 = 607.
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A listener set after this point never receives this Surface.
        if (listener != null) {
            listener.onRenderCreated(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listener != null) {
            listener.onRenderChanged(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (listener != null) {
            listener.onRenderDestroyed();
        }
    }

    public interface Listener {
        void onRenderCreated(Surface surface);

        void onRenderChanged(int width, int height);

        void onRenderDestroyed();
    }
}
