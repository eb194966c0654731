// Stand-in for the WAT host: unique ids, rising with the time.
package com.wat.delphi.util;

import java.util.concurrent.atomic.AtomicLong;

public class SnowIdUtils {
    private static final AtomicLong LAST = new AtomicLong();

    public static long uniqueLong() {
        return LAST.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() * 1000));
    }
}
