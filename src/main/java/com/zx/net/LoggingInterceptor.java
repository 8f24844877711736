/*
 * Logs one line before passing the call down the chain and one line after the response comes back,
 * both at the priority given to the constructor.
 */
package com.zx.net;

import java.io.IOException;

/** Logs each request's method and address and its response's code at the given priority. */
public class LoggingInterceptor implements Interceptor2 {
    public final LogConfig logConfig;
    public final int priority;

    public LoggingInterceptor(LogConfig logConfig, int priority) {
        this.logConfig = logConfig;
        this.priority = priority;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        // Needs a RealInterceptorChain; any other Chain fails this cast.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        logConfig.printer.log(priority, null, realChain.request.method + " " + realChain.request.url, null);
        // If proceed throws, the exception leaves without the response line being logged.
        HttpResponse response = realChain.proceed(realChain.request, realChain.connection);
        logConfig.printer.log(priority, null, response.code + " " + response.message, null);
        return response;
    }
}
