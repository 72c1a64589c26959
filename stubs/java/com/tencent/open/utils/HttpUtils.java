// Stand-in written for this project for the QQ Connect SDK (not served here): the QQ app is never
// installed here, so every action reports that through its listener; nothing succeeds.
package com.tencent.open.utils;

public class HttpUtils {
    private HttpUtils() {
    }

    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }

    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }
}
