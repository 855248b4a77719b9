/*
 * Plays one of sixty bundled audio tracks through a single static MediaPlayer, running as a
 * foreground service with a custom notification on Android O and above. onStartCommand reads a
 * track title and raw resource id from the intent extras, stops any current playback, builds the
 * notification and hands the resource to setup, which creates and starts a fresh player. The
 * player, current title, context, PrefManager and the parallel names/files lists are static, so
 * the public static methods act on them without binding. nextAudio, previousAudio and the
 * completion listener need onCreate to have filled the lists and onStartCommand to have set
 * context. Each of them picks the following track from the repeat mode stored in PrefManager:
 * "one" replays, "all" steps with wrap-around, "shuffle" picks at random.
 */
package com.callaria.mojizalari;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BackgroundService extends Service {

    private static final String TAG = "BackgroundService";
    /**
     * The one shared player. It is null when nothing is loaded, and setup and stopAudio release it
     * before replacing or clearing it.
     */
    public static MediaPlayer mediaPlayer = null;
    public static Context context;
    /**
     * Title of the current track. The track-switching code finds the current index by looking this
     * string up in names, so it must match an entry exactly.
     */
    public static String audio_name = "";
    public static PrefManager prefManager;
    public static final int NOTIFICATION_ID = 1823;
    public static RemoteViews views;
    private static NotificationCompat.Builder notification;
    public static NotificationManager notificationManager;
    public static final String CHANNEL_ID = "12234";
    /**
     * Set true in setup and resumeAudio, and false in pauseAudio and stopAudio.
     */
    public static Boolean isPlaying = false;
    /**
     * names and files are parallel lists of 60 entries each: index i of names is the title of the
     * raw resource at index i of files.
     */
    private static List<String> names;
    private static List<Integer> files;
    public static int audio_file;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before any track plays, because every repeat-mode decision reads from it.
        prefManager = new PrefManager(getApplicationContext());
        names = new ArrayList<String>();
        files = new ArrayList<Integer>();
        // The lists are newly allocated just above, so a re-created service refills them without
        // duplicating entries.
        setupdata();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, so there is no track to play.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Bundle bundle = intent.getExtras();
        // Any player from a previous start command is released before the new track's extras are
        // read.
        stopAudio();
        // The static context is kept for nextAudio, previousAudio and the completion listener, so
        // those need this method to have run at least once.
        context = getApplicationContext();
        audio_name = bundle.getString("name");
        audio_file = bundle.getInt("file");
        // startForeground must come after buildNotification, because it builds from the static
        // builder that buildNotification fills.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotification(audio_name);
            startForeground(NOTIFICATION_ID, notification.build());
        }
        setup(getApplicationContext(), audio_file);
        // START_STICKY asks the system to recreate the service after it is killed. That restart
        // arrives with the null intent handled at the top.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases the player so playback ends with the service.
        stopAudio();
        super.onDestroy();
    }

    /**
     * Releases any existing player first, so at most one exists. MediaPlayer.create returns an
     * already prepared player. The completion listener is attached before start so that the end of
     * the track triggers the repeat logic. If a call in the try block throws, the exception is
     * only logged and isPlaying is not set to true.
     */
    public static void setup(Context context, int file) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Log.d(TAG, "setup: ");

        mediaPlayer = MediaPlayer.create(context, file);
        try {
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.start();
            isPlaying = true;
        } catch (Exception e) {
            Log.d(TAG, "playAudio: " + e.getMessage());
        }
    }

    /**
     * isPlaying is cleared only when a player existed. With no player the call does nothing.
     */
    public static void stopAudio() {
        if (mediaPlayer != null) {
            isPlaying = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Pausing keeps the player and its position, so resumeAudio continues from the same point.
     */
    public static void pauseAudio() {
        mediaPlayer.pause();
        isPlaying = false;
    }

    /**
     * Finds the current index by title, then starts the track chosen by the repeat mode. In "all"
     * mode index 10 moves to 11, and index 59 (the last) is set to -1 so that aud + 1 wraps to 0.
     * audio_name is updated after setup so the next lookup finds the new track. A repeat mode
     * other than the three strings leaves playback unchanged.
     */
    public static void nextAudio() {
        int aud = names.indexOf(audio_name);
        Log.d(TAG, "onCompletion: " + audio_name);
        Log.d(TAG, "onCompletion: " + prefManager.getRepeatMode());
        Log.d(TAG, "onCompletion:current " + aud);
        if (prefManager.getRepeatMode().equals("one")) {
            setup(context, files.get(aud));
            audio_name = names.get(aud);
        } else if (prefManager.getRepeatMode().equals("all")) {
            // 59 is the last index of the 60-entry lists.
            if (aud == 59) {
                aud = -1;
            }
            setup(context, files.get(aud + 1));
            audio_name = names.get(aud + 1);
        } else if (prefManager.getRepeatMode().equals("shuffle")) {
            Random rand = new Random();
            // nextInt(60) returns an index from 0 to 59.
            aud = rand.nextInt(60);
            // The random index can equal the current one, which replays the same track.
            setup(context, files.get(aud));
            audio_name = names.get(aud);
        }
    }

    /**
     * Mirrors nextAudio but steps backward in "all" mode. Index 5 goes to 4, and index 0 becomes
     * 60 so that aud - 1 gives 59, the last track. "one" replays the current track, and "shuffle"
     * picks any of the sixty.
     */
    public static void previousAudio() {
        int aud = names.indexOf(audio_name);
        Log.d(TAG, "onCompletion: " + audio_name);
        Log.d(TAG, "onCompletion: " + prefManager.getRepeatMode());
        Log.d(TAG, "onCompletion:current " + aud);
        if (prefManager.getRepeatMode().equals("one")) {
            setup(context, files.get(aud));
            audio_name = names.get(aud);
        } else if (prefManager.getRepeatMode().equals("all")) {
            // wrap from the first track back to the last one
            if (aud == 0) {
                aud = 60;
            }
            setup(context, files.get(aud - 1));
            audio_name = names.get(aud - 1);
        } else if (prefManager.getRepeatMode().equals("shuffle")) {
            Random rand = new Random();
            // nextInt(60) returns an index from 0 to 59.
            aud = rand.nextInt(60);
            setup(context, files.get(aud));
            audio_name = names.get(aud);
        }
    }

    /**
     * Restarts the current player from where pauseAudio left it.
     */
    public static void resumeAudio() {
        mediaPlayer.start();
        isPlaying = true;
    }

    /**
     * MediaPlayer reports milliseconds, and integer division truncates to whole seconds; for
     * example, 125999 ms gives 125.
     */
    public static int getDuration() {
        return mediaPlayer.getDuration() / 1000;
    }

    /**
     * Same truncation as getDuration, so the position and duration share a unit of whole seconds.
     */
    public static int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition() / 1000;
    }

    /**
     * The value goes to MediaPlayer.seekTo unchanged, which takes milliseconds, unlike the seconds
     * returned by the two methods above. A position of 30 seconds needs 30000 here.
     */
    public static void seekTo(int progress) {
        mediaPlayer.seekTo(progress);
    }

    /**
     * Fills the static builder with a custom layout showing the track title. The cancel button
     * broadcasts to StopServiceReciver, and tapping the notification opens PlayerActivity with the
     * current track's extras. Request codes 2 and 902 keep the two pending intents distinct.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent, so a tap opens the
     * latest track.
     */
    private void buildNotification(String name) {
        notification = new NotificationCompat.Builder(this, CHANNEL_ID);
        Intent stop = new Intent(getApplicationContext(), StopServiceReciver.class);
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2, stop, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent i = new Intent(getApplicationContext(), PlayerActivity.class);
        // Reads the static audio_name and audio_file, which onStartCommand sets before calling
        // this method, so they match the name parameter.
        i.putExtra("name", audio_name);
        i.putExtra("file", audio_file);
        PendingIntent openPendingIntent = PendingIntent.getActivity(getApplicationContext(), 902, i, PendingIntent.FLAG_UPDATE_CURRENT);
        views = new RemoteViews(getPackageName(), R.layout.noti_layout);
        views.setTextViewText(R.id.title, name);
        notification.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setCustomContentView(views)
                .setContentIntent(openPendingIntent)
                .setSound(null)
                .setWhen(System.currentTimeMillis());
        views.setOnClickPendingIntent(R.id.cancel, stopPendingIntent);
        // Kept in a static field alongside the builder.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel gets CHANNEL_ID, which the builder was created with. Creating a channel
            // that already exists leaves it unchanged. Low importance keeps the notification
            // silent.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            notification.setChannelId(CHANNEL_ID);
        }
    }

    /**
     * Adds titles and resources in matching order. The title numbered N sits at index N-1 and
     * pairs with audio_N in files.
     */
    private void setupdata() {
        names.add("1. Исро ва Меърож мўъжизаси");
        names.add("2. Набий (с.а.в) Маккада турган ҳолларида кўз олдиларида Байтул Мақдиснинг гавдаланиши");
        names.add("3. Набий (с.а.в) нинг Қурайш карвони ҳақида хабар беришлари");
        names.add("4. Ойнинг ёрилиши");
        names.add("5. Дуодан сўнг ёмғир ёғиши ва тўхташи");
        names.add("6. Суроқа отининг оёқлари ерга ботиши");
        names.add("7. Кофирларнинг ғор олдида тўхтаб қолишлари");
        names.add("8. Абу Жаҳл (унга Аллоҳнинг лаънати бўлсин) Расулуллоҳ (с.а.в) ни босиш учун олдинга ўтиб, қўрққанидан ортига қайтиши");
        names.add("9. Унинг олдида ўтирардилар, у эса кўрмасди");
        names.add("10. Қўли шол бўлди");
        names.add("11. Уларнинг олдиларидан ўтаётиб, бошларига тупроқ сочиб кетдилар, улар эса у зотни кўришмади");
        names.add("12. Дарахт у зотнинг олдиларига келиб сўнг яна қайтиб кетди");
        names.add("13. Икки дарахтнинг бирлашиб, сўнг ажралиб кетиши");
        names.add("14. Хурмонинг шохи дарахтдан пастга тушиб Набий (с.а.в)нинг олдиларига келди");
        names.add("15. Дарахт шохи Набий (с.а.в)нинг олдиларига келди ва сўнг яна қайтиб кетди");
        names.add("16. Дарахт Набий (с.а.в)нинг олдиларига юриб келди ва у зотнинг пайғамбарликларига гувоҳлик берди");
        names.add("17. Набий (соллаллоҳу алайҳи ва саллам) бармоқлари орасидан сув оқиб чиқиши");
        names.add("18. Сувсиз қудуқдан бир минг тўрт юз киши сув ичди");
        names.add("19. Бир челак сув дарё бўлиб оқди");
        names.add("20. Сутдаги ажойиб барака");
        names.add("21. Юпқа кулча нон саксон кишига кифоя қилди");
        names.add("22. Ялқов туя чопқир бўлди");
        names.add("23. Расулуллоҳ (с.а.в)нинг пайғамбарликларига бўри гувоҳлик берди");
        names.add("24. Ақлдан озган боланинг тузалиши, туянинг сўзлаши ва икки дарахтнинг бирикиши");
        names.add("25. Таомнинг ейилиб янада зиёда бўлиши ва бир лаган овқатнинг ўн кишига етиши");
        names.add("26. Ўн кишига етмайдиган таомдан уч минг кишининг қорни тўйди ва яна таом ортиб қолди");
        names.add("27. Бир ликопча таомдан юзлаб киши тановул қилди");
        names.add("28. Арпадаги барака");
        names.add("29. Ёғдаги барака");
        names.add("30. Абу Ҳурайра (розияллоҳу анҳу) сафар халтасидаги барака");
        names.add("31. Озгина арпадаги барака");
        names.add("32. Экилган қирқта хурмо кўчати ўша йили ҳосилга кирди, ҳар бирининг экилган йилида ҳосилга кириши мўъжизадир");
        names.add("33. Сути йўқ қўйнинг серсут бўлиши");
        names.add("34. Умму Маъбаднинг сути қуриган қўйининг сути сероб бўлиши");
        names.add("35. Жобир (р.а) отасининг қарзи Расулуллоҳ (с.а.в)нинг баракалари сабабли адо қилинди");
        names.add("36. Олтин тухум Уҳуд тоғидан оғирроқ келди");
        names.add("37. 440 нафар киши хурмодан тановул қилди, аммо хурмо аввал қандай бўлса, шундайлигича қолди");
        names.add("38. Дарахт танасининг инграши");
        names.add("39. Набий (с.а.в) ҳасса билан ишора қилганларида 360 та бут қулаб тушди");
        names.add("40. Набий (с.а.в) заранг ерни биринчи зарбадаёқ ўпириб ташладилар");
        names.add("41. Таомнинг тасбеҳ айтиши");
        names.add("42. Тошчаларнинг тасбеҳ айтиши");
        names.add("43. Тош ва дарахтларнинг Расулуллоҳ (соллаллоҳу алайҳи ва саллам)га салом бериши");
        names.add("44. Қизил қушча ўз ҳақини олгач, қайтиб келмади");
        names.add("45. Қўйнинг қўли гапирди");
        names.add("46.Туя Расулуллоҳ (соллаллоҳу алайҳи ва саллам)га сажда қилди");
        names.add("47. Туя йиғлаб, Набий (соллаллоҳу алайҳи ва саллам)га шикоят қилди");
        names.add("48. Набий (соллаллоҳу алайҳи ва саллам) Али (розияллоҳу анҳу)нинг кўзларига туфладилар ва тузалди");
        names.add("49. Қатода (розияллоҳу анҳу) кўзларининг жойига қайтарилиши");
        names.add("50. Набий (соллаллоҳу алайҳи ва саллам)нинг хушбўй терлари");
        names.add("51. Расулуллоҳ (соллаллоҳу алайҳи ва саллам) кўтарганлари сабабли Али (розияллоҳу анҳу) осмон уфқига етай деди");
        names.add("52. Ҳанзала ибн Худаймнинг бошини Расулуллоҳ (соллаллоҳу алайҳи ва саллам) силаганлари баракаси");
        names.add("53. Туя ва бошқа ҳайвонлар, Расулуллоҳ (соллаллоҳу алайҳи ва саллам)га сажда қилишди");
        names.add("54. Қўйинглар! Туяга буюрилган");
        names.add("55. Абу Ҳурайра (розияллоҳу анҳу) зеҳнининг ўткир бўлиши");
        names.add("56. Набий (соллаллоҳу алайҳи ва саллам)нинг орқа томонларида турган саҳобаларини ҳам кўрганлари");
        names.add("57. “Менга учинчи қўлни ҳам бер”");
        names.add("58. Абу Талҳанинг сусткаш оти Набий (соллаллоҳу алайҳи ва саллам) баракотларидан отлар ичида учқурига айланди");
        names.add("59. Камқувват от отлар ичра пешқадамга айланди ва эгасига катта бойлик келтирди");
        names.add("60. Амр ибн Ахтобда нубувват асарининг кўриниши");
        // Resources follow the same order as the titles above; inserting or removing one here
        // without its title shifts every pairing after it.
        files.add(R.raw.audio_1);
        files.add(R.raw.audio_2);
        files.add(R.raw.audio_3);
        files.add(R.raw.audio_4);
        files.add(R.raw.audio_5);
        files.add(R.raw.audio_6);
        files.add(R.raw.audio_7);
        files.add(R.raw.audio_8);
        files.add(R.raw.audio_9);
        files.add(R.raw.audio_10);
        files.add(R.raw.audio_11);
        files.add(R.raw.audio_12);
        files.add(R.raw.audio_13);
        files.add(R.raw.audio_14);
        files.add(R.raw.audio_15);
        files.add(R.raw.audio_16);
        files.add(R.raw.audio_17);
        files.add(R.raw.audio_18);
        files.add(R.raw.audio_19);
        files.add(R.raw.audio_20);
        files.add(R.raw.audio_21);
        files.add(R.raw.audio_22);
        files.add(R.raw.audio_23);
        files.add(R.raw.audio_24);
        files.add(R.raw.audio_25);
        files.add(R.raw.audio_26);
        files.add(R.raw.audio_27);
        files.add(R.raw.audio_28);
        files.add(R.raw.audio_29);
        files.add(R.raw.audio_30);
        files.add(R.raw.audio_31);
        files.add(R.raw.audio_32);
        files.add(R.raw.audio_33);
        files.add(R.raw.audio_34);
        files.add(R.raw.audio_35);
        files.add(R.raw.audio_36);
        files.add(R.raw.audio_37);
        files.add(R.raw.audio_38);
        files.add(R.raw.audio_39);
        files.add(R.raw.audio_40);
        files.add(R.raw.audio_41);
        files.add(R.raw.audio_42);
        files.add(R.raw.audio_43);
        files.add(R.raw.audio_44);
        files.add(R.raw.audio_45);
        files.add(R.raw.audio_46);
        files.add(R.raw.audio_47);
        files.add(R.raw.audio_48);
        files.add(R.raw.audio_49);
        files.add(R.raw.audio_50);
        files.add(R.raw.audio_51);
        files.add(R.raw.audio_52);
        files.add(R.raw.audio_53);
        files.add(R.raw.audio_54);
        files.add(R.raw.audio_55);
        files.add(R.raw.audio_56);
        files.add(R.raw.audio_57);
        files.add(R.raw.audio_58);
        files.add(R.raw.audio_59);
        files.add(R.raw.audio_60);

    }

    /**
     * This runs the same repeat-mode logic as nextAudio. Calling setup here releases the player that
     * just finished and replaces it.
     */
    public static MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The parameter mediaPlayer hides the static field of the same name, but setup works
            // on the static field, which holds the player that just finished.
            int aud = names.indexOf(audio_name);
            Log.d(TAG, "onCompletion: " + audio_name);
            Log.d(TAG, "onCompletion: " + prefManager.getRepeatMode());
            Log.d(TAG, "onCompletion:current " + aud);
            if (prefManager.getRepeatMode().equals("one")) {
                setup(context, files.get(aud));
                audio_name = names.get(aud);
            } else if (prefManager.getRepeatMode().equals("all")) {
                // Same wrap as nextAudio: the last index 59 becomes -1, so the next track is index
                // 0.
                if (aud == 59) {
                    aud = -1;
                }
                setup(context, files.get(aud + 1));
                audio_name = names.get(aud + 1);
            } else if (prefManager.getRepeatMode().equals("shuffle")) {
                Random rand = new Random();
                // Any of the sixty tracks can be chosen, including the one that just ended.
                aud = rand.nextInt(60);
                setup(context, files.get(aud));
                audio_name = names.get(aud);
            }
        }
    };

}
