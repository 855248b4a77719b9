/*
 * Each test covers one job of the player screen or of BackgroundService: replacing the track on a
 * new start command, the foreground notification and its cancel button, play and pause, repeat and
 * shuffle modes kept across reopening, the progress display and seeking, no refresh after the
 * screen closes, and the link and share buttons. setUp leaves track 1 playing, with the screen and
 * service held in fields. Tests that reopen the screen assign the new activity to the field, so
 * later clicks and icon checks go to the screen that is open now.
 */
package com.callaria.mojizalari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** One test a job of the player screen and of the service that it drives. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    private static final String TRACK_1 = "1. Исро ва Меърож мўъжизаси";
    private static final String TRACK_5 = "5. Дуодан сўнг ёмғир ёғиши ва тўхташи";
    private PlayerActivity activity;
    private ServiceController<BackgroundService> service;

    @Before
    public void setUp() {
        RobolectricHost.reset();
        activity = RobolectricHost.open().get();
        service = RobolectricHost.startRequestedService();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Icons are compared by the drawable resource each ImageView was created from.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startCommandReplacesTheTrackAndShowsItsNameInTheForegroundNotification() {
        // The first player is kept so the test can check it stops once a new track replaces it.
        MediaPlayer first = BackgroundService.mediaPlayer;
        Intent intent = new Intent(activity, BackgroundService.class)
                .putExtra("name", TRACK_5).putExtra("file", R.raw.audio_5);
        // Start id 2 follows the start id 1 used in setUp.
        service.withIntent(intent).startCommand(0, 2);

        assertFalse(first.isPlaying());
        assertTrue(BackgroundService.mediaPlayer.isPlaying());
        assertEquals(RobolectricHost.track(R.raw.audio_5), shadowOf(BackgroundService.mediaPlayer).getDataSource());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(R.layout.noti_layout, notification.contentView.getLayoutId());
        // apply inflates the notification's RemoteViews into real views so the title text can be
        // read.
        TextView title = notification.contentView.apply(activity, null).findViewById(R.id.title);
        assertEquals(TRACK_5, title.getText().toString());
    }

    @Test
    public void notificationReopensThePlayerAndItsCancelButtonStopsPlayback() throws Exception {
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PlayerActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(TRACK_1, tap.getStringExtra("name"));
        assertEquals(R.raw.audio_1, tap.getIntExtra("file", 0));

        Intent stopped = RobolectricHost.pressCancel();
        assertEquals(BackgroundService.class.getName(), stopped.getComponent().getClassName());
        // destroy runs the teardown that the stop request asks for, after which the static player
        // is expected to be gone.
        service.destroy();
        assertNull(BackgroundService.mediaPlayer);
        assertFalse(BackgroundService.isPlaying);

        // Reopening with the tap intent hands name and file to the screen, which is expected to
        // ask for the service again with track 1.
        RobolectricHost.open(tap);
        Intent restart = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(TRACK_1, restart.getStringExtra("name"));
        assertEquals(R.raw.audio_1, restart.getIntExtra("file", 0));
    }

    @Test
    public void playButtonPausesAndResumes() {
        activity.findViewById(R.id.pla).performClick();
        assertFalse(BackgroundService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, icon(R.id.pla));

        activity.findViewById(R.id.pla).performClick();
        assertTrue(BackgroundService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, icon(R.id.pla));
    }

    @Test
    public void repeatAndShuffleModesAreKeptAndShownWhenThePlayerOpensAgain() {
        // One click turns repeat from "all" to "one"; reopening shows that the mode is read back
        // from preferences, with shuffle still off.
        activity.findViewById(R.id.imageView2).performClick();
        activity = RobolectricHost.open().get();
        assertEquals(R.drawable.repeat_one1, icon(R.id.imageView2));
        assertEquals(R.drawable.shuffle, icon(R.id.imageView3));

        // Turning shuffle on is expected to show the plain repeat icon and the active shuffle
        // icon.
        activity.findViewById(R.id.imageView3).performClick();
        activity = RobolectricHost.open().get();
        assertEquals(R.drawable.repeat, icon(R.id.imageView2));
        assertEquals(R.drawable.shuffle1, icon(R.id.imageView3));

        // From shuffle, a click on repeat is expected to store "all" and turn the shuffle icon
        // off.
        activity.findViewById(R.id.imageView2).performClick();
        assertEquals("all", new PrefManager(activity).getRepeatMode());
        assertEquals(R.drawable.repeat1, icon(R.id.imageView2));
        assertEquals(R.drawable.shuffle, icon(R.id.imageView3));
    }

    @Test
    public void progressShowsTimesEverySecondAndTheSeekBarMovesPlayback() {
        // After 66 s of main-looper time the screen is expected to show 01:05 of 01:30 and the
        // seek bar at 65,000 of 90,000; 90,000 ms is TRACK_MS, which shows as 01:30.
        RobolectricHost.idle(66_000);
        assertEquals(TRACK_1, text(R.id.song));
        assertEquals("01:30", text(R.id.duration));
        assertEquals("01:05", text(R.id.current_time));
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(90_000, seekBar.getMax());
        assertEquals(65_000, seekBar.getProgress());

        // setProgress alone does not move playback; onStopTrackingTouch is called as when the user
        // lets go of the bar.
        seekBar.setProgress(20_000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        RobolectricHost.idle(1000);
        int position = BackgroundService.mediaPlayer.getCurrentPosition();
        // One second of idling after the seek allows a position from 20,000 to 21,000 ms and a
        // label of 00:20 or 00:21.
        assertTrue(String.valueOf(position), position >= 20_000 && position <= 21_000);
        assertTrue(text(R.id.current_time), text(R.id.current_time).matches("00:2[01]"));
    }

    @Test
    public void aClosedPlayerScreenIsNoLongerRefreshed() {
        // A second screen is opened and then torn down; its TextView is kept to see whether
        // anything still writes to it after destroy.
        ActivityController<PlayerActivity> screen = RobolectricHost.open();
        RobolectricHost.idle(2_000);
        TextView time = screen.get().findViewById(R.id.current_time);
        String shown = time.getText().toString();
        screen.pause().stop().destroy();
        RobolectricHost.idle(3_000);
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void linkButtonOpensTheLinkInABrowser() {
        // The ayolsahobalar button is expected to open the linkto2 string as a VIEW intent.
        activity.findViewById(R.id.ayolsahobalar).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(R.string.linkto2), view.getDataString());
    }

    @Test
    public void shareButtonOpensAChooserWithTheTrackAndTheAppLink() {
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(TRACK_1, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must contain the artist name, the app name and the app link, as well as
        // the track title.
        for (int part : new int[] {R.string.artist_name, R.string.app_name, R.string.linktoapp}) {
            assertTrue(text, text.contains(activity.getString(part)));
        }
        assertTrue(text, text.contains(TRACK_1));
    }
}
