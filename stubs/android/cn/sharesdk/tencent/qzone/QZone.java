/*
 * Plain stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone): only its NAME, which the app
 * passes to ShareSDK.getPlatform and uses as the "platformName" of its dev infos.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
