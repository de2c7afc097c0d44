package com.vallafen.user.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vallafen.user.R;
import com.vallafen.user.common.commonutil.KeyBordUtil;

import java.io.File;
import java.io.IOException;

/**
 * The voice buttons beside the text fields: the first tap records from the microphone with
 * MediaRecorder, the next tap stops. There is no speech engine, so nothing is turned into text;
 * after a recording the field gets the focus for typing.
 */
public class AudioRecordManager {

    public static final int REQUEST_RECORD_AUDIO = 601;

    private final Activity mActivity;
    private MediaRecorder mRecorder;
    private File mFile;

    public AudioRecordManager(Activity activity) {
        mActivity = activity;
    }

    public void startSpeech(Activity activity, TextView counterView, EditText target) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        if (mRecorder == null) {
            start();
        } else {
            stop();
            Toast.makeText(mActivity, R.string.audio_record_stopped, Toast.LENGTH_SHORT).show();
            KeyBordUtil.showSoftKeyboard(target);
        }
    }

    private void start() {
        mFile = new File(mActivity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            Toast.makeText(mActivity, R.string.audio_record_started, Toast.LENGTH_SHORT).show();
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            Toast.makeText(mActivity, R.string.audio_record_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void stop() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: the file is unusable
            mFile.delete();
        }
        mRecorder.release();
        mRecorder = null;
    }
}
