package com.dratavia.happykids;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application as the manifest names it, created by the host. */
@RunWith(RobolectricTestRunner.class)
public class HappyKidsAppTest {

    @Test
    public void startsSignedOutWithItsSharedPartsAndIsSignedInAfterALogin() {
        assertSame(RuntimeEnvironment.getApplication(), HappyKidsApp.getInstance());
        assertNotNull(HappyKidsApp.requestQueue);
        assertSame(HappyKidsApp.requestQueue, HappyKidsApp.sQueue);
        assertSame(HappyKidsApp.fileCache, HappyKidsApp.cacheUtil);
        assertFalse(HappyKidsApp.isLoggedIn());

        StandIn.signIn(StandIn.server(), "1");
        assertTrue(HappyKidsApp.isLoggedIn());
    }
}
