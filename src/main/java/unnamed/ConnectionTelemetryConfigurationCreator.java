/*
 * Rebuilds a ConnectionTelemetryConfiguration from a SafeParcel-encoded Parcel by reading tagged
 * fields up to the object's end offset and passing them to the constructor. newArray gives typed
 * arrays for Parcel array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's data ends,
        // which bounds the loop below.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps these defaults: false, 0 or null.
        boolean firstFlag = false;
        boolean secondFlag = false;
        int intValue = 0;
        int[] firstArray = null;
        int[] secondArray = null;
        RootTelemetryConfiguration rootConfiguration = null;

        while(parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // Fields may come in any order because the id in each header picks the target; unknown
            // ids are skipped by their encoded length.
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    rootConfiguration = SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    firstArray = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    secondArray = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if the read position is not exactly at end, so a payload whose sizes disagree
        // fails instead of yielding an object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionTelemetryConfiguration(rootConfiguration, firstFlag, secondFlag, firstArray, intValue, secondArray);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new ConnectionTelemetryConfiguration[n];
    }
}
