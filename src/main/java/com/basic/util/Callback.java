package com.basic.util;

/**
 * The result of an asynchronous call: whether it succeeded and what it gives back (the result on
 * success, often an error message on failure).
 */
public interface Callback {

    void doCallback(Boolean result, Object obj);
}
