/*
 * Wraps a binder as this interface through the static Stub.asInterface. A binder that resolves
 * locally under the descriptor to an implementation of the interface is returned as it is. Any
 * other binder is wrapped in a Proxy, whose only behaviour is to hand back that binder from
 * asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenDeviceIdentifierService extends IInterface {

  abstract class Stub extends Binder
      implements IOpenDeviceIdentifierService {

    private static final String DESCRIPTOR =
        "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    /**
     * A null binder gives null, and queryLocalInterface lets an in-process implementation be used
     * without a Proxy.
     */
    public static IOpenDeviceIdentifierService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin != null && iin instanceof IOpenDeviceIdentifierService) {
        return (IOpenDeviceIdentifierService) iin;
      }
      return new IOpenDeviceIdentifierService.Stub.Proxy(obj);
    }

    public static class Proxy implements IOpenDeviceIdentifierService {
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }
  }
}
