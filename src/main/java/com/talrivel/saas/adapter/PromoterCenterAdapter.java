/*
 * Binds each promotable course in the promoter centre list to one row: cover image, type label,
 * title, joined teacher names, buy count, and either a price or a free tag. The constructor flag
 * decides once, for every row, whether the buy-count view is shown. Rows only render data. Taps on
 * the invite button reach the hosting screen through the base adapter's item-child click listener.
 */
package com.talrivel.saas.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.PromoterDataEntity;
import com.talrivel.saas.util.GlideUtil;

public class PromoterCenterAdapter extends BaseQuickAdapter<PromoterDataEntity.Entity.ListBean, BaseViewHolder> {
    /**
     * Fixed at construction and passed to setGone, so true shows the buy-count view and false
     * removes it from the layout.
     */
    private boolean                      showBuyCount;

    public PromoterCenterAdapter(boolean showBuyCount) {
        super(R.layout.item_promoter_center_layout);
        this.showBuyCount = showBuyCount;

    }

    @Override
    protected void convert(BaseViewHolder helper, PromoterDataEntity.Entity.ListBean item) {
        ImageView img = helper.getView(R.id.item_promoter_center_course_image);
        // Without an image map, an empty URL is handed to GlideUtil instead of reading the large
        // mobile URL.
        String imgUrl = item.getImageMap() != null ? item.getImageMap().getMobileUrlMap().getLarge() : "";
        GlideUtil.loadFilletImage(mContext, imgUrl, img);

        // Any key other than the five listed falls to the default and is labelled "录播".
        switch (item.getCourseTypeKey()) {
            case "PACKAGE":
                helper.setText(R.id.item_promoter_center_course_type, "套餐");
                break;
            case "COLUMNS":
                helper.setText(R.id.item_promoter_center_course_type, "专栏");
                break;
            case "LIVE":
                helper.setText(R.id.item_promoter_center_course_type, "直播");
                break;
            case "SMALL":
                helper.setText(R.id.item_promoter_center_course_type, "小班课");
                break;
            case "ARTICLE":
                helper.setText(R.id.item_promoter_center_course_type, "文章");
                break;
            default:
                helper.setText(R.id.item_promoter_center_course_type, "录播");
        }

        helper.setText(R.id.item_promoter_center_course_name, item.getCourseName());
        if (item.getTeacherList() != null && !item.getTeacherList().isEmpty()) {
            //拼接所有讲师的名字
            StringBuilder sb = new StringBuilder();
            for (PromoterDataEntity.Entity.ListBean.TeacherListBean teacher : item.getTeacherList()) {
                // The first name is appended bare and each later one is preceded by "、". For
                // example, teachers A, B and C give "A、B、C".
                if (TextUtils.isEmpty(sb)) sb.append(teacher.getTeacherName());
                else {
                    sb.append("、");
                    sb.append(teacher.getTeacherName());
                }
            }
            helper.setText(R.id.item_promoter_center_course_teacher, sb.toString());
        } else {
            helper.setText(R.id.item_promoter_center_course_teacher, "暂无讲师");
        }
        //加上虚拟购买人数
        int buyCount = item.getCourseProfile() != null ? item.getCourseProfile().getBuyCount() : 0;
        helper.setText(R.id.item_promoter_center_course_buy_count, String.valueOf(item.getInitBuyNum() + buyCount));
        // Only a strictly positive price is shown, in red with a yen sign; zero or a negative
        // price shows "免费" in green.
        if (item.getRealPrice() > 0) {
            helper.setText(R.id.item_promoter_center_course_price, "¥" + item.getRealPrice());
            helper.setTextColor(R.id.item_promoter_center_course_price, ContextCompat.getColor(mContext, R.color.col_f40002));
        } else {
            helper.setText(R.id.item_promoter_center_course_price, "免费");
            helper.setTextColor(R.id.item_promoter_center_course_price, ContextCompat.getColor(mContext, R.color.col_29B492));
        }
        helper.setGone(R.id.item_promoter_center_course_buy_count, showBuyCount);
        // Makes taps on the invite button reach the adapter's item-child click listener along with
        // this row's position.
        helper.addOnClickListener(R.id.item_promoter_center_course_invite);
    }
}
