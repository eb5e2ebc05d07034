/*
 * Plays the game's sound effects and background music. Seven short clips are preloaded into a
 * SoundPool and chosen by a type constant, while one MediaPlayer holds a looping music track. The
 * crash sound also vibrates the device when the activity's shake flag is on. The shared context
 * must be ready before construction, and setMusic must come before playMusic.
 */
package com.galrilor.hssg.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.galrilor.hssg.util.Tools.Constant;
import com.veldevio.yykyzsg.MainView;
import com.veldevio.yykyzsg.R;
import com.veldevio.yykyzsg.yykMainActivity;

public class SoundHelper {

	public SoundPool sp;
	MediaPlayer mplayer;

	private Vibrator vibrator;

	int idMusic;
	int idBig;
	int idSelect;
	int idSmall;
	int idCrash;
	private int idVictory;
	private int idFailed;

	public SoundHelper() {
		// Up to five clips can overlap on the music stream.
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		// Each load returns the ID that playSound later passes to play.
		idMusic = sp.load(MainView.data.context, R.raw.music_on, 0);
		idBig = sp.load(MainView.data.context, R.raw.sound_big, 0);
		idSelect = sp.load(MainView.data.context, R.raw.sound_select, 0);
		idSmall = sp.load(MainView.data.context, R.raw.sound_small, 0);
		idCrash = sp.load(MainView.data.context, R.raw.sound_crash, 0);
		idVictory = sp.load(MainView.data.context, R.raw.victory, 0);
		idFailed = sp.load(MainView.data.context, R.raw.failed, 0);

	}

	public void setVibrator(Vibrator vibrator) {
		this.vibrator = vibrator;
	}

	public void setMusic(int id) {
		// Releases the previous track first, so only one player is held at a time.
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();
		}
		// If creation fails this is null, and the play, stop and pause methods then do nothing.
		mplayer = MediaPlayer.create(MainView.data.context, id);
	}

	public void playMusic() {
		if (mplayer != null) {
			mplayer.setLooping(true);
			mplayer.start();
		}
	}

	public void stopMusic() {
		if (mplayer != null)
			mplayer.stop();
	}

	public void pauseMusic() {
		if (mplayer != null)
			mplayer.pause();
	}

	// 0 select, 1 big, 2 small, 3 crash, 4 music, 5 victory, 6 failed
	public void playSound(int type) {
		// A type matching no case plays nothing.
		switch (type) {
		case Constant.SOUND_BIG:
			// Full left and right volume, priority 1, no loop, normal rate.
			sp.play(idBig, 1, 1, 1, 0, 1);
			break;
		case Constant.SOUND_SELECT:
			sp.play(idSelect, 1, 1, 1, 0, 1);
			break;
		case Constant.SOUND_SMALL:
			sp.play(idSmall, 1, 1, 1, 0, 1);
			break;
		case Constant.SOUND_CRASH:
			sp.play(idCrash, 1, 1, 1, 0, 1);
			// setVibrator must have been called before this runs with the flag on.
			if (yykMainActivity.isShake)
				vibrator.vibrate(200);

			break;
		case Constant.SOUND_MUSIC:
			sp.play(idMusic, 1, 1, 1, 0, 1);
			break;

		case Constant.SOUND_VICTORY:
			sp.play(idVictory, 1, 1, 1, 0, 1);
			break;
		case Constant.SOUND_FAILED:
			sp.play(idFailed, 1, 1, 1, 0, 1);
			break;
		}
	}

}
