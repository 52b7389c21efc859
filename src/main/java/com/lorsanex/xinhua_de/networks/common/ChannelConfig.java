/*
 * Global static holder for the six channel ids and names. Every field stays null until it is
 * assigned, and pages such as the more dialog read the names directly from here.
 */
package com.lorsanex.xinhua_de.networks.common;

/**
 * 六个栏目的channelId与名称，按栏目顺序，由服务器返回后保存
 */
public class ChannelConfig {
    public static String portadaChannelId;
    public static String chinaChannelId;
    public static String iberoChannelId;
    public static String economyChannelId;
    public static String photosChannelId;
    public static String videosChannelId;
    public static String portadaName;
    public static String chinaName;
    public static String iberoName;
    public static String economyName;
    public static String photosName;
    public static String videosName;
}
