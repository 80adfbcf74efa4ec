/*
 * Holds the string codes and identifiers that the ad code compares against. ForegStartActivity
 * matches the AD_SOURCE values against a splash config's ad source with equals, so a source of "5"
 * selects AdKSManager.
 */
package com.kwai.livepartner.admi;

public class AdConstance {

    public static String AD_APP_NAME = "牛奶工厂";
    public static String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    //广告源 1-TT 3-TX 5-KS 8-TO
    public static String AD_SOURCE_TT = "1";
    public static String AD_SOURCE_TX = "3";
    public static String AD_SOURCE_KS = "5";
    public static String AD_SOURCE_TO = "8";

    //广告类型 1-流 2-插屏 3-banner 4-激励视频 5-全屏视频 6-开屏 7-Draw视频 8-原生信息流
    public static String AD_TYPE_STREAM = "1";
    public static String AD_TYPE_INSERT = "2";
    public static String AD_TYPE_BANNER = "3";
    public static String AD_TYPE_REWARD_VIDEO = "4";
    public static String AD_TYPE_FULL_VIDEO = "5";
    public static String AD_TYPE_SPLASH = "6";
    public static String AD_TYPE_DRAW_VIDEO = "7";
    public static String AD_TYPE_NATIVE_STREAM = "8";

    //广告位置 1-VIP 2-章节 3-更多 4-任务 , 0-缓存
    public static String SCENE_CACHE = "0";
    public static String SCENE_VIP = "1";
    public static String SCENE_CHAPTER = "2";
    public static String SCENE_MORE = "3";
    public static String SCENE_TASK = "4";

    //穿山甲广告APPID
    public static String TT_APP_ID = "";
    //腾讯广告APPID
    public static String TX_APP_ID = "";
    //TopOn广告APPID
    public static String TO_APP_ID = "YOUR_TOPON_APP_ID";
    public static String TO_APP_KAY = "YOUR_TOPON_APP_KEY";

    //快手广告APPID
    public static String KS_APP_ID = "";

    //插屏广告code
    public static String AD_CODE_INSERT3 = "";

}
