/*
 * Plays audio from a path with Android's MediaPlayer and ties an animated view and a cover image
 * to playback. While a track plays, the animation runs and the cover is hidden; on completion the
 * animation stops, the cover shows again and the listener is told. setDataSoure stops playback
 * when given the path already playing and switches tracks when given another one. One player
 * instance is reused until close releases it.
 */
package com.zalvalin.tmwalk.utils;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvalin.mvplibrary.utils.LogUtil;

import java.io.IOException;

public class UPlayer {
	private final String TAG=UPlayer.class.getName();

	private MediaPlayer mPlayer;

	private String path;

	UplayerListener uplayerListener;
	SimpleDraweeView gifIv;
	ImageView gifUpIv;


	/**
	 * Any exception here is printed and swallowed; gifUpIv is expected to be set whenever gifIv
	 * is.
	 */
	MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer player) {
			try {
				if (gifIv!=null){
					gifIv.getController().getAnimatable().stop();
					gifUpIv.setVisibility(View.VISIBLE);
				}

				if (uplayerListener!=null){
					uplayerListener.onUplayerCompletion(player,gifIv,gifUpIv);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public UPlayer(UplayerListener uplayerListener){
		mPlayer=new MediaPlayer();
		mPlayer.setOnCompletionListener(listener);
		this.uplayerListener=uplayerListener;
	}

	/**
	 * This form prepares the file at once and uses the caller's completion listener instead of the
	 * one above, so no view updates happen on completion.
	 */
	public UPlayer(String path,MediaPlayer.OnCompletionListener listener){
		this.path=path;
		mPlayer=new MediaPlayer();
		mPlayer.setOnCompletionListener(listener);
		try{
			mPlayer.setDataSource(path);
			mPlayer.prepare();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	public void setDataSoure(String path, SimpleDraweeView gifIv, ImageView gifUpIv) {
		// While playing, the same path stops playback; a different path stops it, loads the new
		// file and moves the animation to the new views.
		if (mPlayer.isPlaying()){
			this.gifIv.getController().getAnimatable().stop();
			this.gifUpIv.setVisibility(View.VISIBLE);
			if (this.path.equals(path)){
				stop();

			}else {
				stop();
				this.path=path;
				try{
					// reset is needed before setDataSource because the player already holds a
					// source.
					mPlayer.reset();
					mPlayer.setDataSource(path);
					mPlayer.prepare();
					start();
					this.gifIv=gifIv;
					this.gifUpIv=gifUpIv;
					this.gifIv.getController().getAnimatable().start();
					this.gifUpIv.setVisibility(View.GONE);
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}else {
			this.path=path;
			LogUtil.e("path"+path);
			try{
				mPlayer.reset();
				mPlayer.setDataSource(path);
				mPlayer.prepare();
				start();
				this.gifIv=gifIv;
				this.gifUpIv=gifUpIv;
				this.gifIv.getController().getAnimatable().start();
				this.gifUpIv.setVisibility(View.GONE);
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * 开始播放
	 */
	public boolean start() {
		try{
			mPlayer.start();
		}catch(Exception e){
			Log.e(TAG,"prepare() failed");
		}
		return false;
	}

	public boolean isPlaying(){
		return mPlayer.isPlaying();
	}

	/**
	 * A stopped MediaPlayer must be prepared again before it can restart, so stop prepares it and
	 * rewinds to 0; it returns false in every case.
	 */
	public boolean stop(){
		mPlayer.stop();
		try{
			mPlayer.prepare();
			mPlayer.seekTo(0);
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * mPlayer is null afterwards, so no other method may be called after close.
	 */
	public boolean close(){
		try{
			mPlayer.stop();
			mPlayer.release();
			mPlayer=null;
		}catch(IllegalStateException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}


	public interface UplayerListener{
		void onUplayerCompletion(MediaPlayer player, SimpleDraweeView gifIv, ImageView gifUpIv);
	}


}
