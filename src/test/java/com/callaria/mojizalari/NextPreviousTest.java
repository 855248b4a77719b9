/*
 * Drives the next, previous, repeat and shuffle buttons of the player screen and checks which
 * track BackgroundService then plays. Each test begins the same way: reset, open PlayerActivity,
 * then start the service from the intent the screen sent, so track 1 is playing before any click.
 * assertPlaying reads the service's static audio_name and mediaPlayer, so every check sees
 * whatever the last start command left there.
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

/** The rules of next, previous and the end of a track, in each repeat mode. */
@RunWith(RobolectricTestRunner.class)
public class NextPreviousTest {

    private static final String TRACK_1 = "1. Исро ва Меърож мўъжизаси";
    private static final String TRACK_60 = "60. Амр ибн Ахтобда нубувват асарининг кўриниши";
    private PlayerActivity activity;

    @Before
    public void setUp() {
        // reset comes first so static service state from an earlier test does not carry in; the
        // service can only be started after open, because it is built from the intent the screen
        // sent.
        RobolectricHost.reset();
        activity = RobolectricHost.open().get();
        RobolectricHost.startRequestedService();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void assertPlaying(int rawId, String title) {
        assertEquals(title, BackgroundService.audio_name);
        assertTrue(BackgroundService.mediaPlayer.isPlaying());
        // track builds the android.resource URI of the raw file, so this checks the file being
        // played and not only the title.
        assertEquals(RobolectricHost.track(rawId), shadowOf(BackgroundService.mediaPlayer).getDataSource());
    }

    @Test
    public void allModeWrapsFromTrack1ToTrack60AndBack() {
        click(R.id.previous);
        assertPlaying(R.raw.audio_60, TRACK_60);
        // Idling one second lets the main looper refresh the screen before the title on it is
        // checked.
        RobolectricHost.idle(1000);
        assertEquals(TRACK_60, ((TextView) activity.findViewById(R.id.song)).getText().toString());

        click(R.id.next);
        assertPlaying(R.raw.audio_1, TRACK_1);
    }

    @Test
    public void endOfTrackPlaysTheNextAndWrapsFromTrack60ToTrack1() {
        // TRACK_MS + 500 is 90,500 ms, past the 90,000 ms that reset gives every track, so track 1
        // completes and track 2 is expected.
        RobolectricHost.idle(RobolectricHost.TRACK_MS + 500);
        assertPlaying(R.raw.audio_2, "2. Набий (с.а.в) Маккада турган ҳолларида кўз олдиларида Байтул Мақдиснинг гавдаланиши");

        // From track 2 the two previous clicks go to track 1 and then wrap to track 60, so the end
        // of track 60 is what should lead to track 1.
        click(R.id.previous);
        click(R.id.previous);
        RobolectricHost.idle(RobolectricHost.TRACK_MS + 500);
        assertPlaying(R.raw.audio_1, TRACK_1);
    }

    @Test
    public void repeatOneReplaysTrack1OnNextPreviousAndEndFromAFreshStart() {
        // imageView2 is the repeat button; one click from the default "all" mode is expected to
        // store "one".
        click(R.id.imageView2);
        assertEquals("one", new PrefManager(activity).getRepeatMode());

        click(R.id.next);
        assertPlaying(R.raw.audio_1, TRACK_1);
        click(R.id.previous);
        assertPlaying(R.raw.audio_1, TRACK_1);
        // In "one" mode even the end of the track is expected to start track 1 again.
        RobolectricHost.idle(RobolectricHost.TRACK_MS + 500);
        assertPlaying(R.raw.audio_1, TRACK_1);
    }

    @Test
    public void shuffleCanDrawTrack60() {
        // imageView3 is the shuffle button.
        click(R.id.imageView3);
        boolean drew60 = false;
        // Next and previous alternate to draw up to 1500 tracks; the loop stops at the first draw
        // of track 60, so the final assertPlaying checks that very track.
        for (int i = 0; i < 1500 && !drew60; i++) {
            click(i % 2 == 0 ? R.id.next : R.id.previous);
            drew60 = BackgroundService.audio_name.equals(TRACK_60);
        }
        assertTrue(drew60);
        assertPlaying(R.raw.audio_60, TRACK_60);
    }
}
