/*
 * Models an ID3 attached-picture frame with id APIC, carrying a MIME type, a description, a
 * picture type code and raw image bytes. render passes only the type code and the bytes to the
 * target. Equality and hashing cover all four values, with the byte array compared by content.
 */
package app.id3;

import androidx.media3.common.J_2;

import java.util.Arrays;
import java.util.Objects;

public final class ApicFrame extends Id3Frame {
    public final String description;
    public final String mimeType;
    public final byte[] pictureData;
    public final int pictureType;

    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public final void render(J_2 target) {
        target.a(this.pictureType, this.pictureData);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, and null is unequal.
        if (obj == null || ApicFrame.class != obj.getClass()) {
            return false;
        }
        ApicFrame apicFrame = (ApicFrame) obj;
        return this.pictureType == apicFrame.pictureType && Objects.equals(this.mimeType, apicFrame.mimeType) && Objects.equals(this.description, apicFrame.description) && Arrays.equals(this.pictureData, apicFrame.pictureData);
    }

    @Override
    public final int hashCode() {
        // 527 is 17*31. Picture type, MIME type, description and bytes are folded in that order,
        // with null strings counting as 0. Example: type 3 with null strings and null data gives
        // 530*31 = 16430, then 16430*31 = 509330, then 509330*31 = 15789230.
        int i = (527 + this.pictureType) * 31;
        String mime = this.mimeType;
        int hashCode = (i + (mime != null ? mime.hashCode() : 0)) * 31;
        String desc = this.description;
        return Arrays.hashCode(this.pictureData) + ((hashCode + (desc != null ? desc.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Leaves out the picture type and the bytes, so image data is never printed.
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
