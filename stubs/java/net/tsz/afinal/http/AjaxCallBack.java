// Replacement written for this project: stands in for afinal's http.AjaxCallBack (net.tsz.afinal),
// which no registry serves here. FinalHttp calls these on the main thread; the defaults do nothing.
package net.tsz.afinal.http;

/**
 * There is no progress(boolean, int) switch here, as afinal's callback has, so loading reports
 * cannot be turned off or re-timed. FinalHttp sends them about once a second.
 */
public abstract class AjaxCallBack<T> {

    /** Before the request is sent. */
    public void onStart() {
    }

    /** While the response body is read: count is its length (-1 when unknown), current the bytes so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status for an error answer, 0 when no answer came. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
