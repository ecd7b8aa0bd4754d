/*
 * Escapes characters by direct lookup in a replacement table indexed by char code. A null entry,
 * or a code at or beyond the table length, leaves that character unchanged.
 */
package app.util;

import com.google.common.escape.CharEscaper;

public final class TableEscaper extends CharEscaper {
    public final char[][] table;
    public final int tableSize;

    public TableEscaper(char[][] table) {
        this.table = table;
        tableSize = table.length;
    }

    /**
     * Scans to the first character that has a replacement and hands the string to escapeSlow from
     * that index. When nothing matches, it returns the input itself.
     */
    @Override
    public final String escape(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            if ((c < tableSize) && (table[c] != null)) {
                return escapeSlow(s, i);
            }
        }
        return s;
    }

    public final char[] escape(char c) {
        return c < tableSize ? table[c] : null;
    }
}
