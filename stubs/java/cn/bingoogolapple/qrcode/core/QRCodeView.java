// Stands in for BGAQRCode 1.x cn.bingoogolapple.qrcode.core.QRCodeView, the scanning camera view. The camera is a
// device that is not here: the folder named by the system property vallafen.camera.dir is what it sees, its newest
// image being the current frame. startCamera opens that folder (onScanQRCodeOpenCameraError when the property is
// unset or no folder); startSpot decodes the newest image off the main thread and reports, on the main thread,
// onScanQRCodeSuccess with the text of its QR code, or onScanQRCodeOpenCameraError when there is no image or no
// QR code in it. Spotting stops after each report; the app calls startSpot again to scan again.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class QRCodeView extends RelativeLayout {
    /** The system property naming the folder the stand-in camera looks at. */
    public static final String CAMERA_DIR_PROPERTY = "vallafen.camera.dir";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private View scanRect;
    private Delegate delegate;
    private File cameraDir;
    private Object spot;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        String dir = System.getProperty(CAMERA_DIR_PROPERTY);
        if (dir == null || !new File(dir).isDirectory()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) {
                        delegate.onScanQRCodeOpenCameraError();
                    }
                }
            });
            return;
        }
        cameraDir = new File(dir);
    }

    public void stopCamera() {
        spot = null;
        cameraDir = null;
        preview.setImageDrawable(null);
    }

    public void startSpot() {
        if (cameraDir == null) {
            return;
        }
        final File dir = cameraDir;
        final Object thisSpot = new Object();
        spot = thisSpot;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = readFrame(dir);
                final String text = bitmap == null ? null : processBitmap(bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (spot != thisSpot || delegate == null) {
                            return;
                        }
                        spot = null;
                        preview.setImageBitmap(bitmap);
                        if (text != null) {
                            delegate.onScanQRCodeSuccess(text);
                        } else {
                            delegate.onScanQRCodeOpenCameraError();
                        }
                    }
                });
            }
        }).start();
    }

    public void showScanRect() {
        if (scanRect == null) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(BGAQRCodeUtil.dp2px(getContext(), 2), Color.GREEN);
            scanRect = new View(getContext());
            scanRect.setBackground(frame);
            int side = BGAQRCodeUtil.dp2px(getContext(), 200);
            LayoutParams params = new LayoutParams(side, side);
            params.addRule(CENTER_IN_PARENT);
            addView(scanRect, params);
        }
        scanRect.setVisibility(VISIBLE);
    }

    /** The stand-in camera has no torch. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The text of the QR code in the frame, or null. Called off the main thread. */
    protected abstract String processBitmap(Bitmap bitmap);

    /** The newest image in the folder, or null. */
    private static Bitmap readFrame(File dir) {
        File newest = null;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                boolean image = name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".webp") || name.endsWith(".bmp") || name.endsWith(".gif");
                if (image && file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        if (newest == null) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(newest)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
