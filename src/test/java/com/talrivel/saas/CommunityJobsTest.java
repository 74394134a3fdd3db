/*
 * Community, Q&A, reward and promoter jobs against the backend stand-in, through the app's screens:
 * the topic list's tabs and search (class-only topics hidden from outsiders), a topic's like,
 * favourite and comment; a lost login (10002) and a failed page asked again; classes joined,
 * shown, posted to and listed; questions asked (free, and paid: an unpaid order taken to payment
 * as a question), liked, followed up and answered, a reply thread opened and answered (a failed
 * page of it asked again); the
 * community tab's short videos (publishing refused without an uploaded video), one liked, reported,
 * commented and shared as a long picture; my topics and all replies to a comment; a reward refused
 * for want of balance and the records; Q&A earnings withdrawn once and refused from a stale
 * screen; promoter application, centre (course share, invite, rules, sub-promoters), settlement
 * and cycles, a failed page of a cycle asked again; from the income centre, a payout account bound
 * and a withdrawal.
 */
package com.talrivel.saas;

import static com.talrivel.saas.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.saas.activity.ApplyPromoterActivity;
import com.talrivel.saas.activity.AllReplyActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyTopicActivity;
import com.talrivel.saas.activity.PromoterRuleActivity;
import com.talrivel.saas.activity.SubPromoterActivity;
import com.talrivel.saas.community.GoodTopicFragment;
import com.talrivel.saas.community.activity.CreateLongPictureActivity;
import com.talrivel.saas.community.activity.PublishVideoTopicActivity;
import com.talrivel.saas.community.activity.TopicAllCommentActivity;
import com.talrivel.saas.community.activity.VideoTopicDetailActivity;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.LayoutSectionEntity;
import com.talrivel.saas.activity.IncomeCenterActivity;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.PreSettlementAccountActivity;
import com.talrivel.saas.activity.PromoterCenterActivity;
import com.talrivel.saas.activity.QuestionDetailActivity;
import com.talrivel.saas.activity.QuestionIncomeActivity;
import com.talrivel.saas.activity.RewardActivity;
import com.talrivel.saas.activity.RewardRecordActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.community.AllTopicFragment;
import com.talrivel.saas.community.ClassroomFragment;
import com.talrivel.saas.community.QuestionFragment;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.community.activity.MyClassroomActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.community.activity.PublishTopicActivity;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.stub.server.BackendServer;
import com.talrivel.saas.stub.server.CommunityRoutes;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.widget.PlayerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Every test starts as user 1. Tests that need another user call logInAs again before they
     * build the screens that should see that id.
     */
    @Before
    public void logIn() {
        logInAs(1);
    }

    /**
     * NATIVE graphics is used so that views get real sizes and positions, which Backend.tap checks
     * before it clicks.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topicTabsSearchAndTopicActions() {
        // The fragment is added to a plain host activity, so its list and drop-menu views are
        // found through the host.
        AppCompatActivity host = host(AppCompatActivity.class, new AllTopicFragment());
        // Initial order 3,2,1: topic 4 is left out for user 1, as the comment below says.
        RecyclerView rows = host.findViewById(R.id.list_view);
        // Topic 4 is for class 3 only, which user 1 is not in.
        Backend.await(() -> "3,2,1".equals(ids(rows)));
        // Row 2 of the type list is the tab that reorders the same topics as 3,1,2.
        tap(host.findViewById(R.id.type_listview), 2);
        Backend.await(() -> "3,1,2".equals(ids(rows)));
        // With the order 3,1,2, position 1 is topic 1, so the intent started by this tap must
        // carry topic id "1"; it is taken at once so nothing later in the test can take its place.
        tap(rows, 1);
        Intent open = shadowOf(host).getNextStartedActivity();
        // Each search replaces the filter, so the second keyword narrows the list from the full
        // set to topic 1, not from the earlier result 3.
        search(host, "会计");
        Backend.await(() -> "3".equals(ids(rows)));
        search(host, "借贷");
        Backend.await(() -> "1".equals(ids(rows)));

        assertEquals("1", open.getStringExtra(Constant.TOPIC_ID));
        // The saved intent opens the detail screen, so the screen gets exactly the extras the list
        // sent.
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, open).setup().get();
        RecyclerView comments = topic.findViewById(R.id.topic_detail_listview);
        // Topic 1 starts with two comments; the count becomes 3 once the comment below is stored
        // and the list reloads.
        Backend.await(() -> adapter(comments).getData().size() == 2);
        click(topic.findViewById(R.id.topic_detail_like));
        Backend.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        click(topic.findViewById(R.id.topic_detail_collect));
        Backend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(topic.findViewById(R.id.topic_detail_report));
        // The report dialog is a DialogFragment found by its tag, and its views are reached
        // through getView().
        View report = ((DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("TopicReportDialog")).getView();
        click(report.findViewById(R.id.report_type3)); // 其他
        ((EditText) report.findViewById(R.id.report_content)).setText("与学习无关的广告");
        click(report.findViewById(R.id.report_confirm));
        Backend.await(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        // On this screen the option report_type3 is stored with type "1"; the video topic test
        // stores "3" for an option with the same id.
        assertEquals("1", rows("reports").get(0).getAsJsonObject().get("type").getAsString());
        click(topic.findViewById(R.id.topic_detail_comment1));
        // The comment input is a plain Dialog, so it is found as the latest dialog shown, not
        // through the fragment manager.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_input)).setText("写得好");
        click(input.findViewById(R.id.send_cotense));
        Backend.await(() -> adapter(comments).getData().size() == 3);
        // Likes and favourites are stored as arrays of user ids, so a single tap by user 1 gives
        // "[1]".
        JsonObject stored = rows("topics").get(0).getAsJsonObject();
        assertEquals("[1]", stored.get("likes").toString());
        assertEquals("[1]", stored.get("collects").toString());
        click(topic.findViewById(R.id.topic_detail_share));
        DialogFragment share = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("BottomShareDialog");
        // Position 0 of the share list does not start a screen in the test environment; only the
        // toast is left to check.
        tap(share.getView().findViewById(R.id.listview), 0);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The publish button belongs to the fragment's layout, so it is found through the host,
        // and the next started screen must be the topic editor.
        click(host.findViewById(R.id.video_topic_add)); // 发表话题
        assertEquals(PublishTopicActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Two cases in one test: a lost login, then a list whose page 2 fails once and is asked again
     * from the footer.
     */
    @Test
    public void lostLoginOffersLoginAndFailedPageIsAskedAgain() {
        logInAs(999);
        MyClassroomActivity base = host(MyClassroomActivity.class, new AllTopicFragment());
        Backend.await(() -> base.getSupportFragmentManager().findFragmentByTag("LogoutDialog") != null);

        // From here on, user 1 again, and the topic handler is swapped for the scripted one below.
        logInAs(1);
        List<String> asked = new ArrayList<>();
        backend.server.on("api/community/toTopic", r -> {
            asked.add(r.get("currentPage"));
            // asked.size() is 2 only on the second request. So only the first request for page 2
            // fails, and a later request for page 2 succeeds.
            if ("2".equals(r.get("currentPage")) && asked.size() == 2) return BackendServer.fail("服务器繁忙");
            JsonArray list = new JsonArray();
            // Page 1 gets 10 rows, any other page 1 row.
            for (int i = 0; i < ("1".equals(r.get("currentPage")) ? 10 : 1); i++) {
                // Each id is i plus 10 times the request count so far. Page 1 (first request)
                // gives ids 10..19, and the retried page 2 (third request) gives id 30, so rows
                // from different requests never collide.
                list.add(JsonParser.parseString("{\"id\":\"" + (i + 10 * asked.size()) + "\",\"title\":\"话题\",\"look\":true,\"recommendType\":\"\"}"));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            // Only page 1 reports a next page, so the list stops asking after the retried page 2.
            page.addProperty("hasNextPage", "1".equals(r.get("currentPage")));
            return BackendServer.ok(page);
        });
        AppCompatActivity host = host(AppCompatActivity.class, new AllTopicFragment());
        RecyclerView rows = host.findViewById(R.id.list_view);
        // Ten rows from page 1; the footer sits at adapter position 10.
        Backend.await(() -> adapter(rows).getData().size() == 10);
        // Scrolling to position 10, just past the ten rows, brings the load-more footer on screen,
        // and with it the request for page 2 that the handler fails.
        row(rows, 10);
        // footer() casts the last adapter item to a TextView, so this waits until the footer shows
        // the retry text.
        Backend.await(() -> "加载失败，请点我重试".equals(footer(rows).getText().toString()));
        // Tapping the footer asks page 2 again; this is the third request, which the handler
        // answers with one row.
        Backend.tap(footer(rows));
        Backend.await(() -> adapter(rows).getData().size() == 11);
        // Worked order: page 1, failed page 2, retried page 2.
        assertEquals("[1, 2, 2]", asked.toString());
    }

    /**
     * The same fail-once script as above, for a settlement cycle's detail list, where the retry
     * comes from pulling up again, not from a footer tap.
     */
    @Test
    public void failedSettlementPageIsAskedAgain() {
        List<String> asked = new ArrayList<>();
        // As in the topic test: only the second request, page 2, fails. Rows are empty objects,
        // since only their count is checked.
        backend.server.on("api/agent/income/settlementInfoList", r -> {
            asked.add(r.get("currentPage"));
            if ("2".equals(r.get("currentPage")) && asked.size() == 2) return BackendServer.fail("服务器繁忙");
            JsonArray list = new JsonArray();
            for (int i = 0; i < ("1".equals(r.get("currentPage")) ? 10 : 1); i++) list.add(new JsonObject());
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("hasNextPage", "1".equals(r.get("currentPage")));
            return BackendServer.ok(page);
        });
        // SETTLEMENTID 1 is passed as an int extra, and this list is the only thing the test
        // checks on that screen.
        Activity period = Robolectric.buildActivity(com.talrivel.saas.activity.SettlementIntervalActivity.class,
                new Intent().putExtra(Constant.SETTLEMENTID, 1)).setup().get();
        RecyclerView rows = period.findViewById(R.id.settlemnent_detail_recyclerView);
        BGARefreshLayout refresh = period.findViewById(R.id.settlemnent_detail_refresh);
        Backend.await(() -> adapter(rows).getData().size() == 10);
        // Starts the page-2 load directly, in place of a scroll gesture.
        refresh.beginLoadingMore(); // what scrolling to the end starts
        // The failed page's message reaches the user as a toast.
        Backend.await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the clock by 300 ms lets the footer finish hiding before the second pull
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the footer hides
        refresh.beginLoadingMore();
        // Ten rows plus the single row of the retried page 2.
        Backend.await(() -> adapter(rows).getData().size() == 11);
        assertEquals("[1, 2, 2]", asked.toString());
    }

    /**
     * Joining a class that is free to join, being sent to the course for one that needs enrolment,
     * then a class's detail, posting to it, and the user's own classes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void classesJoinDetailAndMine() {
        AppCompatActivity host = host(AppCompatActivity.class, new ClassroomFragment());
        RecyclerView rows = host.findViewById(R.id.list_view);
        // Three classes are listed for user 1.
        Backend.await(() -> adapter(rows).getData().size() == 3);
        // The join button of row 0 joins class 3, as members(3) confirms below.
        Backend.tap(row(rows, 0).findViewById(R.id.item_classroom_join));
        // Waits for either the toast or the stored member, whichever shows first; the assert after
        // it then pins the stored count to 1 either way.
        Backend.await(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()) || members(3) == 1);
        assertEquals(1, members(3));
        // Runs the queued click re-enable before the next join tap, so the second tap is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1's class needs enrolment: the tap opens AddClassroom and stores no member, so
        // members(2) stays 0.
        Backend.tap(row(rows, 1).findViewById(R.id.item_classroom_join));
        Backend.await(() -> host.getSupportFragmentManager().findFragmentByTag("AddClassroom") != null);
        assertEquals(0, members(2));
        DialogFragment enrol = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("AddClassroom");
        assertEquals("报名本班的课程后即可加入班级", ((TextView) enrol.getView().findViewById(R.id.add_classroom_message)).getText().toString());
        // The dialog's confirm starts the course detail for course 2, checked through the intent's
        // extras.
        click(enrol.getView().findViewById(R.id.confirm)); // 马上报名
        Intent course = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseDetailV2Activity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra(Constant.COURSEID, 0));

        // start only fires an intent from the host; the intent is then taken from the host's
        // shadow to build the detail screen.
        ClassroomDetailActivity.start(host, 1, 2, "初级会计实务1班", "");
        ClassroomDetailActivity detail = Robolectric.buildActivity(ClassroomDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.classroom_detail_list);
        // Waits for both the two topics and the joined label, since they can arrive in either
        // order.
        Backend.await(() -> adapter(list).getData().size() == 2 && "已加入".equals(text(detail, R.id.classroom_detail_join)));
        assertTrue(text(detail, R.id.classroom_detail_info).startsWith("1人已加入"));
        click(detail.findViewById(R.id.classroom_detail_publish));
        PublishTopicActivity publish = Robolectric.buildActivity(PublishTopicActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.input_title)).setText("第二章学习笔记");
        ((EditText) publish.findViewById(R.id.input_content)).setText("会计要素与会计等式");
        // Submitting stores the topic; the editor finishes and the class detail list grows from 2
        // to 3.
        click(publish.findViewById(R.id.submit));
        Backend.await(() -> publish.isFinishing() && adapter(list).getData().size() == 3);
        // The course tab swaps the same list's contents to the class's single course.
        click(detail.findViewById(R.id.classroom_detail_tab_course));
        Backend.await(() -> adapter(list).getData().size() == 1);

        // User 1's own classes are expected to list 2 entries.
        MyClassroomActivity mine = Robolectric.buildActivity(MyClassroomActivity.class).setup().get();
        Backend.await(() -> adapter(mine.findViewById(R.id.my_classroom_listview)).getData().size() == 2);
    }

    /**
     * Free and paid questions asked, the unpaid one kept out of the hot list, a like and a
     * follow-up on the user's question, and an answer to another user's question.
     */
    @Test
    public void questionsAskedLikedFollowedUpAndAnswered() {
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        // The list view can still be absent when the await first runs, so it is checked for null
        // before its adapter is read.
        Backend.await(() -> mine.findViewById(R.id.my_question_listview) != null && adapter(mine.findViewById(R.id.my_question_listview)).getData().size() == 1);

        AppCompatActivity questions = host(AppCompatActivity.class, new QuestionFragment());
        // The question page's add button opens the editor with no teacher set, that is, a free
        // question.
        click(questions.findViewById(R.id.video_topic_add)); // 提问
        PublishQuestionActivity ask = Robolectric.buildActivity(PublishQuestionActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
        ((EditText) ask.findViewById(R.id.question_input_content)).setText("什么是权责发生制？");
        click(ask.findViewById(R.id.submit));
        Backend.await(ask::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        // With a teacher id in the intent the editor asks for teacher 2's price; the tip must show
        // 9.9 before the question is submitted.
        PublishQuestionActivity paid = Robolectric.buildActivity(PublishQuestionActivity.class,
                new Intent().putExtra(Constant.TEACHERID_KEY, 2)).setup().get();
        Backend.await(() -> text(paid, R.id.question_pay_tips).contains("9.9"));
        ((EditText) paid.findViewById(R.id.question_input_content)).setText("资金时间价值怎么理解？");
        click(paid.findViewById(R.id.submit));
        Backend.await(() -> shadowOf(paid).peekNextStartedActivity() != null);
        Intent pay = shadowOf(paid).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The new order is stored unpaid as INIT, and its numeric id is the string the payment
        // screen gets as ORDER_NUM.
        assertEquals("INIT", rows("orders").get(0).getAsJsonObject().get("states").getAsString());
        assertEquals(String.valueOf(rows("orders").get(0).getAsJsonObject().get("id").getAsInt()), pay.getStringExtra(Constant.ORDER_NUM));
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, pay).setup().get();
        Backend.await(() -> "9.9".equals(text(order, R.id.commodity_price_3)));
        click(order.findViewById(R.id.pay_now_btn));
        // Pay now is expected to start the next screen with QA_FROM set, which marks payment for a
        // question.
        assertTrue(shadowOf(order).getNextStartedActivity().getBooleanExtra("QA_FROM", false));

        // The unpaid question stays out of the hot list.
        AppCompatActivity hub = host(AppCompatActivity.class, new QuestionFragment());
        // Three hot questions, the paid-but-unpaid one not among them.
        Backend.await(() -> adapter(hub.findViewById(R.id.list_view)).getData().size() == 3);

        // Question 1 is user 1's own: its comment button sends a follow-up instead of an answer.
        QuestionDetailActivity own = Robolectric.buildActivity(QuestionDetailActivity.class, new Intent().putExtra(Constant.QUESTIONID_KEY, 1)).setup().get();
        RecyclerView replies = own.findViewById(R.id.question_detail_listview);
        Backend.await(() -> adapter(replies).getData().size() == 1);
        click(own.findViewById(R.id.question_detail_like));
        // Liking updates the label on the screen to the stored count, here 1.
        Backend.await(() -> "已赞(1)".equals(text(own, R.id.question_detail_islike)));
        click(own.findViewById(R.id.question_detail_comment));
        // The follow-up is typed into an AlertDialog, not the plain input Dialog that topics use.
        send("能举个例子吗？");
        Backend.await(() -> "追问成功".equals(ShadowToast.getTextOfLatestToast()));
        // A follow-up is appended to the question's adds array, not stored as a reply.
        assertEquals("[\"能举个例子吗？\"]", rows("questions").get(0).getAsJsonObject().get("adds").toString());

        // On question 2 the same button stores an answer, so its reply list grows from 1 to 2.
        QuestionDetailActivity other = Robolectric.buildActivity(QuestionDetailActivity.class, new Intent().putExtra(Constant.QUESTIONID_KEY, 2)).setup().get();
        RecyclerView answers = other.findViewById(R.id.question_detail_listview);
        Backend.await(() -> adapter(answers).getData().size() == 1);
        click(other.findViewById(R.id.question_detail_comment));
        send("每天一小时也够");
        Backend.await(() -> adapter(answers).getData().size() == 2);
    }

    /**
     * A reward that the balance cannot cover is refused with nothing stored, and the record screen
     * shows the total.
     */
    @Test
    public void rewardRefusedWithoutBalanceAndRecordsShown() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // start only fires an intent from the bare host, and the reward screen is built from that
        // intent.
        RewardActivity.start(host, "", "学员小王", "3", 1);
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Five amount choices are loaded before the reward button is tapped.
        Backend.await(() -> adapter(reward.findViewById(R.id.reward_amount)).getData().size() == 5);
        click(reward.findViewById(R.id.reward_add));
        Backend.await(() -> "账户余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // rewards still holds just the one row it started with, so the refused reward stored
        // nothing.
        assertEquals(1, rows("rewards").size());

        RewardRecordActivity.start(host, 0);
        RewardRecordActivity records = Robolectric.buildActivity(RewardRecordActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The record screen's total shows ¥5.0.
        Backend.await(() -> "¥5.0".equals(text(records, R.id.reward_total_amount)));
    }

    /**
     * Two screens load the same 2.0 of earnings before either withdraws, so the second one asks
     * with a figure that is already out of date.
     */
    @Test
    public void earningsWithdrawnOnceAndRefusedFromStaleScreen() {
        QuestionIncomeActivity first = Robolectric.buildActivity(QuestionIncomeActivity.class).setup().get();
        QuestionIncomeActivity stale = Robolectric.buildActivity(QuestionIncomeActivity.class).setup().get();
        // Both screens must show the amount first, so that the stale screen's figure is read
        // before the withdrawal.
        Backend.await(() -> "可提取: ￥2.0".equals(text(first, R.id.question_income_ready_amount))
                && "可提取: ￥2.0".equals(text(stale, R.id.question_income_ready_amount)));
        // confirm taps the cash button, then the positive button of the dialog tagged
        // QaGainsCashDialog.
        confirm(first, R.id.question_income_cash, "QaGainsCashDialog");
        Backend.await(() -> "围观收益提取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen that withdrew refreshes to 0.0.
        assertEquals("可提取: ￥0.0", text(first, R.id.question_income_ready_amount));
        confirm(stale, R.id.question_income_cash, "QaGainsCashDialog");
        Backend.await(() -> "没有可提取的收益".equals(ShadowToast.getTextOfLatestToast()));
        // The stored balance is checked at 2.0 after both attempts.
        assertEquals(2.0, rows("users").get(0).getAsJsonObject().get("balancePrice").getAsDouble(), 0.001);
    }

    /**
     * A non-promoter applies and becomes one; then user 1's income, settlement and cycles are
     * checked.
     */
    @Test
    public void promoterAppliesAndSettlesIncome() {
        // deepCopy keeps user 1's row unchanged while the copy becomes user 5 with agentUser
        // false.
        JsonObject newcomer = rows("users").get(0).getAsJsonObject().deepCopy();
        newcomer.addProperty("id", 5);
        newcomer.addProperty("agentUser", false);
        rows("users").add(newcomer);
        logInAs(5);
        ApplyPromoterActivity apply = Robolectric.buildActivity(ApplyPromoterActivity.class).setup().get();
        // The apply screen shows a count of 2 before the application; after it, agents holds 3
        // rows.
        Backend.await(() -> "2".equals(text(apply, R.id.apply_promoter_count)));
        confirm(apply, R.id.apply_promoter_submit, "ApplyDialog");
        Backend.await(apply::isFinishing);
        assertEquals(3, rows("agents").size());

        // Back to user 1 for the promoter's own centre.
        logInAs(1);
        PromoterCenterActivity centre = Robolectric.buildActivity(PromoterCenterActivity.class).setup().get();
        // Waits for both figures, which can arrive in either order.
        Backend.await(() -> "¥57.8".equals(text(centre, R.id.promoter_center_income)) && "1".equals(text(centre, R.id.promoter_center_sub_promoter)));
        IncomeCenterActivity income = Robolectric.buildActivity(IncomeCenterActivity.class).setup().get();
        Backend.await(() -> "¥57.8".equals(text(income, R.id.income_price)));
        // The first tap opens SettlementDialog; the second is refused with the no-income toast.
        click(income.findViewById(R.id.income_settlement));
        Backend.await(() -> income.getSupportFragmentManager().findFragmentByTag("SettlementDialog") != null);
        click(income.findViewById(R.id.income_settlement));
        Backend.await(() -> "暂无可结算收益".equals(ShadowToast.getTextOfLatestToast()));
        click(income.findViewById(R.id.income_cycle_layout));
        Intent cycles = shadowOf(income).getNextStartedActivity();
        // The cycle list gets the agent id as a long extra; reading it as an int would find
        // nothing.
        assertEquals(1L, cycles.getLongExtra(Constant.AGENTID, 0));
        Activity centreScreen = Robolectric.buildActivity(com.talrivel.saas.activity.SettlementCenterActivity.class, cycles).setup().get();
        RecyclerView list = centreScreen.findViewById(R.id.settlemnent_recyclerView);
        // Two cycles, and the header shows the same count as the list.
        Backend.await(() -> adapter(list).getData().size() == 2 && "共2期".equals(text(centreScreen, R.id.total_cycle)));
        // Row 0's cycle shows a total income of ¥37.9.
        tap(list, 0);
        Activity period = Robolectric.buildActivity(com.talrivel.saas.activity.SettlementIntervalActivity.class,
                shadowOf(centreScreen).getNextStartedActivity()).setup().get();
        Backend.await(() -> "¥37.9".equals(text(period, R.id.settlement_total_income)));
    }

    /**
     * A payout account is bound, then the full available amount is withdrawn once; a second
     * withdrawal is refused.
     */
    @Test
    public void payoutAccountBoundThenWithdrawn() {
        IncomeCenterActivity income = Robolectric.buildActivity(IncomeCenterActivity.class).setup().get();
        click(income.findViewById(R.id.income_withdraw));
        PreSettlementAccountActivity choose = Robolectric.buildActivity(PreSettlementAccountActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        // The choice screen ignores taps until its accounts load, so tapWhenUnlocked repeats the
        // tap until a screen starts. Account type 2 goes with this button.
        Intent bind = tapWhenUnlocked(choose, R.id.use_wechat_btn);
        assertEquals(2, bind.getIntExtra(Constant.ACCOUNT_TYPE, 0));
        // With no account bound yet, neither change-binding link is shown.
        assertFalse(choose.findViewById(R.id.settlement_change_binding_wechat).isShown() || choose.findViewById(R.id.settlement_change_binding_alipay).isShown());
        Activity binding = Robolectric.buildActivity(com.talrivel.saas.activity.WeChatBindingActivity.class, bind).setup().get();
        ((EditText) binding.findViewById(R.id.binding_other_num)).setText("wx_lin");
        click(binding.findViewById(R.id.binding_ok));
        Backend.await(binding::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // A fresh choice screen loads the new binding, and its change-binding link shows.
        PreSettlementAccountActivity again = Robolectric.buildActivity(PreSettlementAccountActivity.class).setup().get();
        Backend.await(() -> again.findViewById(R.id.settlement_change_binding_wechat).getVisibility() == View.VISIBLE);
        Activity withdraw = Robolectric.buildActivity(com.talrivel.saas.activity.SettlementAccountActivity.class,
                tapWhenUnlocked(again, R.id.use_wechat_btn)).setup().get();
        // The withdrawal screen shows the bound account name as soon as it is set up, before any
        // await.
        assertEquals("提现到微信：wx_lin", text(withdraw, R.id.settlement_withdraw_account));
        Backend.await(() -> "可提现收益：¥37.9".equals(text(withdraw, R.id.settlement_withdraw_available)));
        // The first withdrawal takes the whole ¥37.9, so the amount falls to 0.0; the second tap
        // gets the no-income toast.
        click(withdraw.findViewById(R.id.settlement_withdraw_btn));
        Backend.await(() -> "可提现收益：¥0.0".equals(text(withdraw, R.id.settlement_withdraw_available)));
        click(withdraw.findViewById(R.id.settlement_withdraw_btn));
        Backend.await(() -> "暂无可结算收益".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A video topic is published only after a clip has been picked and uploaded through the media
     * dialog.
     */
    @Test
    public void videoTopicIsPublishedWithItsUploadedClip() {
        MainActivity main = InfoJobsTest.main("COMMUNITY", "MY");
        shadowOf(Looper.getMainLooper()).idle();
        // The tab layout's first child is its tab strip, and child 1 of the strip is the tab whose
        // page is GoodTopicFragment.
        slideTo(((ViewGroup) ((ViewGroup) main.findViewById(R.id.community_tab_layout)).getChildAt(0)).getChildAt(1));
        click(page(main, GoodTopicFragment.class).getView().findViewById(R.id.video_topic_add));
        AppCompatActivity publish = Robolectric.buildActivity(PublishVideoTopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.video_topic_input_title)).setText("借贷记账法口诀");
        ((EditText) publish.findViewById(R.id.video_topic_input_content)).setText("有借必有贷，借贷必相等");
        click(publish.findViewById(R.id.add_video_topic));
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(publish.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("video/*"), gallery);
        DialogFragment media = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("SelectMediaDialog");
        // Position 1 of the media dialog's list starts the pick for a result.
        tap(media.getView().findViewById(R.id.list_box_list), 1);
        Uri clip = Uri.parse("content://media/external/video/media/7");
        // Registering a stream for the clip's uri lets the app read its bytes through the content
        // resolver for the upload.
        shadowOf(publish.getContentResolver()).registerInputStream(clip, new ByteArrayInputStream("a short clip".getBytes()));
        // The pick intent started for a result is answered with RESULT_OK and the clip's uri, as a
        // gallery would.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(clip));
        Backend.await(() -> publish.getSupportFragmentManager().findFragmentByTag("SelectMediaDialog") == null); // closes once uploaded
        click(publish.findViewById(R.id.submit_video_topic));
        // The third stored video topic must carry a playUrl of 32 uppercase hex characters.
        Backend.await(() -> rows("videoTopics").size() == 3 && rows("videoTopics").get(2).getAsJsonObject().get("playUrl").getAsString().matches("[0-9A-F]{32}"));
    }

    /**
     * The video page of the community tab: publishing without a clip is refused, then one video
     * topic is played, liked, reported, commented on and shared as a long picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void communityTabVideoTopicLikedReportedCommentedAndShared() {
        ((DemoApplication) RuntimeEnvironment.getApplication()).initThirdParty(); // as every start after the policy was agreed: the player needs it
        MainActivity main = InfoJobsTest.main("COMMUNITY", "MY");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.community_tab_layout)).getChildAt(0);
        // The strip holds 4 tabs, and the fourth one's label is checked as shown.
        assertEquals(4, tabs.getChildCount());
        assertEquals("热门班级", ((TextView) tabs.getChildAt(3)).getText().toString());
        slideTo(tabs.getChildAt(1));
        View page = page(main, GoodTopicFragment.class).getView();
        RecyclerView rows = page.findViewById(R.id.list_view);
        Backend.await(() -> adapter(rows).getData().size() == 2);
        click(page.findViewById(R.id.video_topic_add));
        Activity publish = Robolectric.buildActivity(PublishVideoTopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.video_topic_input_title)).setText("借贷记账法口诀");
        ((EditText) publish.findViewById(R.id.video_topic_input_content)).setText("有借必有贷，借贷必相等");
        // Without an uploaded clip, submit is refused with a toast and nothing is sent.
        click(publish.findViewById(R.id.submit_video_topic));
        assertEquals("请上传短视频", ShadowToast.getTextOfLatestToast());

        // Row 1 of the video list opens its detail screen from the main activity.
        tap(rows, 1);
        VideoTopicDetailActivity detail = Robolectric.buildActivity(VideoTopicDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView comments = detail.findViewById(R.id.video_topic_detail_listview);
        Backend.await(() -> adapter(comments).getData().size() == 1
                && "三分钟看懂会计恒等式".equals(text(detail, R.id.video_topic_detail_header_title)));
        PlayerView player = detail.findViewById(R.id.video_topic_detail_header_player);
        click(detail.findViewById(R.id.player_cover_play));
        // The cover's play button starts the player; the await holds until isPlaying reports true.
        Backend.await(player::isPlaying);
        click(detail.findViewById(R.id.video_topic_detail_like));
        // The like must show on the list row on the main screen too, not only on the detail
        // screen.
        Backend.await(() -> "1".equals(((TopicEntity.EntityBean.ListBean) adapter(rows).getData().get(1)).getLikeNum()));
        click(detail.findViewById(R.id.video_topic_detail_report));
        DialogFragment report = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("TopicReportDialog");
        click(report.getView().findViewById(R.id.report_type3)); // 其他
        ((EditText) report.getView().findViewById(R.id.report_content)).setText("标题与内容不符");
        click(report.getView().findViewById(R.id.report_confirm));
        Backend.await(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        // This report option is stored with type "3".
        assertEquals("3", rows("reports").get(0).getAsJsonObject().get("type").getAsString());
        click(detail.findViewById(R.id.video_topic_detail_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_input)).setText("讲得真清楚");
        click(input.findViewById(R.id.send_cotense));
        // Waits for both the new comment in the detail and the reply count 2 on the list row.
        Backend.await(() -> adapter(comments).getData().size() == 2 && "2".equals(((TopicEntity.EntityBean.ListBean) adapter(rows).getData().get(1)).getReplyNum()));
        assertEquals("[1]", rows("videoTopics").get(0).getAsJsonObject().get("likes").toString());

        click(detail.findViewById(R.id.video_topic_detail_share));
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("BottomShareDialog");
        // Position 2 of the share list opens the long picture screen with the topic's title and a
        // video part.
        tap(share.getView().findViewById(R.id.listview), 2);
        Activity picture = Robolectric.buildActivity(CreateLongPictureActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("三分钟看懂会计恒等式", text(picture, R.id.long_picture_topic_title));
        assertEquals(View.VISIBLE, picture.findViewById(R.id.long_picture_video).getVisibility());
        // The write permission is granted before save, so saving goes ahead without a permission
        // prompt.
        shadowOf(picture.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(picture.findViewById(R.id.long_picture_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The MY tab's own-topics entry, the topic it opens, and the screen with all replies to one
     * comment.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myTopicOpensTopicAndAllRepliesToAComment() {
        MainActivity main = meTab();
        tapItem(main, "myTopic");
        MyTopicActivity mine = Robolectric.buildActivity(MyTopicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = mine.findViewById(R.id.class_hot_list_view);
        Backend.await(() -> adapter(rows).getData().size() == 1);
        tap(rows, 0);
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView comments = topic.findViewById(R.id.topic_detail_listview);
        Backend.await(() -> adapter(comments).getData().size() == 2);
        // Adapter positions count header rows, so data row 1, the second comment, is at header
        // count plus 1.
        click(row(comments, adapter(comments).getHeaderLayoutCount() + 1).findViewById(R.id.item_topic_comment_reply_open_all));
        TopicAllCommentActivity all = Robolectric.buildActivity(TopicAllCommentActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
        RecyclerView replies = all.findViewById(R.id.topic_all_comment_listview);
        Backend.await(() -> adapter(replies).getData().size() == 1);
        click(all.findViewById(R.id.comment_header_reply));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_input)).setText("我也这么觉得");
        click(input.findViewById(R.id.send_cotense));
        // The reply shows in the reply screen and also adds a row to the topic's comment list.
        Backend.await(() -> adapter(replies).getData().size() == 2 && adapter(comments).getData().size() == 3);
        // The reply is stored, so topicReplies holds 4 rows.
        assertEquals(4, rows("topicReplies").size());
    }

    /**
     * A question reply with a longer thread shows a look-more link in its text, which opens the
     * full thread, where a reply is sent.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void questionReplyThreadOpenedAndAnswered() {
        // Two copies of reply row 1 are added as children of the same reply. Each id is the row
        // count plus 1, so ids stay unique.
        for (String text : new String[]{"那负债类呢？", "负债类在贷方"}) {
            JsonObject r = rows("questionReplies").get(1).getAsJsonObject().deepCopy();
            r.addProperty("id", rows("questionReplies").size() + 1);
            r.addProperty("replyContext", text);
            rows("questionReplies").add(r);
        }
        QuestionDetailActivity question = Robolectric.buildActivity(QuestionDetailActivity.class, new Intent().putExtra(Constant.QUESTIONID_KEY, 1)).setup().get();
        RecyclerView replies = question.findViewById(R.id.question_detail_listview);
        Backend.await(() -> adapter(replies).getData().size() == 1);
        // Position 1 is the first reply under the question's header; its thread is a single
        // TextView with spans.
        TextView thread = row(replies, 1).findViewById(R.id.question_comment_reply_list);
        clickSpan(thread, question.getString(R.string.look_more));
        AllReplyActivity all = Robolectric.buildActivity(AllReplyActivity.class, shadowOf(question).getNextStartedActivity()).setup().get();
        RecyclerView list = all.findViewById(R.id.all_reply_recylcerView);
        // The thread screen lists 3 replies and grows to 4 after the one sent here.
        Backend.await(() -> adapter(list).getData().size() == 3);
        click(all.findViewById(R.id.all_replay_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_input)).setText("谢谢老师");
        click(input.findViewById(R.id.send_cotense));
        Backend.await(() -> adapter(list).getData().size() == 4);
    }

    /**
     * A long reply thread whose page 2 fails once and is loaded when the user pulls up again.
     */
    @Test
    public void failedReplyPageIsAskedForAgain() {
        // 24 copies of reply row 1 make the thread span more than two pages of 10, each copy with
        // a new id and numbered text.
        for (int i = 1; i <= 24; i++) {
            JsonObject r = rows("questionReplies").get(1).getAsJsonObject().deepCopy();
            r.addProperty("id", rows("questionReplies").size() + 1);
            r.addProperty("replyContext", "追问" + i);
            rows("questionReplies").add(r);
        }
        AllReplyActivity all = Robolectric.buildActivity(AllReplyActivity.class, new Intent().putExtra(Constant.TARGET_REPLY_ID, 1)).setup().get();
        RecyclerView list = all.findViewById(R.id.all_reply_recylcerView);
        BGARefreshLayout refresh = all.findViewById(R.id.all_reply_refresh);
        Backend.await(() -> adapter(list).getData().size() == 10);
        // Page 2 fails once; pulling up again at the end of the list brings page 2, 追问10 first.
        backend.server.on("api/qa/getChildReplyListByReplyId", r -> {
            // On its first call the handler puts back the normal community routes, so this request
            // is the only one that fails.
            CommunityRoutes.register(backend.server);
            return BackendServer.fail("网络异常");
        });
        refresh.beginLoadingMore();
        Backend.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // Each round draws a second of frames, so the footer can finish its failed state, then
        // pulls up again if no load is running, until page 2's rows arrive.
        Backend.await(() -> {
            Backend.frames(list);
            if (!refresh.isLoadingMore()) refresh.beginLoadingMore();
            return adapter(list).getData().size() > 10;
        });
        // Index 10 is the first row of page 2.
        assertEquals("追问10", ((AllReplyEntity.EntityBean.ListBean) adapter(list).getData().get(10)).getReplyContext());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void promoterCentreSharesInvitesAndShowsRulesAndSubPromoters() {
        MainActivity main = meTab();
        tapItem(main, "PromotionCenter");
        // The MY tab entry opens the centre only after a request, so the test waits for the start.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        PromoterCenterActivity centre = Robolectric.buildActivity(PromoterCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView courses = centre.findViewById(R.id.promoter_center_listview);
        Backend.await(() -> adapter(courses).getData().size() == 3 && "1".equals(text(centre, R.id.promoter_center_sub_promoter)));
        click(row(courses, 0).findViewById(R.id.item_promoter_center_course_invite));
        // A course's invite share carries user 1's agent id at the end of its URL.
        assertTrue(shareSheet(centre).getString("SHARE_URL").endsWith("?agent=1"));
        click(centre.findViewById(R.id.promoter_center_invite));
        assertEquals("邀请您成为推广员", shareSheet(centre).getString("SHARE_SUBTITLE"));
        click(centre.findViewById(R.id.promoter_center_rule));
        Activity rule = Robolectric.buildActivity(PromoterRuleActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        // The rules screen's text is checked by its opening words only.
        assertTrue(text(rule, R.id.promoter_rule_explain).startsWith("1. 推广员分享课程或邀请链接"));
        click(centre.findViewById(R.id.promoter_center_sub_promoter_layout));
        Activity subs = Robolectric.buildActivity(SubPromoterActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        // One sub-promoter, matching the count on the centre.
        Backend.await(() -> "下级推广员（1）".equals(text(subs, R.id.sub_promoter_count)));
    }

    // ---- helpers ----

    /** MainActivity on its MY tab once the tenant's layout is shown. */
    private static MainActivity meTab() {
        // The main screen with the community and MY tabs; the idle lets its first answers arrive
        // before the tab is tapped.
        MainActivity main = InfoJobsTest.main("COMMUNITY", "MY");
        shadowOf(Looper.getMainLooper()).idle();
        Backend.tap(main.findViewById(R.id.main_navigation_two));
        // The MY tab's layout list may be absent or empty at first, so the await checks both
        // before returning.
        Backend.await(() -> main.findViewById(R.id.me_layout_view) != null && !adapter(main.findViewById(R.id.me_layout_view)).getData().isEmpty());
        return main;
    }

    /** Taps the MY tab's layout entry named so. */
    private static void tapItem(MainActivity main, String name) {
        // Entries are matched by name; sections marked isHeader hold no entry and are skipped.
        RecyclerView list = main.findViewById(R.id.me_layout_view);
        List<?> data = adapter(list).getData();
        for (int i = 0; i < data.size(); i++) {
            LayoutSectionEntity e = (LayoutSectionEntity) data.get(i);
            if (!e.isHeader && name.equals(e.t.getName())) {
                // Data index i sits at adapter position i plus the header count; row() scrolls to
                // it before the click.
                click(row(list, i + adapter(list).getHeaderLayoutCount()));
                return;
            }
        }
        // Fails the test at once when no entry has that name, instead of clicking a wrong row.
        throw new AssertionError("no entry " + name);
    }

    /** The community hub's page of this type. */
    private static Fragment page(MainActivity main, Class<? extends Fragment> type) {
        // Pages live in a hub fragment's child manager, so each top-level fragment's children are
        // searched, not the activity's own list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return child;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps a community tab and waits while its page slides in. */
    private static void slideTo(View tab) {
        // The click selects the tab, and frames then draws a second of frames so the page's
        // slide-in finishes and its views are laid out.
        click(tab);
        Backend.frames(tab);
    }

    /** The arguments of the share sheet shown last. */
    private static android.os.Bundle shareSheet(AppCompatActivity a) {
        // The sheet is looked up by tag, so a sheet that is not showing fails the assert instead
        // of yielding stale arguments.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("BottomShareDialog");
        assertTrue(sheet.getDialog().isShowing());
        return sheet.getArguments();
    }

    /** Clicks the span of the text view that shows this text. */
    private static void clickSpan(TextView view, String text) {
        // The text must be a Spanned holding the given text. The first ClickableSpan over that
        // text is called as a tap would, then the looper runs what it posted.
        android.text.Spanned shown = (android.text.Spanned) view.getText();
        int at = shown.toString().indexOf(text);
        shown.getSpans(at, at + text.length(), android.text.style.ClickableSpan.class)[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void logInAs(long userId) {
        // The id is stored in the app's preferences under Constant.USERIDKEY; screens built
        // afterwards read the new value.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
    }

    private static <A extends AppCompatActivity> A host(Class<A> type, Fragment fragment) {
        // setup() takes the host to resumed, and commitNow adds the fragment at once, so its views
        // exist when this returns.
        A host = Robolectric.buildActivity(type).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private JsonArray rows(String key) {
        return backend.server.data.getAsJsonArray(key);
    }

    private int members(int classId) {
        // Class ids are taken as 1-based in stored order: members(3) reads index 2 and counts its
        // members array.
        return rows("classes").get(classId - 1).getAsJsonObject().getAsJsonArray("members").size();
    }

    private static BaseQuickAdapter<?, ?> adapter(View list) {
        // Every list in these screens uses BaseQuickAdapter, so getData() gives rows without
        // header or footer items.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    /** The ids of the topic rows, comma-separated. */
    private static String ids(RecyclerView rows) {
        // Ids are joined with commas and no spaces; rows 3, 2 and 1 give "3,2,1".
        StringBuilder b = new StringBuilder();
        for (Object o : adapter(rows).getData()) {
            b.append(b.length() == 0 ? "" : ",").append(((com.talrivel.saas.community.entity.TopicEntity.EntityBean.ListBean) o).getId());
        }
        return b.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** ButterKnife drops a second click in the same frame: the looper runs after each tap. */
    private static void click(View v) {
        Backend.tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account screen ignores taps until its accounts arrived: taps until one starts a screen. */
    private static Intent tapWhenUnlocked(Activity a, int id) {
        Backend.await(() -> {
            click(a.findViewById(id));
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        return shadowOf(a).getNextStartedActivity();
    }

    private static TextView footer(RecyclerView rows) {
        // The last adapter item is the load-more footer when one is shown, so the cast expects a
        // TextView there.
        return (TextView) row(rows, adapter(rows).getItemCount() - 1);
    }

    /**
     * The position is an adapter position, headers included; row() scrolls to it so the tap sees a
     * shown view.
     */
    private static void tap(View list, int position) {
        click(row((RecyclerView) list, position));
    }


    /** Opens the 筛选 panel of the community drop menu, types the keyword and confirms. */
    private static void search(Activity host, String keyword) {
        // Each search opens the filter panel, replaces the keyword and confirms, so keywords are
        // not combined.
        click(host.findViewById(R.id.filter_click));
        ((EditText) host.findViewById(R.id.filter_input)).setText(keyword);
        click(host.findViewById(R.id.confirm_filter));
    }

    /** Taps a view that opens a UsualDialog, then the dialog's positive button. */
    private static void confirm(AppCompatActivity a, int id, String tag) {
        // A missing dialog fails at assertNotNull, not with a null pointer on the next line.
        click(a.findViewById(id));
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        click(dialog.getView().findViewById(R.id.message_box_positive));
    }

    /** Types into the latest text dialog and sends it. */
    private static void send(String text) {
        // The latest dialog must be an AlertDialog; its first EditText gets the text, and its
        // positive button sends it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(dialog.getWindow().getDecorView()).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first: the first EditText found in child order is returned, or null when the tree has
     * none.
     */
    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
