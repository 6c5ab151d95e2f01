/*
 * Declares four no-argument setup hooks that an implementing view must supply.
 */
package com.lanvibex.bbyj.common;

public interface DefineView {

    void initValidata();

    //初始化视图
    void initView();

    //事件监听
    void initListener();

    //绑定数据
    void bindData();

}
