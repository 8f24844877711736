/*
 * Client side of a binder interface identified by DESCRIPTOR. asInterface returns a same-process
 * implementation when the binder holds one, and otherwise wraps the binder in Proxy, whose only
 * method hands that binder back.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterface extends IInterface {
    public static abstract class Stub extends Binder implements OpenIdInterface
    {
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
        
        public static OpenIdInterface asInterface(IBinder obj) {
            // A null binder gives null, not a Proxy.
            if ((obj == null)) {
                return null;
            }
            // Only a local object that also implements OpenIdInterface is returned directly.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            
            if (((iin != null) && (iin instanceof OpenIdInterface))) {
                return ((OpenIdInterface) iin);
            }
            return new OpenIdInterface.Stub.Proxy(obj);
        }
        
        public static class Proxy implements OpenIdInterface {
            public IBinder remote;
            
            public Proxy(IBinder obj) {
                this.remote = obj;
            }
            
            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
