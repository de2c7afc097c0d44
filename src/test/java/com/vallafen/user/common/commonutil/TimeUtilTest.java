/*
 * Checks TimeUtil's list-date formatting against one fixed instant, with the JVM's default time
 * zone pinned to GMT+08:00 for each test and put back afterwards. It also checks the relative
 * "friendly" texts, measured back from the current clock.
 */
package com.vallafen.user.common.commonutil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The date texts of the order, answer and letter lists. */
public class TimeUtilTest {

    /**
     * The default zone found before each test, restored in tearDown.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // Pinned so the wall-clock texts expected below don't depend on the zone of the machine
        // running the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void tearDown() {
        // The default zone is JVM-wide, so it is put back to keep other tests from running in
        // +08:00.
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsEpochMillisWithTheListPatterns() {
        long t = 1546412645000L; // 2019-01-02 15:04:05 +08:00
        assertEquals("2019-01-02 15:04:05", TimeUtil.formatData(TimeUtil.dateFormat, t));
        assertEquals("2019-01-02", TimeUtil.formatData(TimeUtil.dateFormatYMD, t));
        assertEquals("01-02 15:04", TimeUtil.formatData(TimeUtil.dateFormatMDHM, t));
        assertEquals("2019年01月02日 15:04", TimeUtil.getStringByFormat(t, TimeUtil.dateFormatYMDHMofChinese));
        // Adding 7 to Calendar.DATE moves day 02 to day 09 of the same month.
        assertEquals("2019年01月09日", TimeUtil.getStringByOffset(new Date(t), TimeUtil.dateFormatYMDofChinese, Calendar.DATE, 7));
    }

    @Test
    public void friendlyTimeCountsBackFromNow() {
        long now = System.currentTimeMillis();
        // Twenty seconds back counts as the "just now" text.
        assertEquals("刚刚", TimeUtil.getfriendlyTime(now - 20 * 1000L));
        // The extra second puts the gap past five whole minutes, so it reads as five minutes ago.
        assertEquals("5分钟前", TimeUtil.getfriendlyTime(now - 5 * 60 * 1000L - 1000L));
        // An instant years back falls out of the relative ranges and is shown as a plain
        // year-month-day date.
        assertEquals("2019-01-02", TimeUtil.getfriendlyTime(1546412645000L));
    }
}
