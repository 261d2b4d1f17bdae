/*
 * Records the screen into an MP4 file of at most 15 seconds. onCreate captures the display size,
 * density, orientation and record directory. onStartCommand turns the projection result passed as
 * "code" and "data" into a MediaProjection, prepares a MediaRecorder, mirrors the screen into the
 * recorder's surface through a virtual display, and starts recording. The recording flag turns
 * repeat starts into no-ops. stopRecording tears everything down when the maximum duration is
 * reached and in onDestroy.
 */
package com.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.app.util.Logger;
import com.app.util.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ScreenRecorderService extends Service {


    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private int resultCode;
    private Intent resultData;
    private int screenWidth;
    private int screenHeight;
    private int screenDensity;
    private boolean recording = false;

    private String savePath;
    private int orientation;
    private DisplayMetrics displayMetrics;


    @Override
    public void onCreate() {
        super.onCreate();
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.densityDpi;
        savePath = StorageUtils.getRecordDir();
        Configuration mConfiguration = this.getResources().getConfiguration();
        orientation = mConfiguration.orientation;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, and a start while already recording would
        // replace live objects, so both are ignored.
        if(recording || intent == null){
            return START_STICKY;
        }
        // A missing "code" extra defaults to -1.
        resultCode = intent.getIntExtra("code",-1);
        resultData = (Intent) intent.getParcelableExtra("data");

        mediaProjection = createMediaProjection();
        mediaRecorder = createMediaRecorder();
        // A recorder that failed to prepare has already been released, so the service stops
        // without a sticky restart.
        if (mediaRecorder == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The virtual display size must come after createMediaRecorder, because that method can
        // overwrite screenWidth and screenHeight and the display has to match the recorder's video
        // size.
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen",
                                                            screenWidth, screenHeight, screenDensity,
                              DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                                mediaRecorder.getSurface(), null, null);
        mediaRecorder.start();
        recording = true;
        return START_STICKY;
    }

    /**
     * 创建MediaProjection
     */
    private MediaProjection createMediaProjection() {
        return ((MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(resultCode, resultData);
    }


    /**
     * 创建并配置MediaRecorder
     */
    private MediaRecorder createMediaRecorder(){

        mediaRecorder = new MediaRecorder();

        // Above 320 dpi, the size is fixed at 720x1280 in portrait or 1280x720 in landscape. For
        // example, a 480 dpi screen in portrait records at 720x1280, while a 320 dpi screen keeps
        // its own pixel size.
        if (displayMetrics.densityDpi > 320){
            //大于分辨率320认为是高清
             screenWidth = orientation == Configuration.ORIENTATION_LANDSCAPE ?  1280 : 720;
             screenHeight = orientation == Configuration.ORIENTATION_LANDSCAPE ? 720 : 1280;
        }
        // Landscape sets a 90-degree orientation hint in the file, and portrait sets 0.
        mediaRecorder.setOrientationHint(orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        //设置数据输入源
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        //视频输出格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        //视频存储路径
        String dirPath = savePath + "";
        File dir = new File(dirPath);
        if (!dir.exists()) {

            dir.mkdirs();

        }

        // The file is named by the current time in milliseconds, with no extension.
        final File outputFile = new File(dirPath,System.currentTimeMillis()+"");

        if(!outputFile.exists()){
            try {

                outputFile.createNewFile();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
        //设置视频编码格式
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        //设置最大录制时间，单位毫秒
        mediaRecorder.setMaxDuration(15 * 1000);

        //设置比特率
        mediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
        //设置视频尺寸和帧率
        mediaRecorder.setVideoSize(screenWidth, screenHeight);
        mediaRecorder.setVideoFrameRate(60);

        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                Logger.e("ScreenShotUtis","onError: what="+what+"extra="+extra);
            }
        });
        mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                Logger.e("ScreenShotUtis","what="+what);
                // At 15 seconds, stopRecording frees the recorder, projection and display, but the
                // service keeps running, so a later start can record again.
                if(what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED){
                    stopRecording();
                    Logger.e("ScreenShotUtis",""+outputFile.getAbsolutePath());
                }
            }
        });

        try {
            // If prepare fails, the recorder is released and null is returned, which makes
            // onStartCommand stop the service.
            mediaRecorder.prepare();

        } catch (IOException e) {

            e.printStackTrace();
            mediaRecorder.release();
            return null;

        }

        return mediaRecorder;

    }

    /**
     * The flag is read before it is cleared, so stop() is called only on a recorder that was
     * started, since MediaRecorder throws IllegalStateException when stopped without starting.
     * Each resource is nulled once it is freed, so a second call, such as from onDestroy after the
     * duration limit, does nothing.
     */
    private void stopRecording(){
        boolean started = recording;
        recording = false;
        if(mediaRecorder != null ){
            if (started) {
                mediaRecorder.stop();
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if(mediaProjection != null){
            mediaProjection.stop();
            mediaProjection = null;
        }
        if(virtualDisplay != null){
            virtualDisplay.release();
            virtualDisplay = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecording();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
