package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talrivel.saas.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunityFilterDropMenu extends LinearLayout {

    /**
     * 入场
     */
    private static final int ACTION_IN = 0;
    /**
     * 出场
     */
    private static final int ACTION_OUT = 1;

    /**
     * 顶部筛选
     */
    private LinearLayout mFilterLayout;
    private View mMaskView;
    private TextView mFilterClick;
    private EditText mFilterInput;
    private ImageView mFilterImage;
    private TextView mFilterClear;
    private TextView mFilterConfirm;
    private RecyclerView mFilterListView;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    private RecyclerView mTypeListview;

    private String sortByTime = "desc";
    private final FilterDateAdapter filterAdapter = new FilterDateAdapter();
    private OnFilterListener mOnFilterListener;

    public CommunityFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public CommunityFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommunityFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.community_filter_drop_menu, this);

        /*
         * filter
         */
        mFilterLayout = findViewById(R.id.filter_layout);

        mMaskView = findViewById(R.id.mask_view);
        mFilterClick = findViewById(R.id.filter_click);
        mFilterInput = findViewById(R.id.filter_input);
        mFilterImage = findViewById(R.id.filter_image);
        // 输入过滤表情
        mFilterInput.setFilters(new InputFilter[]{inputFilter});
        mFilterClear = findViewById(R.id.clear_filter);
        mFilterConfirm = findViewById(R.id.confirm_filter);
        mFilterListView = findViewById(R.id.filter_listview);
        mTypeListview = findViewById(R.id.type_listview);


        listView = findViewById(R.id.list_view);
        refreshLayout = findViewById(R.id.refresh_layout);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mTypeListview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mFilterListView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        if (mTypeListview.getItemAnimator() != null) {
            ((SimpleItemAnimator) mTypeListview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (mFilterListView.getItemAnimator() != null) {
            ((SimpleItemAnimator) mFilterListView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        mFilterClick.setOnClickListener(view -> openMenu());
        mMaskView.setOnClickListener(view -> closeMenu());

        setFilterData();
    }

    public void setTabData(List<TypeData> category) {
        TypeAdapter adapter = new TypeAdapter();
        mTypeListview.setAdapter(adapter);
        adapter.setNewData(category);
        adapter.setOnItemClickListener((ad, view, position) -> {
            TypeData item = ((TypeAdapter) ad).getItem(position);
            if (item==null) return;
            for (TypeData data : adapter.getData()) {
                data.setChecked(false);
            }
            item.setChecked(true);
            ad.notifyDataSetChanged();
            if (mOnFilterListener!=null) mOnFilterListener.onTypeSwitch(item.getTag());
        });
    }

    private void setFilterData() {
        mFilterListView.setAdapter(filterAdapter);
        createFilterData(filterAdapter);
        filterAdapter.setOnItemClickListener((ad, view, position) -> {
            FilterData fd = ((FilterDateAdapter) ad).getItem(position);
            if (mOnFilterListener != null && fd != null && !fd.isHeader) {
                FilterData.Filter f = fd.t;

                resetFilterUI(filterAdapter);
                f.setChecked(true);
                ad.notifyDataSetChanged();

                sortByTime = f.getTag();
            }
        });

        mFilterClear.setOnClickListener(view -> {
            sortByTime = "desc";
            mFilterInput.setText("");
            createFilterData(filterAdapter);
        });

        mFilterConfirm.setOnClickListener(view -> {
            if (mOnFilterListener != null)
                mOnFilterListener.onFilterResult(sortByTime, mFilterInput.getText().toString().trim());
            closeMenu();
        });
    }

    private void createFilterData(FilterDateAdapter ad) {
        List<FilterData> list = new ArrayList<>();
        list.add(new FilterData(true, "按时间"));
        list.add(new FilterData(new FilterData.Filter("倒序", "desc", true)));
        list.add(new FilterData(new FilterData.Filter("正序", "asc", false)));
        ad.setNewData(list);
    }

    private void resetFilterUI(FilterDateAdapter ad) {
        for (FilterData data : ad.getData()) {
            if (!data.isHeader) {
                data.t.setChecked(false);
            }
        }
    }

    private void openMenu() {
        if (mFilterLayout.getVisibility() == VISIBLE) {
            setViewStyle(mFilterImage, ACTION_OUT);
            setViewAnimation(mFilterLayout, ACTION_OUT, false);
            setViewAnimation(mMaskView, ACTION_OUT, true);
        } else {
            setViewStyle(mFilterImage, ACTION_IN);
            setViewAnimation(mFilterLayout, ACTION_IN, false);
            if (mMaskView.getVisibility() == GONE) {
                setViewAnimation(mMaskView, ACTION_IN, true);
            }
        }
    }

    public void closeMenu() {
        if (mFilterLayout.getVisibility() == VISIBLE) {
            setViewStyle(mFilterImage, ACTION_OUT);
            setViewAnimation(mFilterLayout, ACTION_OUT, false);
        }
        setViewAnimation(mMaskView, ACTION_OUT, true);
    }

    public boolean isVisibility() {
        return mMaskView.getVisibility() == VISIBLE;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getListView() {
        return listView;
    }

    public void setFilterDisable() {
        mFilterClick.setVisibility(GONE);
        mFilterImage.setVisibility(GONE);
    }


    private void setViewStyle(ImageView view, int action) {
        view.clearAnimation();
        if (action == ACTION_IN) {
            view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in));
        } else {
            view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out));
        }
    }

    /**
     * isAlpha：透明度动画/最顶部动画
     */
    private void setViewAnimation(View view, int action, boolean isAlpha) {
        view.clearAnimation();
        if (isAlpha) {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out));
            }
        } else {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out));
            }
        }
    }

    InputFilter inputFilter = new InputFilter() {
        final Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher emojiMatcher = emoji.matcher(charSequence);
            if (emojiMatcher.find()) {
                Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    public interface OnFilterListener {

        default void onTypeSwitch(String tag) {
        }

        default void onFilterResult(String sortBy, String keyword) {
        }
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.mOnFilterListener = onFilterListener;
    }


    //************************************主题

    public static class TypeData {
        private String tagName;
        private String tag;
        private boolean checked;

        public TypeData(String tagName, String tag, boolean checked) {
            this.tagName = tagName;
            this.tag = tag;
            this.checked = checked;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    static class TypeAdapter extends BaseQuickAdapter<TypeData, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.item_community_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeData item) {
            helper.setText(R.id.item_community_type_name, item.getTagName());

            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.item_community_type_name, R.drawable.solid_blue_fillet);
                helper.setTextColor(R.id.item_community_type_name, ContextCompat.getColor(mContext, R.color.white));
            } else {
                helper.setBackgroundRes(R.id.item_community_type_name, R.drawable.solid_withe_fillet);
                helper.setTextColor(R.id.item_community_type_name, ContextCompat.getColor(mContext, R.color.col_999999));
            }
        }
    }

    //************************************筛选


    static class FilterDateAdapter extends BaseSectionQuickAdapter<FilterData, BaseViewHolder> {

        public FilterDateAdapter() {
            super(R.layout.item_order_filter, R.layout.item_order_filter_section, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FilterData item) {
            helper.setText(R.id.item_order_section_name, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterData item) {
            FilterData.Filter f = item.t;
            helper.setText(R.id.item_order_name, f.getTagName());

            if (f.isChecked()) {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }

    //筛选列表
    static class FilterData extends SectionEntity<FilterData.Filter> {

        public FilterData(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public FilterData(Filter filter) {
            super(filter);
        }

        private static class Filter {
            private String tagName;
            private String tag;
            private boolean checked;

            public Filter(String tagName, String tag, boolean checked) {
                this.tagName = tagName;
                this.tag = tag;
                this.checked = checked;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
