/*
 * The order, payment, coupon and membership jobs through the app's own screens against the backend
 * stand-in: an order priced with a coupon that Alipay leaves unpaid, WeChat (not installed) fails
 * and the short balance refuses; a free order that completes at once and opens the membership; the
 * order list (cancel, detail); claiming coupons and activating a gift card.
 */
package com.talrivel.saas.activity;

import static com.talrivel.saas.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.saas.Backend;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.fragment.CouponFragment;
import com.talrivel.saas.fragment.GiftCardFragment;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() {
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    @Test
    public void couponPricedOrderStaysUnpaidWithAlipayWechatAndShortBalance() throws Exception {
        post("api/op/couponReceive", "userId=1&couponIds=1");
        Intent start = new Intent().putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER).putExtra(Constant.MEMBER_ID_KEY, 2);
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, start).setup().get();
        await(() -> "298.0".equals(text(submit.commodityPrice3)));
        assertEquals("年度会员", text(submit.commodityName));
        submit.findViewById(R.id.pay_coupon_btn).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked") List<SubmitOrderEntity.EntityBean.CouponCodeListBean> coupons =
                (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) pick.getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);
        shadowOf(submit).receiveResult(pick, 702, new Intent().putExtra(Constant.COUPON_CODE, coupons.get(0).getCode())
                .putExtra(Constant.COUPON_NAME, "新人代金券"));
        await(() -> "278.0".equals(text(submit.commodityPrice3)));
        submit.findViewById(R.id.pay_now_btn).performClick();
        await(submit::isFinishing);
        Intent sure = next(submit, SureOrderActivity.class);
        assertEquals(278.0, sure.getDoubleExtra(Constant.ORDER_PRICE_KEY, 0), 0);

        SureOrderActivity alipay = Robolectric.buildActivity(SureOrderActivity.class, sure).setup().get();
        alipay.findViewById(R.id.order_pay_now).performClick();
        await(() -> ShadowLog.getLogsForTag("alipay").stream().anyMatch(l -> l.msg.startsWith("支付失败")));
        assertTrue(!alipay.isFinishing());
        pay(sure.putExtra(Constant.PAY_TYPE, Constant.WEIXIN_TYPE), "支付失败");
        pay(sure.putExtra(Constant.PAY_TYPE, Constant.ACCOUNT_TYPE), "账户余额不足");
        assertEquals("INIT", order(0).get("states").getAsString());
        assertTrue(backend.server.data.getAsJsonObject("purchases").entrySet().isEmpty());
    }

    @Test
    public void freeOrderCompletesAtOnceAndOpensMembership() {
        backend.server.data.getAsJsonArray("memberTypes").add(new JsonParser().parse("{\"id\":9,\"name\":\"体验会员\",\"price\":0,\"days\":7}"));
        OpenMemberActivity open = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        await(() -> adapter(open.listview).getData().size() == 3);
        row(open.listview, 2).performClick();
        open.findViewById(R.id.open_member_now).performClick();
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, next(open, SubmitOrderActivity.class)).setup().get();
        await(() -> "0.0".equals(text(submit.commodityPrice3)));
        submit.findViewById(R.id.pay_now_btn).performClick();
        await(submit::isFinishing);
        next(submit, PaySuccessActivity.class);
        assertEquals("SUCCESS", order(0).get("states").getAsString());
        assertEquals("[{\"type\":\"MEMBER\",\"id\":9}]", backend.server.data.getAsJsonObject("purchases").get("1").toString());

        MyMemberActivity mine = Robolectric.buildActivity(MyMemberActivity.class, new Intent().putExtra("USER_NAME", "学员小林")).setup().get();
        await(() -> adapter(mine.listview).getData().size() == 1);
        assertTrue(text(mine.memberLastTime).startsWith("有效期至："));
    }

    @Test
    public void orderListCancelsAnUnpaidOrderAndOpensItsDetail() throws Exception {
        post("api/order/createOrder", "userId=1&payType=ALIPAY&shopData=1-MEMBER-1");
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        await(() -> adapter(list.listView).getData().size() == 1);
        row(list.listView, 0).findViewById(R.id.item_my_order_cancel).performClick();
        await(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CANCEL", order(0).get("states").getAsString());
        row(list.listView, 0).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(list, OrderDetailActivity.class)).setup().get();
        await(() -> detail.orderCourse.getVisibility() == View.VISIBLE);
        assertEquals(1, detail.orderCourseList.getAdapter().getItemCount());
    }

    @Test
    public void couponsAreClaimedAndListedAndAGiftCardActivated() {
        backend.server.data.getAsJsonArray("giftCards").add(new JsonParser().parse("{\"id\":2,\"title\":\"测试礼卡\",\"code\":\"GCTEST\","
                + "\"codePwd\":\"123456\",\"amount\":100,\"status\":0,\"userId\":0,\"endTime\":\"2099-12-31\"}"));
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        activity.findViewById(R.id.my_take_coupon).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("TakeCouponDialog") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TakeCouponDialog")).getDialog()
                .findViewById(R.id.list_box_positive).performClick();
        View coupons = null, cards = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment) coupons = f.getView();
            if (f instanceof GiftCardFragment) cards = f.getView();
        }
        RecyclerView couponList = coupons.findViewById(R.id.coupon_list_view), cardList = cards.findViewById(R.id.gift_card_list);
        await(() -> adapter(couponList).getData().size() == 3);
        ((EditText) cards.findViewById(R.id.gift_card_code)).setText("GCTEST");
        ((EditText) cards.findViewById(R.id.gift_card_pwd)).setText("123456");
        cards.findViewById(R.id.gift_card_activate).performClick();
        await(() -> adapter(cardList).getData().size() == 2);
        assertEquals(100.0, backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("balancePrice").getAsDouble(), 0);
    }

    /** Pays the order on a new SureOrderActivity and waits for the toast. */
    private static void pay(Intent sure, String toast) {
        SureOrderActivity pay = Robolectric.buildActivity(SureOrderActivity.class, sure).setup().get();
        pay.findViewById(R.id.order_pay_now).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen this one started of the given class, skipping others. */
    private static Intent next(Activity from, Class<?> screen) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The row at this position, laid out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private JsonObject order(int index) {
        return backend.server.data.getAsJsonArray("orders").get(index).getAsJsonObject();
    }

    private void post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.server.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }
}
