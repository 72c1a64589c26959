package com.brireno.net;

/**
 * All fields are transient, so Gson and Java serialization skip them.
 */
public class Response<T> {

    public transient int code;

    public transient String message;

    public transient String dataString;

    public transient String rawJson;

    public transient T parsedData;

    /**
     * Same value as parsedData; RequestExecutor sets both.
     */
    public transient T data;

    /**
     * Same value as code.
     */
    public transient int resultCode;

    public transient int result;

    /**
     * Same value as dataString.
     */
    public transient String content;
    
    public Response(int code, String msg, String raw_json) {
		this.code = code;
		this.message = msg;
		this.dataString = raw_json;
		this.resultCode = code;
		this.result = code;
		this.content = raw_json;
	}

}
