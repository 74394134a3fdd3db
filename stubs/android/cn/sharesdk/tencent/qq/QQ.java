/*
 * Plain stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq): only its NAME, which the app
 * passes to ShareSDK.getPlatform and uses as the "platformName" of its dev infos.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
