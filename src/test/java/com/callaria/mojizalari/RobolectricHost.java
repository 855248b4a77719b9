package com.callaria.mojizalari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The host's part under Robolectric, for the tests and PlayerLauncher: the device's media (each
 * track lasts TRACK_MS), the launcher opening PlayerActivity, and Android starting the service
 * that the app asked for.
 */
final class RobolectricHost {

    static final int TRACK_MS = 90_000;

    private RobolectricHost() {
    }

    /** A new process: BackgroundService's static state as at start, and tracks the device can play. */
    static void reset() {
        BackgroundService.mediaPlayer = null;
        BackgroundService.isPlaying = false;
        BackgroundService.audio_name = "";
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static DataSource track(int rawId) {
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + rawId);
    }

    static ActivityController<PlayerActivity> open(Intent intent) {
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    static ActivityController<PlayerActivity> open() {
        return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts BackgroundService from the intent that the app last sent to startService. */
    static ServiceController<BackgroundService> startRequestedService() {
        Intent intent = shadowOf(app()).getNextStartedService();
        return Robolectric.buildService(BackgroundService.class, intent).create().startCommand(0, 1);
    }

    /** Presses the notification's cancel button; returns the service that this asked to stop. */
    static Intent pressCancel() throws PendingIntent.CanceledException {
        PendingIntent.getBroadcast(app(), 2, new Intent(app(), StopServiceReciver.class), PendingIntent.FLAG_NO_CREATE).send();
        idle(0);
        return shadowOf(app()).getNextStoppedService();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
