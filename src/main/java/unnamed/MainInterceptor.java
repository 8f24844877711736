/*
 * ARouter interceptor that takes navigations flagged by a URI marker or a boolean extra, redirects
 * them to a fixed route when AppInstallChecker's expected package lacks this app's package, and
 * replays the URI on arrival.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

@Interceptor(name = "启动主界面拦截器", priority = 10)
public class MainInterceptor implements IInterceptor {
    public Context appContext;
    @Override
    public void init(Context context) {
        appContext = context;
    }
    @Override
    public void process(final Postcard postcard, InterceptorCallback callback) {
        Uri uri=postcard.getUri();
        // Without a URI the flag is read from the postcard's extras; with one, it is a substring
        // test on the URI text.
        boolean isWvActivity=uri==null?postcard.getExtras().getBoolean(StringDecoder.decode("")):
                              postcard.getUri().toString().contains(StringDecoder.decode(""));
        if(isWvActivity){
            String processName=AppInstallChecker.getExpectedPackage();
            String packageName=appContext.getPackageName();
            // A null expected package skips the redirect, so flagged requests continue unchanged.
            if(processName!=null&&!processName.contains(packageName)){
                ARouter.getInstance().build(StringDecoder.decode("")).navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Only URI-based requests are replayed after the redirect; extras-only
                        // requests are not.
                        if (uri!=null){
                            ARouter.getInstance().build(uri).navigation();
                        }
                    }
                });
                // Interrupting halts the original navigation so only the redirect path proceeds.
                callback.onInterrupt(null);
                return;
            }
        }
        callback.onContinue(postcard);
    }
}
