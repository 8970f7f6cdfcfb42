/*
 * Drives the player screen through Robolectric the way a user does. Each test starts the launcher,
 * taps a row, and builds ActivityPlayLirik from the intent that tap recorded. It then clicks
 * buttons and advances the main looper's clock, checking labels, drawables, the notification and
 * the private MediaPlayer field. Static state in SettingsClass and Utilities outlives each
 * activity, so it is reset before every test. Playback comes from ShadowMediaPlayer, and time
 * passes only when idle is called.
 */
package com.FenvoLor.Semar_Boyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The player screen, opened by a row tap on the song list as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayLirikTest {
    /**
     * The titles the asset holds, in list order: entry i is row i.
     */
    private static final String[] TITLES =
            {"Placeholder Song One", "Placeholder Song Two", "Placeholder Song Three"};

    /**
     * The launcher activity stays alive through a test, so the intent its row tap recorded can be
     * read from it.
     */
    private Activity main;
    /**
     * Keeps the last opened player's controller so a test can recreate that activity.
     */
    private ActivityController<ActivityPlayLirik> controller;

    @Before
    public void startTheApp() throws Exception {
        // Emptying the list makes MainActivity reload the asset, which also undoes song edits made
        // by a previous test, such as the changed URL in the network test.
        SettingsClass.data.clear();
        // The back-press test numbers its presses from 3 on this basis: with the counter at 2, its
        // first back press is press 3.
        Utilities.count = 2;
        // Shuffle off and repeat mode 0 are the starting state the tests assume unless they set
        // their own.
        Utilities.isShuffle = false;
        Utilities.repeatMode = 0;
        // The device's decoder is the host's part: each song lasts 10 s and prepares in 50 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 50));
        // Launching through the manifest's launcher intent makes the song list come from the real
        // asset.
        main = MainActivityTest.launch();
    }

    private ActivityPlayLirik open(int position) {
        // performItemClick runs MainActivity's row listener; the started intent is only recorded
        // on the shadow.
        shadowOf((ListView) main.findViewById(R.id.list2)).performItemClick(position);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before any click.
        controller = Robolectric.buildActivity(ActivityPlayLirik.class,
                shadowOf(main).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the span and moves the looper clock; the 50 ms
        // preparation and 10 s song length take effect only as this clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Drawable background(Activity activity, int id) {
        return activity.findViewById(id).getBackground();
    }

    private static int image(Activity activity, int id) {
        // Compares drawables by the resource they were created from, since two drawable objects
        // cannot be compared directly.
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static MediaPlayer player(Activity activity) {
        // Reads the private field mp by reflection; null means the screen holds no player.
        return ReflectionHelpers.getField(activity, "mp");
    }

    private static Notification notification(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is the notification the tests expect the player to post.
        return shadowOf(manager).getNotification(0);
    }

    private static String notificationText(Activity activity) {
        return notification(activity).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void openingASongShowsItsTitleLyricsAndStoredButtonStateAndKeepsItsPosition() {
        // Both modes are set before opening, so the buttons must show them at once: shuffle on has
        // no color filter, and repeat mode 2 shows the repeat-one icon.
        Utilities.isShuffle = true;
        Utilities.repeatMode = 2;
        ActivityPlayLirik player = open(1);

        // The expected title keeps its two leading spaces.
        assertEquals("  Semar Boyong", player.getActionBar().getTitle().toString());
        assertEquals(TITLES[1], text(player, R.id.selectedfile));
        assertTrue(text(player, R.id.txtview).contains("Here the second song begins,\nwith words"));
        assertNull(background(player, R.id.shuffle).getColorFilter());
        assertEquals(R.drawable.ic_stat_repeat_one, shadowOf(background(player, R.id.repeat)).getCreatedFromResId());

        // With shuffle off, next goes to a fixed song; recreate then rebuilds the activity, which
        // must show the same song and now mark shuffle as off with a filter.
        Utilities.isShuffle = false;
        click(player, R.id.next);
        String shown = text(player, R.id.selectedfile);
        controller.recreate();
        assertEquals(shown, text(controller.get(), R.id.selectedfile));
        assertNotNull(background(controller.get(), R.id.shuffle).getColorFilter());
    }

    @Test
    public void playBuffersThenPlaysWithMovingTimeAndPausesAndResumes() {
        ActivityPlayLirik player = open(0);
        click(player, R.id.play);
        // Right after play the player is still preparing, so the time label shows text instead of
        // a time.
        assertEquals("buffering...", text(player, R.id.songCurrentDurationLabel));
        assertEquals(TITLES[0] + " (buffering)", notificationText(player));
        NotificationManager manager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later a notification needs an existing channel, so the channel it names
        // must be registered.
        assertNotNull(manager.getNotificationChannel(notification(player).getChannelId()));

        // 1600 ms covers the 50 ms preparation plus about 1.5 s of play. Counted in whole seconds
        // that is 1 s, so the label reads 0:01 and the seekbar shows 10 of 100.
        idle(1600);
        assertTrue(player(player).isPlaying());
        assertEquals(TITLES[0] + " (playing)", notificationText(player));
        assertEquals(R.drawable.btn_pause, image(player, R.id.play));
        assertEquals("0:10", text(player, R.id.songTotalDurationLabel));
        assertEquals("0:01", text(player, R.id.songCurrentDurationLabel));
        assertTrue(((SeekBar) player.findViewById(R.id.seekbar)).getProgress() > 0);

        // One button toggles: this click pauses, the next one resumes.
        click(player, R.id.play);
        assertFalse(player(player).isPlaying());
        assertEquals(TITLES[0] + " (pause)", notificationText(player));
        assertEquals(R.drawable.btn_play, image(player, R.id.play));

        click(player, R.id.play);
        assertTrue(player(player).isPlaying());
        assertEquals(TITLES[0] + " (playing)", notificationText(player));
    }

    @Test
    public void tappingTheNotificationOpensTheLauncherActivity() {
        ActivityPlayLirik player = open(0);
        click(player, R.id.play);
        // getSavedIntent unwraps the PendingIntent to the Intent it was built from.
        Intent tap = shadowOf(notification(player).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void anHttpSongWithoutNetworkIsNotPlayed() {
        ActivityPlayLirik player = open(0);
        // The shared song object is edited after the screen opened, and play is expected to use
        // the new URL.
        SettingsClass.data.get(0).setUrlLagu("http://localhost/song.ogg");
        // A null active network is how this shadow reports no connection.
        shadowOf((ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        click(player, R.id.play);
        assertEquals("No Internet Connection...", text(player, R.id.songCurrentDurationLabel));
        // When the connection check fails, no MediaPlayer is made.
        assertNull(player(player));
    }

    @Test
    public void nextAndPrevWrapAroundTheListAndReleaseThePlayer() {
        // Opening the last row makes next wrap around to the first song.
        ActivityPlayLirik player = open(2);
        click(player, R.id.play);
        idle(1600);
        // The player is kept so the test can check that moving on releases it.
        MediaPlayer old = player(player);

        click(player, R.id.next);
        assertEquals(TITLES[0], text(player, R.id.selectedfile));
        assertTrue(text(player, R.id.txtview).contains("A first line"));
        // For the new song both labels and the seekbar reset to zero, and the field stays null
        // until play is pressed.
        assertEquals("0:00", text(player, R.id.songCurrentDurationLabel));
        assertEquals("0:00", text(player, R.id.songTotalDurationLabel));
        assertEquals(0, ((SeekBar) player.findViewById(R.id.seekbar)).getProgress());
        // END is the state ShadowMediaPlayer enters after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertNull(player(player));

        // From the first song, prev wraps back to the last one.
        click(player, R.id.prev);
        assertEquals(TITLES[2], text(player, R.id.selectedfile));
    }

    @Test
    public void shufflePlaysEveryOtherSongOnceBeforeAnyRepeats() {
        ActivityPlayLirik player = open(0);
        // Turning shuffle on removes the button's color filter: no filter means on and a filter
        // means off.
        click(player, R.id.shuffle);
        assertEquals("Shuffle On", ShadowToast.getTextOfLatestToast());
        assertNull(background(player, R.id.shuffle).getColorFilter());

        // With three songs and song 0 current, two shuffled next clicks must reach each of the
        // other two exactly once.
        Set<String> round = new HashSet<>();
        for (int i = 0; i < TITLES.length - 1; i++) {
            click(player, R.id.next);
            round.add(text(player, R.id.selectedfile));
        }
        assertEquals(Set.of(TITLES[1], TITLES[2]), round);

        click(player, R.id.shuffle);
        assertEquals("Shuffle Off", ShadowToast.getTextOfLatestToast());
        assertNotNull(background(player, R.id.shuffle).getColorFilter());
    }

    @Test
    public void repeatCyclesItsModesAndCompletionFollowsEach() {
        ActivityPlayLirik player = open(0);
        // Each click moves to the next repeat mode: "Play All", then "Repeat Current" (mode 2,
        // repeat-one icon), then "Repeat Off", which greys the button with a filter.
        click(player, R.id.repeat);
        assertEquals("Play All", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_stat_repeat, shadowOf(background(player, R.id.repeat)).getCreatedFromResId());
        assertNull(background(player, R.id.repeat).getColorFilter());
        click(player, R.id.play);
        // 11 s covers the 50 ms preparation and the 10 s song, so completion has already moved to
        // song two; the extra second lets that song prepare and play.
        idle(11000);
        assertEquals(TITLES[1], text(player, R.id.selectedfile));
        idle(1000);
        assertTrue(player(player).isPlaying());

        click(player, R.id.repeat);
        assertEquals("Repeat Current", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_stat_repeat_one, shadowOf(background(player, R.id.repeat)).getCreatedFromResId());
        // In repeat-current mode completion restarts the same song instead of moving on.
        idle(10000);
        assertEquals(TITLES[1], text(player, R.id.selectedfile));
        idle(1000);
        assertTrue(player(player).isPlaying());

        click(player, R.id.repeat);
        assertEquals("Repeat Off", ShadowToast.getTextOfLatestToast());
        assertNotNull(background(player, R.id.repeat).getColorFilter());
        // With repeat off, completion stops playback: the title stays, the player is released to
        // null and the button shows play again.
        idle(10000);
        assertEquals(TITLES[1], text(player, R.id.selectedfile));
        assertNull(player(player));
        assertEquals(R.drawable.btn_play, image(player, R.id.play));
    }

    /**
     * A down, a one-pixel move and an up at x make the seekbar treat the touch as a drag to x.
     */
    private static void drag(View view, float x) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + 1, y, 0));
    }

    @Test
    public void draggingTheSeekbarSeeksOnlyOncePlaybackStarted() {
        ActivityPlayLirik player = open(0);
        SeekBar seekbar = player.findViewById(R.id.seekbar);
        // Before any playback a drag must leave the progress at 0.
        drag(seekbar, seekbar.getWidth() / 2f);
        assertEquals(0, seekbar.getProgress());

        click(player, R.id.play);
        idle(600);
        // Half the bar's width is about 50 of 100; of a 10 s song that is 5000 ms, so 4000 to 6000
        // leaves room for touch rounding.
        drag(seekbar, seekbar.getWidth() / 2f);
        // Moves the clock so the shadow's seek completes before the position is read.
        idle(10);
        int position = player(player).getCurrentPosition();
        assertTrue("seeked to " + position, position > 4000 && position < 6000);
    }

    @Test
    public void aPhoneCallPausesThePlayerAndItsEndResumesIt() {
        ActivityPlayLirik player = open(0);
        click(player, R.id.play);
        idle(600);
        TelephonyManager telephony = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);

        // No idle follows the call-state change, so the player must pause or resume during the
        // call itself.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player(player).isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player(player).isPlaying());
    }

    @Test
    public void menuItemsShowAboutAndOpenTheirIntents() {
        ActivityPlayLirik player = open(0);
        RoboMenu menu = new RoboMenu(player);
        // Inflating into a RoboMenu lets the test count the items and read their titles directly.
        player.onCreateOptionsMenu(menu);
        assertEquals("About", menu.findItem(R.id.action_info).getTitle().toString());
        assertEquals(5, menu.size());

        // clickMenuItem goes through the activity's item-selection callback, so each item's own
        // handling runs.
        shadowOf(player).clickMenuItem(R.id.action_info);
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(player.getString(R.string.about_text), shadowOf(about).getMessage().toString());

        shadowOf(player).clickMenuItem(R.id.menu_more);
        assertEquals(SettingsClass.moreApp, shadowOf(player).getNextStartedActivity().getDataString());
        shadowOf(player).clickMenuItem(R.id.menu_rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.FenvoLor.Semar_Boyong",
                shadowOf(player).getNextStartedActivity().getDataString());
        shadowOf(player).clickMenuItem(R.id.menu_share);
        // Share is wrapped in a chooser, whose EXTRA_INTENT carries the ACTION_SEND intent.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        shadowOf(player).clickMenuItem(R.id.action_privacy);
        assertEquals(SettingsClass.privacyURL, shadowOf(player).getNextStartedActivity().getDataString());
    }

    @Test
    public void backReturnsToTheListAndEverySixthPressShowsTheInterstitial() {
        // Each round opens the player and presses back once; the interstitial must appear only on
        // the press numbered SettingsClass.interstitialFrequence.
        for (int press = 3; press <= SettingsClass.interstitialFrequence; press++) {
            ActivityPlayLirik player = open(0);
            player.onBackPressed();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(player).getNextStartedActivity().getComponent().getClassName());
            assertTrue(player.isFinishing());
            // Logs build up over the loop, so an ad shown on an earlier press would already fail
            // that round's check.
            boolean shown = ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown."));
            assertEquals(press == SettingsClass.interstitialFrequence, shown);
        }
        // After the press that showed the ad, the counter is back at 0.
        assertEquals(0, Utilities.count);
    }
}
