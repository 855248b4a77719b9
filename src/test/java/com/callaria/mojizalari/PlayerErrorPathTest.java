/*
 * Checks three failure paths of BackgroundService: a track that cannot be prepared, a cancel after
 * playback has already stopped, and a start command with a null intent. setUp only resets, and
 * each test opens the screen and starts the service itself, because the first test has to register
 * the prepare failure before anything is started.
 */
package com.callaria.mojizalari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

/** The error paths that the code itself handles. */
@RunWith(RobolectricTestRunner.class)
public class PlayerErrorPathTest {

    @Before
    public void setUp() {
        RobolectricHost.reset();
    }

    @Test
    public void aTrackTheDeviceCannotPrepareLeavesTheServiceRunningButNotPlaying() {
        // addException makes preparing this data source throw the IOException; it must be added
        // before the screen opens, as track 1 is the first track the service prepares.
        ShadowMediaPlayer.addException(RobolectricHost.track(R.raw.audio_1), new IOException("unreadable"));
        RobolectricHost.open();
        ServiceController<BackgroundService> service = RobolectricHost.startRequestedService();

        assertFalse(BackgroundService.isPlaying);
        assertNull(BackgroundService.mediaPlayer);
        // The service is expected to stay in the foreground with its notification rather than stop
        // itself.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
    }

    @Test
    public void cancelWhenPlaybackHasAlreadyStoppedDoesNoHarm() throws Exception {
        RobolectricHost.open();
        ServiceController<BackgroundService> service = RobolectricHost.startRequestedService();
        // Playback is stopped directly so it has already ended when the cancel broadcast arrives.
        BackgroundService.stopAudio();

        Intent stopped = RobolectricHost.pressCancel();
        assertEquals(BackgroundService.class.getName(), stopped.getComponent().getClassName());
        // pressCancel only records the stop request; destroy runs the teardown that stopping the
        // service would cause.
        service.destroy();

        assertNull(BackgroundService.mediaPlayer);
        assertFalse(BackgroundService.isPlaying);
        assertEquals("", BackgroundService.audio_name);
    }

    @Test
    public void aStickyRestartWithoutAnIntentStopsTheServiceInsteadOfCrashing() {
        // The service is created with no intent, as on a sticky restart; onStartCommand then gets
        // a null intent and start id 1.
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();
        service.get().onStartCommand(null, 0, 1);

        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(BackgroundService.mediaPlayer);
    }
}
