/*
 * Checks LzCodec's packed format: a 9-byte header whose first byte carries a compressed flag in
 * bit 0 and the method in bits 2 and 3, plus both sizes. It then checks round trips through
 * decompress for methods 1 and 3, storage of incompressible data as is, and refusal of method 2.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LzCodecTest {

    /**
     * Builds 200 short records whose trailing number cycles through 0 to 6, giving long repeats to
     * compress.
     */
    private static byte[] repetitive() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            sb.append("imei=867530912345678&channel=").append(i % 7).append(';');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void compressWritesLongHeaderWithBothSizesAndShrinksRepetitiveData() {
        byte[] input = repetitive();
        byte[] packed = LzCodec.compress(input, 3);

        assertEquals(9, LzCodec.headerSize(packed));
        assertEquals(1, packed[0] & 1);
        assertEquals(3, (packed[0] >>> 2) & 3);
        // The compressed size read back equals the whole packed length, header included.
        assertEquals(input.length, LzCodec.readUncompressedSize(packed));
        assertEquals(packed.length, LzCodec.readCompressedSize(packed));
        assertTrue(packed.length < input.length / 2);
        assertArrayEquals(input, LzCodec.decompress(packed));
    }

    @Test
    public void fastMethodRoundTrips() {
        byte[] input = repetitive();
        assertArrayEquals(input, LzCodec.decompress(LzCodec.compress(input, 1)));
    }

    @Test
    public void incompressibleInputIsStoredAsIs() {
        byte[] input = new byte[2000];
        // A fixed seed gives the same 2000 random bytes on every run, data that compression cannot
        // shrink.
        new Random(7).nextBytes(input);
        byte[] packed = LzCodec.compress(input, 3);

        // With flag bit 0 clear, the input follows the same 9-byte header unchanged, so 2000 bytes
        // pack to 2009.
        assertEquals(0, packed[0] & 1);
        assertEquals(input.length + 9, packed.length);
        assertArrayEquals(input, LzCodec.decompress(packed));
    }

    /**
     * Methods 1 and 3 work above; asking for 2 must throw a RuntimeException.
     */
    @Test(expected = RuntimeException.class)
    public void unknownMethodIsRefused() {
        LzCodec.compress(repetitive(), 2);
    }
}
