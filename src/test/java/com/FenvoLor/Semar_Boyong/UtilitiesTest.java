/*
 * Pins the time rules in Utilities: milliseconds become an m:ss or h:mm:ss label, and conversions
 * between position and percent count whole seconds.
 */
package com.FenvoLor.Semar_Boyong;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The time and progress rules that the player's labels and seekbar rest on. */
public class UtilitiesTest {
    private final Utilities utils = new Utilities();

    @Test
    public void timerTextShowsHoursOnlyWhenThereAreAny() {
        assertEquals("0:00", utils.milliSecondsToTimer(0));
        assertEquals("1:05", utils.milliSecondsToTimer(65000));
        assertEquals("12:30", utils.milliSecondsToTimer(750000));
        assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
    }

    @Test
    public void progressAndTimerConvertInWholeSeconds() {
        // 1999 ms counts as 1 s, and 1 s of 10 s is 10, not 19.
        assertEquals(10, utils.getProgressPercentage(1999, 10000));
        assertEquals(100, utils.getProgressPercentage(10000, 10000));
        // 50 percent of 125 s is 62.5 s; in whole seconds that is 62 s, or 62000 ms.
        assertEquals(62000, utils.progressToTimer(50, 125000));
        assertEquals(0, utils.progressToTimer(0, 125000));
    }
}
