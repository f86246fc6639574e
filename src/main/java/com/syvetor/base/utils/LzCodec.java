/*
 * Compresses a byte array into a self-describing block and restores it. compress picks one of two
 * match finders by method index (1 or 3). It emits literals and back-reference tokens after the
 * header, and puts each group of 31 items under a 4-byte control word whose bits mark literal (0)
 * or match (1). When the output does not shrink enough it returns a stored copy instead.
 * decompress reads the header written by writeHeader and replays the control bits; for method 1 it
 * rebuilds the encoder's hash-bucket table as it goes, because those tokens name a bucket rather
 * than a distance. readBits and writeBits handle every multi-byte field in little-endian order.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

/**
 * LZ-style codec for byte arrays. Output starts with a 9-byte header
 * (flags, compressed size, uncompressed size); a 3-byte header is also recognised when reading.
 */
public class LzCodec {

    /**
     * Bit 1 of the flag byte selects the header length; writeHeader always sets it, so blocks
     * produced by compress use 9 bytes.
     */
    static int headerSize(byte[] data) {
        if ((data[0] & 2) == 2) {
            return 9;
        } else
            return 3;
    }

    /**
     * The long header keeps this size in bytes 5..8, the short header in byte 2 alone, so a
     * short-header block can describe at most 255 bytes.
     */
    public static long readUncompressedSize(byte[] data) {
        if (headerSize(data) == 9)
            return readBits(data, 5, 4);
        else
            return readBits(data, 2, 1);
    }

    /**
     * Long header: bytes 1..4, short header: byte 1; for blocks from compress the value includes
     * the header bytes.
     */
    public static long readCompressedSize(byte[] data) {
        if (headerSize(data) == 9)
            return readBits(data, 1, 4);
        else
            return readBits(data, 1, 1);
    }

    public static final int flagA = 0 << 4;
    public static final int flagB = 0 << 5;
    public static final int flagC = 1;
    public static final int flagD = 5;
    public static final int flagE = 0 << 3;

    /**
     * Flag byte example: method 3, compressed, gives 1 | 2 | (3 << 2) | 0x40 = 0x4F; method 1
     * stored gives 0x46. Sizes go to bytes 1..4 and 5..8, so data must hold at least 9 bytes.
     */
    private static void writeHeader(byte[] data, int index, boolean isFinal, int uncompressed, int compressed) {
        // bit 0: compressed block, bit 1: long header, bits 2-3: method index
        data[0] = (byte) ((isFinal ? 1 : 0) | 2);
        data[0] |= index << 2;

        data[0] |= 0x40;
        data[0] |= flagE;

        writeBits(data, 1, compressed, 4);
        writeBits(data, 5, uncompressed, 4);
    }

    /**
     * Number of hash buckets; it must stay a power of two because buckets are chosen with
     * windowSize - 1 as a bit mask.
     */
    private static final int windowSize = 4096;

    /**
     * minMatch + 1 = 3 is both the number of bytes hashed and the shortest match ever emitted.
     */
    private static final int minMatch = 2;

    /**
     * With offsetBytes these fix the end margin: matching stops once fewer than 11 bytes remain
     * (length - 6 - 4 - 1), so look-ahead reads of up to four bytes stay inside the input.
     */
    private static final int maxMatchShort = 6;
    private static final int lengthBytes = 4;
    private static final int offsetBytes = 4;

    private static final int headerLongSize = 9;

    /**
     * Candidates kept per bucket: one for method 1, sixteen for method 3; bestHitLimit must be a
     * power of two because slots are reused with count & (bestHitLimit - 1).
     */
    private static final int fastHitLimit = 1;
    private static final int bestHitLimit = 16;

