/*
 * Rebuilds a RootTelemetryConfiguration from a Parcel written in the safe-parcel field format.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object in the parcel, which bounds the field loop
        // below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int firstInt = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int secondInt = 0;
        int thirdInt = 0;
        // Each field header carries an id; ids 1 to 5 fill the constructor arguments in that
        // order, and a field that is absent keeps 0 or false.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                firstInt = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                firstFlag = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId == 3) {
                secondFlag = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId == 4) {
                secondInt = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 5) {
                // Fields with other ids are skipped by their recorded size, so they are ignored
                // rather than misread.
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                thirdInt = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        // Throws if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new RootTelemetryConfiguration(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies the typed array used when a Parcelable array is unmarshalled.
        return new RootTelemetryConfiguration[size];
    }
}
