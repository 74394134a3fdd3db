/*
 * A filter bar with two drop-down panels sits over a refreshable list that the host fills through
 * getRefreshView and getListView. One panel picks an exam kind from a grid of chips and the other
 * picks a sort order from a list. Tapping a header opens its panel, hides the other and fades in a
 * mask; tapping the same header again, the mask or an item closes everything. Choosing an item
 * moves the single checked flag, updates the header text and reports to the OnFilterListener: the
 * kind's type code, or the sort position plus one. Panel visibility is the only open/closed state,
 * and the arrow and panel helpers both read it, so the order of calls matters.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talrivel.saas.R;
import com.talrivel.saas.util.GridSectionAverageGapItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ParsingFilterDropMenu extends LinearLayout {

    /**
     * Selects which header openMenu toggles.
     */
    private final static int MENU_KIND = 0;
    private final static int MENU_SORT = 1;

    /**
     * ACTION_IN opens a panel and highlights its header; ACTION_OUT hides it and resets the
     * header.
     */
    private final static int ACTION_IN = 0;
    private final static int ACTION_OUT = 1;
    /**
     * 分类
     */
    private LinearLayout mKindView;
    /**
     * 排序
     */
    private LinearLayout mSortView;
    /**
     * 蒙层
     */
    private View mMaskView;

    /**
     * 分类文字
     */
    private TextView mKindTv;
    /**
     * 排序文字
     */
    private TextView mSortTv;
    /**
     * 分类图标
     */
    private ImageView mKindImage;
    /**
     * 排序图标
     */
    private ImageView mSortImage;

    /**
     * Found in the inflated layout and only handed to the host; this class never loads data into
     * it.
     */
    private SwipeRefreshLayout refreshView;
    private RecyclerView listView;
    private KindAdapter kindAdapter;
    /**
     * Kept as a field because setFilterPosition resets the sort header from its first entry.
     */
    private List<DataModel> sortData;
    private OnFilterListener mOnFilterListener;

    public ParsingFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public ParsingFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParsingFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this view as parent, so the layout's views become its children and the
        // findViewById calls below reach them.
        LayoutInflater.from(context).inflate(R.layout.parsing_filter_drop_menu_layout, this);
        mKindView = findViewById(R.id.filter_kind_view);
        mSortView = findViewById(R.id.filter_sort_view);
        LinearLayout mKindClickView = findViewById(R.id.filter_kind_click);
        LinearLayout mSortClickView = findViewById(R.id.filter_sort_click);
        mMaskView = findViewById(R.id.filter_mask_view);
        mKindTv = findViewById(R.id.filter_kind_tv);
        mSortTv = findViewById(R.id.filter_sort_tv);
        mKindImage = findViewById(R.id.filter_kind_image);
        mSortImage = findViewById(R.id.filter_sort_image);

        RecyclerView kindListView = findViewById(R.id.kind_list_view);
        RecyclerView sortListView = findViewById(R.id.sort_list_view);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        kindListView.setLayoutManager(layoutManager);
        // Kind chips are laid out in rows starting from the start edge.
        kindListView.addItemDecoration(new GridSectionAverageGapItemDecoration(10, 10, 20, 15));
        sortListView.setLayoutManager(new LinearLayoutManager(getContext()));

        String[] kindNames = new String[]{"仿真测验", "自由组卷", "错题练习", "考点练习"};
        // Display order and type codes differ: kindTypes[i] is the code reported for kindNames[i],
        // e.g. the second chip "自由组卷" reports 4 and the third "错题练习" reports 3.
        int[] kindTypes = new int[]{1, 4, 3, 2};
        String[] sortNames = new String[]{"按时间顺序", "按时间倒序"};

        List<DataModel> kindList = new ArrayList<>();
        for (int i = 0; i < kindNames.length; i++) {
            DataModel model = new DataModel();
            model.setName(kindNames[i]);
            model.setType(kindTypes[i]);
            // Exactly one entry per list is checked, starting with the first.
            if (i == 0) {
                model.setChecked(true);
            }
            kindList.add(model);
        }
        kindAdapter = new KindAdapter(kindList);
        kindListView.setAdapter(kindAdapter);

        sortData = new ArrayList<>();
        for (int i = 0; i < sortNames.length; i++) {
            DataModel model = new DataModel();
            model.setName(sortNames[i]);
            if (i == 0) {
                model.setChecked(true);
            }
            sortData.add(model);
        }
        SortAdapter sortAdapter = new SortAdapter(sortData);
        sortListView.setAdapter(sortAdapter);
        listView = findViewById(R.id.live_list_view);
        refreshView = findViewById(R.id.live_list_refresh);

        mKindClickView.setOnClickListener(view -> openMenu(MENU_KIND));
        mSortClickView.setOnClickListener(view -> openMenu(MENU_SORT));
        mMaskView.setOnClickListener(view -> closeMenu());
        // Unless a filter listener is set, a tap changes nothing, not even the check mark or the
        // header.
        kindAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnFilterListener != null) {
                DataModel data = (DataModel) adapter.getItem(position);
                // kindList is the adapter's own data list, so position indexes the same entry that
                // getItem returns.
                mKindTv.setText(kindList.get(position).getName());
                // Reports the type code, not the position; tapping position 3 "考点练习" sends 2.
                mOnFilterListener.onKindFilter(data.getType());
                if (data != null) {
                    // Clears every flag before setting the tapped one, which keeps exactly one
                    // chip checked.
                    for (DataModel data1 : kindAdapter.getData()) {
                        data1.setChecked(false);
                    }
                    data.setChecked(true);
                    adapter.notifyDataSetChanged();
                }
                closeMenu();
            }
        });
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnFilterListener != null) {
                DataModel data = (DataModel) adapter.getItem(position);
                mSortTv.setText(sortData.get(position).getName());
                // Sort is reported counting from 1: "按时间顺序" sends 1 and "按时间倒序" sends 2.
                mOnFilterListener.onSortFilter(position + 1);
                if (data != null) {
                    for (DataModel data1 : sortAdapter.getData()) {
                        data1.setChecked(false);
                    }
                    data.setChecked(true);
                    adapter.notifyDataSetChanged();
                }
                // A selection closes the panel and the mask right away.
                closeMenu();
            }
        });
    }

    /**
     * Checks the kind whose type equals the given code and shows its name in the header; e.g. type
     * 3 checks "错题练习". A code that matches no kind unchecks every chip and leaves the header text
     * unchanged. The sort header is reset to the first sort name, while the checked flags in
     * sortData are not touched.
     */
    public void setFilterPosition(int type) {
        if (kindAdapter == null) {
            return;
        }
        for (DataModel data : kindAdapter.getData()) {
            if (data.getType() == type) {
                data.setChecked(true);
                mKindTv.setText(data.getName());
            } else {
                data.setChecked(false);
            }
        }
        kindAdapter.notifyDataSetChanged();
        if (sortData == null || sortData.isEmpty()) return;
        mSortTv.setText(sortData.get(0).getName());
    }

    private void openMenu(int menu) {
        switch (menu) {
            case MENU_KIND:
                // The other header's arrow is reset first, while its panel may still be visible,
                // so setViewStyle can see that panel and rotate its arrow back.
                setViewStyle(mSortTv, mSortImage, ACTION_OUT);
                // A visible kind panel means this is a second tap, so it closes together with the
                // mask.
                if (mKindView.getVisibility() == View.VISIBLE) {
                    setViewStyle(mKindTv, mKindImage, ACTION_OUT);
                    setViewAnimation(mKindView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mKindTv, mKindImage, ACTION_IN);
                    setViewAnimation(mKindView, ACTION_IN, false);
                    if (mSortView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mSortView, ACTION_OUT, false);
                    }
                    // The mask fades in only when it is hidden, so switching straight from the
                    // sort panel does not replay the fade.
                    if (mMaskView.getVisibility() == View.GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            case MENU_SORT:
                // Mirrors the kind case with the two panels swapped.
                setViewStyle(mKindTv, mKindImage, ACTION_OUT);
                if (mSortView.getVisibility() == View.VISIBLE) {
                    setViewStyle(mSortTv, mSortImage, ACTION_OUT);
                    setViewAnimation(mSortView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mSortTv, mSortImage, ACTION_IN);
                    setViewAnimation(mSortView, ACTION_IN, false);
                    if (mKindView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mKindView, ACTION_OUT, false);
                    }
                    if (mMaskView.getVisibility() == View.GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            default:
        }
    }


    public void closeMenu() {

        // Header styles are reset before the panels are hidden, because setViewStyle only rotates
        // an arrow back while its panel is still visible.
        if (mKindView.getVisibility() == View.VISIBLE) {
            setViewStyle(mKindTv, mKindImage, ACTION_OUT);
            setViewAnimation(mKindView, ACTION_OUT, false);
        }

        if (mSortView.getVisibility() == View.VISIBLE) {
            setViewStyle(mSortTv, mSortImage, ACTION_OUT);
            setViewAnimation(mSortView, ACTION_OUT, false);
        }

        // The mask fade-out runs even if no panel was open.
        setViewAnimation(mMaskView, ACTION_OUT, true);

    }

    /**
     * True while any panel is open, since the mask is shown and hidden along with the panels.
     */
    public boolean isVisibility() {
        return mMaskView.getVisibility() == View.VISIBLE;
    }

    public SwipeRefreshLayout getRefreshView() {
        return refreshView;
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * ACTION_IN gives the header text the main color, switches to the blue arrow and plays
     * rotate_in on it. ACTION_OUT restores the plain color and arrow, then plays rotate_out on the
     * arrow of whichever panel is still visible, which may belong to a header other than the one
     * passed in.
     */
    private void setViewStyle(TextView textView, ImageView imageView, int action) {
        Animation animation;
        // Clears any running rotation so a new one starts from the beginning.
        imageView.clearAnimation();
        if (action == ACTION_IN) {  //向上偏移
            textView.setTextColor(getResources().getColor(R.color.main_color));
            imageView.setImageResource(R.drawable.down_arrow_bule);
            imageView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in));   //点击后向上移动
        } else {   //向下偏移
            textView.setTextColor(getResources().getColor(R.color.col_494949));
            imageView.setImageResource(R.drawable.down_arrow);
            if (mKindView.getVisibility() == View.VISIBLE) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mKindImage.setAnimation(animation);
            }
            if (mSortView.getVisibility() == View.VISIBLE) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mSortImage.setAnimation(animation);
            }
        }
    }

    /**
     * Shows or hides a view at once and attaches the matching animation: a fade for the mask when
     * isAlpha is true, otherwise a slide from the top for the panels. Visibility changes
     * immediately, so later visibility checks see the new state while the animation is still
     * playing.
     */
    private void setViewAnimation(View targetView, int action, boolean isAlpha) {
        //清除目标view动画效果,否则无法再次显示动画
        targetView.clearAnimation();
        if (isAlpha) {    //透明渐变
            if (action == ACTION_IN) {  //显示
                targetView.setVisibility(View.VISIBLE);
                targetView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
            } else {   //隐藏
                targetView.setVisibility(View.GONE);
                targetView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out));
            }
        } else {     //垂直位移
            if (action == ACTION_IN) {  //位移
                targetView.setVisibility(View.VISIBLE);
                targetView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_in));

            } else {   //隐藏
                targetView.setVisibility(View.GONE);
                targetView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out));
            }

        }
    }

    public void setOnFilterListener(OnFilterListener mOnFilterListener) {
        this.mOnFilterListener = mOnFilterListener;
    }

    /**
     * Called on a new selection: onKindFilter gets the kind's type code and onSortFilter gets the
     * sort position counting from 1.
     */
    public interface OnFilterListener {
        void onKindFilter(int type);

        void onSortFilter(int index);
    }

    /**
     * One row of either list; type is only set for kinds and stays 0 for sort rows.
     */
    private static class DataModel {
        private String name;
        private int type;
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * The checked row gets the main color and the check view's visibility follows its flag; other
     * rows use col_333333.
     */
    static class SortAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

        SortAdapter(List<DataModel> data) {
            super(R.layout.item_parsing_sort_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataModel item) {
            helper.setText(R.id.item_classroom_sort_name, item.getName());
            if (item.isChecked()) {
                helper.setTextColor(R.id.item_classroom_sort_name, mContext.getResources().getColor(R.color.main_color));
                helper.setGone(R.id.item_classroom_sort_check, true);
            } else {
                helper.setTextColor(R.id.item_classroom_sort_name, mContext.getResources().getColor(R.color.col_333333));
                helper.setGone(R.id.item_classroom_sort_check, false);
            }
        }
    }

    /**
     * The checked chip gets the checked background and the main color, so the whole grid is
     * refreshed after the flag moves.
     */
    static class KindAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

        KindAdapter(List<DataModel> data) {
            super(R.layout.item_parsing_kind_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataModel item) {
            helper.setText(R.id.item_classroom_kind_name, item.getName());
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.item_classroom_kind_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_classroom_kind_name, mContext.getResources().getColor(R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.item_classroom_kind_name, R.drawable.solid_exam_filter_check);
                helper.setTextColor(R.id.item_classroom_kind_name, mContext.getResources().getColor(R.color.col_333333));
            }
        }
    }
}
