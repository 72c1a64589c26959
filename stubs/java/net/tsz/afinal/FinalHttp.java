// Replacement written for this project: stands in for afinal's FinalHttp (net.tsz.afinal), an
// asynchronous form client, which no registry serves here. Only the members the project calls.
// Requests run on a background thread over HttpURLConnection; the AjaxCallBack methods are
// delivered on the main thread. A request that fails without an answer (an IOException) is tried
// again up to the retry count; an HTTP error answer (status 300 or more) is not.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalHttp {

    private static final int TIMEOUT_MILLIS = 10 * 1000;
    private static final long LOADING_INTERVAL_MILLIS = 1000;

    private static final ExecutorService executor = Executors.newFixedThreadPool(5,
            new ThreadFactory() {
                private int count;

                @Override
                public synchronized Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "FinalHttp #" + (++count));
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    /**
     * Starting at 0 means a request is sent only once until configRequestExecutionRetryCount is
     * called. afinal's FinalHttp retries 5 times by default.
     */
    private int retryCount = 0;

    public FinalHttp() {
    }

    public void addHeader(String header, String value) {
        headers.put(header, value);
    }

    /** How many more times a request that got no answer is sent. */
    public void configRequestExecutionRetryCount(int count) {
        this.retryCount = count;
    }

    /** The string parameters go in the query string. */
    public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        String query = params == null ? "" : params.getParamString();
        if (query.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        execute(url, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        execute(url, params == null ? new AjaxParams() : params, callBack);
    }

    private void execute(final String url, final AjaxParams postParams,
            final AjaxCallBack<String> callBack) {
        final Map<String, String> requestHeaders = new LinkedHashMap<String, String>(headers);
        final int retries = retryCount;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onStart();
                    }
                });
                byte[] body = null;
                String contentType = null;
                IOException lastError = null;
                if (postParams != null) {
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        postParams.writeBody(out);
                        body = out.toByteArray();
                        contentType = postParams.getContentType();
                    } catch (IOException e) {
                        lastError = e;
                    }
                }
                if (lastError == null) {
                    for (int attempt = 0; attempt <= retries; attempt++) {
                        try {
                            request(url, requestHeaders, body, contentType, callBack);
                            return;
                        } catch (IOException e) {
                            lastError = e;
                        }
                    }
                }
                final IOException error = lastError;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, 0, String.valueOf(error));
                    }
                });
            }
        });
    }

    /** Sends one request and delivers the answer. Throws when no answer came. */
    private void request(String url, Map<String, String> requestHeaders, byte[] body,
            String contentType, final AjaxCallBack<String> callBack) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            } else {
                connection.setRequestMethod("GET");
            }
            final int status = connection.getResponseCode();
            if (status >= 300) {
                final String message = connection.getResponseMessage();
                final IOException error = new IOException("HTTP " + status + " " + message);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, status, message);
                    }
                });
                return;
            }
            final String text = readBody(connection, callBack);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(text);
                }
            });
        } finally {
            connection.disconnect();
        }
    }

    private String readBody(HttpURLConnection connection, final AjaxCallBack<String> callBack)
            throws IOException {
        final long total = connection.getContentLength();
        String charset = "UTF-8";
        String type = connection.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        try {
            byte[] buffer = new byte[8192];
            long lastReport = System.currentTimeMillis();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                long now = System.currentTimeMillis();
                if (now - lastReport >= LOADING_INTERVAL_MILLIS) {
                    lastReport = now;
                    reportLoading(callBack, total, out.size());
                }
            }
        } finally {
            in.close();
        }
        reportLoading(callBack, total, out.size());
        return new String(out.toByteArray(), charset);
    }

    private void reportLoading(final AjaxCallBack<String> callBack, final long count,
            final long current) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(count, current);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
