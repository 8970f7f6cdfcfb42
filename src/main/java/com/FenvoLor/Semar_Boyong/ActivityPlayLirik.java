/*
 * Plays one song at a time from the shared list SettingsClass.data and shows its title and HTML
 * lyrics, with play/pause, next, previous, shuffle and a three-state repeat mode; it also shows a
 * banner ad and an interstitial ad every few button presses. Playback runs through a MediaPlayer
 * prepared asynchronously in startPlay; onPrepared starts it and starts a Handler loop that keeps
 * the seekbar and time labels current, and onCompletion picks the next index from the shuffle and
 * repeat settings. The position field is the index into SettingsClass.data that every view and the
 * notification read from. randList holds the indices not yet played in the current shuffle round,
 * and each pick removes its index. The shuffle flag, repeat mode and ad click counter are static
 * fields on Utilities, so they are shared with the rest of the app.
 */
package com.FenvoLor.Semar_Boyong;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Only one MediaPlayer is live at a time: every path that changes the song releases the old player
 * and sets mp to null before a new one is built.
 */
public class ActivityPlayLirik extends AppCompatActivity {

    /**
     * True only while the user holds the seekbar thumb, between onStartTrackingTouch and
     * onStopTrackingTouch.
     */
    private boolean isMovingSeekBar = false;
    /**
     * Set in onPrepared and cleared by next, prev, completion and stopPlay. It stays true while
     * paused, which lets the play button resume instead of rebuilding the player.
     */
    private boolean isStarted = false;
    /**
     * Index into SettingsClass.data of the song that is shown and played.
     */
    private int position = 0;
    private CoustomTextView selectedFile;
    private SeekBar seekbar;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private CoustomTextView txtLyrics;
    private Utilities utils;
    private MediaPlayer mp;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private ImageButton playBtn = null;
    private ImageButton prevBtn = null;
    private ImageButton nextBtn = null;
    private ImageButton shuffleBtn = null;
    private ImageButton repeatBtn = null;
    /**
     * Null until the first addNotification call, which is why each cancel of notification 0 checks
     * it first.
     */
    NotificationManager manager;

    // Create a reference to the AdView.
    private AdView adView;
    private FrameLayout adContainerView;

    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private static final String TAG = "ActivityPlayLirik";

    /**
     * Shuffle pool of song indices for the current round. Each pick is removed, and the pool is
     * refilled from CreateRandList when it runs empty.
     */
    private List<Integer> randList = new ArrayList<Integer>();

    /**
     * Delay in milliseconds between seekbar and label refreshes, used by updatePosition.
     */
    private static final int UPDATE_FREQUENCY = 500;

    /**
     * Created with the looper of the thread that builds the activity, so the refresh runnable runs
     * on the UI thread and can touch views.
     */
    private final Handler handler = new Handler();

    // thread to update the track position in the UI
    private final Runnable updatePositionRunnable = new Runnable() {
        // Needs a non-null mp, so each path that releases the player removes this callback first.
        @Override
        public void run() {
            // get duration from playing mp3
            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();

            // Displaying Total Duration time
            songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
            seekbar.setProgress(progress);

            // Running this thread after 100 milliseconds
            handler.postDelayed(this, 100);
            // updatePosition removes the 100 ms repost just queued and reposts at
            // UPDATE_FREQUENCY, so the loop really ticks every 500 ms. It also resets the seekbar
            // to the position in milliseconds, with max set to the duration.
            updatePosition();
        }
    };

    /**
     * Requests a collapsible banner anchored at the bottom, sized to the full screen width by
     * getAdSize.
     */
    private void loadBanner() {
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * The adaptive banner API takes a width in density-independent pixels. For example, 1080 px at
     * density 2.75 gives 392 dp after the int cast truncates 392.7.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds the whole screen for the chosen song but does not start playback; audio starts only
     * when the user presses play.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        loadAd();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_lirik);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        //set icon desire for actionbar
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setTitle("  " + getString(R.string.app_name));

