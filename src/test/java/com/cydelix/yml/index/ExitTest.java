package com.cydelix.yml.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.cydelix.yml.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Leaving the app from the home page takes two presses of Back within 2 s. */
public class ExitTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void home() throws Exception {
        // The flag lives as long as the process; each test is a fresh start.
        MainActivity.exitPending = false;
        main = open(MainActivity.class);
    }

    @Test
    public void aSecondBackLeavesTheApp() throws Exception {
        main.onBackPressed();
        run(500);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aBackAfterTwoSecondsOnlyWarnsAgain() throws Exception {
        main.onBackPressed();
        // run sleeps 10 ms of real time for each 100 ms, and the timer counts real time.
        run(25000);
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
