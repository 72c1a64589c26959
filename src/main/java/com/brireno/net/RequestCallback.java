/*
 * Lifecycle hooks that RequestExecutor calls for one request, with T the whole parsed response.
 */
package com.brireno.net;

public interface RequestCallback<T> {

	void beforeRequestStart();

	void afterResponseEnd();
	
	void onResponseSucceed(T response);
	
	void onResponseFailure(T response);

	void onRequestError(int error, String message);
	
	void onLoading(long count, long current);
}
