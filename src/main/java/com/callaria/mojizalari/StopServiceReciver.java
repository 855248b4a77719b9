package com.callaria.mojizalari;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The notification's cancel button. Stopping BackgroundService makes its onDestroy stop and
 * release the player and removes the foreground notification. audio_name is cleared so that the
 * player opened afterwards starts afresh instead of resuming a released player.
 */
public class StopServiceReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.stopService(new Intent(context, BackgroundService.class));
        BackgroundService.audio_name = "";
    }
}
