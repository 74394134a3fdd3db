/*
 * The order, payment, coupon and membership jobs through the app's own screens against the backend
 * stand-in: a live course's coupon taken once, its activities and no membership row (no member
 * course); the course
 * bought with a picked coupon, which Alipay leaves unpaid, WeChat (not installed) fails and the
 * short balance refuses, and which only a paid Alipay answer takes to the success page (the server
 * still holds it unpaid); a top-up from the order screen; a free order that completes at once and
 * opens the membership; the order list (cancel, pay again, detail); an order paid again showing the
 * balance after a top-up; claiming coupons, a coupon's
 * goods and activating a gift card.
 */
package com.talrivel.saas.activity;

import static com.talrivel.saas.Backend.row;
import static com.talrivel.saas.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.saas.Backend;
import com.talrivel.saas.R;
import com.talrivel.saas.fragment.CouponFragment;
import com.talrivel.saas.fragment.GiftCardFragment;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.stub.server.BackendServer;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.coursedetail.livefragment.LiveDetailNewDescV2Frg;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own Backend and edits its own
     * server data.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void logIn() {
        // The same user id 1 appears in the requests that some tests post directly to the API.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    /** Runs what the last click posted: bound views guard clicks until then, across tests too. */
    @After
    public void settle() {
        await(() -> true);
    }

    /** Alipay's answer for a paid order, which only a test gives: until paid is set, the stand-in answers (unpaid). */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        /**
         * The flag is static because Robolectric creates shadow instances itself, so a test can
         * reach the shadow only through class state. It starts false and is reset in a finally
         * block.
         */
        static boolean paid;
        @RealObject
        private PayTask real;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            // While paid is false, the @Direct reflector runs PayTask's own payV2, as if no shadow
            // were installed.
            if (!paid) return reflector(StandIn.class, real).payV2(orderInfo, showLoading);
            Map<String, String> result = new HashMap<>();
            // With paid set, the answer map carries resultStatus, result and memo. result echoes
            // the order info that was passed in.
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
            return result;
        }

        @ForType(PayTask.class)
        interface StandIn {
            @Direct
            Map<String, String> payV2(String orderInfo, boolean showLoading);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveCourseCouponTakenOnceActivitiesListedNoMembershipRow() {
        LiveDetailNewV2Act live = live(7);
        View desc = desc(live).getView();
        // The coupon row is filled from the course data, so the test waits until its label ends
        // with 立即领取.
        await(() -> text(desc.findViewById(R.id.liveCouponTv)).endsWith("立即领取"));
        // The open-and-take round runs twice and the second take must be refused. The single
        // userCoupons entry checked afterwards confirms that only one take was stored.
        for (String toast : new String[]{"领取成功", "您已经领取过了"}) {
            Backend.tap(desc.findViewById(R.id.liveCouponOpen));
            // The coupon dialog is looked up in the description fragment's own manager, and the
            // activity dialog below in its child manager.
            RecyclerView coupons = dialog(desc(live).getFragmentManager(), "CourseCouponDialog").findViewById(R.id.course_coupon_listview);
            Backend.tap(row(coupons, 0).findViewById(R.id.item_course_coupon_take));
            await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(1, backend.server.data.getAsJsonArray("userCoupons").size());
        Backend.tap(desc.findViewById(R.id.liveActivityOpen));
        RecyclerView activities = dialog(desc(live).getChildFragmentManager(), "LiveActivityDialog").findViewById(R.id.courseActivityDialogListView);
        assertEquals(2, activities.getAdapter().getItemCount());
        TextView second = row(activities, 1).findViewById(R.id.item_course_activity_name);
        Backend.tap(second); // shown to the user, not only listed
        // The name is shown with a leading " · " before the activity text.
        assertEquals(" · 满200减30", text(second));
        assertEquals(View.GONE, desc.findViewById(R.id.joinMemberLayout).getVisibility()); // no member course
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void liveCourseBoughtWithPickedCouponStaysUnpaidUntilAlipayAnswersPaid() throws Exception {
        // Coupon 2 is claimed for user 1 through the API before the course opens, so the picker
        // has it to offer.
        backend.post("api/op/couponReceive", "userId=1&couponIds=2");
        LiveDetailNewV2Act live = live(7);
        Backend.tap(live.findViewById(R.id.livePay));
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, next(live, SubmitOrderActivity.class)).setup().get();
        // The first price is 99.0 without a coupon. After the pick it becomes 99.0 × 0.85 = 84.15.
        await(() -> "99.0".equals(text(submit.commodityPrice3)));
        assertEquals("初级会计直播冲刺班", text(submit.commodityName));
        Backend.tap(submit.findViewById(R.id.pay_coupon_btn));
        // The picker is started for a result. The test builds the picker from that Intent and
        // passes its result code and data back to submit by hand.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        OrderCouponActivity picker = Robolectric.buildActivity(OrderCouponActivity.class, pick).setup().get();
        Backend.tap(row(picker.mycouponRecycler, 0));
        shadowOf(submit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> "84.15".equals(text(submit.commodityPrice3)));
        assertEquals("课程八五折券", text(submit.hasCoupon));
        Backend.tap(submit.findViewById(R.id.pay_now_btn));
        // Paying finishes submit and starts SureOrderActivity, which carries the discounted price
        // as a double that is compared exactly.
        await(submit::isFinishing);
        Intent sure = next(submit, SureOrderActivity.class);
        assertEquals(84.15, sure.getDoubleExtra(Constant.ORDER_PRICE_KEY, 0), 0);

        SureOrderActivity alipay = Robolectric.buildActivity(SureOrderActivity.class, sure).setup().get();
        Backend.tap(alipay.findViewById(R.id.order_pay_now));
        // The unpaid answer shows only in the alipay log tag, and the screen stays open.
        await(() -> ShadowLog.getLogsForTag("alipay").stream().anyMatch(l -> l.msg.startsWith("支付失败")));
        assertTrue(!alipay.isFinishing());
        // Each of the other pay types runs on a fresh screen built from a copy of the Intent, so
        // the Alipay screen keeps its own pay type for the paid retry.
        pay(new Intent(sure).putExtra(Constant.PAY_TYPE, Constant.WEIXIN_TYPE), "支付失败");
        pay(new Intent(sure).putExtra(Constant.PAY_TYPE, Constant.ACCOUNT_TYPE), "账户余额不足");
        // The finally block resets the static flag, so a failing wait cannot leave later tests
        // with a paid Alipay.
        PaidAlipay.paid = true;
        try {
            Backend.tap(alipay.findViewById(R.id.order_pay_now));
            await(alipay::isFinishing);
        } finally {
            PaidAlipay.paid = false;
        }
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next(alipay, PaySuccessActivity.class)).setup().get();
        // The success page shows the number of the first stored order, which is the one this test
        // created.
        assertEquals(order(0).get("orderNo").getAsString(), text(success.finishOrderNum));
        assertEquals("支付宝支付", text(success.finishPayType));
        assertTrue(!success.findViewById(R.id.join_class_tv).isShown());
        Backend.tap(success.findViewById(R.id.finish_pay_back));
        assertTrue(success.isFinishing());
        // The server's order stays INIT. An absent entry and an empty list both count as nothing
        // bought for user 1.
        assertEquals("INIT", order(0).get("states").getAsString());
        JsonElement bought = backend.server.data.getAsJsonObject("purchases").get("1");
        assertTrue(bought == null || bought.getAsJsonArray().size() == 0);
    }

    @Test
    public void topUpFromTheOrderScreenMakesAnUnpaidBalanceOrder() {
        OpenMemberActivity open = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        // Two member types are served. The second row is picked, and its order is priced at 298.0.
        await(() -> adapter(open.listview).getData().size() == 2);
        Backend.tap(row(open.listview, 1));
        Backend.tap(open.findViewById(R.id.open_member_now));
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, next(open, SubmitOrderActivity.class)).setup().get();
        await(() -> "298.0".equals(text(submit.commodityPrice3)));
        Backend.tap(submit.findViewById(R.id.pay_account_recharge_btn));
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next(submit, RechargeActivity.class)).setup().get();
        await(() -> "298.0".equals(text(recharge.commodityPrice3)));
        // The top-up amount starts at the order price of 298.0. The dialog changes it to 300,
        // which the label then shows as 300.0.
        Backend.tap(recharge.findViewById(R.id.recharge_change_price));
        Dialog amount = dialog(recharge.getSupportFragmentManager(), "RechargeDialog");
        ((EditText) amount.findViewById(R.id.list_box_input)).setText("300");
        Backend.tap(amount.findViewById(R.id.list_box_positive));
        await(() -> "300.0".equals(text(recharge.commodityPrice3)));
        // click is used instead of a bare tap so the looper runs, which re-arms the click guard
        // before the pay button's tap.
        click(recharge.findViewById(R.id.pay_wechat_btn));
        Backend.tap(recharge.findViewById(R.id.pay_now_btn));
        await(recharge::isFinishing);
        Intent sure = next(recharge, SureOrderActivity.class);
        // The pay screen is told this is an account order paid by WeChat, and the server holds an
        // ACCOUNT order of 300.0.
        assertEquals(Constant.ORDER_ACCOUNT_TYPE, sure.getStringExtra(Constant.ORDER_TYPE_KEY));
        assertEquals(Constant.WEIXIN_TYPE, sure.getStringExtra(Constant.PAY_TYPE));
        assertEquals("ACCOUNT", order(0).get("orderType").getAsString());
        assertEquals(300.0, order(0).get("realPrice").getAsDouble(), 0);
        // Leaving the payment and choosing 继续充值 pays it again as the recharge order it is.
        List<String> orderTypes = new ArrayList<>();
        // From here on, gotoPay is answered with a failure and each request's orderType is
        // recorded, so the test sees how the retry is labelled without paying.
        backend.server.on("api/pay/gotoPay", r -> {
            orderTypes.add(r.get("orderType"));
            return BackendServer.fail("请完成支付");
        });
        SureOrderActivity pay = Robolectric.buildActivity(SureOrderActivity.class, sure).setup().get();
        Backend.tap(pay.findViewById(R.id.my_order_back));
        // Backing out raises a popup window, not a dialog fragment, so its button is found through
        // the application's latest popup.
        Backend.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.message_box_positive));
        await(() -> !orderTypes.isEmpty());
        // Exactly one retry was sent, labelled ACCOUNT.
        assertEquals("[ACCOUNT]", orderTypes.toString());

        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        await(() -> adapter(list.listView).getData().size() == 1);
        RecyclerView goods = row(list.listView, 0).findViewById(R.id.item_my_order_shop_list);
        // The top-up appears in the order list as one order whose goods row carries the recharge
        // name.
        assertEquals("[充值]账户充值", text(row(goods, 0).findViewById(R.id.item_order_shop_name)));
    }

    @Test
    public void freeOrderCompletesAtOnceAndOpensMembership() {
        // A third member type is added before the screen loads: id 9 with a price of 0 and 7 days.
        backend.server.data.getAsJsonArray("memberTypes").add(new JsonParser().parse("{\"id\":9,\"name\":\"体验会员\",\"price\":0,\"days\":7}"));
        OpenMemberActivity open = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        await(() -> adapter(open.listview).getData().size() == 3);
        Backend.tap(row(open.listview, 2));
        Backend.tap(open.findViewById(R.id.open_member_now));
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, next(open, SubmitOrderActivity.class)).setup().get();
        await(() -> "0.0".equals(text(submit.commodityPrice3)));
        Backend.tap(submit.findViewById(R.id.pay_now_btn));
        await(submit::isFinishing);
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next(submit, PaySuccessActivity.class)).setup().get();
        assertEquals("账户余额支付", text(success.finishPayType)); // nothing to pay: settled on the account
        assertEquals("SUCCESS", order(0).get("states").getAsString());
        // The purchase is compared as exact JSON text, so the order of fields matters here.
        assertEquals("[{\"type\":\"MEMBER\",\"id\":9}]", backend.server.data.getAsJsonObject("purchases").get("1").toString());

        MyMemberActivity mine = Robolectric.buildActivity(MyMemberActivity.class, new Intent().putExtra("USER_NAME", "学员小林")).setup().get();
        await(() -> adapter(mine.listview).getData().size() == 1);
        assertTrue(text(mine.memberLastTime).startsWith("有效期至："));
        assertTrue(!mine.findViewById(R.id.my_member_function_state).isShown());
    }

    @Test
    public void orderListPaysAgainCancelsAnUnpaidOrderAndOpensItsDetail() throws Exception {
        // The order is created through the API so that the list has exactly one row to work on.
        backend.post("api/order/createOrder", "userId=1&payType=ALIPAY&shopData=1-MEMBER-1");
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        await(() -> adapter(list.listView).getData().size() == 1);
        // Paying again reopens SubmitOrderActivity for the same order at 30.0. Paying there passes
        // that order's number on instead of creating another order.
        Backend.tap(row(list.listView, 0).findViewById(R.id.item_my_order_pay));
        SubmitOrderActivity again = Robolectric.buildActivity(SubmitOrderActivity.class, next(list, SubmitOrderActivity.class)).setup().get();
        await(() -> "30.0".equals(text(again.commodityPrice3)));
        Backend.tap(again.findViewById(R.id.pay_now_btn));
        assertEquals(order(0).get("orderNo").getAsString(), next(again, SureOrderActivity.class).getStringExtra(Constant.ORDER_NUM_KEY));
        // The list screen is still live, so after the pay-again round trip the cancel and the open
        // are tapped on its same row 0.
        Backend.tap(row(list.listView, 0).findViewById(R.id.item_my_order_cancel));
        await(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CANCEL", order(0).get("states").getAsString());
        Backend.tap(row(list.listView, 0));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(list, OrderDetailActivity.class)).setup().get();
        // The detail fills its course list after a reply, so the wait needs both the section
        // visible and an adapter set.
        await(() -> detail.orderCourse.getVisibility() == View.VISIBLE && detail.orderCourseList.getAdapter() != null);
        assertEquals(1, detail.orderCourseList.getAdapter().getItemCount());
    }

    @Test
    public void orderPaidAgainShowsTheBalanceAfterATopUp() throws Exception {
        backend.post("api/order/createOrder", "userId=1&payType=ALIPAY&shopData=1-MEMBER-1");
        // Opened with ORDER_NUM set to an order's id, the submit screen pays that existing order
        // again, and the balance shows ¥0.0 first.
        SubmitOrderActivity again = Robolectric.buildActivity(SubmitOrderActivity.class, new Intent().putExtra(Constant.ORDER_NUM, order(0).get("id").getAsString())).setup().get();
        await(() -> "账户余额：¥0.0".equals(text(again.payAccountBanlance)));
        // The balance is changed directly in the server's data in place of a paid top-up.
        backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("balancePrice", 50.0); // the top-up is paid
        // The success page is for an account order paid by Alipay. Tapping its back button must
        // lead the still-open submit screen to reload and show ¥50.0.
        PaySuccessActivity topUp = Robolectric.buildActivity(PaySuccessActivity.class, new Intent()
                .putExtra(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE).putExtra(Constant.PAY_TYPE, Constant.ALIPAY_TYPE)).setup().get();
        Backend.tap(topUp.findViewById(R.id.finish_pay_back));
        await(() -> "账户余额：¥50.0".equals(text(again.payAccountBanlance)));
    }

    @Test
    public void couponsAreClaimedListedWithTheirGoodsAndAGiftCardActivated() {
        // A gift card for 100 with code GCTEST and password 123456 is added to the server before
        // the screen loads.
        backend.server.data.getAsJsonArray("giftCards").add(new JsonParser().parse("{\"id\":2,\"title\":\"测试礼卡\",\"code\":\"GCTEST\","
                + "\"codePwd\":\"123456\",\"amount\":100,\"status\":0,\"userId\":0,\"endTime\":\"2099-12-31\"}"));
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Backend.tap(activity.findViewById(R.id.my_take_coupon));
        // Confirming the take dialog claims the coupons on offer, after which the coupon list is
        // expected to hold three entries.
        Backend.tap(dialog(activity.getSupportFragmentManager(), "TakeCouponDialog").findViewById(R.id.list_box_positive));
        View coupons = null, cards = null;
        // Both pages sit in the activity's fragment manager, so they are found by fragment type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment) coupons = f.getView();
            if (f instanceof GiftCardFragment) cards = f.getView();
        }
        RecyclerView couponList = coupons.findViewById(R.id.coupon_list_view), cardList = cards.findViewById(R.id.gift_card_list);
        await(() -> adapter(couponList).getData().size() == 3);
        Backend.tap(row(couponList, 0).findViewById(R.id.item_my_coupon_detail));
        // Opening a coupon's detail fills its goods text, and a 《 in that text marks a loaded
        // course title.
        await(() -> text(row(couponList, 0).findViewById(R.id.item_my_coupon_shop_info)).contains("《"));
        // The tab strip's first child holds the tab views, so index 1 is the second tab.
        Backend.tap(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.coupon_tablayout)).getChildAt(0)).getChildAt(1)); // 礼卡
        // This runs on the pager after the tab tap so the card page is in place before its fields
        // are filled.
        Backend.frames(activity.findViewById(R.id.coupon_viewpager));
        ((EditText) cards.findViewById(R.id.gift_card_code)).setText("GCTEST");
        ((EditText) cards.findViewById(R.id.gift_card_pwd)).setText("123456");
        Backend.tap(cards.findViewById(R.id.gift_card_activate));
        // After activation the list reaches two entries, and the first user's balance must equal
        // the card's amount of 100.
        await(() -> adapter(cardList).getData().size() == 2);
        assertEquals(100.0, backend.server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("balancePrice").getAsDouble(), 0);
    }

    /** Pays the order on a new SureOrderActivity and waits for the toast. */
    private static void pay(Intent sure, String toast) {
        // Each call builds a fresh screen, so every pay type runs on its own SureOrderActivity.
        SureOrderActivity pay = Robolectric.buildActivity(SureOrderActivity.class, sure).setup().get();
        Backend.tap(pay.findViewById(R.id.order_pay_now));
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A live course detail opened as the live list opens it (on a tall screen, so its intro rows are laid out). */
    private static LiveDetailNewV2Act live(int courseId) {
        // courseId is passed as an int. The two waits cover the detail list and the description
        // fragment, both of which appear only after server replies.
        LiveDetailNewV2Act live = Robolectric.buildActivity(LiveDetailNewV2Act.class, new Intent().putExtra("courseId", courseId)).setup().get();
        await(() -> live.findViewById(R.id.courseDetailListView) != null);
        await(() -> desc(live) != null);
        return live;
    }

    /** The live detail's description page (coupons, activities, membership). */
    private static Fragment desc(LiveDetailNewV2Act live) {
        // The description page is a child fragment of one of the activity's pages, so each page's
        // child manager is searched. The result is null until that page is added.
        for (Fragment page : live.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) if (f instanceof LiveDetailNewDescV2Frg) return f;
        }
        return null;
    }

    /** The shown dialog of the dialog fragment with this tag. */
    private static Dialog dialog(FragmentManager manager, String tag) {
        await(() -> manager.findFragmentByTag(tag) != null);
        // getDialog is read only after the fragment has been found by its tag.
        return ((DialogFragment) manager.findFragmentByTag(tag)).getDialog();
    }

    /** Clicks the view and lets the main looper run, which re-arms the click guard of bound views. */
    private static void click(View view) {
        Backend.tap(view);
        await(() -> true);
    }

    /** The next screen this one started of the given class, skipping others (after idling, which re-arms clicks). */
    private static Intent next(Activity from, Class<?> screen) {
        // The looper runs first so that a start posted by the last tap is in the queue.
        await(() -> true);
        // Each getNextStartedActivity removes an intent, so intents for other screens ahead of the
        // wanted one are dropped for good. A screen that was never started ends in an
        // AssertionError.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * The cast lets tests read getData, and it holds only for lists backed by BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }


    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Orders are read in stored order, and these tests create one order each, so index 0 is that
     * order.
     */
    private JsonObject order(int index) {
        return backend.server.data.getAsJsonArray("orders").get(index).getAsJsonObject();
    }
}
