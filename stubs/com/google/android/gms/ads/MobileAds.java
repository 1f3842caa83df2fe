// Stand-in for the Google Mobile Ads SDK entry point: initialising reports, on the main thread,
// an initialization status with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import events.EventData;
import events.EventListener;

public class MobileAds {
    public static void initialize(Context context, EventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(new EventData(new HashMap<>())));
    }
}
