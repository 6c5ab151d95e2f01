/*
 * Default IModel whose onCleared does nothing, for models with no cleanup.
 */
package com.lanvibex.library_base.viewmodel;

public class BaseModel implements IModel {
    @Override
    public void onCleared() {

    }
}
