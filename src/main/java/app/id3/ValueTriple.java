/*
 * Holds two ints and a boolean; the two constructors set the same fields and differ only in where
 * the boolean argument sits.
 */
package app.id3;

public final class ValueTriple {
    public final int first;
    public final int second;
    public final boolean flag;

    public ValueTriple(int first, int second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public ValueTriple(int first, boolean flag, int second) {
        this.first = first;
        this.flag = flag;
        this.second = second;
    }
}
