package com.amap.trackdemo.a;

import com.amap.api.track.OnTrackListener;
import com.amap.api.track.a.b.i;

/**
 * A track listener that ignores every answer it is not written for.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    /**
     * Left empty, so a subclass overrides only the answers it needs.
     */
    @Override
    public void a(i historyTrackResponse) {
    }
}
