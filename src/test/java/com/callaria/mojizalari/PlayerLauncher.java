package com.callaria.mojizalari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here (mvn -B -q test -Dtest=PlayerLauncher): opens
 * PlayerActivity as the launcher would, starts the BackgroundService that it asks for, runs the
 * main looper for some seconds and prints what the player screen and the notification show.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLauncher {

    @Test
    public void start() {
        RobolectricHost.reset();
        PlayerActivity activity = RobolectricHost.open().get();
        BackgroundService service = RobolectricHost.startRequestedService().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        TextView notificationTitle = notification.contentView.apply(activity, null).findViewById(R.id.title);
        for (int second = 1; second <= 5; second++) {
            RobolectricHost.idle(1000);
            System.out.println("title: " + ((TextView) activity.findViewById(R.id.song)).getText()
                    + " | " + ((TextView) activity.findViewById(R.id.current_time)).getText()
                    + " / " + ((TextView) activity.findViewById(R.id.duration)).getText()
                    + " | notification: " + notificationTitle.getText());
        }
    }
}
