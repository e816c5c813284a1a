package cn.tallafen.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.tallafen.R;

import java.io.IOException;

public class MusicPlayControl extends Activity {

	private Button play;
	private Button stop;
	private AudioManager am;
	private MediaPlayer mediaPlayer;
	private int mode;
	private ComponentName remoteControlReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		play = (Button) findViewById(R.id.button1);
		stop = (Button) findViewById(R.id.button2);

		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		initBeepSound();
		 /**
		  * This parameter specifies the current audio routing mode. Indeed 4 modes available:
			1. MODE_NORMAL: normal audio mode: not ringing nor in call
			2. MODE_RINGTONE: ringing mode i.e. the phone is ringing.
			3. MODE_IN_CALL: call mode i.e. a call is established.
			4. MODE_IN_COMMUNICATION: communication mode i.e. in VoIP or SIP call.
		 */
		mode = am.getMode();
		// Only the normal, in-call and ringtone modes raise a toast.
		if (mode == AudioManager.MODE_NORMAL) {
			Toast.makeText(this, "MODE_NORMAL", Toast.LENGTH_LONG).show();
		} else if (mode == AudioManager.MODE_IN_CALL) {
			Toast.makeText(this, "MODE_IN_CALL", Toast.LENGTH_LONG).show();
		} else if (mode == AudioManager.MODE_RINGTONE) {
			Toast.makeText(this, "MODE_RINGTONE", Toast.LENGTH_LONG).show();
		}
		
		remoteControlReceiver =new ComponentName(
								" com.example.mediatest",
						" com.example.mediatest.RemoteControlReceiver");
		
	

		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mediaPlayer == null) {
					initBeepSound();
				}

				// The player is prepared before focus is requested. Once transient focus that lets
				// others duck is granted, start is called on it.
				int result = am.requestAudioFocus(afChangeListener,
						// Use the music stream.
						AudioManager.STREAM_MUSIC,
						// Request transient focus, letting others duck.
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					mediaPlayer.start();
				}
				
			}
		});

		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The player is released and set to null only while it is playing, so the next
				// play builds a new one through initBeepSound.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}

				am.abandonAudioFocus(afChangeListener);
			}
		});

	}

	// 1. Adding an AudioManager.OnAudioFocusChangeListener
	// 2. Requesting focus to obtain an AudioFocus object:
	AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		// focusChange 被改变的音频焦点状态
		@Override
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				if (mediaPlayer.isPlaying())
					mediaPlayer.pause();
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

				// 重新获得了焦点
				if (mediaPlayer == null) {
					// A missing player is only rebuilt here, not started; an existing one that is
					// not playing resumes below.
					initBeepSound();
				} else if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
				}
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				// On a permanent loss, playback stops and focus is handed back.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				am.abandonAudioFocus(afChangeListener);
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
			} else if (focusChange == 0) {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
			}
		}
	};

	private void initBeepSound() {

		// 声音媒体播放器(以下简称Player)
		// 在半开始状态(Initialized,Error)–>setDataSource()
		// –>Initialized–>prepare()–>Prepared–>start/seekto()–>Started–>stop()
		// –>Stopped
		// –>stop()–>Stopped–>prepare()–>Prepared–>start/seekto()–>Started–>pause()–
		// >Paused–>start/seekto()–>Started–>reset()
		// –>idle–>release()–>对象被销毁

		if (mediaPlayer == null) {
			// When the audio stream is one used for playing music or video (and
			// not voice communications) control it.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();

			// MediaPlayer设置音频的类型，对于有些音频类型，通过控制音量按钮，并不能真正地取到调整音量的作用。在达不到效果的时候，就需要检查
			// 通过mediaplay的setaudiostreamtype接口。
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.libarm);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed once setDataSource has it. Prepare runs synchronously,
				// so start can follow straight away.
				file.close();
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On a read failure the player is left null.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds to the start so the next start plays the sound from the beginning.
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// Focus is handed back whenever the activity stops.
		am.abandonAudioFocus(afChangeListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
