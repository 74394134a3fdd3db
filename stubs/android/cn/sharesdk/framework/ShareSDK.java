/*
 * Plain stand-in for ShareSDK (cn.sharesdk.framework): keeps the platforms' dev infos that
 * DemoApplication registers and hands out Platform stand-ins by name, each knowing which client
 * app it needs (WeChat for Wechat/WechatMoments, QQ for QQ/QZone).
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {
    private static final List<HashMap<String, Object>> devInfos = new ArrayList<>();

    public static synchronized void setPlatformDevInfos(List<HashMap<String, Object>> infos) {
        devInfos.clear();
        if (infos != null) devInfos.addAll(infos);
    }

    public static synchronized Platform getPlatform(String name) {
        boolean registered = false;
        for (HashMap<String, Object> info : devInfos) registered |= name.equals(info.get("platformName"));
        String client = name.startsWith("Wechat") ? "com.tencent.mm" : "com.tencent.mobileqq";
        return new Platform(name, client, registered);
    }
}
