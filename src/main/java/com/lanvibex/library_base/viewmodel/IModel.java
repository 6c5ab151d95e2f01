/*
 * Cleanup contract for models; BaseModel gives an empty default.
 */
package com.lanvibex.library_base.viewmodel;

public interface IModel {
    void onCleared();//在ViewModel完全销毁前调用做一些销毁操作，可选
}
