package com.app.service;

import android.content.Intent;
import android.media.MediaRecorder;

import com.app.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric has no screen-capture service: the projection the service asks for is null, so it
 * stops with a NullPointerException once the recording is prepared (README). The test follows it
 * that far.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecorderServiceTest {
    @Test
    public void aStartPreparesAFifteenSecondMpeg4RecordingInTheRecordFolder() throws Exception {
        // -1 is the value of Activity.RESULT_OK; the projection data is an empty Intent.
        Intent start = new Intent().putExtra("code", -1).putExtra("data", new Intent());
        ServiceController<ScreenRecorderService> service = Robolectric.buildService(ScreenRecorderService.class, start).create();
        try {
            service.startCommand(0, 1);
            // Reached only if no NullPointerException is thrown.
            fail("Robolectric gives no media projection");
        } catch (NullPointerException expected) {
        }
        // The recorder is private and is checked after the failure, so it is read by reflection.
        Field field = ScreenRecorderService.class.getDeclaredField("mediaRecorder");
        field.setAccessible(true);
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field.get(service.get()));
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, recorder.getState());
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, recorder.getOutputFormat());
        // MediaRecorder takes its maximum duration in milliseconds: 15 * 1000 is 15 seconds.
        assertEquals(15 * 1000, recorder.getMaxDuration());
        File output = new File(recorder.getOutputPath());
        assertEquals(new File(StorageUtils.getRecordDir()), output.getParentFile());
        // The output file already exists once the recording is prepared.
        assertTrue(output.exists());
    }

    @Test
    public void aRestartWithoutItsIntentRecordsNothing() {
        ScreenRecorderService service = Robolectric.buildService(ScreenRecorderService.class).create().get();
        // Android passes a null intent when it restarts a sticky service. The start has to record
        // nothing, and onDestroy has to cope with that.
        service.onStartCommand(null, 0, 1);
        service.onDestroy();
    }
}
