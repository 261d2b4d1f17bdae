package com.app.utils;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

/**
 * Reports the device's ids: its Android id, and the OAID when an OAID service gives one (none is
 * present in this build, so that value is null).
 */
public class OaidHelper {
    private final OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Android id is passed as "", so the @NonNull id holds. oaid is always null
        // here.
        listener.onIdsAvailable(id == null ? "" : id, null);
    }

    public interface OaidListener {
        void onIdsAvailable(@NonNull String id, String oaid);
    }
}
