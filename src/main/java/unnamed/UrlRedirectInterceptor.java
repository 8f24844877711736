/*
 * A router interceptor that checks each navigation URI for a marker string and lets URIs without
 * it through unchanged. When the marker matches and a token is stored, it starts a new navigation
 * to another route that carries the URL-encoded original URL, then interrupts the original
 * request. When no token is stored, the matched request continues as normal.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

import java.net.URLDecoder;
import java.net.URLEncoder;

@Interceptor(name = "", priority = 11)
public class UrlRedirectInterceptor implements IInterceptor {
    public Context context;
    public String TAG = UrlRedirectInterceptor.class.getSimpleName();

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Uri getUri = postcard.getUri();
        boolean isHave = false;
        String redirectUrl = null;
        // isHave stays false and redirectUrl stays null unless the URI exists and contains the
        // marker.
        if (getUri != null && getUri.toString().contains(StringDecoder.decode(""))) {
            isHave = true;
            String currentUrl = getUri.toString();
            if (!currentUrl.contains(StringDecoder.decode(""))) {
                redirectUrl = URLEncoder.encode(currentUrl);
            } else {
                // The text from the marker's position plus 9 characters onward is decoded first,
                // so a tail that is already encoded is not encoded twice when the whole URL is
                // encoded again.
                String subStringUrl = currentUrl.substring(currentUrl.indexOf(StringDecoder.decode("")) + 9);
                redirectUrl = URLEncoder.encode(currentUrl.substring(0, currentUrl.indexOf(StringDecoder.decode(""))+ 9) + URLDecoder.decode(subStringUrl));
            }
        }
        if (isHave) {
            if (TextUtils.isEmpty(AppInfo.getToken())) {
                callback.onContinue(postcard);
            } else {
                try {
                    if (redirectUrl != null) {
                        ARouter.getInstance().build(Uri.parse(StringDecoder.decode("") + redirectUrl)).navigation();
                    } else {
                        ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                    }
                } catch (Exception e) {
                }
                // Interrupting with null ends the original route even when building the redirect
                // failed, because any exception from the new navigation is caught and ignored.
                callback.onInterrupt(null);
            }
        } else {
            callback.onContinue(postcard);
        }
    }
}
