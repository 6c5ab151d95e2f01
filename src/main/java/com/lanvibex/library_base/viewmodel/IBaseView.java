/*
 * Setup hooks a screen implements, one each for parameters, data and its observer listeners.
 */
package com.lanvibex.library_base.viewmodel;

public interface IBaseView {
    /**
     * 初始化参数
     */
    void initParam();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化界面观察者的监听
     */
    void initViewObservable();
}
