/*
 * Plain stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments): only its NAME, which the app
 * passes to ShareSDK.getPlatform and uses as the "platformName" of its dev infos.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
