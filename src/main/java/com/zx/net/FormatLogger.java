/*
 * Logger that decorates each message before passing it to a wrapped LogDelegate. The tag gets the
 * caller's simple class and method name appended, and a throwable's stack trace is attached to the
 * message. Text framed like a JSON object or array is pretty-printed with an indent of 2. Without
 * a throwable, the caller's class and line number are appended. The caller is taken from a fixed
 * index into the current thread's stack, so stackDepth must match the number of frames between the
 * real caller and this log method.
 */
package com.zx.net;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class FormatLogger implements Logger {
    public LogDelegate delegate;
    public String tagPrefix = "";
    /**
     * Index into getStackTrace() of the frame reported as the caller; adding or removing a wrapper
     * call above log() shifts which frame gets named.
     */
    public int stackDepth = 8;

    public FormatLogger(LogDelegate delegate) {
        this.delegate = LogWrapper.wrap(delegate);
    }

    @Override
    public void log(int tier, String tag, String msg, Throwable throwable) {
        String lineInfo = "";
        String stack = "";
        try {
            // An out-of-range stackDepth throws ArrayIndexOutOfBoundsException, which is
            // swallowed, so the message is still logged with an empty stack suffix.
            StackTraceElement element = Thread.currentThread().getStackTrace()[stackDepth];
            String callerClass = element.getClassName();
            // lastIndexOf returns -1 when the separator is absent, and the +1 then keeps the whole
            // class name.
            callerClass = callerClass.substring(callerClass.lastIndexOf(StringDecoder.decode("")) + 1);
            stack = String.format(StringDecoder.decode(""), callerClass, element.getMethodName());
        } catch (Throwable t) {
        }

        // Tag precedence: the given tag, else tagPrefix, else only the caller string.
        if (TextUtils.isEmpty(tag)) {
            tag = tagPrefix;
        }
        if (!TextUtils.isEmpty(tag)) {
            tag += StringDecoder.decode("") + stack;
        } else {
            tag = stack;
        }
        if (throwable != null && msg != null) {
            msg = msg + StringDecoder.decode("") + stackTraceOf(throwable);
        }
        if (throwable != null && msg == null) {
            msg = stackTraceOf(throwable);
        }
        // A null or empty message gets a fixed placeholder, so trim() below never runs on null.
        if (TextUtils.isEmpty(msg)) {
            msg = StringDecoder.decode("");
        }
        msg = msg.trim();
        // A parse failure is ignored and the message keeps its original text; only a successful
        // parse reformats it.
        if (msg.startsWith(StringDecoder.decode("")) && msg.endsWith(StringDecoder.decode(""))) {
            try {
                msg = new JSONObject(msg).toString(2);
            } catch (Throwable t) {
            }
        }
        if (msg.startsWith(StringDecoder.decode("")) && msg.endsWith(StringDecoder.decode(""))) {
            try {
                msg = new JSONArray(msg).toString(2);
            } catch (Throwable t) {
            }
        }


        try {
            StackTraceElement element = Thread.currentThread().getStackTrace()[stackDepth];
            String callerClass = element.getClassName();
            callerClass = callerClass.substring(callerClass.lastIndexOf(StringDecoder.decode("")) + 1);
            callerClass += StringDecoder.decode("");
            lineInfo = String.format(StringDecoder.decode(""), callerClass, element.getLineNumber());
        } catch (Throwable t) {
        }
        // Line info is appended only without a throwable, since in that case no stack trace
        // already lists line numbers.
        if (throwable == null) {
            msg += " " + lineInfo;
        }
        delegate.log(tier, tag, msg);
    }

    /**
     * Prints e's full trace, causes included, into an in-memory buffer and returns it decoded with
     * the platform default charset.
     */
    public static String stackTraceOf(Throwable e) {
        Throwable root = e;
        while (root != null) {
            root = root.getCause();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(baos, false);
        e.printStackTrace(writer);
        writer.flush();
        return baos.toString();
    }
}
