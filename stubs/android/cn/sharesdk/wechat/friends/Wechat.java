/*
 * Plain stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): only its NAME, which the app
 * passes to ShareSDK.getPlatform and uses as the "platformName" of its dev infos.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
