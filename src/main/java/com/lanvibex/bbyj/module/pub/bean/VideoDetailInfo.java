package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

/**
 * A video that an EventBean carries.
 */
public class VideoDetailInfo implements Serializable {
}
