/*
 * Exposes one shared ThreadLocal whose per-thread value is a new 1024-char array created on that
 * thread's first get.
 */
package app.util;

public abstract class ThreadLocalHolder {
    public static final ThreadLocalFactory charBuffer = new ThreadLocalFactory(0);
}
