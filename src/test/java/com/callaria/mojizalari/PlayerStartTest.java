/*
 * Checks what the player does when launched: opening PlayerActivity requests BackgroundService,
 * and once that start command has run and the main looper has idled for one second, track 1 is
 * expected to be playing from its raw resource with its title shown on the screen.
 */
package com.callaria.mojizalari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerStartTest {

    @Before
    public void setUp() {
        RobolectricHost.reset();
    }

    @Test
    public void openingThePlayerPlaysTrack1WithItsTitleOnScreen() {
        PlayerActivity activity = RobolectricHost.open().get();
        RobolectricHost.startRequestedService();
        // The second of idling lets the screen pick up the title from the running service.
        RobolectricHost.idle(1000);

        assertTrue(BackgroundService.isPlaying);
        assertTrue(BackgroundService.mediaPlayer.isPlaying());
        assertEquals(RobolectricHost.track(R.raw.audio_1), shadowOf(BackgroundService.mediaPlayer).getDataSource());
        TextView title = activity.findViewById(R.id.song);
        assertEquals("1. Исро ва Меърож мўъжизаси", title.getText().toString());
    }
}
