/*
 * EventBus event posted after a profile field was changed: the type code (1 nickname, 3 signature,
 * 4/5 mobile, 6/7 email) and the new text, for PersonalCenterActivity.
 */
package com.talrivel.saas.entity;

public class UpdateUserInfoEvent {
    private final int type;
    private final String info;
    public UpdateUserInfoEvent(int type, String info) { this.type = type; this.info = info; }
    public int getType() { return type; }
    public String getInfo() { return info; }
}
