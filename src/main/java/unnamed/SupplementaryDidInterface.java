/*
 * Binder glue for a remote interface: Stub.asInterface turns an IBinder into this interface, and
 * Proxy keeps the remote binder so asBinder hands it back.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SupplementaryDidInterface extends IInterface {
    public static abstract class Stub extends Binder implements SupplementaryDidInterface
    {
        /**
         * A null binder gives null; a local object already implementing this interface under the
         * descriptor is returned as is, otherwise the binder is wrapped in a new Proxy.
         */
        public static SupplementaryDidInterface asInterface(IBinder binder) {
            if(binder == null)
                return null;
            IInterface iin = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if((iin != null) && (iin instanceof SupplementaryDidInterface))
                return ((SupplementaryDidInterface) iin);
            return new Proxy(binder);

        }
        public static class Proxy implements SupplementaryDidInterface
        {

            public IBinder remote;
            public Proxy(IBinder remoteBinder){
                remote=remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
