package com.lansano.otpublishers.headless.gpp;

import java.util.regex.Pattern;

public final class BinaryUtils {
    public static final Pattern BINARY_PATTERN = Pattern.compile("^[0-1]*$", 2);

    // Binary form of the value, left-padded with zeros to the given length.
    public static String toPaddedBinary(int value, int length) {
        StringBuilder sb = new StringBuilder();
        // Zero or negative value gives padding only. A value longer than length is not truncated, e.g. (5,
        // 8) gives 00000101 and (5, 2) gives 101.
        while (value > 0) {
            sb.insert(0, (value & 1) != 1 ? "0" : "1");
            value >>= 1;
        }
        while (sb.length() < length) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }
}
