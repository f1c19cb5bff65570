/*
 * Checks the application object that Robolectric builds from the manifest and the FileCache it
 * shares. The first test checks that the old and new names of the request queue and the file cache
 * refer to the same objects. It also checks that the login state turns true only after
 * StandIn.signIn saves a login reply. The other two tests check FileCache size accounting: a value
 * over the size limit is still stored, and a key rewritten several times counts as one file.
 */
package com.dratavia.happykids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratavia.happykids.cache.FileCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CompletableFuture;

/** The application as the manifest names it, created by the host. */
@RunWith(RobolectricTestRunner.class)
public class HappyKidsAppTest {

    @Test
    public void startsSignedOutWithItsSharedPartsAndIsSignedInAfterALogin() {
        // The host creates the app before the test runs, so getInstance must already hold that
        // same object.
        assertSame(RuntimeEnvironment.getApplication(), HappyKidsApp.getInstance());
        assertNotNull(HappyKidsApp.requestQueue);
        // Both field pairs must point at the same object; code that reads either name then shares
        // one queue and one cache.
        assertSame(HappyKidsApp.requestQueue, HappyKidsApp.sQueue);
        assertSame(HappyKidsApp.fileCache, HappyKidsApp.cacheUtil);
        assertFalse(HappyKidsApp.isLoggedIn());

        // Saves a login reply for seed user "1" as UserUtils would after a real login, with no
        // login screen involved.
        StandIn.signIn(StandIn.server(), "1");
        assertTrue(HappyKidsApp.isLoggedIn());
    }

    @Test(timeout = 10000)
    public void aValueLargerThanTheCacheLimitIsStillStored() throws Exception {
        // 50 * 1000 * 1000 + 1 gives 50,000,001 characters, one more than that product.
        String big = "x".repeat(50 * 1000 * 1000 + 1);
        // The put runs on the common pool and get() blocks until it ends; a failure in put comes
        // back as an ExecutionException and fails the test.
        CompletableFuture.runAsync(() -> HappyKidsApp.fileCache.put("big", big)).get();
        assertEquals(big, HappyKidsApp.fileCache.getAsString("big"));
    }

    @Test
    public void aKeyWrittenAgainCountsOnceSoANewKeyDoesNotEvictIt() {
        // Room for three files; a third write of "a" leaves room for "b" even if the cache's start-up scan counts "a" once more.
        FileCache cache = FileCache.get(new File(RuntimeEnvironment.getApplication().getCacheDir(), "rewritten"), 1000, 3);
        // Each of the three writes stores the same 5-character value under "a", so counted once
        // the cache holds one file of 5 bytes.
        for (int i = 0; i < 3; i++) {
            cache.put("a", "12345");
        }
        // Counted once, "a" and "b" make two files and 8 bytes, within the limits of 3 files and
        // 1000 bytes, so nothing is evicted and "a" is still readable.
        cache.put("b", "123");
        assertEquals("12345", cache.getAsString("a"));
    }
}
