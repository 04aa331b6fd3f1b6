package com.ixbetia.channel;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a video and tells its OnFinishListener when the video has played to its end.
 */
public class VideoView extends android.widget.VideoView {
	public interface OnFinishListener {
		void onVideoFinish();
	}

	public VideoView(Context context, final OnFinishListener listener) {
		super(context);
		setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				listener.onVideoFinish();
			}
		});
	}
}
