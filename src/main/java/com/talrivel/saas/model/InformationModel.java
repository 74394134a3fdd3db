/*
 * Requests of the article screens: the article types and a page of one type's articles
 * (InformationListActivity), and one article with its recommendations (InformationDetailActivity).
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Builds the signed, scheduled requests of the article screens, and each one signs exactly the
 * fields it then passes to DemoApi, in the same order.
 */
public class InformationModel {
    /** 资讯类型 */
    public Observable<InformationTypeEntity> getInformationType() {
        TreeMap<String, String> map = Params.sign();
        return Params.io(RetrofitUtil.getDemoApi().getInformationType(Params.KEY, Params.sign(map), Params.time(map)));
    }

    /** 资讯列表；typeId 0 为全部 */
    public Observable<InformationListEntity> getInformationList(int typeId, int currentPage) {
        // typeId and currentPage are signed as boxed ints and sent as ints; currentPage is passed
        // through unchecked, so paging limits are the server's.
        TreeMap<String, String> map = Params.sign("typeId", typeId, "currentPage", currentPage);
        return Params.io(RetrofitUtil.getDemoApi().getInformationList(Params.KEY, Params.sign(map), Params.time(map), typeId, currentPage));
    }

    /** 资讯详情 */
    public Observable<InformationDetailEntity> getInformationDetail(int articleId) {
        // The article id goes out as text, made once so the signed and the sent values match.
        String id = String.valueOf(articleId);
        TreeMap<String, String> map = Params.sign("articleId", id);
        return Params.io(RetrofitUtil.getDemoApi().getInformationDetail(Params.KEY, Params.sign(map), Params.time(map), id));
    }
}
