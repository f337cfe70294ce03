/*
 * Opens camera 0 in onResume and releases it in onPause. Preview starts only when both the camera
 * is open and the surface exists, so whichever of onResume and surfaceCreated comes second starts
 * it. Frames are asked for one at a time with one-shot preview callbacks. Each frame is decoded on
 * a new thread, and the result is posted back to the main thread, which either finishes with the
 * text or asks for the next frame. So at most one frame is in flight at once, and the shared
 * MultiFormatReader is used by one thread at a time.
 */
package com.welsavel.ahuijia.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.welsavel.ahuijia.R;

import java.io.IOException;

/**
 * QR scan screen: camera preview frames are decoded one at a time on a worker thread; the first
 * code read finishes with RESULT_OK and the extra "codedContent". Without a camera it only shows
 * "无法打开相机" until back.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceView mPreviewSv;
    private TextView mStatusTv;
    private Camera mCamera;
    /**
     * Set by the surface callbacks. It tells onResume whether it can start the preview itself or
     * must leave that to surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Reused for every frame; this works because the next frame is asked for only after the
     * previous decode has posted its result.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Created during construction on the main thread, so its posts run on the main looper.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_activity_layout);
        mPreviewSv = (SurfaceView) findViewById(R.id.id_preview_sv);
        mStatusTv = (TextView) findViewById(R.id.id_status_tv);
        findViewById(R.id.id_back_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPreviewSv.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open throws a RuntimeException when the camera is busy or access is refused. Both
        // cases end with mCamera null and the status text shown.
        try {
            if (Camera.getNumberOfCameras() > 0) {
                mCamera = Camera.open(0);
            }
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            mStatusTv.setText("无法打开相机");
        } else if (hasSurface) {
            startPreview(mPreviewSv.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The camera is released before super.onPause, so a later onResume or another app can open
        // it again.
        releaseCamera();
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            // This rotates only what is shown on screen. The bytes given to onPreviewFrame keep
            // the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
            // Asks for exactly one frame; onPreviewFrame's posted result asks for the next one.
            mCamera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // Any failure releases the camera, so onPause finds nothing left to free.
            releaseCamera();
            mStatusTv.setText("无法打开相机");
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared first, so no further frame is delivered for a camera that is
            // about to be released.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (mCamera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** One preview frame (NV21: its first width*height bytes are the luminance plane). */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // mCamera is null after release. A frame that arrives late is then dropped, and no new
        // frame is asked for, which ends the loop.
        if (data == null || mCamera == null) {
            return;
        }
        // The size is read here, so the worker thread only needs the byte array and two ints.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    // The crop is the whole frame with no mirroring. For example, a 640x480 frame
                    // uses the first 307200 bytes, which are its luminance.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                            data, width, height, 0, 0, width, height, false);
                    text = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    // Runs whether a code was found or not, so the reader starts clean for the
                    // next frame.
                    mReader.reset();
                }
                final String result = text;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A code ends the activity. Otherwise one more frame is asked for, but
                        // only if the camera was not released while decoding.
                        if (result != null) {
                            setResult(RESULT_OK, new Intent().putExtra("codedContent", result));
                            finish();
                        } else if (mCamera != null) {
                            mCamera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        }).start();
    }
}
