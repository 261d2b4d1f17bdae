/*
 * Keeps one process-wide MediaPlayer that plays course audio items from a playlist, one at a time,
 * and reports progress and lifecycle events to registered PlayListener objects. A call to play()
 * either resumes the same URL when it is paused, or goes through loadWares(), which resets the
 * player, resolves the URL and calls prepareAsync(); onPrepared() then runs startPlayback(), which
 * starts the player, notifies listeners and begins a 500 ms progress chain on a main-thread
 * handler. The manager keeps its own playState (idle, preparing, playing, paused), and
 * isPlaying(), isPaused(), getDuration() and togglePlayPause() go by that field rather than asking
 * MediaPlayer. pause(), resetPlayer() and onError() each undo part of what startPlayback() set up:
 * the Wi-Fi lock, the progress callbacks and the state.
 */
package com.app.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import com.app.activity.BaseActivity;
import com.app.activity.CoreActivity;
import com.app.controller.AppController;
import com.app.notification.NotificationHelper;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.RuntimeDataBase;
import com.app.model.protocol.bean.CourseWaresB;
import com.app.util.Logger;
import com.app.utils.AudioUrlResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AudioPlayManager implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener {

	/**
	 * Delay between progress reports; at 500 ms a listener receives about two onProgress calls per
	 * second of playback.
	 */
	private static final long PROGRESS_INTERVAL = 500L;
	private final String TAG = "XX";
	private Context context;
	/**
	 * Holds the URL as stored on the item, before AudioUrlResolver rewrites it, because play()
	 * compares it with getAudio_url(); an empty string means nothing is loaded, which is what
	 * stopPlayback() and onError() write back.
	 */
	private String audioUrl = "";                     // 记录当前歌曲的播放地址

	private BaseActivity activity = null;
	/**
	 * Stays null until the first addListener(), so every notify loop checks for null; the set is
	 * iterated directly, so a listener that adds or removes listeners from inside a callback
	 * changes it mid-iteration and the HashSet iterator throws ConcurrentModificationException.
	 */
	private Set<PlayListener> listeners = null;

	private List<String> pendingUrls = new ArrayList<String>();       // 等待播放的音频列表
	/**
	 * Milliseconds, applied once by startPlayback() and then zeroed; values of 0 or less are
	 * ignored.
	 */
	private int pendingSeek = 0;		// 等待播放的时间进度
	private MediaPlayer player;

	/**
	 * Direction codes for skip(); any other value makes skip() do nothing.
	 */
	public static int NEXT = 1;
	public static int PREVIOUS = 2;

	private WifiManager.WifiLock wifiLock;

	/**
	 * Stored by reference, not copied, so stopPlayback() clearing it empties the very list the
	 * caller handed to setPlaylist() or playList().
	 */
	private List<CourseWaresB> playlist = new ArrayList<CourseWaresB>(); // 播放列表
	private CourseWaresB   currentWares = null;     // 播放中的资源对象
	/**
	 * Position in playlist of the item being played; loadWares() sets it to the item's index, or
	 * to 0 when the item is not in the list.
	 */
	private int playIndex = 0;

	/**
	 * Only startPlayback() sets PLAYING and only pause() sets PAUSED; PLAYING is 2 and PAUSED is
	 * 3, so the numbers do not follow the order of declaration.
	 */
	private int playState = 0;				// 音频播放状态
	private final int STATE_IDLE = 0;		// 空闲状态
	private final int STATE_PREPARING = 1;	// 准备播放状态
	private final int STATE_PAUSED = 3;		// 暂停播放状态
	private final int STATE_PLAYING = 2;	// 播放中状态

	private static AudioPlayManager instance;

	/**
	 * Bound to the main looper, so progressRunnable and every onProgress call run on the main
	 * thread.
	 */
	private Handler 	handler;
	private NotificationHelper notification=null;
	// 进度定时器
	private Runnable progressRunnable = new Runnable() {

		@Override
		public void run() {
			// The runnable reposts itself on every run, whether or not audio is playing, so the
			// chain keeps ticking until handler.removeCallbacks() drops it; it reports a position
			// only while isPlaying() is true.
			if (isPlaying()) {
				if (listeners != null) {
					for (Iterator<PlayListener> iterator = listeners.iterator(); iterator.hasNext();) {
						PlayListener listener = (PlayListener) iterator
								.next();
						listener.onProgress(player.getCurrentPosition());
					}
				}
			}
			handler.postDelayed(this, PROGRESS_INTERVAL);
		}
	};

	/**
	 * The context argument is not used: the single instance is built on the first call to either
	 * getInstance() with the context held by RuntimeData, and every later call returns that same
	 * object.
	 */
	public static AudioPlayManager getInstance(Context context) {
		if (instance == null) {
			instance = new AudioPlayManager(RuntimeData.getInstance()
					.getContext());
		}
		return instance;
	}

	public static AudioPlayManager getInstance() {
		if (instance == null) {
			instance = new AudioPlayManager(RuntimeData.getInstance()
					.getContext());
		}
		return instance;
	}

	/*
	* 添加播放监听者
	* */
	public void addListener(PlayListener listener) {
		if (listeners == null) {
			listeners = new HashSet<PlayListener>();
		}
		// A listener already in the set is not added again, so it hears each event once, however
		// often it registers.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public int getPlayIndex(){
		return this.playIndex;
	}

	public CourseWaresB getCurrentWares(){
		return this.currentWares;
	}

	/**
	 * Loads and plays nothing; playList() and skip() read this index on their next call.
	 */
	public void setPlayIndex(int position){
		this.playIndex = position;
	}
	/*
	* 移除监听者
	* */
	public void removeListener(PlayListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}



	/*
	* 获取当前播放列表
	* */
	public List<CourseWaresB> getPlaylist() {
		return playlist;
	}


	/*
	* 设置播放列表
	* */
	public void setPlaylist(List<CourseWaresB> playlist) {
		this.playlist = playlist;
		// When the item now playing is in the new list, playIndex follows it to its new position,
		// matched with equals() through indexOf(); otherwise the old index is kept, even if it
		// lies past the end of the new list.
		if(this.currentWares !=null && this.playlist!=null && !this.playlist.isEmpty()){
			int index = this.playlist.indexOf(this.currentWares);
			if(index>=0){
				setPlayIndex(index);
			}
		}
	}

	/*
	* 获取正在播放的音频url
	* */
	public String getAudioUrl() {
		return audioUrl;
	}

	/*
	* 获取正在播放的音频进度
	* */
	public int getCurrentPosition() {
		// -1 means either no player or a player that refused the query, so callers must treat a
		// negative value as unknown.
		if (player == null) {
			return -1;
		}
		int position = -1;
		try {
			position = player.getCurrentPosition();
		} catch (Exception e) {
			Logger.warn(TAG,
					"AudioPlayManager:MediaPlayer:getCurrentPosition:"
							+ e.toString());
		}
		return position;
	}

	/*
	* 获取正在播放的音频总时长。 在播放状态为播放、暂停时， 返回实际总时长；否则，返回 0；
	* */
	public int getDuration() {
		if (player == null) {
			return 0;
		}
		if (isPlaying() || isPaused()) { // 只在播放和暂停时才能获取正确的总时长！
			return player.getDuration();
		}
		return 0;
	}


	/**
	 * Unlike initPlayer(), the constructor also turns looping on and creates the notification
	 * helper and the main-thread handler; the partial wake mode keeps the CPU running during
	 * playback, and the Wi-Fi lock is only created here and is taken later by playUrl() and
	 * startPlayback().
	 */
	private AudioPlayManager(Context context) {
		this.context = context;
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnBufferingUpdateListener(this);
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		player.setOnCompletionListener(this);
		player.setLooping(true);

		notification = new NotificationHelper(context, 1, RuntimeData.getInstance().getAppConfig().notificationIcon);
		// wifi 处理
		player.setWakeMode(context,
				PowerManager.PARTIAL_WAKE_LOCK);
		WifiManager wm = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		wifiLock = wm
				.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

		handler = new Handler(Looper.getMainLooper());
	}

	public MediaPlayer getPlayer(){
		return player;
	}

	protected void reportPlayback(String audioID, String waresID, int progress, String type) {

	}

	// 初始化播放器
	public void initPlayer() {
		// Rebuilds the player after release() set it to null, with a fresh Wi-Fi lock; setLooping
		// is not called, so looping stays at the MediaPlayer default of off.
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnBufferingUpdateListener(this);
		player.setOnPreparedListener(this);
		player.setOnErrorListener(this);
		player.setOnCompletionListener(this);
		player.setWakeMode(context,
				PowerManager.PARTIAL_WAKE_LOCK);
		WifiManager wm = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		wifiLock = wm
				.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
	}

	/**
	 * Passing null or an empty list keeps the old playlist and plays from it; with nothing at
	 * playIndex nothing is played.
	 */
	public void playList(List<CourseWaresB> playlist){
		if(playlist!=null && playlist.size()>0){
			this.playlist = playlist;
		}

		// playIndex is not reset here, so it must be a valid index in the stored list.
		if (this.playlist != null && playIndex < this.playlist.size()) {
			play(this.playlist.get(playIndex));
		}
	}


	// 暂停/播放
	public void togglePlayPause(){
		// While preparing or idle neither branch runs, so a toggle during loading does nothing.
		if(this.isPlaying()){
			this.pause();
		}else if(this.isPaused()){
			this.resume();
		}
	}

	// 播放
	public void  play(CourseWaresB wares){
		// Items without an audio URL are ignored and leave currentWares unchanged.
		if(wares ==null || TextUtils.isEmpty(wares.getAudio_url())){
			return;
		}

		this.currentWares = wares;

		// Same URL as the last loaded item: there is no reload, so a paused track resumes and a
		// playing or preparing one is left alone, though currentWares already points at the new
		// item.
		if(wares.getAudio_url().equals(this.audioUrl))
		{
			resumeIfPaused();
		}else{
			loadWares(wares);
		}
		// Written even when loadWares() caught and logged an exception, so a later play() of the
		// same item takes the resume branch instead of loading again.
		this.audioUrl = wares.getAudio_url();
	}

	public void setCurrentWares (CourseWaresB wares){
		this.currentWares = wares;
	}

	/**
	 * Plays a URL outside the playlist: stopPlayback() first empties the playlist and drops the
	 * current item, and playState stays idle during preparation until onPrepared() runs
	 * startPlayback().
	 */
	public void playUrl(String audioUrl)
	{
		if(player==null){
			initPlayer();
		}
		try {
			RuntimeDataBase.getInstance().setPlayAudioUrl("");
			stopPlayback();

			// If setDataSource() below throws, the lock stays held until the next resetPlayer().
			wifiLock.acquire();
			player.setDataSource(context, Uri.parse(audioUrl));
			player.prepareAsync();
		} catch (IllegalArgumentException e) {
			Logger.warn(TAG, "AudioPlayManager:MediaPlayer IllegalArgumentException:" + e.toString());
		} catch (IllegalStateException e) {
			Logger.warn(TAG, "AudioPlayManager:MediaPlayer IllegalStateException:" + e.toString());
			if(this.listeners!=null){
				for (Iterator<PlayListener> iterator = listeners.iterator(); iterator.hasNext();) {
					PlayListener listener = (PlayListener) iterator
							.next();
					// Code 1 is what both playUrl() and loadWares() report for a player state
					// error; argument and IO errors are only logged.
					listener.onError2(1);
				}
			}
		} catch (IOException e) {
			Logger.warn(TAG,
					"AudioPlayManager:MediaPlayer IOException:" + e.toString());
		}finally{
			Logger.info(TAG, "AudioPlayManager:mediaPlayer:播放音乐:"+audioUrl);
		}
	}

	/**
	 * With three items and playIndex 2, NEXT does nothing; with playIndex 0, PREVIOUS does
	 * nothing. Otherwise the current track is paused, which fires onPause and reports its
	 * position, before play() loads the neighbour.
	 */
	public void skip(int position) {
		if (playlist.size() <= 0) {
			return;
		}
		if (position == NEXT) {
			if (playIndex < playlist.size()-1) {
				pause();
				playIndex++;
				play(playlist.get(playIndex));
			}
		}else if (position == PREVIOUS) {
			if (playIndex >0) {
				playIndex--;
				pause();
				play(playlist.get(playIndex));
			}
		}
	}

	/*
	* 继续播放音频
	* */
	public void resume() {
		startPlayback();
	}

	/*
	* 停止播放，同时释放资源
	* */
	public void stopPlayback() {
		// After this the list is empty, so skip() returns at once and playList() with a null or
		// empty argument finds nothing to play.
		if(this.playlist!=null){
			this.playlist.clear();
		}

		if(this.currentWares!=null && player!=null){
			this.reportPlayback(RuntimeDataBase.getInstance().getPlayAudioID(),
					currentWares.getId(),
					player.getCurrentPosition(),
					currentWares.getType());
		}
		// pause() acts only while playing, so a track still preparing is stopped solely by
		// resetPlayer() below, and listeners get onPause only if something was playing.
		pause();
		this.audioUrl = "";
		this.currentWares = null;
		resetPlayer();
	}

	/*
	* 加载音频url，准备播放
	* */
	public void loadWares(CourseWaresB wares) {
		if (player == null) {
			initPlayer();
		}
		try {
			// Calls stop() on AudioPlayManager2 and, when FRuntimeData reports a room id above 0,
			// asks the controller to leave that room, all before this player is reset.
			AudioPlayManager2.getInstance().stop();
			//视频参会离开房间
			if(FRuntimeData.getInstance().getCurrentRoomId() > 0){
				AppController.getDelegate().leaveRoom(FRuntimeData.getInstance().getCurrentRoomId());
			}
			currentWares = wares;
			// setDataSource() is only valid on an idle MediaPlayer, so reset() has to come first.
			player.reset();

			// The resolved URL goes to the player and RuntimeDataBase; the audioUrl field keeps
			// the unresolved one.
			String audioUrl = AudioUrlResolver.getInstance().resolve(wares.getAudio_url());

			player.setDataSource(audioUrl);
			RuntimeDataBase.getInstance().setPlayAudioUrl(audioUrl);
			player.prepareAsync();
			// Example: with playlist [A, B, C], wares C gives playIndex 2; wares D, which is not
			// in the list, or an empty list, gives 0.
			if(playlist!=null && !playlist.isEmpty()){
				int index = playlist.indexOf(wares);
				if (index >= 0) {
					setPlayIndex(index);
				} else {
					setPlayIndex(0);
				}
			}else{
				setPlayIndex(0);
			}


			// player.reset() above is called directly rather than through resetPlayer(), so if any
			// step throws, playState keeps its earlier value even though the player has been
			// reset.
			playState = STATE_PREPARING;

			reportPlayback(RuntimeDataBase.getInstance().getPlayAudioID(), wares.getId(), 100, wares.getType());
		} catch (IllegalArgumentException e) {
			Logger.warn(TAG, "AudioPlayManager:MediaPlayer IllegalArgumentException:" + e.toString());
		} catch (IllegalStateException e) {
			Logger.warn(TAG, "AudioPlayManager:MediaPlayer IllegalStateException:" + e.toString());
			if(this.listeners!=null){
				for (Iterator<PlayListener> iterator = listeners.iterator(); iterator.hasNext();) {
					PlayListener listener = (PlayListener) iterator
							.next();
					listener.onError2(1);
				}
			}
		} catch (IOException e) {
			Logger.warn(TAG,
					"AudioPlayManager:MediaPlayer IOException:" + e.toString());
		}
	}

	/*
	* 暂停状态时，继续播放。
	* */
	public void resumeIfPaused(){
		if(isPaused()){
			resume();
		}
	}

	/*
	* 暂停播放。
	* */
	public void pause() {
		// Does nothing unless playState is playing, so pausing while preparing, idle or already
		// paused fires no onPause.
		if (player != null && isPlaying()) {
			player.pause();
			if (wifiLock.isHeld()) {
				wifiLock.release();
			}
			handler.removeCallbacks(progressRunnable);
			if(listeners!=null){
				for (Iterator<PlayListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					PlayListener listener = (PlayListener) iterator
							.next();
					listener.onPause();
				}
			}
			playState = STATE_PAUSED;

			if(this.currentWares!=null){
				reportPlayback(RuntimeDataBase.getInstance().getPlayAudioID(),
						currentWares.getId(),
						player.getCurrentPosition(),
						currentWares.getType());
			}
			AudioFocusManager.getInstance().setPlaying(false);
		}
	}

	/*
	* 释放所有资源，退出 APP 时使用
	* */
	public void release() {
		Logger.info("ljx", "audioplaymannager  release");
		// Afterwards the player field is null: playUrl(), loadWares() and playLocal() rebuild it
		// through initPlayer(), while pause(), seekTo() and getCurrentPosition() just skip it.
		if (player != null) {
			resetPlayer();
			player.release();
			player = null;
			playState = STATE_IDLE;
		}
		AudioFocusManager.getInstance().release();
	}

	/*
	* 获取本地 File 音频的总时长
	* */
	public int getLocalDuration(String filePath) {
		// Uses the shared player, so this resetPlayer() stops whatever was playing and leaves
		// playState idle; prepare() is synchronous, so the call blocks until the file is parsed
		// and the duration is ready right after.
		resetPlayer();
		if(player==null){
			return 0;
		}
		try {
			player.setDataSource(filePath);
			player.prepare();
		} catch (IOException e) {
			Logger.warn(TAG,
					"AudioPlayManager:getLocalDuration:"
							+ e.toString());
			resetPlayer();
			return 0;
		}
		// Milliseconds, as MediaPlayer.getDuration() reports them.
		int duration = player.getDuration();
		resetPlayer();
		return duration;
	}

	/*
	* 播放本地File音频
	* */
	public void playLocal(String filePath) {
		if (player == null) {
			initPlayer();
		}
		try {
			// Prepares and starts synchronously without touching playState, which stays idle after
			// resetPlayer(): isPlaying() returns false, no onPlayStart or progress is sent, and
			// pause() and togglePlayPause() do not act on this playback.
			resetPlayer();
			player.setDataSource(filePath);
			player.prepare();
			player.start();
		} catch (Exception e) {
			Logger.warn(TAG,
					"AudioPlayManager:playLocal:" + e.toString());
			if(this.listeners!=null){
				for (Iterator<PlayListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					PlayListener listener = (PlayListener) iterator
							.next();
					// Code 2 marks any failure of local playback.
					listener.onError2(2);
				}
			}
		}
	}

	/*
	* 重置音频播放器状态
	* */
	private void resetPlayer() {
		if(this.player!=null){
			// Ends playback and releases the lock; the progress chain is not removed here, but it
			// reports nothing while the state is idle.
			this.player.stop();
			playState = STATE_IDLE;
			this.player.reset();
			if (wifiLock.isHeld()) {
				wifiLock.release();
			}
		}
	}

	public void setPendingSeek(int pendingSeek) {
		this.pendingSeek = pendingSeek;
	}
	public void seekTo(int seek) {
		if(this.player==null){
			return;
		}
		try {
			// A target past the end is ignored rather than clamped: seeking to 90000 on a 60000 ms
			// track leaves the position unchanged.
			if(seek > this.player.getDuration()){
				return;
			}
			this.player.seekTo(seek);
		} catch (Exception e) {
			Logger.warn(TAG,
					"AudioPlayManager:seekTo:" + e.toString());
		}
	}


	/*
	* 当前播放器的状态是否为“播放中”；
	* */
	public boolean isPlaying(){
		return this.playState == STATE_PLAYING;
	}


	/*
	* 当前播放器的状态是否为“暂停”；
	* */
	public boolean isPaused(){
		return this.playState == STATE_PAUSED;
	}

	/*
	* 当前播放器的状态是否为“准备播放”；
	* */
	public boolean isPreparing(){
		return this.playState == STATE_PREPARING;
	}

	/*
	* 当前播放器的状态是否为“空闲”；
	* */
	public boolean isIdle(){
		return this.playState ==STATE_IDLE;
	}

	/*
	* 标记播放器的状态为“空闲”；
	* */
	public void markIdle(){
		this.playState = STATE_IDLE;
	}


	/**
	 *
	(1) onPrepared() — 会在 MediaPlayer 进入 Prepared 状态（即初始化完毕）时调用；

	(2) onError() — 在出现错误时被调用；

	(3) onCompletion() — 音频文件播放完毕时被调用；

	(4) onBufferUpdate() — 更新流媒体的缓冲大小。

	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// Every prepareAsync() from loadWares() or playUrl() that succeeds ends here, so
		// preparation leads straight into playback.
		startPlayback();
	}

	private void startPlayback() {
		// The lock is taken before the null check, so it is held even when there is no player to
		// start. It is taken once: playUrl may already hold it, and pause and reset release once.
		if (!wifiLock.isHeld()) {
			wifiLock.acquire();
		}
		if(player==null){
			return;
		}
		// resume() also comes through here, so resuming a paused track fires onPlayStart again
		// with the current item and restarts the progress chain.
		player.start();
		playState = STATE_PLAYING;
		if(this.listeners!=null){
			for (Iterator<PlayListener> iterator = listeners.iterator(); iterator
					.hasNext();) {
				PlayListener listener = (PlayListener) iterator
						.next();
				listener.onPlayStart(currentWares);
			}
		}
		// A track started without a pause before it still has its progress chain posted.
		handler.removeCallbacks(progressRunnable);
		handler.post(progressRunnable);
		if(activity!=null){
			activity.hideProgress();
		}

		// A seek set with setPendingSeek() is applied once, on whichever start or resume comes
		// next, then cleared; a pending value of 0 counts as none.
		if(this.pendingSeek>0){
			seekTo(this.pendingSeek);
			this.pendingSeek = 0;
		}

		AudioFocusManager.getInstance().setPlaying(true);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// 缓冲大小，百分比
		Logger.info(TAG, percent + "% buffer");
		if(listeners!=null){
			for (Iterator<PlayListener> iterator = listeners.iterator(); iterator
					.hasNext();) {
				PlayListener listener = (PlayListener) iterator
						.next();
				// percent is the share of the stream buffered so far, 0 to 100, passed on
				// unchanged.
				listener.onBufferingUpdate2(mp, percent);
			}
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int errorType, int errorExtra) {
		// The two switches only turn codes into readable names for the log and the toast; an
		// unlisted type keeps its number, while an unlisted extra becomes MEDIA_INFO_PlAY_ERROR.
		String typeInfo = errorType + "";
		switch (errorType) {
			case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
				typeInfo = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
				break;
			case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
				typeInfo = "MEDIA_ERROR_SERVER_DIED";
				break;
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				typeInfo = "MEDIA_ERROR_UNKNOWN";
				break;
			case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
				typeInfo = "MEDIA_ERROR_TIMED_OUT";
				break;
			case MediaPlayer.MEDIA_ERROR_IO:
				typeInfo = "MEDIA_ERROR_IO";
				break;
			case MediaPlayer.MEDIA_ERROR_MALFORMED:
				typeInfo = "MEDIA_ERROR_MALFORMED";
				break;
			case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				typeInfo = "MEDIA_ERROR_UNSUPPORTED";
				break;
			default:
				break;
		}
		String errorInfo = errorExtra + "";
		switch (errorExtra) {
			case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
				errorInfo = "MEDIA_INFO_BAD_INTERLEAVING";
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				errorInfo = "MEDIA_INFO_BUFFERING_END";
				break;
			case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
				errorInfo = "MEDIA_INFO_METADATA_UPDATE";
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				errorInfo = "MEDIA_INFO_METADATA_UPDATE";
				break;
			case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
				errorInfo = "MEDIA_INFO_NOT_SEEKABLE";
				break;
			case MediaPlayer.MEDIA_INFO_UNKNOWN:
				errorInfo = "MEDIA_INFO_UNKNOWN";
				break;
			case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
				errorInfo = "MEDIA_INFO_VIDEO_RENDERING_START";
				break;
			case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
				errorInfo = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
				break;
			default:
				errorInfo = "MEDIA_INFO_PlAY_ERROR";
				break;
		}

		Logger.error(TAG, "AudioPlayManager:MediaPlayer错误:"+typeInfo + "," + errorInfo);

		// After reset() the player is idle, and so is the state: the track has to be loaded again.
		if (player != null) {
			player.reset();
			handler.removeCallbacks(progressRunnable);
			if(listeners!=null){
				for (Iterator<PlayListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					PlayListener listener = (PlayListener) iterator
							.next();
					listener.onPause();
				}
			}
			if(RuntimeData.getInstance().getCurrentActivity()!=null){
				((CoreActivity)RuntimeData.getInstance().getCurrentActivity()).showToast(typeInfo + "," + errorInfo);
			}
			playState = STATE_IDLE;
			// An empty audioUrl makes the next play() of the same item go through loadWares()
			// instead of the resume branch.
			audioUrl = "";
		}
		// Returning false tells MediaPlayer the error was not handled, so it goes on to call
		// onCompletion(); since playState is already idle, that call sees isPlaying() false and
		// neither notifies nor skips.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.info(TAG, "播放完成onCompletion:position" + playIndex);

		// Only a track that was playing counts as finished; a completion in any other state is
		// ignored.
		if(isPlaying()){
			if(listeners!=null){
				for (Iterator<PlayListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					PlayListener listener = (PlayListener) iterator
							.next();
					listener.onPlayCompleted();
				}
			}
			// Advances only when a next item exists: with three items, finishing index 1 plays
			// index 2, and finishing index 2 stops there.
			if (playlist.size() > 0 && playIndex < playlist.size()-1) {
				skip(NEXT);
			}

			// The notification belongs to PushService2 and is shown whether or not a next item
			// started; it does nothing until that service's init() has run.
			PushService2.getInstance().showNotification();
		}


	}

	// 进度、播放生命周期监听接口
	public interface PlayListener {
		void onProgress(int progress); // 播放进度

		void onPlayCompleted(); // 播放完成

		/**
		 * Receives 1 for a player state error in playUrl() or loadWares() and 2 for any failure in
		 * playLocal().
		 */
		void onError2(int errorType); // 播放错误

		void onPlayStart(CourseWaresB wares); // 开始播放

		void onPause(); // 暂停播放

		void onBufferingUpdate2(MediaPlayer mp, int percent); // 缓冲更新
	}
}
