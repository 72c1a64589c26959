package com.brireno.drfun.ui.custom.refreshrecyclerview.interfaces;

/**
 * 下拉刷新组件
 */
public interface BaseRefreshHeader {

    /**
     * 退回到正常的状态
     */
    int STATE_NORMAL=0;
    /**
     * 下拉到可以刷新的状态
     */
    int STATE_RELEASE_TO_REFRESH =1;
    /**
     * 刷新中的状态
     */
    int STATE_REFRESHING =2;
    /**
     * 刷新结束的状态
     */
    int STATE_DONE=3;

    /**
     * 下拉刷新的View移动的事件
     * @param offSet 移动的偏移量
     */
    void onMove(float offSet);

    /**
     * 松开触发刷新动作
     * @return 松开触发刷新动作
     */
    boolean releaseAction();

    /**
     * Takes no arguments, so an implementation must itself track which of the four states it
     * leaves.
     */
    void refreshComplete();
}