    /**
     * @param input input data
     * @param index method: 1 uses one hash slot per bucket, 3 keeps up to 16 candidates per bucket
     * @return compressed data including header
     */
    public static byte[] compress(byte[] input, int index) {

        // Input length plus 400 leaves room for the header, control words and token overhead on
        // top of the copied bytes.
        byte[] output = new byte[input.length + 400];

        // For method 1, each bucket remembers the full 24-bit hash last stored there, so a hit can
        // be confirmed as the same three bytes without rereading the input.
        int[] hashList = new int[windowSize];

        // Method 1 uses this as a bucket-used mark; method 3 uses it as an insert count that
        // indexes the 16-slot ring of the bucket.
        byte[] hashHits = new byte[windowSize];

        int hashMask = windowSize - 1;

        // Example: a 100-byte input may start matches only at positions 0..89.
        int lastBlockLastByte = input.length - maxMatchShort - offsetBytes - 1; // last position where a match may start

        // Only methods 1 and 3 exist; decompress rejects any other method in the flag byte the
        // same way.
        if (index != 1 && index != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        int[][] hashTable;

        if (index == 1)
            hashTable = new int[windowSize][fastHitLimit];
        else
            hashTable = new int[windowSize][bestHitLimit];

        // Empty input yields an empty array with no header at all; decompress needs at least the
        // header bytes to read a block.
        if (input.length == 0) {
            return new byte[0];
        }

        // last is the output cursor: 9 header bytes plus the first 4-byte control word, whose slot
        // lastLiteralByte points at. savedInput is the input cursor.
        int last = 13;
        int hash;
        int lastLiteralByte = headerLongSize;
        int savedInput = 0;

        // Inputs shorter than 11 bytes skip matching entirely, so no hash read runs past their
        // end.
        if (lastBlockLastByte >= 0) {
            hash = (int) readBits(input, 0, minMatch + 1);
        } else {
            hash = 0;
        }

        int literalRowLen = 0;
        // Shift register of item flags: every item shifts it right once, setting bit 31 for a
        // match. The seed bit starts at bit 31 and reaches bit 0 after 31 items, which marks the
        // group as full.
        long usages = 0x80000000L;

        while (savedInput <= lastBlockLastByte) {

            // Checked before each item, so a full group is flushed only when another item follows;
            // the last partial group is written after the loops.
            if ((0x00000001L & usages) == 0x00000001L) {
                // store the input uncompressed when compression does not pay off
                if (savedInput > (input.length >> 2) * 3
                        && last > savedInput - (savedInput >> 5)) {
                    // Reached once more than three quarters of the input is consumed and output
                    // exceeds about 97% of it. Example: for 1000 input bytes at position 800,
                    // output beyond 775 bytes returns a stored block with flag bit 0 clear and
                    // compressed size length + 9.
                    byte[] nput = new byte[input.length + headerLongSize];

                    writeHeader(nput, index, false, input.length, input.length + headerLongSize);

                    System.arraycopy(input, 0, nput, headerLongSize, input.length);

                    return nput;
                }

                // flush the control word of the finished group
                writeBits(output, lastLiteralByte, (usages >>> 1) | 0x80000000L, lengthBytes);
                // The word just written holds the 31 flags in bits 0..30, oldest item in bit 0,
                // plus bit 31 as the stop mark that decompress sees as usages == 1. A fresh seed
                // starts the next group, whose word slot is reserved at last.
                usages = 0x80000000L;

                lastLiteralByte = last;
                last += lengthBytes;
            }

            if (index == 1) {
                // hash holds input[savedInput..savedInput+2] little-endian. Example: bytes 0x41
                // 0x42 0x43 give 0x434241, and (0x434 ^ 0x434241) & 0xFFF = 0x675.
                int hp = (hash >>> 12 ^ hash) & hashMask;

                int hashPos = hashTable[hp][0];
                // Zero means the stored hash equals the current one, i.e. the same three bytes.
                // The old position is read before the bucket is overwritten with the current one.
                int hashLookHash = hashList[hp] ^ hash;

                hashList[hp] = hash;
                hashTable[hp][0] = savedInput;

                // A hit is used when the distance is at least 3, or at distance 1 inside a run:
                // after three or more literals, with the three bytes before and two after all
                // equal to the current byte. Buckets are marked used only in literal steps.
                if (hashLookHash == 0 && hashHits[hp] != 0
                        && (savedInput - hashPos > minMatch
                        || (savedInput == hashPos + 1
                        && literalRowLen >= maxMatchShort - 3
                        && savedInput > maxMatchShort - 3
                        && input[savedInput] == input[savedInput - 3]
                        && input[savedInput] == input[savedInput - 2]
                        && input[savedInput] == input[savedInput - 1]
                        && input[savedInput] == input[savedInput + 1]
                        && input[savedInput] == input[savedInput + 2]))) {

                    usages = (usages >>> 1) | 0x80000000L;

                    // Tokens store the bucket, not a distance; decompress finds the source
                    // position through its own rebuilt table.
                    int pt = savedInput + 3;

                    // Three-byte match: bucket in bits 4..15 and low nibble 1, which decompress
                    // reads as length 1 + 2. Example: bucket 0x675 gives 0x6751, written as 0x51,
                    // 0x67.
                    if (input[hashPos + 3] != input[pt]) {
                        // three byte match referenced by hash bucket
                        int token = hp << 4 | 1;
                        output[last + 0] = (byte) (token >>> 0);
                        output[last + 1] = (byte) (token >>> 8);
                        last += 2;
                    } else {
                        // The cap ends every match at least 4 bytes before the input end and at
                        // 255 so the length fits one byte.
                        int matchRestLimit1 = (input.length - offsetBytes - savedInput + 1) - 1;
                        if (matchRestLimit1 > 0xff)
                            matchRestLimit1 = 0xff;

                        pt = savedInput + 4;

                        if (input[hashPos + pt - savedInput] == input[pt]) {
                            pt++;
                            if (input[hashPos + pt - savedInput] == input[pt]) {
                                pt++;
                                while (input[hashPos + pt - savedInput] == input[pt] && pt - savedInput < matchRestLimit1) {
                                    pt++;
                                }
                            }
                        }

                        int matchResultLength = pt - savedInput;
                        int hashBits = hp << 4;

                        // Lengths 4..17 go in the low nibble as length - 2 (2..15); longer ones
                        // take 3 bytes, nibble 0 and the length in the third byte. Example: 20
                        // bytes from bucket 0x123 gives 0x141230, written 0x30, 0x12, 0x14.
                        if (matchResultLength < 18) {
                            int token = (matchResultLength - 2) | hashBits;
                            output[last + 0] = (byte) (token >>> 0);
                            output[last + 1] = (byte) (token >>> 8);
                            last += 2;
                        } else {
                            writeBits(output, last, matchResultLength << 16 | hashBits, 3);
                            last += 3;
                        }
                    }

                    // The hash restarts at the first byte after the match; positions inside the
                    // match never enter the table, and decompress skips them too.
                    hash = (int) readBits(input, pt, 3);
                    savedInput = pt;
                    literalRowLen = 0;
                } else {
                    literalRowLen++;
                    hashHits[hp] = 1;

                    output[last] = input[savedInput];

                    savedInput++;
                    last++;

                    // Rolls the hash one byte: drop the low byte and add input[savedInput + 2] on
                    // top; in range because the loop stays 11 bytes from the end.
                    hash = hash >>> 8 & 0xffff | (input[savedInput + 2] & 0xff) << 16;

                    usages = (usages >>> 1);
                }
            } else {
                // multi-candidate search

                hash = (int) readBits(input, savedInput, minMatch + 1);

                // Same cap as method 1: at most 255, ending at least 4 bytes before the input end.
                int hitLimit1 = (input.length - offsetBytes - savedInput + 1) - 1;
                if (hitLimit1 > 0xff)
                    hitLimit1 = 0xff;

                int hashDig = (hash >>> 12 ^ hash) & hashMask;
                // Signed byte count; after 127 inserts it turns negative and the search below then
                // scans all 16 slots.
                int hashHit = hashHits[hashDig];

                int matchBackLen = 0;
                int hitLenSaved = 0;

                // A candidate must repeat the three hashed bytes, which filters bucket collisions,
                // and lie at least 3 bytes back. The longest match wins; at equal length the later
                // position, i.e. the shorter distance, wins.
                for (int h = 0; h < bestHitLimit && (hashHit > h || hashHit < 0); h++) {
                    int hashPos1 = hashTable[hashDig][h];

                    if ((byte) hash != input[hashPos1] ||
                            (byte) (hash >>> 8) != input[hashPos1 + 1] ||
                            (byte) (hash >>> 16) != input[hashPos1 + 2] ||
                            hashPos1 >= savedInput - minMatch) {

                        continue;
                    }

                    int hitLen = 3;

                    while (input[hashPos1 + hitLen] == input[savedInput + hitLen]
                            && hitLen < hitLimit1) {
                        hitLen++;
                    }

                    if (hitLen > hitLenSaved
                            || (hitLen == hitLenSaved && hashPos1 > matchBackLen)) {
                        hitLenSaved = hitLen;
                        matchBackLen = hashPos1;
                    }
                }

                // The current position overwrites the oldest slot of the 16-entry ring.
                hashTable[hashDig][hashHit & (bestHitLimit - 1)] = savedInput;
                hashHits[hashDig] = (byte) (hashHit + 1);

                int distance = savedInput - matchBackLen;

                // Distances up to 131070 fit the 17-bit distance fields of the 3- and 4-byte
                // tokens. With no usable candidate hitLenSaved stays 0 and a literal is written.
                if (hitLenSaved >= minMatch + 1 && distance < 131071) {

                    // Every position covered by the match is added to the table, so later searches
                    // can start inside it.
                    for (int t = 1; t < hitLenSaved; t++) {
                        int pos = savedInput + t;
                        hash = (int) readBits(input, pos, minMatch + 1);
                        int hd5 = (hash >>> 12 ^ hash) & hashMask;
                        byte hits = hashHits[hd5]++;
                        hashTable[hd5][hits & (bestHitLimit - 1)] = pos;
                    }

                    savedInput += hitLenSaved;

                    usages = (usages >>> 1) | 0x80000000L;

                    // The low two bits select the token form decompress reads: 00 one byte (length
                    // 3, distance ≤ 63), 01 two bytes (length 3, distance ≤ 16383), 10 two bytes
                    // (length ≤ 18, distance ≤ 1023), 11 three or four bytes.
                    if (hitLenSaved == minMatch + 1 && distance <= 0x3f) {
                        writeBits(output, last, distance << 2, 1);
                        last += 1;
                    } else if (hitLenSaved == minMatch + 1 && distance <= 0x3fff) {
                        writeBits(output, last, distance << 2 | 0x0001, 2);
                        last += 2;
                    } else if (hitLenSaved > 18 || distance > 0x03ff) {
                        // The 3-byte form keeps length - 2 in bits 2..6 (lengths up to 33). Since
                        // that is never zero, its low seven bits never equal 3, which lets
                        // decompress tell it from the 4-byte form, whose bits 2..6 are zero and
                        // whose length - 3 sits in bits 7..14.
                        if (hitLenSaved <= 33) {
                            writeBits(output, last, distance << 7 | (hitLenSaved - 2) << 2 | 0x0003, 3);
                            last += 3;
                        } else {
                            writeBits(output, last, distance << 15 | (hitLenSaved - 3) << 7 | 0x0003, 4);
                            last += 4;
                        }
                    } else {
                        // Example: length 5 at distance 100 gives 100 << 6 | 2 << 2 | 2 = 0x190A,
                        // written 0x0A, 0x19.
                        writeBits(output, last, distance << 6 | (hitLenSaved - 3) << 2 | 0x0002, 2);
                        last += 2;
                    }
                } else {
                    output[last] = input[savedInput];
                    savedInput++;
                    last++;
                    usages = (usages >>> 1);
                }
            }

        }

        // remaining bytes are stored as literals
        while (savedInput <= input.length - 1) {

            // The literal tail still interleaves a control word every 31 bytes, keeping the layout
            // decompress expects to skip.
            if ((0x00000001L & usages) == 0x00000001L) {
                writeBits(output, lastLiteralByte, (usages >>> 1) | 0x80000000L, lengthBytes);
                lastLiteralByte = last;
                usages = 0x80000000L;
                last += lengthBytes;
            }

            output[last] = input[savedInput];

            savedInput++;
            last++;
            usages = (usages >>> 1);

        }

        // Slides the pending flags down until the seed reaches bit 0, giving the final word the
        // same layout as full ones. Example: after 5 items the seed sits at bit 26, so 26 shifts
        // follow and the word keeps flags in bits 0..4.
        while ((0x00000001L & usages) != 0x00000001L) {
            usages = (usages >>> 1);
        }
        writeBits(output, lastLiteralByte, (usages >>> 1) | 0x80000000L, lengthBytes);

        // The compressed size is last, which includes the 9 header bytes.
        writeHeader(output, index, true, input.length, last);

        byte[] redux = new byte[last];
        System.arraycopy(output, 0, redux, 0, last);

        return redux;
    }

    /**
     * Little-endian: the byte at offset is the lowest. Example: reading {0x41, 0x42, 0x43} with 3
     * gives 0x434241. The count is in bytes, so offset + bits must lie within the array.
     */
    static long readBits(byte[] input, int offset, int bits) {
        long value = 0;

        for (int l = 0; l < bits; l++) {
            value |= ((input[offset + l] & 0xffL) << (8 * l));
        }

        return value;
    }

    /**
     * Stores the low bits bytes of valueP, least significant first; higher bytes are dropped.
     */
    static void writeBits(byte[] output, int index, long valueP, int bits) {
        long value = valueP;

        for (int u = 0; u < bits; u++) {
            output[index + u] = (byte) (value >>> (u * 8));
        }
    }

    /**
     * @param data compressed data including header
     * @return decompressed data
     */
    public static byte[] decompress(byte[] data) {

        // The header sizes are used as given; out is allocated at the uncompressed size before
        // anything else is checked.
        int uncompressedSize = (int) readUncompressedSize(data);

        // tre is the read cursor in data, starting right after the header.
        int tre = headerSize(data);
        byte[] out = new byte[uncompressedSize];
        int[] hashList = new int[windowSize];

        byte[] hashHits = new byte[windowSize];

        int hashMask = windowSize - 1;

        // Same margin as compress, so the decoder knows where matching stopped and only literals
        // remain.
        int lastBlockLastByte = uncompressedSize - maxMatchShort - offsetBytes - 1; // last position where a match may start

        int savedOutput = 0;

        // Method bits 2..3 of the flag byte; the mask removes the sign extension of the byte.
        int index = (data[0] >>> 2) & 3;

        if (index != 1 && index != 3)
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean isFull = ((data[0] & 1) == 1);

        // Stored block: the bytes after the header are the original data.
        if (!isFull) {
            byte[] decCp = new byte[uncompressedSize];
            System.arraycopy(data, headerSize(data), decCp, 0, uncompressedSize);
            return decCp;
        }

        // hashHitCount is the last output position entered into the method-1 table; hash0 holds
        // the next token bytes (3 for method 1, 4 for method 3) and is refreshed after every item.
        long usages = 1; // forces reading the first control word
        int hashHitCount = -1;
        int hash0 = 0;

        while (true) {
            if (usages == 0x00000001L) {
                usages = readBits(data, tre, lengthBytes);

                tre += lengthBytes;

                // A token can follow only inside the match region; beyond it only literals remain
                // and nothing is preloaded.
                if (savedOutput <= lastBlockLastByte) {
                    if (index == 1) {
                        hash0 = (int) readBits(data, tre, minMatch + 1);
                    } else {
                        hash0 = (int) readBits(data, tre, lengthBytes);
                    }
                }
            }

            // Bit 0 of the control word is the current item's flag; set means a match.
            if ((0x00000001L & usages) == 0x00000001L) {

                usages >>>= 1;

                int referenced;
                int literalInSequence;

                // Method 1: bits 4..15 name the bucket holding the source position; a low nibble
                // of 1..15 means length nibble + 2 in a 2-byte token, 0 means the length is the
                // third byte.
                if (index == 1) {
                    referenced = hashList[(hash0 >>> 4) & hashMask];
                    literalInSequence = hash0 & 0x0000000f;
                    if (literalInSequence != 0) {
                        literalInSequence += 2;
                        tre += 2;
                    } else {
                        literalInSequence = data[tre + 2] & 0xff;
                        tre += 3;
                    }
                } else {
                    int dist;

                    // The form follows the low bits; for 0x190A they are 10 and bit 0 is clear, so
                    // distance 100 and length ((0x190A >>> 2) & 15) + 3 = 5.
                    if ((hash0 & 3) == 0) {
                        dist = (hash0 & 0x000000ff) >>> 2;
                        tre += 1;

                        literalInSequence = minMatch + 1;
                    } else if ((hash0 & 0x0002) != 0) {
                        if ((hash0 & 1) == 0) {
                            dist = (0x0000ffff & (hash0)) >>> 6;
                            literalInSequence = ((hash0 >>> 2) & 0x000f) + 3;
                            tre += 2;
                        } else if ((hash0 & 127) != 3) {
                            dist = hash0 >>> 7 & 0x0001ffff;
                            literalInSequence = ((hash0 >>> 2) & 0x0000001f) + 2;
                            tre += 3;
                        } else {
                            dist = hash0 >>> 15;
                            literalInSequence = ((hash0 >>> 7) & 0x000000ff) + 3;
                            tre += 4;
                        }
                    } else {
                        dist = (0x0000ffff & (hash0)) >>> 2;

                        tre += 2;

                        literalInSequence = minMatch + 1;
                    }

                    referenced = savedOutput - dist;
                }

                // Copies forward byte by byte, so a source overlapping the destination repeats
                // earlier output; distance 1 with length 5 writes the previous byte five times.
                out[savedOutput + 0] = out[referenced + 0];
                out[savedOutput + 1] = out[referenced + 1];
                out[savedOutput + 2] = out[referenced + 2];

                for (int u = minMatch + 1; u < literalInSequence; u++) {
                    out[savedOutput + u] = out[referenced + u];
                }
                savedOutput += literalInSequence;

                // Enters every position up to the match start into the table, in the order
                // compress did, before the next token is looked up; hu rolls like the encoder's
                // hash.
                if (index == 1) {
                    int hu = (int) readBits(out, hashHitCount + 1, minMatch + 1);
                    while (hashHitCount < savedOutput - literalInSequence) {
                        hashHitCount++;
                        int hs1 = (hu >>> 12 ^ hu) & hashMask;
                        hashList[hs1] = hashHitCount;
                        hashHits[hs1] = 1;
                        hu = hu >>> 8 & 0xffff | (out[hashHitCount + 3] & 0xff) << 16;
                    }
                    hash0 = (int) readBits(data, tre, minMatch + 1);
                } else {
                    hash0 = (int) readBits(data, tre, lengthBytes);
                }

                // Positions inside the match are skipped, as compress skipped them.
                hashHitCount = savedOutput - 1;
            } else {
                // Matches end at least 4 bytes before the end, so every compressed block finishes
                // with literals and this branch is where decompression returns.
                if (savedOutput > lastBlockLastByte) {
                    // tail of the block is plain literals
                    while (savedOutput <= uncompressedSize - 1) {

                        // Tail control words carry only literal flags, so they are skipped rather
                        // than read.
                        if (0x00000001L == usages) {
                            tre += 4;

                            usages = 0x80000000L;
                        }

                        out[savedOutput] = data[tre];

                        savedOutput++;
                        tre++;

                        usages >>>= 1;
                    }

                    return out;
                }
                out[savedOutput] = data[tre];

                savedOutput++;
                tre++;

                usages >>>= 1;

                // Only positions whose three bytes are already in out, up to savedOutput - 3, can
                // be hashed.
                if (index == 1) {
                    while (hashHitCount < savedOutput - 3) {
                        hashHitCount++;
                        int hu0 = (int) readBits(out, hashHitCount, minMatch + 1);
                        int hd0 = (hu0 ^ (hu0 >>> 12)) & hashMask;
                        hashList[hd0] = hashHitCount;
                        hashHits[hd0] = 1;
                    }
                    // Rolls the look-ahead one byte, pulling the next input byte into the top.
                    hash0 = (hash0 >> 8) & 0xffff | (data[tre + 2] & 0x000000ff) << 16;
                } else {
                    hash0 = (hash0 >> 8) & 0xffff | (data[tre + 2] & 0x000000ff) << 16 | (data[tre + 3] & 0x000000ff) << 24;
                }
            }

        }
    }

}
