/*
 * Holds one VideoDetailInfo, given at construction and replaceable through setInfo, and prints it
 * inside toString.
 */
package com.lanvibex.bbyj.module.pub.bean.eventbean;

import com.lanvibex.bbyj.module.pub.bean.VideoDetailInfo;

public class EventBean {

    private VideoDetailInfo info;

    public VideoDetailInfo getInfo() {
        return info;
    }
    public EventBean(VideoDetailInfo info){
        this.info=info;
    }
    public void setInfo(VideoDetailInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "EventBean{" +
                "info=" + info +
                '}';
    }
}
