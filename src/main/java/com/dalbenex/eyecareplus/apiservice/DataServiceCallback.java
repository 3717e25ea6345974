/*
 * Receives either loaded data of type T or a bare failure signal.
 */
package com.dalbenex.eyecareplus.apiservice;

public interface DataServiceCallback<T> {

    void success(T data);
    void failure();
}
