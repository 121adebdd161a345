/*
 * Reads and writes tagged fields in an Android Parcel, where each field starts with a size int
 * followed by a tag int. startField writes a zero size and fills it in when the next field starts.
 * findField walks the headers forward from position, and slice makes a nested reader that shares
 * the parcel and the maps.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collections.FieldMap;
import util.FileNameBuilder;

public final class ParcelFields extends ParcelBase {
    public final Parcel parcel;
    public final String prefix;
    public final int start;
    public final int end;
    /**
     * Maps each started field id to the parcel offset of its size slot, so startField can later
     * back-patch that slot.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public int position;
    /**
     * Tag of the last header read, or -1 before any header has been read.
     */
    public int currentTag = -1;
    /**
     * Field whose size slot is still unpatched, or -1 before any field has started.
     */
    public int currentField = -1;

    /**
     * Spans from the parcel's current position to its data size, with an empty prefix and new
     * maps.
     */
    public ParcelFields(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new FieldMap(), new FieldMap(), new FieldMap());
    }

    public ParcelFields(Parcel parcel, int start, int end, String prefix, FieldMap firstMap, FieldMap secondMap, FieldMap thirdMap) {
        super(firstMap, secondMap, thirdMap);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelFields slice() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int sliceEnd = this.position;
        // If no header has been read, position still equals start, so the child runs to this
        // reader's end; otherwise the child ends where the last-found field ends.
        if (sliceEnd == this.start) {
            sliceEnd = this.end;
        }
        return new ParcelFields(parcel, dataPosition, sliceEnd, FileNameBuilder.concat(new StringBuilder(), this.prefix, "  "), this.firstMap, this.secondMap, this.thirdMap);
    }

    // Walks the size/tag headers until the requested field is found or passed.
    @Override
    public final boolean findField(int fieldId) {
        while (true) {
            int current = this.position;
            if (current >= this.end) {
                return this.currentTag == fieldId;
            }
            int tag = this.currentTag;
            if (tag == fieldId) {
                return true;
            }
            // Tags compare as decimal strings: for fieldId 9, tag 10 gives "10" < "9" and the walk
            // continues, while tag 95 stops it.
            if (String.valueOf(tag).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.position);
            int size = this.parcel.readInt();
            this.currentTag = this.parcel.readInt();
            // The stored size covers the header as well, so this lands exactly on the next header.
            this.position += size;
        }
    }

    // Back-patches the size of the previous field, then writes a placeholder size and the new tag.
    @Override
    public final void startField(int fieldId) {
        int previous = this.currentField;
        SparseIntArray sparseIntArray = this.offsets;
        Parcel parcel = this.parcel;
        if (previous >= 0) {
            int offset = sparseIntArray.get(previous);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(offset);
            // For example, a slot at 100 with the current position at 140 gets 40 written into it.
            parcel.writeInt(dataPosition - offset);
            parcel.setDataPosition(dataPosition);
        }
        this.currentField = fieldId;
        sparseIntArray.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
