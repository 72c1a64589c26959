/*
 * Holds a request's path and the parameters that RequestExecutor sends, stored in an AjaxParams.
 * Numbers are kept as decimal strings, and byte arrays and files as streams. buildUrl joins the
 * path to a ServerConfig.
 */
package com.brireno.net;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;

import com.brireno.log.Logger;

import net.tsz.afinal.http.AjaxParams;

public class Request implements Serializable {

	private final static Logger logger = Logger.getLogger(Request.class);


	private final AjaxParams params = new AjaxParams();
	protected String url;

	public Request(String url) {
		ResponseDataFormat dataFormat = ResponseDataFormat.Json;
		this.url = url;
	}


	public void addInt(String key, int value) {
		params.put(key, value + "");
	}

	public void addParam(String key, int value) {
		addInt(key, value);
	}

	public void addLong(String key, long value) {
		params.put(key, value + "");
	}

	public void addString(String key, String value) {
		params.put(key, value);
	}

	public void addStringParam(String key, String value) {
		addString(key, value);
	}

	public void addBytes(String key, byte[] value) {
		params.put(key, new ByteArrayInputStream(value));
	}

	/**
	 * A missing file is only printed, so the caller is not told.
	 */
	public void addFile(String key, String filePath) {
		try {
			params.put(key, new File(filePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 构造请求完整的URL
	 */
	public String buildUrl(ServerConfig config) {
		String port;
		// A port of -1 leaves the port out.
		if (-1 == config.port) {
			port = "";
		} else {
			port = ":" + config.port;
		}
		if (url == null) {
			return ServerConfig.getBaseUrl() + config.host + port;
		} else if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		} else if (url.startsWith("/")) {
			return ServerConfig.getBaseUrl() + config.host + port + url;
		} else {
			return ServerConfig.getBaseUrl() + config.host + port + "/" + url;
		}
	}

	public AjaxParams getParams() {
		return params;
	}

	@Override
	public String toString() {
		String str = "ReqUrl: ";
		str += url;
		str += "\r\n";

		str += getParams().toString();

		return str;
	}
}
