package com.google.common.reflect;

/** One tick of the clock, as text: c the hour, b the minute, d the second, each two digits. */
public final class N_2 {
    public final Object b;
    public final Object c;
    public final Object d;

    public N_2(Object hour, Object minute, Object second) {
        this.c = hour;
        this.b = minute;
        this.d = second;
    }
}
