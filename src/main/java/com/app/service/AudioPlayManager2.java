/*
 * Plays a single audio source through one reused MediaPlayer and keeps its own playback state in
 * step with the player's callbacks. The state field moves between stopped, preparing, playing and
 * paused. play() resets the player, prepares it asynchronously and lets the prepared callback
 * start playback. Completion, errors and explicit stops put the state back to stopped and notify
 * every registered listener. Before a new source starts, play() also halts the separate
 * AudioPlayManager if it is playing, so the two never sound together.
 */
package com.app.service;

import android.media.MediaPlayer;

import com.app.util.Logger;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * mp3播放管理器.
 * 该类采用MediaPlayer实现
 *
 */
public class AudioPlayManager2 {
  /**
   * Holds one of the STATE_ constants. Every isXxx() query reads this field rather than asking the
   * MediaPlayer.
   */
  private int state = STATE_STOPPED;
  /**
   * Created once in the constructor and reused for every source through reset() and
   * setDataSource().
   */
  private MediaPlayer player;
  private static final int STATE_STOPPED = 0;
  private static final int STATE_PREPARING = 1;
  private static final int STATE_PLAYING = 2;
  private static final int STATE_PAUSED = 3;

  private Set<AudioPlayListener> listeners;

  private String dataSource;
  /**
   * Set to true before the prepared callback fires, so that preparation started by play() goes
   * straight into playback.
   */
  private boolean startOnPrepared;

  private static AudioPlayManager2 instance;

  /**
   * The instance is created lazily on the first call and shared from then on.
   */
  public static AudioPlayManager2 getInstance() {
    if (instance == null) {
      instance = new AudioPlayManager2();
    }
    return instance;
  }

  public AudioPlayManager2() {
    listeners = new HashSet<>();

    player = new MediaPlayer();

    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

      @Override
      public void onPrepared(MediaPlayer player) {
        if (!startOnPrepared) return;

        player.start();
        state = STATE_PLAYING;

        if (listeners != null) {
          Iterator<AudioPlayListener> it = listeners.iterator();
          while (it.hasNext()) {
            AudioPlayListener l = it.next();
            l.onPrepared();
          }
        }
      }

    });

    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

      @Override
      public void onCompletion(MediaPlayer player) {

        state = STATE_STOPPED;

        if (listeners != null) {
          Iterator<AudioPlayListener> it = listeners.iterator();
          while (it.hasNext()) {
            AudioPlayListener l = it.next();
            l.onCompletion();
          }
        }
      }

    });

    // Returning false means MediaPlayer also calls the completion listener. Listeners therefore
    // receive onError(what) first and then onCompletion().
    player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {

        state = STATE_STOPPED;

        if (listeners != null) {
          Iterator<AudioPlayListener> it = listeners.iterator();
          while (it.hasNext()) {
            AudioPlayListener l = it.next();
            l.onError(what);
          }
        }

        return false;
      }
    });

  }

  public void addListener(AudioPlayListener l) {
    if (l != null && listeners.contains(l)) {
      return;
    }

    listeners.add(l);
  }

  public void removeListener(AudioPlayListener l) {
    if (listeners != null && l != null && listeners.contains(l)) {
      listeners.remove(l);
    }
  }

  /**
   * A null source is ignored. Any current playback is stopped first, and the player must be reset
   * to the idle state before setDataSource() is accepted.
   */
  public void play(String src) {
    if(src==null) return;
    try {
      if (!isStopped()) stop();

      //如果当前语音消息正在播放，先暂停
      if(AudioPlayManager.getInstance().isPlaying()){
        AudioPlayManager.getInstance().stopPlayback();
      }

      player.reset();

      player.setDataSource(src);

      player.prepareAsync();

      startOnPrepared = true;

      state = STATE_PREPARING;

    } catch (IOException e) {
      // On failure state is left unchanged, so after a prior stop() the manager simply stays
      // stopped; the listeners are told of the error.
      e.printStackTrace();
      if (listeners != null) {
        Iterator<AudioPlayListener> it = listeners.iterator();
        while (it.hasNext()) {
          it.next().onError(MediaPlayer.MEDIA_ERROR_IO);
        }
      }
    }

  }

  /**
   * Pausing is done only from the playing state. When preparing, stopped or already paused, the
   * call does nothing.
   */
  public void pause() {
    if (!isPlaying()) {
      return;
    }

    player.pause();
    state = STATE_PAUSED;
  }

  /**
   * A manual stop also fires onCompletion on every listener, exactly as natural completion does.
   */
  public void stop() {
    if (isStopped()) {
      return;
    }

    pause();

    player.reset();
    state = STATE_STOPPED;

    if (listeners != null) {
      Iterator<AudioPlayListener> it = listeners.iterator();
      while (it.hasNext()) {
        AudioPlayListener l = it.next();
        l.onCompletion();
      }
    }
  }

  /**
   * Prepares the source synchronously to read its length in milliseconds. It returns 0 if setting
   * or preparing the source throws IOException. Any playback in progress is stopped first.
   */
  public int getLocalDuration(String src) {
    stop();

    try {
      player.reset();
      player.setDataSource(src);

      player.prepare();
      startOnPrepared = true;
      // Setting the state to preparing here keeps the stop() below from returning early. That
      // stop() therefore still resets the player and notifies listeners.
      state = STATE_PREPARING;
    } catch (IOException e) {
      Logger.d("XX", "AudioPlayManager:getLocalDuration:" + e.toString());
      return 0;
    }

    int d = player.getDuration();
    stop();

    return d;
  }

  public boolean isPlaying() {
    return state == STATE_PLAYING;
  }

  public boolean isPaused() {
    return state == STATE_PAUSED;
  }

  public boolean isPreparing() {
    return state == STATE_PREPARING;
  }

  public boolean isStopped() {
    return state == STATE_STOPPED;
  }

  public  int getDuration(){
    return player.getDuration();
  }
}
