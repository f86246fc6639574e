/*
 * Checks that getStringMd5 returns a 32-digit lowercase hex digest.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Md5UtilTest {

    @Test
    public void digestIsLowerHexWithLeadingZerosKept() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getStringMd5("abc"));
        // This digest begins with eight zero digits, so a conversion that dropped leading zeros
        // would yield a shorter string.
        assertEquals("0000000018e6137ac2caab16074784a6", Md5Util.getStringMd5("jk8ssl"));
    }
}
