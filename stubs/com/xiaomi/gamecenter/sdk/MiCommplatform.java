// Stand-in for the game-center sign-in and billing SDK (served by no registry, not rebuilt):
// Init reports the init finished, then ends the splash on the main thread's next turn.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<>(), 0);
        new Handler(Looper.getMainLooper()).post(listener::onMiSplashEnd);
    }
}
