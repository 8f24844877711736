/*
 * Chain declares no methods; LoggingInterceptor casts it to RealInterceptorChain to proceed.
 */
package com.zx.net;

import java.io.IOException;

/** One step of a call: sees the request, hands it on through the chain and may change the response. */
public interface Interceptor2 {
    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
    }
}
