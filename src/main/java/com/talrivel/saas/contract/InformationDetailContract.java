/*
 * Contract of the article page (InformationDetailActivity): the presenter loads one article; the
 * view gets its texts, share data and recommendations, or the failure message.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.InformationDetailEntity;

import java.util.List;

public interface InformationDetailContract {
    interface View extends BaseViewI<InformationDetailEntity> {
        void setInformationDetail(boolean isSuccess, String msg, List<InformationDetailEntity.EntityBean.RecommendListBean> recommendList,
                                  String title, String readNum, String content, String shareUrl, String shareSummary, String shareImageUrl);
    }

    interface Presenter {
        void getInformationDetail(int articleId);
    }
}
