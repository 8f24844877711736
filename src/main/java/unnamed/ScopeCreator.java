/*
 * Reads a Scope back from a Parcel in SafeParcel layout, where each field carries a numeric id. It
 * also creates typed Scope arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A creator for Scope instances.
 */
public final class ScopeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    int versionCode = 0;
    String scopeUri = null;
    // validateObjectHeader returns the object's end position, so fields are read up to it. Field 1
    // is the version code and field 2 the scope URI. Unknown ids are skipped, and absent fields
    // keep version 0 and a null URI.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, readHeader);
          break;
        case 2:
          scopeUri = SafeParcelReader.createString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new Scope(versionCode, scopeUri);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Scope[size];
  }
}
