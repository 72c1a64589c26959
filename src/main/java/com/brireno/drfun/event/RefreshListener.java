/*
 * Single-method callback interface; implementers put their refresh logic in onRefresh.
 */
package com.brireno.drfun.event;

public interface RefreshListener {

    void onRefresh();
}
