/*
 * Tests StringMatcher.match: the second string must appear as an unbroken run in the first. An
 * empty one matches, while one that is longer or null does not.
 */
package com.syvonia.weather.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringMatcherTest {

    @Test
    public void findsARunAndGivesUpOnceAStartedRunBreaks() {
        assertTrue(StringMatcher.match("河北,石家庄", "石家"));
        assertTrue(StringMatcher.match("河北,石家庄", "家庄"));
        // The run "a" starts at index 0 and breaks at index 1, and no new run is tried from there,
        // so "ab" in "aab" is not found.
        assertFalse(StringMatcher.match("aab", "ab"));
        assertFalse(StringMatcher.match("河北", "北京"));
    }

    @Test
    public void emptyFingersMatchAndOverLongOrNullOnesDoNot() {
        assertTrue(StringMatcher.match("北京", ""));
        assertFalse(StringMatcher.match("北京", "北京市"));
        assertFalse(StringMatcher.match(null, ""));
        assertFalse(StringMatcher.match("北京", null));
    }
}
