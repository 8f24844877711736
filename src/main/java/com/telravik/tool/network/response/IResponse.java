/*
 * Generic over the success payload T; on failure both the code and the message are Strings, so
 * codes are compared as text.
 */
package com.telravik.tool.network.response;

/**
 * Callback of a network request: the parsed data on success, or an error code and message on failure.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
