/*
 * Creates each thread's starting value lazily, on that thread's first get. Because of this,
 * threads never share the buffer, deque, map, date format or Random it creates.
 */
package app.util;

import app.time.UtcHolder;

import com.google.common.collect.Queues;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

// kind selects the value each thread starts with.
public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                // Gives each thread its own 1024-char scratch array.
                return new char[1024];
            case 1:
                return Queues.newArrayDeque();
            case 2:
                return Boolean.FALSE;
            case 3:
                return new HashMap();
            case 4: {
                // Locale.US forces English day and month names. Non-lenient parsing rejects a date
                // such as 32 Jan instead of rolling it into February.
                DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setLenient(false);
                format.setTimeZone(UtcHolder.utc);
                return format;
            }
            default:
                // Any kind above 4, or below 0, gets a fresh Random.
                return new Random();
        }
    }
}
