/*
 * Immutable pair of two strings used as a value key. equals compares both parts with null-safe
 * equality, and hashCode combines the same two parts, so equal pairs hash alike.
 */
package app.ads;

import java.util.Objects;

public final class PairKey {

    public final String first;
    public final String second;

    public PairKey(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The exact-class check rejects other types and null.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PairKey pairKey = (PairKey) obj;
        return Objects.equals(first, pairKey.first) && Objects.equals(second, pairKey.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
