/*
 * Writes Bundles, binders, Parcelables, strings and arrays or lists of Parcelables into a Parcel
 * as id-tagged fields. Each public writer calls beginObjectHeader, writes the payload, then calls
 * finishObjectHeader, which seeks back and patches the payload's byte length into the header, so
 * those two calls must bracket exactly one payload. Array and list elements go through
 * writeLengthPrefixedParcelable, which uses the same back-patching.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Writes values into a <code>Parcel</code>, each preceded by a header holding its id and length.
 */
public class SafeParcelWriter {
    public static void writeBundle(
            @NonNull Parcel parcel,
            int parcelableId,
            @NonNull Bundle bundle,
            boolean nullable) {
        if (bundle == null) {
            if (nullable) {
                writeSmallHeader(parcel, parcelableId, 0);
            }
            return;
        }
        int startPos = beginObjectHeader(parcel, parcelableId);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, startPos);
    }

    public static void writeBinder(
            @NonNull Parcel parcel,
            int parcelableId,
            @NonNull IBinder paramIBinder,
            boolean nullable) {
        if (paramIBinder == null) {
            if (nullable) {
                writeSmallHeader(parcel, parcelableId, 0);
            }
            return;
        }
        int startPos = beginObjectHeader(parcel, parcelableId);
        parcel.writeStrongBinder(paramIBinder);
        finishObjectHeader(parcel, startPos);
    }

    public static void writeParcelable(
            @NonNull Parcel parcel,
            int parcelableId,
            @NonNull Parcelable parcelable,
            int flags,
            boolean nullable) {
        if (parcelable == null) {
            if (nullable) {
                writeSmallHeader(parcel, parcelableId, 0);
            }
            return;
        }
        int startPos = beginObjectHeader(parcel, parcelableId);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, startPos);
    }

    public static void writeString(
            @NonNull Parcel parcel,
            int parcelableId,
            @NonNull String string,
            boolean nullable) {
        if (string == null) {
            if (nullable) {
                writeSmallHeader(parcel, parcelableId, 0);
            }
            return;
        }
        int startPos = beginObjectHeader(parcel, parcelableId);
        parcel.writeString(string);
        finishObjectHeader(parcel, startPos);
    }

    public static void writeStringArray(
            @NonNull Parcel parcel,
            int parcelableId,
            @NonNull String[] strings,
            boolean nullable) {
        if (strings == null) {
            if (nullable) {
                writeSmallHeader(parcel, parcelableId, 0);
            }
            return;
        }
        int startPos = beginObjectHeader(parcel, parcelableId);
        parcel.writeStringArray(strings);
        finishObjectHeader(parcel, startPos);
    }

    public static <T extends Parcelable> void writeParcelableArray(
            @NonNull Parcel parcel,
            int parcelableId,
            @NonNull T[] parcelables,
            int flags,
            boolean nullable) {
        if (parcelables == null) {
            if (nullable) {
                writeSmallHeader(parcel, parcelableId, 0);
            }
            return;
        }
        int startPos = beginObjectHeader(parcel, parcelableId);
        // After the header come the element count and then, for each element, either a single 0
        // for a null entry or a length-prefixed payload. For example, [a, null] gives count 2,
        // then a's length and bytes, then 0.
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T parcelable = parcelables[i];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeLengthPrefixedParcelable(parcel, parcelable, flags);
            }
        }
        finishObjectHeader(parcel, startPos);
    }

    public static <T extends Parcelable> void writeParcelableList(
            @NonNull Parcel parcel,
            int parcelableId,
            @NonNull List<T> parcelableList,
            boolean nullable) {
        if (parcelableList == null) {
            if (nullable) {
                writeSmallHeader(parcel, parcelableId, 0);
            }
            return;
        }
        int startPos = beginObjectHeader(parcel, parcelableId);
        int length = parcelableList.size();
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T parcelable = parcelableList.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // Unlike the array variant, list elements are always written with flags 0,
                // whatever the caller holds.
                writeLengthPrefixedParcelable(parcel, parcelable, 0);
            }
        }
        finishObjectHeader(parcel, startPos);
    }


    public static int beginObjectHeader(Parcel parcel, int parcelableId) {
        // Setting all upper 16 bits marks that the size sits in the next int and not in the
        // header; parcelableId must fit in the low 16 bits or it would merge with that marker.
        parcel.writeInt(parcelableId | 0xffff0000);
        // Placeholder for the length, filled in by finishObjectHeader.
        parcel.writeInt(0);
        // This is the payload's start, and finishObjectHeader relies on the length slot lying
        // exactly 4 bytes before it.
        return parcel.dataPosition();
    }

    public static void writeSmallHeader(Parcel parcel, int parcelableId, int value) {
        // Sizes of 65535 or more cannot be packed, since 0xffff is the long-form marker, so they
        // use a separate int. For example, id 3 with size 0 becomes the single int 3.
        if (value >= 65535) {
            parcel.writeInt(parcelableId | 0xffff0000);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(parcelableId | (value << 16));
        }
    }

    public static <T extends Parcelable> void writeLengthPrefixedParcelable(
            Parcel parcel, T parcelable, int flags) {
        // Reserves an int slot by writing 1, writes the Parcelable, then seeks back to overwrite
        // the slot with the payload's byte count, and finally returns to the end so later writes
        // append.
        int startPos = parcel.dataPosition();
        parcel.writeInt(1);
        int parcelableStartPos = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int parcelableEndPos = parcel.dataPosition();
        parcel.setDataPosition(startPos);
        parcel.writeInt(parcelableEndPos - parcelableStartPos);
        parcel.setDataPosition(parcelableEndPos);
    }

    public static void finishObjectHeader(Parcel parcel, int startPos) {
        int pos = parcel.dataPosition();
        // For example, with startPos 8 and a payload ending at 40, the value 32 is written at
        // position 4 and the position is restored to 40.
        parcel.setDataPosition(startPos - 4);
        parcel.writeInt(pos - startPos);
        parcel.setDataPosition(pos);
    }
}
