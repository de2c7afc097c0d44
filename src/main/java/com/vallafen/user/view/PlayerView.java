/*
 * Plays audio from the URL given to setVideoUrl through one MediaPlayer and mirrors playback on an
 * optional SeekBar. playNet resets the player, prepares it synchronously, starts it and then
 * installs a listener that seeks to a saved position. Once startProgress has run, a Timer sends a
 * message every 500 ms while audio plays, and the Handler turns the current position into SeekBar
 * progress. Buffering callbacks set the secondary progress. callIsComing and callIsDown save the
 * position and resume from it around an interruption.
 */
package com.vallafen.user.view;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.vallafen.user.common.commonutil.ToastUitl;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerView implements OnBufferingUpdateListener,
	OnCompletionListener, OnPreparedListener {

    private SeekBar skbProgress;
    private Timer mTimer;
    TimerTask mTimerTask;
    public MediaPlayer mediaPlayer;
    private boolean pause;
    /**
     * Scales the position to the bar's range; for example, with max 100, position 30000 ms and
     * duration 120000 ms, progress becomes 25.
     */
    private Handler handleProgress = new Handler() {
	public void handleMessage(Message msg) {

	    int position = mediaPlayer.getCurrentPosition();
	    int duration = mediaPlayer.getDuration();

	    // Duration is not positive until it is known, and this check keeps the division from
	    // running with a zero divisor.
	    if (duration > 0) {
		if (skbProgress != null) {
		    long pos = skbProgress.getMax() * position / duration;
		    skbProgress.setProgress((int) pos);

		}

	    }

	};
    };
    private String videoUrl;
    private int playPosition;

    public PlayerView(SeekBar skbProgress) {
	this.skbProgress = skbProgress;

	try {
	    mediaPlayer = new MediaPlayer();
	    mediaPlayer
		    .setAudioStreamType(AudioManager.STREAM_MUSIC);
	    mediaPlayer.setOnBufferingUpdateListener(this);

	    mediaPlayer.setOnPreparedListener(this);
	} catch (Exception e) {

	}

    }

    /**
     * Saves the position only while playing; a saved position of 0 means there is nothing to
     * resume.
     */
    public void callIsComing() {
	if (mediaPlayer.isPlaying()) {
	    playPosition = mediaPlayer.getCurrentPosition();
	    mediaPlayer.stop();
	}

    }

    /**
     * Creates the task lazily and reuses it; stop clears it, because a cancelled TimerTask cannot
     * be scheduled again.
     */
    private TimerTask startTimerTask() {
	if (mTimerTask == null) {
	    mTimerTask = new TimerTask() {

		@Override
		public void run() {

		    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			handleProgress.sendEmptyMessage(0);
		    }
		}

	    };
	}
	return mTimerTask;
    }

    /**
     * Resumes from the saved position and then clears it, so a second call does nothing.
     */
    public void callIsDown() {
	if (playPosition > 0) {
	    playNet(playPosition);
	    playPosition = 0;
	}
    }

    /**
     * Passes 1 rather than 0 as the start position, which is above the zero threshold that
     * MyPreparedListener checks.
     */
    public void play() {
	playNet(1);
    }

    public void replay() {
	if (mediaPlayer.isPlaying()) {
	    mediaPlayer.seekTo(0);
	} else {
	    playNet(0);
	}
    }

    /**
     * Toggles playback and returns true when it is now paused; a stopped player that was never
     * paused stays as it is and returns false.
     */
    public boolean pause() {
	if (mediaPlayer.isPlaying()) {
	    mediaPlayer.pause();
	    pause = true;
	} else {
	    if (pause) {
		mediaPlayer.start();
		pause = false;
	    }
	}
	return pause;
    }

    /**
     * Detaches the bar; the Handler and the buffering callback both skip their updates once it is
     * null.
     */
    public void destoryProgress() {
	skbProgress = null;
    }

    /**
     * Acts only while playing; the timer and task are cancelled and nulled, so startProgress can
     * create new ones later.
     */
    public void stop() {
	if (mediaPlayer != null && mediaPlayer.isPlaying()) {
	    mediaPlayer.stop();
	    if (mTimer != null) {
		mTimer.cancel();
		if (mTimerTask != null) {
		    mTimerTask.cancel();
		}
		mTimer = null;
		mTimerTask = null;
	    }
	}
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
	mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * MediaPlayer reports buffering as a percentage, and it is passed unscaled, so it lines up
     * with the primary progress only when the bar's max is 100.
     */
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
	if (skbProgress != null) {
	    skbProgress.setSecondaryProgress(bufferingProgress);
	    int duration = mediaPlayer.getDuration();
	    if (duration > 0) {
		int currentProgress = skbProgress.getMax()
			* mediaPlayer.getCurrentPosition()
			/ duration;

		skbProgress.setProgress(currentProgress);
	    }
	}
    }

    public void setVideoUrl(String videoUrl) {
	this.videoUrl = videoUrl;
    }

    /**
     * Starts playback and then seeks to the position it was given when that position is positive.
     */
    private final class MyPreparedListener implements OnPreparedListener {
	private int playPosition;

	public MyPreparedListener(int playPosition) {
	    this.playPosition = playPosition;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	    mediaPlayer.start();
	    if (playPosition > 0) {
		mediaPlayer.seekTo(playPosition);
	    }

	}
    }

    /**
     * The reset returns the player to idle from any state, which setDataSource requires; prepare
     * blocks until the source is ready, and any failure shows a short toast instead.
     */
    private void playNet(int playPosition) {
	try {
	    mediaPlayer.reset();

	    mediaPlayer.setDataSource(videoUrl);
	    mediaPlayer.prepare();

	    mediaPlayer.start();
	    mediaPlayer.setOnPreparedListener(new MyPreparedListener(
		    playPosition));
	} catch (Exception e) {
	    e.printStackTrace();
	    ToastUitl.showShort("录音正在生成，请稍后再试");

	}

    }

    /**
     * Schedules only when no timer exists and audio is playing; the first tick comes after 500 ms
     * and the next ones every 500 ms.
     */
    public void startProgress() {
	try {
	    if (mTimer == null && mediaPlayer.isPlaying()) {
		mTimer = new Timer();
		mTimer.schedule(startTimerTask(), 500, 500);
	    }
	} catch (Exception e) {
	    ToastUitl.showShort("请重新加载");
	}
    }
}
