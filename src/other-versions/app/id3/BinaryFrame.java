/*
 * Holds an ID3 frame with any id whose body is kept as raw bytes, with equality on both the id and
 * the byte content.
 */
package app.id3;

import app.common.HashUtils;

import java.util.Arrays;

public final class BinaryFrame extends Id3Frame {
    public final byte[] data;

    public BinaryFrame(String id, byte[] data) {
        super(id);
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BinaryFrame.class != obj.getClass()) {
            return false;
        }
        BinaryFrame binaryFrame = (BinaryFrame) obj;
        // Arrays.equals compares contents, so two frames holding separately allocated but
        // identical bytes are equal.
        return this.id.equals(binaryFrame.id) && Arrays.equals(this.data, binaryFrame.data);
    }

    @Override
    public final int hashCode() {
        // Adds the content hash of the bytes to a hash derived from the id, so the hash covers the
        // same two values that equals compares.
        return Arrays.hashCode(this.data) + HashUtils.combineHash(527, 31, this.id);
    }
}
