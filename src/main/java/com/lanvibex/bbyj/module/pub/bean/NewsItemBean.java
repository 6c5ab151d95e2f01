package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

/**
 * An article that DataModule keeps in the collect and history lists.
 */
public class NewsItemBean implements Serializable {

    /**
     * Only the id is kept; an article carries nothing else here.
     */
    private int id;

    public int getId() {
        return id;
    }
}
