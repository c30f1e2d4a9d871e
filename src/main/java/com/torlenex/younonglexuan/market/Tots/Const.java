/*
 * Integer codes shared by the network-state checks (0 to 2) and the background task levels (3 to
 * 4), kept distinct so the two groups never collide.
 */
package com.torlenex.younonglexuan.market.Tots;

/**
 *
 * 有关后台服务的没有关系的常量
 */
public class Const {

    /**
     * 用户网络状态
     * 在WiFi网络
     * 在4G/3G/2G的移动网络
     * 无网络
     *
     */
    public static final int WIFI = 0;
    public static final int FLOW = 1;
    public static final int NO_NETWORK = 2;
    /**
     * 后台任务操作级别
     * 网络操作
     * 阻塞网络操作
     */
    public static final int WANGLO_CHAINING = 3;
    public static final int WANGLO_BLOCKING = 4;
 
}
