/*
 * Drives the now-playing screen for a fixed playlist of 60 bundled raw audio tracks. Playback
 * itself runs in BackgroundService, which this fragment starts with an Intent and then controls
 * through that class's static methods and fields. onCreateView builds the track list and wires
 * buttons for play or pause, next, previous, seeking, repeat, shuffle, volume, an external link
 * and sharing, and it starts track 1 if nothing has been played. Repeat and shuffle choices are
 * saved through PrefManager as the strings "all", "one" and "shuffle". A self-reposting Runnable
 * polls the service once a second to refresh the title, time labels and seek bar, and
 * onDestroyView stops it.
 */
package com.callaria.mojizalari;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose displayed state mirrors the static state of BackgroundService; it holds no media
 * player of its own.
 */
public class playerFragment extends Fragment {

    private ImageView play, next, previous, layrics, repeat, shuffle;
    private List<MusicModel> song_list;
    private TextView song_name, current_time, duration;
    private SeekBar seekBar;
    /**
     * Tracks the play button's state locally: it is set true when the view is created and flipped
     * by each play tap, independently of BackgroundService.isPlaying.
     */
    private Boolean isPlaying = false;
    PrefManager prefManager;
    String name;
    /**
     * Raw resource id of the track from the arguments, or track 1 when the service has no title
     * yet; it stays 0 if no arguments were given and that branch does not run.
     */
    int file;
    private Runnable runnable;
    /**
     * The no-arg constructor binds the handler to the Looper of the thread that builds the
     * fragment, normally the main thread, which lets the runnable update views directly.
     */
    private Handler handler = new Handler();
    /**
     * links and names are parallel lists filled from song_list in onCreateView, so index i holds
     * the raw id and the title of the same track.
     */
    private List<Integer> links;
    private List<String> names;
    private File dir;
    private static final String TAG = "playerFragment";
    private static final int PERMISSION_CODE = 13821;
    /**
     * Loaded in each onCreateView and requested again after a shown ad closes; it is shown only
     * from the share button.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.player_fragment, container, false);

        // Arguments are optional; without them name stays null and file stays 0.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            name = bundle.getString("name");
            file = bundle.getInt("file");
        }

        // Loading starts at once so the ad may be ready by the time share is tapped, where
        // isLoaded() is checked before showing.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.IBNTER_AD));
        AdRequest mAdRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(mAdRequest);

        // Views come from player_fragment; repeat and shuffle are the views with ids imageView2
        // and imageView3.
        play = v.findViewById(R.id.pla);
        next = v.findViewById(R.id.next);
        previous = v.findViewById(R.id.previous);
        song_name = v.findViewById(R.id.song);
        current_time = v.findViewById(R.id.current_time);
        duration = v.findViewById(R.id.duration);
        seekBar = v.findViewById(R.id.seekBar);
        layrics = v.findViewById(R.id.layrics);
        repeat = v.findViewById(R.id.imageView2);
        shuffle = v.findViewById(R.id.imageView3);

        prefManager = new PrefManager(getActivity());

        // song_list must exist before setupdata() appends to it, and names.get(0) further down
        // relies on setupdata having added at least one track.
        song_list = new ArrayList<>();

        // A TextView that uses marquee ellipsizing scrolls only while selected, so this lets long
        // titles scroll.
        song_name.setSelected(true);

        links = new ArrayList<>();
        names = new ArrayList<>();
        setupdata();
        // Copies each model into the parallel lists in playlist order, so track 1 sits at index 0.
        for (MusicModel m : song_list) {
            links.add(m.getMusic_file());
            names.add(m.getName());
        }

        v.findViewById(R.id.volume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap raises the volume one step through the application context and plays
                // the system feedback sound; no stream is named, so the system picks which one is
                // adjusted.
                AudioManager audioManager = (AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
            }
        });

        v.findViewById(R.id.ayolsahobalar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address in the linkto2 string resource with whichever app handles
                // ACTION_VIEW for it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.linkto2)));
                startActivity(i);
            }
        });

        v.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad appears only if it finished loading; the share chooser below starts
                // either way.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                //SHARE STORY PLAYER FRAGMENT
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/*");
                // Appending "" turns the current title into a String, so a null title becomes the
                // text "null".
                i.putExtra(Intent.EXTRA_SUBJECT, BackgroundService.audio_name+"");
                // The body joins the artist name, the current title, the app name and the store
                // link from string resources into one message.
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.artist_name)+" - '" + BackgroundService.audio_name+"' qissasini eshitmoqdaman:\n\n"+getString(R.string.app_name)+" toʼplamini yuklab oling! \n"+ getString(R.string.linktoapp));
                startActivity(Intent.createChooser(i, getString(R.string.share)));

                // Each share tap sets this listener again, replacing the previous one; when a
                // shown ad closes it requests a fresh ad so a later share can show one.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });

            }
        });

        // Initial icons follow the saved mode: "all" and "one" each show their repeat icon beside
        // the plain shuffle icon, while any other value, including "shuffle", shows the plain
        // repeat icon and the shuffle1 icon.
        if (prefManager.getRepeatMode().equals("all")) {
            repeat.setImageDrawable(getResources().getDrawable(R.drawable.repeat1));
            shuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle));
        } else if (prefManager.getRepeatMode().equals("one")) {
            repeat.setImageDrawable(getResources().getDrawable(R.drawable.repeat_one1));
            shuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle));
        } else {
            repeat.setImageDrawable(getResources().getDrawable(R.drawable.repeat));
            shuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle1));
        }

        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The repeat button cycles only between "all" and "one": from "all" it goes to
                // "one", and from "one", "shuffle" or any other value it goes to "all". For
                // example, starting from shuffle, two taps give all and then one.
                if (prefManager.getRepeatMode().equals("all")) {
                    prefManager.setRepeatMode("one");
                    repeat.setImageDrawable(getResources().getDrawable(R.drawable.repeat_one1));
                    shuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle));
                } else {
                    prefManager.setRepeatMode("all");
                    repeat.setImageDrawable(getResources().getDrawable(R.drawable.repeat1));
                    shuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle));
                }
            }
        });

        shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shuffle is a third value of the same repeat-mode preference, so choosing it
                // replaces any repeat setting rather than combining with it.
                prefManager.setRepeatMode("shuffle");
                repeat.setImageDrawable(getResources().getDrawable(R.drawable.repeat));
                shuffle.setImageDrawable(getResources().getDrawable(R.drawable.shuffle1));
            }
        });

        // The button starts in the pause state because the code below either starts or resumes
        // audio when the service is not already playing; if it is playing, nothing is sent.
        isPlaying = true;
        play.setImageDrawable(getResources().getDrawable(R.drawable.pause));
        if (!BackgroundService.isPlaying) {
            // An empty service title is treated as no track having been started, so track 1 is
            // played and overrides any argument track; a non-empty title is only resumed.
            if (BackgroundService.audio_name.isEmpty()) {
                file = R.raw.audio_1;
                name = names.get(0);
                playAudio(R.raw.audio_1, name);
            } else {
                BackgroundService.resumeAudio();
            }
        }

        // This stores either the argument name or track 1's title from the branch above. If there were
        // no arguments and that branch did not run, it stores null.
        prefManager.setSongName(name);

        runnable = new Runnable() {
            @Override
            public void run() {
                song_name.setText(BackgroundService.audio_name);
                try {
                    // minutes is time / 60 and seconds is time % 60, each padded to two digits.
                    // For example, 125 gives "02:05".
                    int time = BackgroundService.getDuration();
                    int minutes = time / 60;
                    int seconds = time % 60;
                    duration.setText((minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
                    // The bar's maximum is the duration times 1000, the same scale as the progress
                    // set below; a 602-second track gives a maximum of 602000.
                    seekBar.setMax(BackgroundService.getDuration() * 1000);
                } catch (Exception e) {
                    Log.d(TAG, "onCreateView: " + e.getMessage());
                }

                try {
                    // Same minute and second split as the duration, with the padding spelled out
                    // as four cases; for example 65 gives "01:05" and 600 gives "10:00".
                    int time = BackgroundService.getCurrentPosition();
                    int minutes = time / 60;
                    int seconds = time % 60;

                    if (minutes < 10 && seconds < 10) {
                        current_time.setText("0"+minutes + ":0" + seconds);
                    } else if (minutes < 10) {
                        current_time.setText("0"+minutes + ":" + seconds);
                    } else if (seconds < 10) {
                        current_time.setText(minutes + ":0" + seconds);
                    } else {
                        current_time.setText(minutes + ":" + seconds);
                    }

                    // Progress is the position times 1000, so at 65 seconds it is 65000, on the
                    // same scale as the maximum.
                    seekBar.setProgress(time * 1000);
                } catch (Exception e) {
                    Log.d(TAG, "run: " + e.getMessage());
                }

                // The runnable reposts itself, so once started it refreshes the title, times and
                // bar every 1000 ms until onDestroyView removes it.
                handler.postDelayed(this, 1000);
            }
        };

        // The first refresh runs one second after the view is created, so until then the labels
        // keep their layout defaults.
        handler.postDelayed(runnable, 1000);

        // Next and previous only tell the service to change track; the title and times here change
        // on the next poll.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackgroundService.nextAudio();
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the local flag, swaps the icon and sends the matching pause or
                // resume call to the service.
                if (isPlaying) {
                    isPlaying = false;
                    play.setImageDrawable(getResources().getDrawable(R.drawable.play));
                    BackgroundService.pauseAudio();
                } else {
                    isPlaying = true;
                    BackgroundService.resumeAudio();
                    play.setImageDrawable(getResources().getDrawable(R.drawable.pause));
                }
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackgroundService.previousAudio();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d(TAG, "onProgressChanged: " + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch: " + seekBar.getProgress());
            }

            // On release the bar's progress goes to seekTo as it stands, on the 1000-per-second
            // scale set in the poll, so releasing at 65000 passes 65000.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress());
                BackgroundService.seekTo(seekBar.getProgress());
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        // Removing the callback before the view is torn down stops the poll from updating views of
        // a destroyed layout; if the view is created again, onCreateView posts a new runnable.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    /**
     * Appends the 60 tracks in order; each entry holds a title, the same second string for every
     * track, a display duration and the raw resource id to play.
     */
    private void setupdata() {
        song_list.add(new MusicModel("1. Исро ва Меърож мўъжизаси", "Расулуллоҳ мўъжизалари", "10:02", R.raw.audio_1));
        song_list.add(new MusicModel("2. Набий (с.а.в) Маккада турган ҳолларида кўз олдиларида Байтул Мақдиснинг гавдаланиши", "Расулуллоҳ мўъжизалари", "01:20", R.raw.audio_2));
        song_list.add(new MusicModel("3. Набий (с.а.в) нинг Қурайш карвони ҳақида хабар беришлари", "Расулуллоҳ мўъжизалари", "02:48", R.raw.audio_3));
        song_list.add(new MusicModel("4. Ойнинг ёрилиши", "Расулуллоҳ мўъжизалари", "01:05", R.raw.audio_4));
        song_list.add(new MusicModel("5. Дуодан сўнг ёмғир ёғиши ва тўхташи", "Расулуллоҳ мўъжизалари", "02:49", R.raw.audio_5));
        song_list.add(new MusicModel("6. Суроқа отининг оёқлари ерга ботиши", "Расулуллоҳ мўъжизалари", "03:30", R.raw.audio_6));
        song_list.add(new MusicModel("7. Кофирларнинг ғор олдида тўхтаб қолишлари", "Расулуллоҳ мўъжизалари", "01:17", R.raw.audio_7));
        song_list.add(new MusicModel("8. Абу Жаҳл (унга Аллоҳнинг лаънати бўлсин) Расулуллоҳ (с.а.в) ни босиш учун олдинга ўтиб, қўрққанидан ортига қайтиши", "Расулуллоҳ мўъжизалари", "03:40", R.raw.audio_8));
        song_list.add(new MusicModel("9. Унинг олдида ўтирардилар, у эса кўрмасди", "Расулуллоҳ мўъжизалари", "02:13", R.raw.audio_9));
        song_list.add(new MusicModel("10. Қўли шол бўлди", "Расулуллоҳ мўъжизалари", "01:35", R.raw.audio_10));
        song_list.add(new MusicModel("11. Уларнинг олдиларидан ўтаётиб, бошларига тупроқ сочиб кетдилар, улар эса у зотни кўришмади", "Расулуллоҳ мўъжизалари", "02:42", R.raw.audio_11));
        song_list.add(new MusicModel("12. Дарахт у зотнинг олдиларига келиб сўнг яна қайтиб кетди", "Расулуллоҳ мўъжизалари", "01:52", R.raw.audio_12));
        song_list.add(new MusicModel("13. Икки дарахтнинг бирлашиб, сўнг ажралиб кетиши", "Расулуллоҳ мўъжизалари", "02:30", R.raw.audio_13));
        song_list.add(new MusicModel("14. Хурмонинг шохи дарахтдан пастга тушиб Набий (с.а.в)нинг олдиларига келди", "Расулуллоҳ мўъжизалари", "02:29", R.raw.audio_14));
        song_list.add(new MusicModel("15. Дарахт шохи Набий (с.а.в)нинг олдиларига келди ва сўнг яна қайтиб кетди", "Расулуллоҳ мўъжизалари", "02:30", R.raw.audio_15));
        song_list.add(new MusicModel("16. Дарахт Набий (с.а.в)нинг олдиларига юриб келди ва у зотнинг пайғамбарликларига гувоҳлик берди", "Расулуллоҳ мўъжизалари", "01:44", R.raw.audio_16));
        song_list.add(new MusicModel("17. Набий (соллаллоҳу алайҳи ва саллам) бармоқлари орасидан сув оқиб чиқиши", "Расулуллоҳ мўъжизалари", "01:36", R.raw.audio_17));
        song_list.add(new MusicModel("18. Сувсиз қудуқдан бир минг тўрт юз киши сув ичди", "Расулуллоҳ мўъжизалари", "01:06", R.raw.audio_18));
        song_list.add(new MusicModel("19. Бир челак сув дарё бўлиб оқди", "Расулуллоҳ мўъжизалари", "01:32", R.raw.audio_19));
        song_list.add(new MusicModel("20. Сутдаги ажойиб барака", "Расулуллоҳ мўъжизалари", "03:19", R.raw.audio_20));
        song_list.add(new MusicModel("21. Юпқа кулча нон саксон кишига кифоя қилди", "Расулуллоҳ мўъжизалари", "02:25", R.raw.audio_21));
        song_list.add(new MusicModel("22. Ялқов туя чопқир бўлди", "Расулуллоҳ мўъжизалари", "01:22", R.raw.audio_22));
        song_list.add(new MusicModel("23. Расулуллоҳ (с.а.в)нинг пайғамбарликларига бўри гувоҳлик берди", "Расулуллоҳ мўъжизалари", "01:57", R.raw.audio_23));
        song_list.add(new MusicModel("24. Ақлдан озган боланинг тузалиши, туянинг сўзлаши ва икки дарахтнинг бирикиши", "Расулуллоҳ мўъжизалари", "02:07", R.raw.audio_24));
        song_list.add(new MusicModel("25. Таомнинг ейилиб янада зиёда бўлиши ва бир лаган овқатнинг ўн кишига етиши", "Расулуллоҳ мўъжизалари", "03:00", R.raw.audio_25));
        song_list.add(new MusicModel("26. Ўн кишига етмайдиган таомдан уч минг кишининг қорни тўйди ва яна таом ортиб қолди", "Расулуллоҳ мўъжизалари", "02:45", R.raw.audio_26));
        song_list.add(new MusicModel("27. Бир ликопча таомдан юзлаб киши тановул қилди", "Расулуллоҳ мўъжизалари", "01:09", R.raw.audio_27));
        song_list.add(new MusicModel("28. Арпадаги барака", "Расулуллоҳ мўъжизалари", "01:05", R.raw.audio_28));
        song_list.add(new MusicModel("29. Ёғдаги барака", "Расулуллоҳ мўъжизалари", "01:32", R.raw.audio_29));
        song_list.add(new MusicModel("30. Абу Ҳурайра (розияллоҳу анҳу) сафар халтасидаги барака", "Расулуллоҳ мўъжизалари", "02:52", R.raw.audio_30));
        song_list.add(new MusicModel("31. Озгина арпадаги барака", "Расулуллоҳ мўъжизалари", "01:07", R.raw.audio_31));
        song_list.add(new MusicModel("32. Экилган қирқта хурмо кўчати ўша йили ҳосилга кирди, ҳар бирининг экилган йилида ҳосилга кириши мўъжизадир", "Расулуллоҳ мўъжизалари", "02:26", R.raw.audio_32));
        song_list.add(new MusicModel("33. Сути йўқ қўйнинг серсут бўлиши", "Расулуллоҳ мўъжизалари", "01:24", R.raw.audio_33));
        song_list.add(new MusicModel("34. Умму Маъбаднинг сути қуриган қўйининг сути сероб бўлиши", "Расулуллоҳ мўъжизалари", "04:36", R.raw.audio_34));
        song_list.add(new MusicModel("35. Жобир (р.а) отасининг қарзи Расулуллоҳ (с.а.в)нинг баракалари сабабли адо қилинди", "Расулуллоҳ мўъжизалари", "02:24", R.raw.audio_35));
        song_list.add(new MusicModel("36. Олтин тухум Уҳуд тоғидан оғирроқ келди", "Расулуллоҳ мўъжизалари", "02:14", R.raw.audio_36));
        song_list.add(new MusicModel("37. 440 нафар киши хурмодан тановул қилди, аммо хурмо аввал қандай бўлса, шундайлигича қолди", "Расулуллоҳ мўъжизалари", "01:24", R.raw.audio_37));
        song_list.add(new MusicModel("38. Дарахт танасининг инграши", "Расулуллоҳ мўъжизалари", "02:18", R.raw.audio_38));
        song_list.add(new MusicModel("39. Набий (с.а.в) ҳасса билан ишора қилганларида 360 та бут қулаб тушди", "Расулуллоҳ мўъжизалари", "01:29", R.raw.audio_39));
        song_list.add(new MusicModel("40. Набий (с.а.в) заранг ерни биринчи зарбадаёқ ўпириб ташладилар", "Расулуллоҳ мўъжизалари", "01:22", R.raw.audio_40));
        song_list.add(new MusicModel("41. Таомнинг тасбеҳ айтиши", "Расулуллоҳ мўъжизалари", "01:07", R.raw.audio_41));
        song_list.add(new MusicModel("42. Тошчаларнинг тасбеҳ айтиши", "Расулуллоҳ мўъжизалари", "03:15", R.raw.audio_42));
        song_list.add(new MusicModel("43. Тош ва дарахтларнинг Расулуллоҳ (соллаллоҳу алайҳи ва саллам)га салом бериши", "Расулуллоҳ мўъжизалари", "01:02", R.raw.audio_43));
        song_list.add(new MusicModel("44. Қизил қушча ўз ҳақини олгач, қайтиб келмади", "Расулуллоҳ мўъжизалари", "01:13", R.raw.audio_44));
        song_list.add(new MusicModel("45. Қўйнинг қўли гапирди", "Расулуллоҳ мўъжизалари", "01:35", R.raw.audio_45));
        song_list.add(new MusicModel("46.Туя Расулуллоҳ (соллаллоҳу алайҳи ва саллам)га сажда қилди", "Расулуллоҳ мўъжизалари", "02:31", R.raw.audio_46));
        song_list.add(new MusicModel("47. Туя йиғлаб, Набий (соллаллоҳу алайҳи ва саллам)га шикоят қилди", "Расулуллоҳ мўъжизалари", "01:30", R.raw.audio_47));
        song_list.add(new MusicModel("48. Набий (соллаллоҳу алайҳи ва саллам) Али (розияллоҳу анҳу)нинг кўзларига туфладилар ва тузалди", "Расулуллоҳ мўъжизалари", "02:09", R.raw.audio_48));
        song_list.add(new MusicModel("49. Қатода (розияллоҳу анҳу) кўзларининг жойига қайтарилиши", "Расулуллоҳ мўъжизалари", "00:40", R.raw.audio_49));
        song_list.add(new MusicModel("50. Набий (соллаллоҳу алайҳи ва саллам)нинг хушбўй терлари", "Расулуллоҳ мўъжизалари", "01:39", R.raw.audio_50));
        song_list.add(new MusicModel("51. Расулуллоҳ (соллаллоҳу алайҳи ва саллам) кўтарганлари сабабли Али (розияллоҳу анҳу) осмон уфқига етай деди", "Расулуллоҳ мўъжизалари", "01:49", R.raw.audio_51));
        song_list.add(new MusicModel("52. Ҳанзала ибн Худаймнинг бошини Расулуллоҳ (соллаллоҳу алайҳи ва саллам) силаганлари баракаси", "Расулуллоҳ мўъжизалари", "01:20", R.raw.audio_52));
        song_list.add(new MusicModel("53. Туя ва бошқа ҳайвонлар, Расулуллоҳ (соллаллоҳу алайҳи ва саллам)га сажда қилишди", "Расулуллоҳ мўъжизалари", "01:23", R.raw.audio_53));
        song_list.add(new MusicModel("54. Қўйинглар! Туяга буюрилган", "Расулуллоҳ мўъжизалари", "02:13", R.raw.audio_54));
        song_list.add(new MusicModel("55. Абу Ҳурайра (розияллоҳу анҳу) зеҳнининг ўткир бўлиши", "Расулуллоҳ мўъжизалари", "02:57", R.raw.audio_55));
        song_list.add(new MusicModel("56. Набий (соллаллоҳу алайҳи ва саллам)нинг орқа томонларида турган саҳобаларини ҳам кўрганлари", "Расулуллоҳ мўъжизалари", "01:43", R.raw.audio_56));
        song_list.add(new MusicModel("57. “Менга учинчи қўлни ҳам бер”", "Расулуллоҳ мўъжизалари", "01:35", R.raw.audio_57));
        song_list.add(new MusicModel("58. Абу Талҳанинг сусткаш оти Набий (соллаллоҳу алайҳи ва саллам) баракотларидан отлар ичида учқурига айланди", "Расулуллоҳ мўъжизалари", "01:06", R.raw.audio_58));
        song_list.add(new MusicModel("59. Камқувват от отлар ичра пешқадамга айланди ва эгасига катта бойлик келтирди", "Расулуллоҳ мўъжизалари", "01:16", R.raw.audio_59));
        song_list.add(new MusicModel("60. Амр ибн Ахтобда нубувват асарининг кўриниши", "Расулуллоҳ мўъжизалари", "01:01", R.raw.audio_60));
    }

    /**
     * Starts BackgroundService with the raw id and title as the "file" and "name" extras. The
     * service is started rather than bound, so the fragment reads its state only through static
     * members. getActivity() must be non-null, which holds while onCreateView runs.
     */
    private void playAudio(int file, String name) {
        Log.d(TAG, "playAudio: " + file);
        Intent intent = new Intent(getContext(), BackgroundService.class);
        intent.putExtra("file", file);
        intent.putExtra("name", name);
        getActivity().startService(intent);
    }
}
