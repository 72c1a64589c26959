/*
 * Single-method callback that implementers use to redraw their view; handed into vote click
 * handlers.
 */
package com.brireno.drfun.callback;

public interface DataChangeListener {
    void notifyView();
    /*
    * 更新显示数据
    * */
}
