/*
 * Scans a school's QR code with the camera for ScannerSelectionPlatformActivity: preview frames are
 * decoded with ZXing off the main thread, and the first code read goes back as the "shopKey" extra
 * (RESULT_OK). A code holding an address gives its shopKey (or dataKey) parameter, any other code
 * is the key itself. Without a usable camera the screen says so and closes.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * initData registers the surface callback. surfaceCreated opens the camera, each frame reaches
 * onPreviewFrame, and the first decoded text ends the screen.
 */
public class ScannerCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    SurfaceView preview;

    private Camera camera;
    private Disposable decoding;
    /**
     * Set once a code has been read; it blocks more decoding and a second result.
     */
    private boolean done;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner_code;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        preview.getHolder().addCallback(this);
    }

    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Turns the preview 90° for portrait. The frames given to the decoder are still in the
            // camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception | Error e) {
            ToastUtil.showShort("无法打开相机，请检查相机权限");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is removed before stopping and releasing, so no frame arrives for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Only one decode runs at a time; frames that arrive meanwhile are dropped.
        if (done || (decoding != null && !decoding.isDisposed()) || cam == null) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        decoding = Observable.fromCallable(() -> {
            try {
                // The whole frame is decoded as luminance, from (0,0) at full width and height,
                // without mirroring.
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            } catch (ReaderException e) {
                // No code found gives "", which the subscriber ignores, so later frames are tried.
                return "";
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(text -> {
            // done is checked again on the main thread, in case an earlier result already finished
            // the screen.
            if (!text.isEmpty() && !done) {
                done = true;
                setResult(RESULT_OK, new Intent().putExtra("shopKey", shopKey(text)));
                finish();
            }
        }, error -> ToastUtil.showShort("二维码识别失败"));
    }

    /**
     * An address whose query has shopKey=abc gives "abc". With only dataKey, that value is used.
     * With neither, or with no "://", the whole text is trimmed, so " abc " gives "abc".
     */
    static String shopKey(String text) {
        if (text.contains("://")) {
            Uri uri = Uri.parse(text);
            String key = uri.getQueryParameter("shopKey");
            if (key == null) key = uri.getQueryParameter("dataKey");
            if (key != null) return key;
        }
        return text.trim();
    }

    @Override
    protected void onDestroy() {
        // Cancels a decode still running, so no result is set after destroy.
        if (decoding != null) decoding.dispose();
        super.onDestroy();
    }
}
