/*
 * Builds a 16-byte id from an address (or 4 random bytes), the current time in seconds, the
 * process id and a shared counter, then returns it as 32 lowercase hex characters. Bytes 4 to 7, 8
 * to 11 and 12 to 15 each hold one big-endian int. The static counter starts at a random value and
 * is advanced atomically on each call, so calls on different threads get different counter values.
 */
package com.sdk.poibase;

import android.os.Process;

import com.peltelin.driver.util.InetAddressUtil;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成16字节的十六进制唯一Id（地址、时间戳、进程号、自增计数）
 */
public class UniqueIdGenerator {
    /**
     * getAndIncrement wraps from Integer.MAX_VALUE to Integer.MIN_VALUE, so counter values repeat
     * only after 2^32 calls.
     */
    private static final AtomicInteger counter = new AtomicInteger(new SecureRandom().nextInt());

    private UniqueIdGenerator() {

    }

    public static String generateId(InetAddress addr) {
        byte[] randomBytes = new byte[16];

        if (addr != null) {
            byte[] ipRawBytes = InetAddressUtil.toBytes(addr);
            System.arraycopy(ipRawBytes, 0, randomBytes, 0, ipRawBytes.length);
        } else {
            // Without an address, bytes 0 to 3 are filled randomly.
            byte[] randomIpRawBytes = new byte[4];
            SecureRandom random = new SecureRandom();
            random.nextBytes(randomIpRawBytes);
            System.arraycopy(randomIpRawBytes, 0, randomBytes, 0, randomIpRawBytes.length);
        }

        // Keeps the low 32 bits of epoch seconds; e.g. seconds 0x01020304 become bytes 01 02 03 04
        // in positions 4 to 7.
        int timestamp = (int) ((System.currentTimeMillis() / 1000) & 0xFFFFFFFFL);
        randomBytes[4] = (byte) ((timestamp >> 24) & 0xFF);
        randomBytes[5] = (byte) ((timestamp >> 16) & 0xFF);
        randomBytes[6] = (byte) ((timestamp >> 8) & 0xFF);
        randomBytes[7] = (byte) (timestamp & 0xFF);

        int pid = Process.myPid();
        randomBytes[8] = (byte) ((pid >> 24) & 0xFF);
        randomBytes[9] = (byte) ((pid >> 16) & 0xFF);
        randomBytes[10] = (byte) ((pid >> 8) & 0xFF);
        randomBytes[11] = (byte) (pid & 0xFF);

        int autoInc = counter.getAndIncrement();
        randomBytes[12] = (byte) ((autoInc >> 24) & 0xFF);
        randomBytes[13] = (byte) ((autoInc >> 16) & 0xFF);
        randomBytes[14] = (byte) ((autoInc >> 8) & 0xFF);
        randomBytes[15] = (byte) (autoInc & 0xFF);

        return toHex(randomBytes);
    }

    private static String toHex(byte[] bytes) {
        final int len = bytes.length;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < len; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff" rather
            // than as a sign-extended value.
            sb.append(String.format("%02x", bytes[i] & 0xff));
        }

        return sb.toString();
    }
}
