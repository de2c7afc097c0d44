/*
 * Encodes an invitation URL into a QR bitmap the way the invite screen does: 250dp, black on
 * white, with the launcher icon in the centre. The bitmap is saved as a PNG in a temporary
 * directory. QRCodeView.CAMERA_DIR_PROPERTY is pointed at that directory, and a ZXingView scans
 * from it through its camera start and spot calls. A delegate writes the decoded text, or a
 * camera-error marker, into a one-slot array. The test polls the main looper until that slot is
 * filled or ten seconds pass. NATIVE graphics mode gives the bitmaps real pixels, which both
 * encoding and decoding need.
 */
package com.vallafen.user.activity.lachine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.vallafen.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The invitation QR code, made as CodeSendActivity makes it (250dp, black on white, the launcher icon in the
 * centre), read back by the scan screen's ZXingView from the camera folder gives the invitation link.
 * CodeSendActivity and ScanActivity don't compile yet, so this goes through the calls they make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)   // until BaseApplication compiles
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationQrCodeTest {

    /**
     * Runs after the test even when its assertion fails.
     */
    @After
    public void closeCamera() {
        // Cleared so a later ZXingView in the same JVM doesn't read this test's directory.
        System.clearProperty(QRCodeView.CAMERA_DIR_PROPERTY);
    }

    @Test
    public void invitationCodeScansBackToItsLink() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://test-user.service.example/invitation/index.html?mobile=13800000001";
        // The cast only works because this drawable resource decodes to a BitmapDrawable.
        Bitmap logo = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        // The 250dp side is turned into pixels with the density of the current Robolectric
        // configuration, so the bitmap's pixel size follows that density.
        Bitmap code = QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(context, 250), Color.BLACK, Color.WHITE, logo);

        File camera = Files.createTempDirectory("camera").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(camera, "code.png"))) {
            // PNG is lossless, so the quality argument of 100 is ignored and the scanner gets the
            // exact encoded pixels.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property is set only once the file has been written and closed, so the camera folder
        // already holds the complete image when scanning starts.
        System.setProperty(QRCodeView.CAMERA_DIR_PROPERTY, camera.getPath());

        // A one-element array, because the anonymous delegate can't assign a local variable but
        // can write into an array slot.
        final String[] scanned = new String[1];
        ZXingView view = new ZXingView(context, null);
        view.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                scanned[0] = result;
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // A camera failure also fills the slot, so the wait ends at once and the assertion
                // shows the marker instead of null.
                scanned[0] = "camera error";
            }
        });
        // The camera has to be started before startSpot asks for a frame to decode.
        view.startCamera();
        view.startSpot();
        // Ten-second budget: if nothing is decoded by then, scanned[0] stays null and the
        // assertEquals below fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (scanned[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            // Callbacks posted to the main thread only reach the delegate when the paused main
            // looper is idled, so the test idles it on each pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(url, scanned[0]);
    }
}
