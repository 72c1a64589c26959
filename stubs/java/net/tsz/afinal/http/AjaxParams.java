// Replacement written for this project: stands in for afinal's http.AjaxParams (net.tsz.afinal),
// which no registry serves here. Form parameters: strings, files and streams. FinalHttp sends them
// as multipart/form-data when a file or stream is present, else as application/x-www-form-urlencoded.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AjaxParams {

    private static final String CHARSET = "UTF-8";

    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private final Map<String, Object> streamParams = new LinkedHashMap<String, Object>();
    private final String boundary = "----AjaxParams" + UUID.randomUUID().toString().replace("-", "");

    public AjaxParams() {
    }

    /** A null key or value is not sent. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /** The stream is read when the request is sent. */
    public void put(String key, InputStream stream) {
        if (key != null && stream != null) {
            if (stream.markSupported()) {
                stream.mark(Integer.MAX_VALUE);
            }
            streamParams.put(key, stream);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        if (key != null) {
            streamParams.put(key, file);
        }
    }

    /** The Content-Type of the POST body writeBody writes. */
    public String getContentType() {
        return streamParams.isEmpty() ? "application/x-www-form-urlencoded; charset=" + CHARSET
                : "multipart/form-data; boundary=" + boundary;
    }

    /** The string parameters, URL-encoded: k1=v1&k2=v2. */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    /** Writes the POST body. Streams that support mark are rewound, so a body can be written again. */
    public void writeBody(OutputStream body) throws IOException {
        if (streamParams.isEmpty()) {
            body.write(getParamString().getBytes(CHARSET));
            return;
        }
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            writeLine(body, "--" + boundary);
            writeLine(body, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
            writeLine(body, "Content-Type: text/plain; charset=" + CHARSET);
            writeLine(body, "");
            writeLine(body, entry.getValue());
        }
        for (Map.Entry<String, Object> entry : streamParams.entrySet()) {
            Object value = entry.getValue();
            String fileName = value instanceof File ? ((File) value).getName() : entry.getKey();
            writeLine(body, "--" + boundary);
            writeLine(body, "Content-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + fileName + "\"");
            writeLine(body, "Content-Type: application/octet-stream");
            writeLine(body, "");
            if (value instanceof File) {
                InputStream in = new FileInputStream((File) value);
                try {
                    copy(in, body);
                } finally {
                    in.close();
                }
            } else {
                InputStream in = (InputStream) value;
                if (in.markSupported()) {
                    in.reset();
                }
                copy(in, body);
            }
            writeLine(body, "");
        }
        writeLine(body, "--" + boundary + "--");
    }

    private static void writeLine(OutputStream out, String line) throws IOException {
        out.write(line.getBytes(CHARSET));
        out.write('\r');
        out.write('\n');
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        for (Map.Entry<String, Object> entry : streamParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            Object value = entry.getValue();
            sb.append(entry.getKey()).append('=')
                    .append(value instanceof File ? ((File) value).getName() : "[stream]");
        }
        return sb.toString();
    }
}
