/*
 * Holds a server's host, port and User-Agent. The static scheme prefix comes from the drfun.server
 * property or from a settable default.
 */
package com.brireno.net;

public class ServerConfig {

    private static String baseUrl = "https://";

    public String host;

    public int port;

    public String userAgent = "android drfun";

    public ServerConfig(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static String getBaseUrl() {
        // The "drfun.server" setting (e.g. "http://127.0.0.1:8080") supplies the scheme.
        String server = System.getProperty("drfun.server");
        if (server != null && server.contains("://")) {
            return server.trim().substring(0, server.trim().indexOf("://") + 3);
        }
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = "https://";
        }
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
