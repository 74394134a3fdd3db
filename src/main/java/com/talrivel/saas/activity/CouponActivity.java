/*
 * Shows coupons and gift cards as two tabs in a ViewPager and lets the user claim new coupons. A
 * tap on the take-coupon view calls getCouponList; setCouponList fills and shows a
 * TakeCouponDialog. The dialog's listener calls takeCoupon, and onTakeCoupon removes the claimed
 * row or closes the dialog and refreshes the coupon tab. The filter view opens or closes the
 * coupon tab's menu with a rotating icon, tracked in menuOpen, and close() resets that state.
 */
package com.talrivel.saas.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CouponActivityContract;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.fragment.CouponFragment;
import com.talrivel.saas.fragment.GiftCardFragment;
import com.talrivel.saas.presenter.CouponActivityPresenter;
import com.talrivel.saas.widget.TakeCouponDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity<CouponActivityPresenter, CouponActivityEntity> implements CouponActivityContract.View {

    SlidingTabLayout couponTabLayout;
    ViewPager couponViewpager;
    ImageView filterImage;
    LinearLayout filterClick;

    /**
     * Kept so the filter toggle and the post-claim refresh can reach the coupon tab; the gift card
     * fragment is not kept.
     */
    private CouponFragment couponFragment;
    /**
     * One dialog instance is created in initView and reused for every fetch and claim.
     */
    private TakeCouponDialog takeCouponDialog;
    /**
     * True while the coupon filter menu is open; flipped in onViewClicked and reset by close().
     */
    public boolean menuOpen = false;

    @Override
    public CouponActivityPresenter getPresenter() {
        // Returns a new presenter each call, while the rest of the class works through mPresenter.
        return new CouponActivityPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.coupon_viewpager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Attached before the dialog listener or any click can issue a presenter call.
        mPresenter.attachView(this, this);
        takeCouponDialog = new TakeCouponDialog();
        takeCouponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
            @Override
            public void onTakeCoupon(String couponId, int position) {
                // A single claim passes its row position so onTakeCoupon can remove that row.
                mPresenter.takeCoupon(couponId, position, false);
            }

            @Override
            public void onTakeAllCoupon(String couponIds) {
                // Claim-all sends every id in one couponIds string, and the position 0 is ignored
                // because isAll is true.
                mPresenter.takeCoupon(couponIds, 0, true);
            }
        });
        initTabLayout();
    }

    private void initTabLayout() {
        //tab的title
        List<String> titles = new ArrayList<>();
        // Titles must stay in the same order as the fragment list: index 0 is coupons, index 1 is
        // gift cards.
        titles.add("优惠券");
        titles.add("礼卡");

        //viewpager 内容fragment
        List<Fragment> certificateFragmentList = new ArrayList<>();
        //拥有的优惠券
        couponFragment = new CouponFragment();
        certificateFragmentList.add(couponFragment);
        // 礼卡
        GiftCardFragment giftCardFragment = new GiftCardFragment();
        certificateFragmentList.add(giftCardFragment);
        // The adapter pairs each fragment with the title at the same index.
        StudyTabFragmentAdapter tabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), certificateFragmentList, titles);

        //绑定fragment 标题
        couponViewpager.setAdapter(tabFragmentAdapter);
        couponTabLayout.setViewPager(couponViewpager);
        // The page listener does nothing, so switching tabs does not close the filter menu or
        // change menuOpen.
        couponViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setCouponList(boolean result, String message, List<CouponActivityEntity.EntityBean> coupons) {
        // On failure only a toast appears and the dialog is not shown.
        if (result) {
            takeCouponDialog.setCouponData(coupons);
            takeCouponDialog.show(getSupportFragmentManager(), "TakeCouponDialog");
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTakeCoupon(boolean result, String message, int position, boolean isAll) {
        if (result) {
            // Claim-all closes the dialog; a single claim removes only the claimed row by
            // position.
            if (isAll) {
                takeCouponDialog.cancel();
            } else {
                takeCouponDialog.removeCoupon(position);
            }

            // The coupon tab is refreshed after a successful claim so the new coupon appears in
            // the owned list.
            if (null != couponFragment) {
                couponFragment.refresh();
            }
            // After a single claim removes the last row, the now-empty dialog is closed.
            if (takeCouponDialog.getCouponSize() == 0) {
                takeCouponDialog.cancel();
            }
        }
        // The server message is shown for both success and failure.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_click:
                //当前是优惠券页时，切换筛选菜单
                if (couponFragment.getUserVisibleHint()) {
                    if (menuOpen) {
                        //关闭筛选列表
                        filterImage.clearAnimation();
                        filterImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_out));
                        couponFragment.closeMenu();
                        menuOpen = false;
                    } else {
                        //打开筛选列表
                        filterImage.clearAnimation();
                        filterImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_in));
                        couponFragment.openMenu();
                        menuOpen = true;
                    }
                }
                break;
            case R.id.my_coupon_back:
                //返回
                finish();
                break;
            case R.id.my_take_coupon:
                //领取优惠券
                mPresenter.getCouponList();
                break;
        }
    }

    /**
     * Resets menuOpen and plays the closing rotation but does not call couponFragment.closeMenu(),
     * so it only syncs the icon and flag.
     */
    public void close() {
        menuOpen = false;
        filterImage.clearAnimation();
        filterImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_out));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void reloadActivity() {

    }

}
