/*
 * Starts the app from the manifest's launcher intent through launch(), which ActivityPlayLirikTest
 * also uses. It checks that the rows show the asset's titles in order. It checks that a second
 * launch adds no songs to the shared list. It checks that a row tap starts the player with that
 * row's index.
 */
package com.FenvoLor.Semar_Boyong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app started from the manifest's launcher intent, as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void clearSongs() {
        // The song list is static and outlives each test, so it is emptied here so that
        // MainActivity loads the asset afresh.
        SettingsClass.data.clear();
    }

    /** The activity that the launcher intent names, built from that intent and shown. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The intent is null if the manifest names no launcher activity, and the next line then
        // throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity to resumed, so its list and adapter exist.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherShowsEachTitleOfDbJsonOnceAndARowTapOpensThatSong() throws Exception {
        Activity main = launch();
        ListView list = main.findViewById(R.id.list2);
        String[] titles = {"Placeholder Song One", "Placeholder Song Two", "Placeholder Song Three"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // Passing no view to reuse makes the adapter build a fresh row; txtsurat is the row's
            // title view.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.txtsurat);
            assertEquals(titles[i], row.getText().toString());
            System.out.println("song list row " + i + ": " + row.getText());
        }

        // MainActivity is created again on every back from the player: the list is not read twice.
        launch();
        // Still three songs after the second launch, because onCreate loads only into an empty
        // list.
        assertEquals(titles.length, SettingsClass.data.size());

        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPlayLirik.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail this check.
        assertEquals(1, started.getIntExtra("position", -1));
    }
}
