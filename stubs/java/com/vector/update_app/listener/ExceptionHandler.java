// Stand-in for the update library's ExceptionHandler (com.vector.update_app.listener): told of any
// failure while checking, downloading or opening an update.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