        // The position comes from the saved state on recreation (next and prev move it away from
        // the launching intent's), then from the launching intent, and defaults to index 1. It
        // must be a valid index into SettingsClass.data.
        Bundle extras = getIntent().getExtras();
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            if (extras != null) {
                position = extras.getInt("position");
            } else {
                position = 1;
            }
        }

        // The banner AdView is built in code and added to the layout's container, so the container
        // must exist in activity_play_lirik.
        adContainerView = findViewById(R.id.adView);
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);
        loadBanner();

        utils = new Utilities();

        // Lyrics are stored as HTML and parsed with Html.fromHtml; the same three-step refresh of
        // lyrics, title and labels recurs in next, prev and onCompletion.
        txtLyrics = findViewById(R.id.txtview);
        txtLyrics.setText(Html.fromHtml(SettingsClass.data.get(position).getLirikLagu()));
        // Loads the font from the app assets on every creation; the asset path must exist or
        // createFromAsset throws.
        Typeface myriad = Typeface.createFromAsset(getAssets(), "fonts/myriad.otf");
        txtLyrics.setTypeface(myriad);
        txtLyrics.setTextSize(22);
        selectedFile = findViewById(R.id.selectedfile);
        selectedFile.setText(SettingsClass.data.get(position).getJudulLagu());

        seekbar = findViewById(R.id.seekbar);
        seekbar.setProgress(0);
        seekbar.setClickable(false);

        // block touches on the seekbar until playback has started
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes the touch, so the seekbar ignores drags until a track has
            // been prepared.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isStarted)
                    return false;
                return true;
            }
        });

        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);

        playBtn = findViewById(R.id.play);
        prevBtn = findViewById(R.id.prev);
        nextBtn = findViewById(R.id.next);
        shuffleBtn = findViewById(R.id.shuffle);
        repeatBtn = findViewById(R.id.repeat);

        // All five buttons share one listener that switches on the view id.
        seekbar.setOnSeekBarChangeListener(seekBarChanged);

        playBtn.setOnClickListener(onButtonClick);
        nextBtn.setOnClickListener(onButtonClick);
        prevBtn.setOnClickListener(onButtonClick);
        shuffleBtn.setOnClickListener(onButtonClick);
        repeatBtn.setOnClickListener(onButtonClick);

        // Shuffle state survives across activities because it is static. If it is already on, the
        // pool is rebuilt now without the current song, so the first shuffle pick cannot repeat
        // it.
        if (!Utilities.isShuffle) {
            shuffleBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            shuffleBtn.getBackground().setColorFilter(null);
            CreateRandList();
            EliminateCurrentSong();

        }
        // Repeat mode 0 is off (grayed icon), 1 plays all with the plain repeat icon, and 2
        // repeats the current song with the repeat-one icon. The same mapping appears in the
        // repeat button handler.
        if (Utilities.repeatMode == 0) {
            repeatBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_stat_repeat));
            repeatBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else if (Utilities.repeatMode == 1) {
            repeatBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_stat_repeat));
            repeatBtn.getBackground().setColorFilter(null);
        } else if (Utilities.repeatMode == 2) {
            repeatBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_stat_repeat_one));
            repeatBtn.getBackground().setColorFilter(null);
        }

        // Pauses playback during a phone call and resumes it after; onDestroy unregisters it.
        callStateListener();
    }

    /**
     * Loads one interstitial asynchronously. The interstitialAd field stays null until onAdLoaded,
     * and it goes back to null once the ad is dismissed or fails to show.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this, getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // Installs the full-screen callback on each newly loaded ad, so clearing the
                    // reference after it is shown applies to that ad.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // A failed load leaves interstitialAd null; showInterstitial will then start
                    // another load on the next trigger instead of showing.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });

    }

    /**
     * Every button click counts toward the interstitial before its own action runs, including
     * shuffle and repeat toggles.
     */
    private View.OnClickListener onButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // For example, with interstitialFrequence 3, the third click shows the ad (or starts a
            // load if none is ready) and resets the count to 0.
            Utilities.count++;

            if (Utilities.count >= SettingsClass.interstitialFrequence) {
                showInterstitial();
                Utilities.count = 0;
            }

            switch (v.getId()) {
                // Three cases: if playing, pause; if prepared but paused (isStarted), resume;
                // otherwise build a new player for the current position.
                case R.id.play:
                    if (mp != null) {
                        // Pausing removes the refresh callback so the loop stops while audio is
                        // idle, and updates notification 0 to "pause".
                        if (mp.isPlaying()) {
                            // pause
                            Log.d("random", "panggil play 1");
                            handler.removeCallbacks(updatePositionRunnable);
                            mp.pause();
                            addNotification(SettingsClass.data.get(position).getJudulLagu(), "pause");
                            playBtn.setImageResource(R.drawable.btn_play);
                        } else if (isStarted) {
                            //    resume
                            Log.d("random", "panggil play 2");
                            // Resuming calls updatePosition to restart the refresh loop that the
                            // pause branch removed.
                            mp.start();
                            addNotification(SettingsClass.data.get(position).getJudulLagu(), "playing");
                            playBtn.setImageResource(R.drawable.btn_pause);
                            updatePosition();
                        } else {
                            // play first
                            Log.d("random", "panggil play 3");
                            // In shuffle mode an empty pool means a round finished. It is rebuilt
                            // without the current song, so later picks exclude what is about to
                            // play.
                            if (Utilities.isShuffle) {
                                if (randList.size() == 0) {
                                    CreateRandList();
                                    EliminateCurrentSong();
                                }
                            }
                            startPlay();
                        }
                    } else {
                        // No player exists yet, as after onCreate, next, prev or a completion that
                        // did not auto-play. The same shuffle refill applies before starting.
                        Log.d("random", "panggil play 4");
                        if (Utilities.isShuffle) {
                            if (randList.size() == 0) {
                                CreateRandList();
                                EliminateCurrentSong();
                            }
                        }
                        startPlay();
                    }
                    break;
                // Next and prev only select and display a song; they release any player and leave
                // the play button in its play state, so the user must press play.
                case R.id.next:
                    if (manager != null) {
                        manager.cancel(0);
                    }

                    // Cleared before the old player is released so a late completion callback from
                    // it does nothing.
                    isStarted = false;

                    if (Utilities.isShuffle) {

                        if (randList.size() == 0) {
                            CreateRandList();
                        }

                        // Picks a random entry of the pool and removes it. For example, with pool
                        // [0, 3, 4], nextInt(3) returning 1 selects song 3 and leaves [0, 4].
                        Random random = new Random();
                        int pos = random.nextInt(randList.size());
                        position = randList.get(pos);

                        EliminateCurrentSong();


                    } else {
                        // Wraps past the end. For example, with 5 songs, position 4 moves to 0.
                        position = (position + 1) % SettingsClass.data.size();
                    }

                    // The refresh callback is removed before release, because the runnable reads
                    // mp and must not run against a released player.
                    if (mp != null) {
                        handler.removeCallbacks(updatePositionRunnable);
                        mp.release();
                        mp = null;

                    }

                    seekbar.setProgress(0);
                    txtLyrics.setText(Html.fromHtml(SettingsClass.data.get(position).getLirikLagu()));
                    selectedFile.setText(SettingsClass.data.get(position).getJudulLagu());
                    songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(0));
                    songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(0));

                    playBtn.setImageResource(R.drawable.btn_play);

                    break;
                // Same as next, but without shuffle it steps backward instead of forward.
                case R.id.prev:

                    if (manager != null) {
                        manager.cancel(0);
                    }

                    isStarted = false;


                    // In shuffle mode prev also takes a random remaining song, so it does not
                    // return to the previous one.
                    if (Utilities.isShuffle) {

                        if (randList.size() == 0) {
                            CreateRandList();
                        }

                        Random random = new Random();
                        int pos = random.nextInt(randList.size());
                        position = randList.get(pos);

                        EliminateCurrentSong();

                    } else {
                        // Adding the size before the modulo keeps the result non-negative. For
                        // example, with 5 songs, position 0 moves to (0 - 1 + 5) % 5 = 4.
                        position = (position - 1 + SettingsClass.data.size()) % SettingsClass.data.size();

                    }

                    if (mp != null) {
                        handler.removeCallbacks(updatePositionRunnable);
                        mp.release();
                        mp = null;
                    }
                    seekbar.setProgress(0);
                    txtLyrics.setText(Html.fromHtml(SettingsClass.data.get(position).getLirikLagu()));
                    selectedFile.setText(SettingsClass.data.get(position).getJudulLagu());
                    songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(0));
                    songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(0));

                    playBtn.setImageResource(R.drawable.btn_play);
                    break;
                // Turning shuffle off leaves randList as it is. Turning it on always starts a
                // fresh round that excludes the current song.
                case R.id.shuffle:

                    if (Utilities.isShuffle == true) {
                        Utilities.isShuffle = false;
                        shuffleBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayLirik.this, "Shuffle Off", Toast.LENGTH_SHORT).show();
                    } else {
                        Utilities.isShuffle = true;
                        CreateRandList();
                        EliminateCurrentSong();
                        shuffleBtn.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayLirik.this, "Shuffle On", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.repeat:
                    // Cycles 0 → 1 → 2 → 0. Each step changes the icon and tint to match the
                    // mapping used in onCreate.
                    Utilities.repeatMode++;
                    Utilities.repeatMode %= 3;

                    if (Utilities.repeatMode == 0) {
                        repeatBtn.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_stat_repeat));
                        repeatBtn.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        Toast.makeText(ActivityPlayLirik.this, "Repeat Off", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 1) {
                        repeatBtn.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_stat_repeat));
                        repeatBtn.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayLirik.this, "Play All", Toast.LENGTH_SHORT).show();
                    } else if (Utilities.repeatMode == 2) {
                        repeatBtn.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_stat_repeat_one));
                        repeatBtn.getBackground().setColorFilter(null);
                        Toast.makeText(ActivityPlayLirik.this, "Repeat Current", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Chooses what plays after a track ends, from the shuffle flag and the repeat mode, then
     * reloads the views and may start the next track.
     */
    private MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer player) {
            // The isStarted guard makes each prepared track advance only once, and skips
            // completions of a player that never reached onPrepared.
            if (isStarted) {
                isStarted = false;
                Log.d("mp3", "oncompletion listener");

                if (manager != null)
                    manager.cancel(0);

                // With shuffle on, an empty pool means every song of the round has played, so
                // playback stops here with the play icon shown.
                if (Utilities.isShuffle & randList.size() == 0) {
                    playBtn.setImageResource(R.drawable.btn_play);
                    return;
                }
                // check for repeat is ON or OFF
                if (Utilities.isShuffle && Utilities.repeatMode == 0) {
                    // shuffle is on - play a random song
                    Random random = new Random();
                    int pos = random.nextInt(randList.size());
                    position = randList.get(pos);

                    EliminateCurrentSong();

                } else if (Utilities.repeatMode == 1) {
                    // play all - play a random or the next song
                    if (Utilities.isShuffle) {
                        Random random = new Random();
                        int pos = random.nextInt(randList.size());
                        position = randList.get(pos);
                        EliminateCurrentSong();
                    } else {
                        // Play-all without shuffle wraps to the first song after the last. With
                        // repeat mode 2, neither branch runs, so position stays and the same song
                        // is replayed.
                        position = (position + 1) % SettingsClass.data.size();
                    }
                }

                // The finished player is released here; startPlay below builds a new one.
                if (mp != null) {
                    handler.removeCallbacks(updatePositionRunnable);
                    mp.release();
                    mp = null;
                }

                seekbar.setProgress(0);
                txtLyrics.setText(Html.fromHtml(SettingsClass.data.get(position).getLirikLagu()));
                selectedFile.setText(SettingsClass.data.get(position).getJudulLagu());
                songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(0));
                songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(0));

                playBtn.setImageResource(R.drawable.btn_play);

                // Playback continues when shuffle is on or repeat is 1 or 2; with both off the
                // song stays loaded but stopped.
                if (Utilities.isShuffle | Utilities.repeatMode != 0) {
                    // In play-all shuffle, the pick above may have emptied the pool. Rebuilding it
                    // without the current song lets the next round continue.
                    if (Utilities.repeatMode == 1) {
                        if (Utilities.isShuffle) {
                            if (randList.size() == 0) {
                                CreateRandList();
                                EliminateCurrentSong();
                            }
                        }
                    }
                    startPlay();
                }
            }
        }

    };

    /**
     * Runs once prepareAsync finishes. This is where playback actually begins and where isStarted
     * turns true.
     */
    private MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer player) {
            mp.start();
            isStarted = true;

            // Updating progress bar
            addNotification(SettingsClass.data.get(position).getJudulLagu(), "playing");
            updatePosition();
        }
    };

    /**
     * Only resets the play icon. Returning false makes MediaPlayer call the completion listener,
     * which does nothing here unless isStarted was already true.
     */
    private MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            // isStarted is not changed here, so a player that fails before onPrepared leaves the
            // seekbar locked.
            playBtn.setImageResource(R.drawable.btn_play);
            return false;
        }
    };

    /**
     * The seekbar max is the track duration in milliseconds, as set in updatePosition, so its
     * progress can be passed to seekTo unchanged.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChanged = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isMovingSeekBar = false;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isMovingSeekBar = true;
        }

        // For example, dragging to progress 60000 seeks the player to 60 seconds.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Seek only during a user drag. Programmatic setProgress calls from the update loop,
            // which run during a held drag too, must not seek the player.
            if (isMovingSeekBar && fromUser) {
                if (mp != null) {
                    mp.seekTo(progress);
                    // update seekbar max
                    seekbar.setMax(mp.getDuration());
                }
            }
        }
    };


    /**
     * Registers a call-state listener that pauses audio on ringing or an active call and restarts
     * it when the line goes idle.
     */
    private void callStateListener() {
        // get the telephony manager
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        // start listening for PhoneState changes
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    // if at least one call exists or the phone is ringing
                    // pause the MediaPlayer
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Both ringing and off-hook fall through to the same pause. Only a player that
                    // is actually playing is paused.
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.pause();
                            }
                        }
                        break;
                    // Restarts the player only if a track has been prepared; isStarted implies mp
                    // is non-null here.
                    case TelephonyManager.CALL_STATE_IDLE:
                        // phone idle . start playing
                        if (isStarted) {
                            mp.start();
                        }
                        break;
                }
            }
        };
        // Register the listener wit the telephony manager
        // Listen for changes to the device call state.
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Starts an asynchronous load of the song at position; onPrepared continues the sequence.
     * Entries whose URL starts with "http" stream from the network, and all others are read as
     * paths inside the app assets.
     */
    private void startPlay() {
        seekbar.setProgress(0);

        String lagu = SettingsClass.data.get(position).getUrlLagu();

        // A network song with no connectivity is not attempted; the status label shows the message
        // and no player is created.
        if (!isConnected() && lagu.startsWith("http")) {
            songCurrentDurationLabel.setText("No Internet Connection...");
        } else {

            try {
                // Stops and releases any leftover player before replacing it, so at most one
                // native player is held.
                if (mp != null) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }

                // Listeners are set before the data source and prepare, so no callback can fire
                // before they are in place.
                mp = new MediaPlayer();

                mp.setOnCompletionListener(onCompletion);
                mp.setOnErrorListener(onError);
                mp.setOnPreparedListener(onPrepared);

                if (lagu.startsWith("http")) {
                    mp.setDataSource(lagu);
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    // Assets are opened by file descriptor with offset and length, because an
                    // asset may be stored inside the APK rather than as its own file.
                    AssetFileDescriptor fd = getAssets().openFd(lagu);
                    mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    // The descriptor can be closed right after setDataSource, because MediaPlayer
                    // keeps its own reference.
                    fd.close();
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }

                // Preparation happens off the UI thread; until onPrepared runs, the notification
                // and label show "buffering".
                mp.prepareAsync();

                addNotification(SettingsClass.data.get(position).getJudulLagu(), "buffering");
                songCurrentDurationLabel.setText("buffering...");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Changing Button Image to pause image
            playBtn.setImageResource(R.drawable.btn_pause);
        }
    }

    /**
     * Stops and resets the player without releasing it; onDestroy, its only caller, releases it
     * afterwards. It also ends the refresh loop and removes notification 0.
     */
    private void stopPlay() {

        mp.stop();
        mp.reset();
        playBtn.setImageResource(R.drawable.btn_play);
        handler.removeCallbacks(updatePositionRunnable);
        seekbar.setProgress(0);
        seekbar.setMax(mp.getDuration());

        if (manager != null)
            manager.cancel(0);

        isStarted = false;
    }

    /**
     * Removing pending callbacks before posting keeps a single refresh loop running, however many
     * times this is called.
     */
    private void updatePosition() {
        handler.removeCallbacks(updatePositionRunnable);

        // Progress and max are both in milliseconds, matching the seekTo call in
        // onProgressChanged.
        seekbar.setProgress(mp.getCurrentPosition());
        seekbar.setMax(mp.getDuration());

        handler.postDelayed(updatePositionRunnable, UPDATE_FREQUENCY);
    }

    /**
     * The menu groups are shown with dividers between them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuCompat.setGroupDividerEnabled(menu, true);

        return true;
    }

    /**
     * Handles the about dialog and opens external links. The share and privacy branches fall
     * through to the superclass result instead of returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_info) {
            new AlertDialog.Builder(this).setMessage(R.string.about_text)
                    .setPositiveButton(android.R.string.ok, null).show();
            return true;
        } else if (id == R.id.menu_more) {
            // The target of "more apps" comes from SettingsClass.moreApp; the rate and share
            // actions build a store link from this app's package name.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsClass.moreApp));
            startActivity(i);
            return true;
        } else if (id == R.id.menu_rate) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(i);
            return true;
        } else if (id == R.id.menu_share) {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share using"));

        } else if (id == R.id.action_privacy) {

            Intent defineIntent = new Intent(Intent.ACTION_VIEW);
            defineIntent.setData(Uri.parse(SettingsClass.privacyURL));
            startActivity(defineIntent);

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back opens MainActivity and finishes this screen, so this activity is not left on the back
     * stack. A back press also counts toward the interstitial.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ActivityPlayLirik.this, MainActivity.class);
        startActivity(intent);
        finish();

        Utilities.count++;

        if (Utilities.count >= SettingsClass.interstitialFrequence) {
            showInterstitial();
            Utilities.count = 0;
        }
    }

    /**
     * Stops and releases the player so audio does not outlive the screen, and unregisters the call
     * listener so it no longer holds this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            stopPlay();
            mp.release();
        }

        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    // create notification
    private void addNotification(String title, String status) {
        // Posts or replaces notification 0, with the song title and a status word of "buffering",
        // "playing" or "pause". Tapping it opens the app's launch activity.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "playback").setSmallIcon(R.drawable.ic_stat_audiotrack)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setContentTitle(getString(R.string.app_name))
                .setContentText(title + " (" + status + ")");

        // FLAG_ACTIVITY_NEW_TASK is used because the intent is started from the notification,
        // outside this activity; FLAG_IMMUTABLE is required for PendingIntents on recent Android
        // versions.
        Intent myIntent = getPackageManager().getLaunchIntentForPackage(getPackageName()).setPackage(null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder.setContentIntent(resultPendingIntent);
        // Creating the channel on every call does no harm, because creating an existing channel
        // with the same values has no effect.
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Android 8 and later drop a notification whose channel does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel("playback", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        // the id allows you to update the notification later on.
        manager.notify(0, notificationBuilder.build());
    }


    /**
     * Saving position lets a recreated activity show the song the user moved to, not the one in
     * the launch intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads first when the activity is recreated.
        outState.putInt("position", position);
    }

    /**
     * Counts a network that is still connecting as connected, so streaming may be attempted before
     * the link is fully up.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        return net != null && net.isConnectedOrConnecting();
    }

    /**
     * Refills the pool with every index from 0 to size minus 1. Callers then remove the current
     * song, except next and prev, which remove their pick instead.
     */
    private void CreateRandList() {
        randList.clear();
        for (int i = 0; i < SettingsClass.data.size(); i++) {
            Log.d("random", "add " + i + " lagu " + SettingsClass.data.get(i).getJudulLagu());
            randList.add(i);
        }

        Log.d("random", "random count " + randList.size());
        Log.d("random", "data count " + SettingsClass.data.size());

    }

    /**
     * Returns where a song index sits in the shuffle pool, or -1 when it has already been played
     * this round.
     */
    private int GetSongPos(int id) {
        return randList.indexOf(id);
    }

    /**
     * indexOf gives the slot of the current song, and remove(int) deletes by slot, not by value.
     * position must still be in the pool when this is called.
     */
    private void EliminateCurrentSong() {
        randList.remove(randList.indexOf(position));
    }

    /**
     * Shows a ready interstitial; otherwise it only starts a load, so a later trigger can show the
     * ad.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadAd();
        }
    }
}
