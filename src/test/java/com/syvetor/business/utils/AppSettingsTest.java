/*
 * Checks two AppSettings rules against preferences cleared first. A stored date counts as expired
 * when it is missing or more than 55 days old. The promo shows only when the stored flag is set
 * and the first-launch flag is no longer true.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.base.utils.date.DateUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * This is a shared singleton, so each test clears the preferences before it relies on any
     * value.
     */
    private final AppSettings settings = AppSettings.getInstance();

    private static String daysAgo(int days) {
        // The 24L makes the product a long. For 56 days an int product would be 4,838,400,000 ms,
        // which is above Integer.MAX_VALUE.
        return DateUtils.toDateString(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
    }

    @Test
    public void dateExpiresAfterFiftyFiveDays() {
        // commit() writes synchronously, so the clear is done before the first check.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().clear().commit();
        // With no stored date the settings report it as expired.
        assertTrue(settings.isDateExpired());
        settings.savePrefString(daysAgo(0));
        assertFalse(settings.isDateExpired());
        settings.savePrefString(daysAgo(55));
        // 55 days is still within the limit; 56 days is the first age that counts as expired.
        assertFalse(settings.isDateExpired());
        settings.savePrefString(daysAgo(56));
        assertTrue(settings.isDateExpired());
    }

    @Test
    public void promoShowsOnlyForAStoredFlagThatIsNotTheFirstLaunch() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().clear().commit();
        // With nothing stored, the promo is hidden.
        assertFalse(settings.shouldShowPromo());
        settings.enablePrefFlag();
        // Right after the flag is enabled, consumeFirstFlag returns true and the promo stays
        // hidden.
        assertTrue(settings.consumeFirstFlag());
        assertFalse(settings.shouldShowPromo());
        // Setting the flag to false ends the first-launch state, so the promo shows.
        settings.savePrefFlagOne(false);
        assertFalse(settings.consumeFirstFlag());
        assertTrue(settings.shouldShowPromo());
    }
}
