/*
 * Requests of the system messages (SystemMessageFragment): a page of the user's messages in the
 * chosen order and matching a keyword, marking messages read, and deleting them. Several ids go
 * comma-joined in one request.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.entity.SystemMessageEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

public class SystemMessageModel {
    public Observable<SystemMessageEntity> getMessageList(String order, String context, int currentPage) {
        long userId = Params.userId();
        TreeMap<String, String> map = Params.sign("userId", userId, "order", order, "context", context, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getSystemMessageList(Params.KEY, Params.sign(map), Params.time(map), userId, order, context, currentPage));
    }

    /** 标为已读 */
    public Observable<MsgEntity> readMessages(String ids) {
        String userId = String.valueOf(Params.userId());
        TreeMap<String, String> map = Params.sign("id", ids, "userId", userId);
        return Params.io(RetrofitUtil.getDemoApi().ChangeMsgStatus(Params.KEY, Params.sign(map), Params.time(map), ids, userId));
    }

    /** 删除 */
    public Observable<MsgEntity> removeMessages(String ids) {
        TreeMap<String, String> map = Params.sign("id", ids);
        return Params.io(RetrofitUtil.getDemoApi().removeMsg(Params.KEY, Params.sign(map), Params.time(map), ids));
    }
}
