/*
 * Exam jobs against the backend stand-in, through the app's screens: the exam tab of the main
 * screen (totals, chart, entries) and choosing the exam subject from it; past papers claimed,
 * sent to the order, shared, shown in detail, paged, answered (each objective type scored against
 * the keys), collected and handed in up to its report; the gates of a paid paper and of a paper
 * that needs a face check (passed and recorded from its detail); the answers setting of a
 * practice; teacher marking; the mistake book (its sort menu) down to a question's analysis and
 * its collection; self-marking (the fill-in blanks typed); knowledge-point practice, plans,
 * homework (from the MY tab down to its report), in-class exercise, a custom paper, wrong-question
 * practice (one subject's, from the mistake book), the history, notes and error reports.
 */
package com.talrivel.saas.exam;

import static com.talrivel.saas.Backend.row;
import static com.talrivel.saas.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.saas.AccountTest;
import com.talrivel.saas.Backend;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AddMarksActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.LayoutSectionEntity;
import com.talrivel.saas.exam.acticity.BackstageReviewActivity;
import com.talrivel.saas.exam.acticity.ErrorAndCollectionActivity;
import com.talrivel.saas.exam.acticity.ErrorAndCollectionParsingActivity;
import com.talrivel.saas.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.saas.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.acticity.ExamErrorTestActivity;
import com.talrivel.saas.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saas.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.saas.exam.acticity.ExamFreeTestPaperNextActivity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.exam.acticity.ExamPlanActivity;
import com.talrivel.saas.exam.acticity.ExamPracticeActivity;
import com.talrivel.saas.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saas.exam.acticity.ExamSettingActivity;
import com.talrivel.saas.exam.acticity.ExamSubjectActivity;
import com.talrivel.saas.exam.acticity.ExamSubjectNewAct;
import com.talrivel.saas.exam.acticity.RealExamDetailActivity;
import com.talrivel.saas.exam.acticity.SelfEvaluationActivity;
import com.talrivel.saas.exam.classwork.ClassworkActivity;
import com.talrivel.saas.exam.classwork.ClassworkDetailActivity;
import com.talrivel.saas.exam.classwork.ClassworkReportActivity;
import com.talrivel.saas.exam.entity.CustomQuestionEntity;
import com.talrivel.saas.exam.entity.ExamEvalMsg;
import com.talrivel.saas.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.saas.stub.server.BackendServer;
import com.talrivel.saas.stub.server.ExamRoutes;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.ParsingFilterDropMenu;
import com.talrivel.saas.widget.RealTestFilterDropMenu;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {
    @Rule
    public Backend backend = new Backend();
    private JsonObject data;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // Stores user id 1 as the logged-in user before each test's screen opens. It also keeps a
        // handle on the server's data, which the tests edit directly to seed records, purchases
        // and settings.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        data = backend.server.data;
    }

    @Test
    public void examTabShowsTotalsAndOpensItsEntries() {
        // Sets user 1's subject choice to "11". The tab then shows that subject's name, and the
        // practice entry passes it on as subjectIds.
        data.getAsJsonObject("examChoice").addProperty("1", "11");
        // One handed-in record of paper 1 with two answered questions, 3 and 5. These give the
        // tab's totals of one paper and two questions.
        finishedRecord(1, "{\"3\": [\"A\"], \"5\": [\"B\"]}");
        MainActivity main = examTab();
        TextView papers = main.findViewById(R.id.exam_paper_count);
        Backend.await(() -> "1".equals(papers.getText().toString()));
        assertEquals("2", ((TextView) main.findViewById(R.id.exam_question_count)).getText().toString());
        TextView subject = main.findViewById(R.id.exam_select_subject);
        Backend.await(() -> "财会金融/初级会计".equals(subject.getText().toString()));
        Backend.await(() -> ((LineChart) main.findViewById(R.id.exam_chart)).getData() != null);
        List<Intent> opened = new ArrayList<>();
        // Eight taps, each awaited before the next, so opened holds their intents in this order:
        // index 0 is the knowledge-point entry and index 5 is the collect entry.
        String names = clickAll(main, opened, R.id.exam_test_points, R.id.exam_test_wrong, R.id.exam_test_real, R.id.exam_test_plan,
                R.id.exam_test_combo, R.id.exam_open_collect, R.id.exam_open_error, R.id.exam_open_history);
        assertEquals("[ExamPracticeActivity, ErrorAndCollectionActivity, ExamRealTopicTestActivity, ExamPlanActivity, "
                + "ExamFreeTestPaperActivity, ErrorAndCollectionActivity, ErrorAndCollectionActivity, ExamMyHistoryActivity]", names);
        // The first intent carries the subject chosen at the start of the test.
        assertEquals("11", opened.get(0).getStringExtra("subjectIds"));
        ErrorAndCollectionActivity collected = open(ErrorAndCollectionActivity.class, opened.get(5));
        // Opened from the collect entry, the book starts on its second page, item 1.
        assertEquals(1, ((ViewPager) collected.findViewById(R.id.error_collection_view_pager)).getCurrentItem());
    }

    @Test
    public void subjectIsChosenAndShownOnTheExamTab() {
        MainActivity main = examTab();
        TextView subject = main.findViewById(R.id.exam_select_subject);
        // The tab shows a fragment tagged UsualDialog. The subject is tapped only once it is
        // there, so the tap is not made before it.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("UsualDialog") != null);
        tap(subject);
        Intent ask = awaitNext(main);
        ExamSubjectNewAct picker = open(ExamSubjectNewAct.class, ask);
        RecyclerView list = picker.findViewById(R.id.exam_sites_recyclerView);
        // Five entries before a row is tapped. Row 1 is the subject that the tab later shows by
        // name.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        Backend.tap(row(list, 1));
        Backend.await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not return a result to the caller by itself. The picker's OK is handed
        // to the main screen, with no data, so the tab reloads the subject.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        Backend.await(() -> "财会金融/初级会计".equals(subject.getText().toString()));
    }

    @Test
    public void pastPaperIsPagedAnsweredScoredAndReported() {
        // Paper 1 must be owned before its start button can begin the exam.
        buy(1);
        ExamBeginAcitivity exam = open(ExamBeginAcitivity.class, startPaper(1));
        ViewPager pager = exam.findViewById(R.id.exam_viewpager);
        // Six questions come in two pages; the pager fills only after the last one.
        Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        // Starting the paper creates the record, so the newest record is this exam's.
        JsonObject rec = lastRecord();
        // A single choice: its stem heads its options, and B is tapped.
        RecyclerView options = page(pager, rec, 3).findViewById(R.id.exam_option_recyclerView);
        TextView stem = options.findViewById(R.id.exam_option_content);
        Backend.await(() -> stem.getText().toString().contains("属于企业资产的是"));
        Backend.tap(row(options, ((BaseQuickAdapter<?, ?>) options.getAdapter()).getHeaderLayoutCount() + 1));
        // then: single wrong, multiple half picked, multiple right, judge right, one blank of two
        answer(rec, 9, "C");
        // Multiple choice goes in as null for the single answer plus the picked options. A fill-in
        // question, on the line after next, goes in as one string per blank.
        answer(rec, 4, null, "A", "C");
        answer(rec, 10, null, "A", "C");
        answer(rec, 5, "B");
        answer(rec, 6, null, "贷", "借");
        // Counts items whose answer the server has saved. All six must land before hand-in, or the
        // score would miss some.
        Backend.await(() -> answered(rec) == 6);
        Backend.tap(exam.findViewById(R.id.exam_question_collection));
        Backend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect tap adds one entry to the server's collect list.
        assertEquals(1, data.getAsJsonArray("examCollects").size());
        // Called on the screen itself, not through a view, to hand the paper in.
        exam.onExamFinishClick();
        Intent next = awaitNext(exam);
        assertEquals(ExamExerciseReportActivity.class.getName(), next.getComponent().getClassName());

        ExamExerciseReportActivity report = open(ExamExerciseReportActivity.class, next);
        TextView score = report.findViewById(R.id.exam_report_user_score);
        Backend.await(() -> "6分/11分".equals(score.getText().toString()));
        // Three items are fully right: question 3 with B, question 10 with A and C, and question 5
        // with B. The half-picked multiple, the wrong single and the half-filled blank are not
        // counted.
        assertEquals("3", ((TextView) report.findViewById(R.id.exam_report_right_count)).getText().toString());
        // A report reached straight from hand-in keeps back_to_detail hidden.
        assertEquals(View.GONE, report.findViewById(R.id.back_to_detail).getVisibility());
    }

    @Test
    public void freePaperIsClaimedAndPaidOneGoesToTheOrder() {
        ExamRealTopicTestActivity list = open(ExamRealTopicTestActivity.class, new Intent());
        RecyclerView papers = listAdapter(list);
        // Row 0 is paper 1, which is free, so its buy button offers to claim it at no cost.
        assertEquals("免费领取", text(papers, 0, R.id.item_exam_real_buy));
        click(papers, 0, R.id.item_exam_real_buy);
        Backend.await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // Claiming writes one EXAM purchase of id 1 under user "1".
        assertEquals("[{\"type\":\"EXAM\",\"id\":1}]", data.getAsJsonObject("purchases").get("1").toString());
        // After the claim the row's price text turns into the bought label.
        assertEquals("已购买", text(papers, 0, R.id.item_exam_real_price));
        // Row 1 is paper 2, which is paid, so buying opens the order screen with the paper id and
        // the exam order type.
        click(papers, 1, R.id.item_exam_real_buy);
        Intent order = awaitNext(list);
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra(Constant.EXAM_TRUE_ID, 0));
        assertEquals(Constant.ORDER_EXAM, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        // The member button of the same row opens the membership screen.
        click(papers, 1, R.id.item_exam_real_buy_member);
        assertEquals(OpenMemberActivity.class.getName(), awaitNext(list).getComponent().getClassName());
    }

    @Test
    public void failedReloadOfThePastPaperListKeepsItsPages() {
        JsonArray papers = data.getAsJsonArray("examPapers");
        // Twenty copies of paper 1, ids 6 to 25, bring the list to 25 papers. At ten per page,
        // that is pages of 10, 10 and 5.
        for (int id = 6; id <= 25; id++) {
            JsonObject copy = papers.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            papers.add(copy);
        }
        ExamRealTopicTestActivity list = open(ExamRealTopicTestActivity.class, new Intent());
        RealTestFilterDropMenu menu = list.findViewById(R.id.real_test_filter_menu);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getListView().getAdapter();
        Backend.await(() -> adapter.getData().size() == 10);
        // Bringing the last row into view makes the list ask for page 2. After it arrives, 20
        // papers are held.
        row(menu.getListView(), adapter.getItemCount() - 1);
        Backend.await(() -> adapter.getData().size() == 20);
        // The order is picked again, which reloads page 1; that fails, and so does the retry.
        List<String> asked = new ArrayList<>();
        // From here on, every list request fails and records the page it asked for.
        backend.server.on("api/exam/bank/examList", r -> {
            asked.add(r.get("currentPage"));
            return BackendServer.fail("服务繁忙");
        });
        // The first tap opens the sort menu and the second picks the same order, which reloads
        // page 1.
        tap(withText(menu, "默认排序"));
        tap(withText(menu, "默认排序"));
        // Waits until the failed reload has stopped refreshing, so the footer row shows its retry
        // text.
        Backend.await(() -> !menu.getRefreshLayout().isRefreshing());
        TextView retry = (TextView) row(menu.getListView(), adapter.getItemCount() - 1);
        assertEquals("加载失败，请点我重试", retry.getText().toString());
        Backend.tap(retry);
        Backend.await(() -> asked.size() == 2);
        // The reload asked for page 1. The retry asked for page 3: 20 papers held at 10 per page
        // means two pages are kept, so the next is 3.
        assertEquals("[1, 3]", asked.toString());
        // The failed reload leaves the 20 papers already shown in place.
        assertEquals(20, adapter.getData().size());
    }

    @Test
    public void pastPaperIsShared() {
        ExamRealTopicTestActivity list = open(ExamRealTopicTestActivity.class, new Intent());
        RecyclerView papers = listAdapter(list);
        // Row 2 is paper 3, which has nothing to share, so only a toast appears and no screen
        // opens.
        click(papers, 2, R.id.item_exam_real_share);
        Backend.await(() -> "暂无可分享的内容".equals(ShadowToast.getTextOfLatestToast()));
        click(papers, 0, R.id.item_exam_real_share);
        Intent share = awaitNext(list);
        assertEquals(WebFunctionActivity.class.getName(), share.getComponent().getClassName());
        // The share link is the server's base url followed by the paper path for id 1.
        assertEquals(backend.server.url() + "h5/exam/paper/1", share.getStringExtra("SHARE_URL"));
        assertEquals("发现了一套试卷，邀请您一起来挑战高分", share.getStringExtra("SHARE_SUBTITLE"));
    }

    @Test
    public void paperDetailShowsTheRankingAndStartsTheExam() {
        // A handed-in record of paper 1 gives the detail one taker and one ranking row.
        finishedRecord(1, "{\"3\": [\"B\"]}");
        ExamRealTopicTestActivity list = open(ExamRealTopicTestActivity.class, new Intent());
        click(listAdapter(list), 0, R.id.item_exam_real_name);
        RealExamDetailActivity paper = open(RealExamDetailActivity.class, awaitNext(list));
        TextView name = paper.findViewById(R.id.real_exam_detail_name);
        // The name is awaited because the detail loads it from the server after the screen opens.
        Backend.await(() -> "2023年初级会计实务真题".equals(name.getText().toString()));
        assertEquals("题量：6道", ((TextView) paper.findViewById(R.id.real_exam_detail_total_number)).getText().toString());
        assertEquals("作答人数：1", ((TextView) paper.findViewById(R.id.real_exam_detail_total_count)).getText().toString());
        assertEquals(1, ((RecyclerView) paper.findViewById(R.id.real_exam_detail_rank_listview)).getAdapter().getItemCount());
        tap(paper.findViewById(R.id.real_exam_detail_start));
        assertEquals(ExamBeginAcitivity.class.getName(), awaitNext(paper).getComponent().getClassName());
    }

    @Test
    @Config(shadows = AccountTest.PassingFace.class)
    public void paidAndFaceCheckedPapersAreRefusedUntilAllowed() {
        // Paper 3 is bought and user 1 is marked verified, with the same identity data stored
        // locally. That leaves only the face check to gate the start.
        buy(3);
        JsonObject user = BackendServer.byId(data.getAsJsonArray("users"), "1");
        user.addProperty("isVerified", 1);
        user.addProperty("idCardNo", "11010519491231002X");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.REAL_NAME, "林小同");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.ID_NO, "11010519491231002X");
        ExamRealTopicTestActivity list = open(ExamRealTopicTestActivity.class, new Intent());
        RecyclerView adapter = listAdapter(list);
        // Paper 2 is neither bought nor free, so its row hides the start button.
        assertFalse(row(adapter, 1).findViewById(R.id.item_exam_real_start).isShown());
        // Paper 3 sits in row 2. Starting it from the list is refused with a toast.
        clickStart(list, adapter, 3);
        Backend.await(() -> "该试卷需要先完成实名认证和人脸核验".equals(ShadowToast.getTextOfLatestToast()));
        // The refused start creates no exam record.
        assertEquals(0, data.getAsJsonArray("examRecords").size());

        // The paper's detail checks the face first; the passed check is recorded, then the exam opens.
        click(adapter, 2, R.id.item_exam_real_name);
        RealExamDetailActivity paper = open(RealExamDetailActivity.class, awaitNext(list));
        TextView name = paper.findViewById(R.id.real_exam_detail_name);
        Backend.await(() -> "2024年初级会计实名监考卷".equals(name.getText().toString()));
        tap(paper.findViewById(R.id.real_exam_detail_start));
        assertEquals(ExamBeginAcitivity.class.getName(), awaitNext(paper).getComponent().getClassName());
        // The newest face record holds the passed check, with type "EXAMPLAN" and successful set
        // to 1.
        JsonObject check = last(data.getAsJsonArray("examFaceRecords"));
        assertEquals("EXAMPLAN", check.get("type").getAsString());
        assertEquals(1, check.get("successful").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void wrongQuestionIsAnalysedAndCollected() throws Exception {
        // Of the two answers, question 3 with A is the wrong one. So the mistake book holds one
        // question, as row 0 shows.
        finishedRecord(1, "{\"3\": [\"A\"], \"5\": [\"B\"]}");
        ErrorAndCollectionActivity books = open(ErrorAndCollectionActivity.class, new Intent().putExtra("lastSelectSubjectIds", "11"));
        RecyclerView kinds = books.findViewById(R.id.exam_book_list);
        // The book screen lists four kinds of rows. The first row's count is awaited separately
        // because it arrives after the list does.
        Backend.await(() -> kinds.getAdapter() != null && ((BaseQuickAdapter<?, ?>) kinds.getAdapter()).getData().size() == 4);
        Backend.await(() -> text(kinds, 0, R.id.item_row_info).equals("共1道题"));
        // The second action of row 0 opens that book's question list.
        click(kinds, 0, R.id.item_row_action2);
        Intent parsing = awaitNext(books);

        ErrorAndCollectionParsingActivity wrong = open(ErrorAndCollectionParsingActivity.class, parsing);
        ParsingFilterDropMenu menu = wrong.findViewById(R.id.parsing_filter_menu);
        RecyclerView list = menu.getListView();
        // One question in the list, the wrong question 3.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The sort panel starts closed, opens from its header and closes on a pick, which reloads
        // the list; the header opens it again, and the mask closes it.
        View sorts = menu.findViewById(R.id.filter_sort_view);
        assertFalse(sorts.isShown());
        tap(menu.findViewById(R.id.filter_sort_click));
        Backend.tap(row(menu.findViewById(R.id.sort_list_view), 1));
        // Row 1 of the sort list is the reverse-time order, and its label replaces the header
        // text.
        assertEquals("按时间倒序", ((TextView) menu.findViewById(R.id.filter_sort_tv)).getText().toString());
        assertFalse(sorts.isShown());
        // The pick reloads the list; the test waits until the refresh has ended with the same
        // single question.
        Backend.await(() -> !menu.getRefreshView().isRefreshing() && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        tap(menu.findViewById(R.id.filter_sort_click));
        assertTrue(sorts.isShown());
        tap(menu.findViewById(R.id.filter_mask_view));
        assertFalse(sorts.isShown());
        // The question's record comes in two pages, each holding the question: both reach the analysis.
        Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        BackendServer.Route questions = ((Map<String, BackendServer.Route>) routes.get(backend.server)).get("api/exam/load/loadExamQuestionRecordList");
        backend.server.on("api/exam/load/loadExamQuestionRecordList", r -> {
            // Every request is forced to page 1, so each page answer returns the same question.
            // The reply is then told there are two pages, so the analysis asks twice.
            r.fields.put("currentPage", "1");
            Map<String, Object> reply = (Map<String, Object>) questions.handle(r);
            ((JsonObject) reply.get("entity")).addProperty("pages", 2);
            return reply;
        });
        click(list, 0, 0);
        Intent analysis = awaitNext(wrong);
        assertEquals(ExamAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        ExamAnalysisActivity view = open(ExamAnalysisActivity.class, analysis);
        ViewPager pager = view.findViewById(R.id.analysis_viewpager);
        // Two pages were loaded, each with the question, so the analysis pager holds two entries.
        assertEquals(2, pager.getAdapter().getCount());
        Backend.tap(view.findViewById(R.id.analysis_question_collection));
        Backend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, data.getAsJsonArray("examCollects").size());

        // Practice from the book: 顺序练习, picked instead of the ticked 随机练习, starts mode 1.
        click(kinds, 0, R.id.item_row_action);
        // A one-slot array lets the lambda store the dialog it finds, since a lambda can only
        // capture effectively final locals.
        Fragment[] begin = new Fragment[1];
        Backend.await(() -> {
            for (Fragment f : books.getSupportFragmentManager().getFragments()) {
                // The begin dialog is shown from a child fragment manager, so each added
                // fragment's children are searched under the tag "BeginExamDialog". The first
                // match is kept.
                if (f.isAdded() && begin[0] == null) begin[0] = f.getChildFragmentManager().findFragmentByTag("BeginExamDialog");
            }
            // The dialog must also have its view, or the mode list below could not be found.
            return begin[0] != null && begin[0].getView() != null;
        });
        click(begin[0].getView().findViewById(R.id.exam_mode_list_view), 1, 0);
        Backend.tap(begin[0].getView().findViewById(R.id.exam_mode_begin));
        assertEquals(ExamBeginAcitivity.class.getName(), awaitNext(books).getComponent().getClassName());
        assertEquals(1, lastRecord().get("mode").getAsInt());
    }

    @Test
    public void oneSubjectsWrongQuestionsAreRedoneFromTheMistakeBook() {
        finishedRecord(1, "{\"3\": [\"A\"], \"5\": [\"B\"]}");
        ErrorAndCollectionActivity books = open(ErrorAndCollectionActivity.class, new Intent().putExtra("lastSelectSubjectIds", "11"));
        // The by-subject entry opens a subject picker whose row 1 is subject "11".
        tap(books.findViewById(R.id.exam_book_by_subject));
        ExamSubjectActivity subjects = open(ExamSubjectActivity.class, awaitNext(books));
        RecyclerView list = subjects.findViewById(R.id.exam_sites_recyclerView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        click(list, 1, 0);
        Intent redo = awaitNext(subjects);
        assertEquals("11", redo.getStringExtra("subjectId"));
        ExamErrorTestActivity errors = open(ExamErrorTestActivity.class, redo);
        // Random redo starts an exam made of that subject's wrong questions. There is one,
        // question 3, so the new record has one item.
        Backend.tap(errors.findViewById(R.id.error_random));
        assertEquals(ExamBeginAcitivity.class.getName(), awaitNext(errors).getComponent().getClassName());
        assertEquals(1, lastRecord().getAsJsonArray("items").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writtenAnswerIsSelfMarked() {
        // Paper 2 holds eight questions, including the fill-in question 6 and the written answer
        // 7.
        buy(2);
        ExamBeginAcitivity exam = open(ExamBeginAcitivity.class, startPaper(2));
        ViewPager pager = exam.findViewById(R.id.exam_viewpager);
        Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 8);
        JsonObject rec = lastRecord();
        // The fill-in question offers one blank per blank of its answer; both are typed, each saved.
        RecyclerView blanks = page(pager, rec, 6).findViewById(R.id.exam_sub_question_recyclerview);
        // Question 6's answer has two blanks, so two edit rows are offered.
        Backend.await(() -> blanks.getAdapter() != null && blanks.getAdapter().getItemCount() == 2);
        type(row(blanks, 0).findViewById(R.id.exam_fill_edit), "贷");
        // After the first blank only, the saved answer holds "贷" and an empty string for the
        // untyped second blank.
        Backend.await(() -> String.valueOf(item(rec, 6).get("answer")).contains("[\"贷\",\"\"]"));
        type(row(blanks, 1).findViewById(R.id.exam_fill_edit), "借贷");
        Backend.await(() -> String.valueOf(item(rec, 6).get("answer")).contains("[\"贷\",\"借贷\"]"));
        type(page(pager, rec, 7).findViewById(R.id.exam_answer_edit), "借贷必相等");
        // Two of the eight items are answered: the fill-in and the written answer.
        Backend.await(() -> answered(rec) == 2);
        exam.onExamFinishClick();
        Intent intent = awaitNext(exam);
        // A paper with a written answer goes to self-marking after hand-in rather than straight to
        // the report.
        assertEquals(SelfEvaluationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, rec.get("marked").getAsInt());
        // The two typed blanks earn item 6 its 2 points at hand-in.
        assertEquals(2, item(rec, 6).get("userScore").getAsDouble(), 0);
        SelfEvaluationActivity self = open(SelfEvaluationActivity.class, intent);
        Backend.tap(self.findViewById(R.id.exam_goto_eval));
        Intent evaluation = awaitNext(self);

        ExamAnalysisActivity marking = open(ExamAnalysisActivity.class, evaluation);
        assertEquals(8, ((ViewPager) marking.findViewById(R.id.analysis_viewpager)).getAdapter().getCount());
        // The message the marking screen would post for a self-given score. questionId is the
        // record item's id, not the question's, with type 1 and 4 points.
        ExamEvalMsg score = new ExamEvalMsg();
        score.questionId = item(rec, 7).get("id").getAsInt();
        score.type = 1;
        score.self_score = 4;
        EventBus.getDefault().post(score);
        // The record's total becomes 6: 2 from the blanks plus the 4 self-given points.
        Backend.await(() -> rec.get("userScore").getAsDouble() == 6);
        Backend.tap(marking.findViewById(R.id.exam_bottom_eval));
        Intent next = awaitNext(marking);
        assertEquals(ExamExerciseReportActivity.class.getName(), next.getComponent().getClassName());
        // The marked field moves from 1 after hand-in to 2 once the marking is submitted.
        assertEquals(2, rec.get("marked").getAsInt());
        // The two blanks (2) and the self-marked answer (4).
        TextView total = open(ExamExerciseReportActivity.class, next).findViewById(R.id.exam_report_user_score);
        Backend.await(() -> "6分/20分".equals(total.getText().toString()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachFillInSubQuestionHasItsOwnBlanks() {
        // Question 8 has sub-questions. Two fill-in subs are added, one with a single blank and
        // one with two blanks.
        JsonObject material = BackendServer.byId(data.getAsJsonArray("examQuestions"), "8");
        material.getAsJsonArray("subs").add(new JsonParser().parse("{\"type\": 4, \"score\": 2, \"trunk\": \"<p>资产增加记（ ）方。</p>\", \"answer\": [\"借\"]}"));
        material.getAsJsonArray("subs").add(new JsonParser().parse("{\"type\": 4, \"score\": 2, \"trunk\": \"<p>有借必有（ ），借贷必（ ）。</p>\", \"answer\": [\"贷\", \"相等\"]}"));
        JsonObject user = BackendServer.byId(data.getAsJsonArray("users"), "1");
        // The record holds only question 8, so the exam opens straight on its sub-question list.
        JsonObject rec = ExamRoutes.newRecord(data, user, 2, 2, "会计要素", 0, 0, Collections.singletonList(material));
        ExamBeginAcitivity exam = open(ExamBeginAcitivity.class, new Intent().putExtra("examRecordId", rec.get("id").getAsInt()));
        Backend.await(() -> exam.findViewById(R.id.exam_sub_question_recyclerview) != null);
        RecyclerView subs = exam.findViewById(R.id.exam_sub_question_recyclerview);
        // Sub-questions 3 and 4 are the content rows after their headers.
        RecyclerView first = row(subs, 5).findViewById(R.id.sub_trunk_recyclerView);
        RecyclerView second = row(subs, 7).findViewById(R.id.sub_trunk_recyclerView);
        // Each sub-question's blank list is sized from its own answer: one row for the first added
        // sub, two for the second.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) first.getAdapter()).getData().size());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) second.getAdapter()).getData().size());
        // Types only the second blank of the second added sub.
        type(row(second, 1).findViewById(R.id.exam_fill_edit), "相等");
        Backend.await(() -> String.valueOf(item(rec, 8).get("answer")).contains("相等"));
        // Only the fourth sub-question has an entry. Its untyped first blank is saved as an empty
        // string before "相等".
        assertEquals("[{\"index\":4,\"type\":1,\"typeValue\":4,\"answerBlankList\":[\"\",\"相等\"]}]",
                item(rec, 8).getAsJsonObject("answer").get("subAnswerList").toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decimalScoreTypedWhileMarkingIsRefused() {
        // A string answer, not a list, is saved as the written answer of question 7 on paper 2.
        JsonObject rec = finishedRecord(2, "{\"7\": \"借贷必相等\"}");
        SelfEvaluationActivity self = open(SelfEvaluationActivity.class, new Intent()
                .putExtra(Constant.EXAM_RECORD_ID, rec.get("id").getAsInt()).putExtra(Constant.EXAM_TYPE_KEY, rec.get("type").getAsInt()));
        Backend.tap(self.findViewById(R.id.exam_goto_eval));
        ExamAnalysisActivity marking = open(ExamAnalysisActivity.class, awaitNext(self));
        Backend.await(() -> marking.findViewById(R.id.exam_score_user) != null && marking.findViewById(R.id.exam_score_user).isShown());
        // A score with a decimal part is refused at typing time with a toast.
        type(marking.findViewById(R.id.exam_score_user), "2.5");
        assertEquals("您输入的分值错误,请检查重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingHidesTheAnswersOfAPractice() {
        JsonObject user = BackendServer.byId(data.getAsJsonArray("users"), "1");
        // A practice record of a single question, 3, so the exam opens on one option list.
        JsonObject rec = ExamRoutes.newRecord(data, user, 2, 2, "会计要素", 0, 0,
                Collections.singletonList(BackendServer.byId(data.getAsJsonArray("examQuestions"), "3")));
        ExamBeginAcitivity exam = open(ExamBeginAcitivity.class, new Intent().putExtra("examRecordId", rec.get("id").getAsInt()));
        Backend.await(() -> exam.findViewById(R.id.exam_option_recyclerView) != null);
        BaseQuickAdapter<?, ?> options = (BaseQuickAdapter<?, ?>) ((RecyclerView) exam.findViewById(R.id.exam_option_recyclerView)).getAdapter();
        // With the default setting, the option list has one footer, the answer area.
        assertEquals(1, options.getFooterLayoutCount());
        tap(exam.findViewById(R.id.exam_setting));
        Intent ask = awaitNext(exam);
        ExamSettingActivity setting = open(ExamSettingActivity.class, ask);
        // Toggles the answer box setting off; the back button then finishes the setting screen
        // with its result.
        Backend.tap(setting.findViewById(R.id.exam_set_answerbox));
        tap(setting.findViewById(R.id.exam_setting_back));
        // The setting's result code and intent are passed to the exam by hand, and the exam drops
        // the footer.
        shadowOf(exam).receiveResult(ask, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals(0, options.getFooterLayoutCount());
    }

    @Test
    public void teacherMarkedPaperWaitsForTheTeacher() {
        buy(2);
        // Marks paper 2 as teacher-marked before the exam starts, so the hand-in waits for a
        // teacher.
        BackendServer.byId(data.getAsJsonArray("examPapers"), "2").addProperty("teacherMarking", true);
        ExamBeginAcitivity exam = open(ExamBeginAcitivity.class, startPaper(2));
        Backend.await(() -> ((ViewPager) exam.findViewById(R.id.exam_viewpager)).getAdapter() != null);
        JsonObject rec = lastRecord();
        EditText written = page(exam.findViewById(R.id.exam_viewpager), rec, 7).findViewById(R.id.exam_answer_edit);
        Backend.tap(written);
        written.setText("借贷必相等");
        // Only the written answer is given, so one item is saved.
        Backend.await(() -> answered(rec) == 1);
        exam.onExamFinishClick();
        Intent next = awaitNext(exam);
        // The handed-in record is flagged for marking, and a waiting screen opens instead of a
        // report.
        assertEquals(1, rec.get("marking").getAsInt());
        BackstageReviewActivity review = open(BackstageReviewActivity.class, next);
        // The exam screen finishes once the waiting screen is started.
        assertTrue(exam.isFinishing());
        tap(review.findViewById(R.id.exam_i_know));
        assertTrue(review.isFinishing());
    }

    @Test
    public void homeworkListLeadsToTheReportOfDoneWork() {
        // Questions 3 and 9 are answered on a record of paper 1. Its type is then changed to 6
        // with task 1, so it counts as done homework.
        JsonObject rec = finishedRecord(1, "{\"3\": [\"B\"], \"9\": [\"A\"]}");
        rec.addProperty("type", 6);
        rec.addProperty("taskId", 1);
        ClassworkActivity works = open(ClassworkActivity.class, meRow("myZuoye"));
        // The done count of 1 comes from that single record.
        Backend.await(() -> "1".equals(((TextView) works.findViewById(R.id.classwork_complete_count)).getText().toString()));
        RecyclerView rows = works.findViewById(R.id.classwork_listview);
        Backend.await(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertEquals("已完成", text(rows, 0, R.id.item_classwork_state));
        click(rows, 0, 0);
        ClassworkDetailActivity detail = open(ClassworkDetailActivity.class, awaitNext(works));
        TextView state = detail.findViewById(R.id.classwork_detail_state);
        Backend.await(() -> "查看解析".equals(state.getText().toString()));
        Backend.tap(state);
        ClassworkReportActivity report = open(ClassworkReportActivity.class, awaitNext(detail));
        TextView score = report.findViewById(R.id.classwork_report_source);
        Backend.await(() -> !score.getText().toString().isEmpty());
        // The report's score is the record's own total, compared as a number.
        assertEquals(rec.get("userScore").getAsDouble(), Double.parseDouble(score.getText().toString()), 0);
        RecyclerView card = report.findViewById(R.id.classwork_report_detail_listview);
        // The answer card has one entry per question of the record: 3 and 9.
        assertEquals(2, card.getAdapter().getItemCount());
        click(card, 1, 0);
        Intent analysis = awaitNext(report);
        assertEquals(ExamAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        // The second card entry, at position 1, opens the analysis at question index 2.
        assertEquals(2, analysis.getIntExtra(Constant.EXAM_QUESTION_INDEX, 0));
    }

    @Test
    public void homeworkPageThatFailedIsAskedAgainAndTheListReloadsOnReturn() {
        JsonArray homework = data.getAsJsonArray("homework");
        // Ten copies of homework 1, ids 2 to 11, make 11 in all: a first page of 10 and a second
        // page of 1.
        for (int id = 2; id <= 11; id++) {
            JsonObject h = homework.get(0).getAsJsonObject().deepCopy();
            h.addProperty("id", id);
            homework.add(h);
        }
        ClassworkActivity works = open(ClassworkActivity.class, meRow("myZuoye"));
        RecyclerView rows = works.findViewById(R.id.classwork_listview);
        Backend.await(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 10);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Scrolling to the end asks for page 2: it fails, and a tap on the end row asks for it again.
        backend.server.on("api/user/operation/ajax/operationIndex", r -> BackendServer.fail("服务器繁忙"));
        row(rows, list.getItemCount() - 1);
        Backend.await(() -> "加载失败，请点我重试".equals(((TextView) row(rows, list.getItemCount() - 1)).getText().toString()));
        ExamRoutes.register(backend.server); // the stand-in's own paths again
        Backend.tap(row(rows, list.getItemCount() - 1));
        // The retried page 2 adds the eleventh homework.
        Backend.await(() -> list.getData().size() == 11);
        // Back on the screen (as from a homework's detail), the tab shows page 1 afresh, then page 2.
        homework.get(0).getAsJsonObject().addProperty("name", "第一章课后作业（修订）");
        // The last opened controller is the homework list, because meRow's main screen was opened
        // before it. Its stop and restart stand for coming back from another screen.
        opened.get(opened.size() - 1).pause().stop().restart().resume();
        Backend.await(() -> "第一章课后作业（修订）".equals(text(rows, 0, R.id.item_classwork_name)));
        // After the reload, page 2 is asked for again by bringing the end row into view, and the
        // list reaches 11 again.
        row(rows, list.getItemCount() - 1);
        Backend.await(() -> list.getData().size() == 11);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void knowledgePointPlanHomeworkAndLessonPracticeOpenTheExam() {
        ExamPracticeActivity points = open(ExamPracticeActivity.class, new Intent().putExtra("subjectIds", "11"));
        RecyclerView list = points.findViewById(R.id.exam_list_view);
        // Subject "11" has two knowledge points in its list.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        click(list, 0, 0);
        Backend.await(() -> points.getSupportFragmentManager().findFragmentByTag("BeginExamDialog") != null);
        View modes = points.getSupportFragmentManager().findFragmentByTag("BeginExamDialog").getView();
        // Row 1 of the mode list is the practice mode, checked by its title before it is tapped.
        View practice = row(modes.findViewById(R.id.exam_mode_list_view), 1);
        assertEquals("练习模式", ((TextView) practice.findViewById(R.id.mode_title)).getText().toString());
        Backend.tap(practice);
        Backend.tap(modes.findViewById(R.id.exam_mode_begin));
        assertEquals(ExamBeginAcitivity.class.getName(), awaitNext(points).getComponent().getClassName());
        // The knowledge-point exam is saved with type 2 and mode 2.
        assertEquals(2, lastRecord().get("type").getAsInt());
        assertEquals(2, lastRecord().get("mode").getAsInt());

        ExamPlanActivity plans = open(ExamPlanActivity.class, new Intent());
        RecyclerView planList = plans.findViewById(R.id.exam_list_view);
        BaseQuickAdapter<?, ?> planAdapter = (BaseQuickAdapter<?, ?>) planList.getAdapter();
        Backend.await(() -> planAdapter.getData().size() == 2);
        // The first tap on the plan signs up for it, and only after that does the row's action
        // turn into the start label.
        click(planList, 0, 0);
        Backend.await(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.await(() -> data.getAsJsonArray("examPlanSignups").size() == 1);
        Backend.await(() -> text(planList, 0, R.id.item_row_action).equals("开始考试"));
        click(planList, 0, 0);
        Intent planExam = awaitNext(plans);
        // A plan exam is started with isPlan set.
        assertTrue(planExam.getBooleanExtra("isPlan", false));
        ExamBeginAcitivity planPaper = open(ExamBeginAcitivity.class, planExam);
        Backend.await(() -> ((ViewPager) planPaper.findViewById(R.id.exam_viewpager)).getAdapter() != null);
        planPaper.onExamFinishClick();
        // Handed in while the plan is still open: its row shows the score the server sends.
        Backend.await(() -> text(planList, 0, R.id.item_row_action).startsWith("得分："));

        // Homework 1 with exam 1 has no done record in this test, so its detail offers to start
        // answering.
        ClassworkDetailActivity homework = open(ClassworkDetailActivity.class, new Intent().putExtra("CLASSWORK_ID", 1).putExtra("EXAM_ID", 1));
        TextView state = homework.findViewById(R.id.classwork_detail_state);
        Backend.await(() -> "开始答题".equals(state.getText().toString()));
        Backend.tap(state);
        assertEquals(ExamBeginAcitivity.class.getName(), awaitNext(homework).getComponent().getClassName());

        // A lesson exercise is opened from the course and catalog ids, with the Course flag set,
        // instead of from a paper.
        Intent lesson = new Intent().putExtra("Course", true).putExtra(Constant.COURSEID, 2).putExtra(Constant.CATALOG_ID, 203);
        ExamBeginAcitivity exercise = open(ExamBeginAcitivity.class, lesson);
        Backend.await(() -> ((ViewPager) exercise.findViewById(R.id.exam_viewpager)).getAdapter() != null);
        JsonObject rec = lastRecord();
        answer(rec, 1, "A");
        answer(rec, 2, "A");
        Backend.await(() -> answered(rec) == 2);
        // The count is taken before hand-in, so the check below needs exactly one new exercise
        // record.
        int practised = data.getAsJsonArray("courseExerciseRecords").size();
        exercise.onExamFinishClick();
        Backend.await(() -> data.getAsJsonArray("courseExerciseRecords").size() == practised + 1);
        // Both questions answered with A make the new exercise record pass.
        assertTrue(last(data.getAsJsonArray("courseExerciseRecords")).get("pass").getAsBoolean());
    }

    @Test
    public void customPaperErrorPracticeAndHistory() {
        // User 1's chosen subject, which the custom paper screen shows by name.
        data.getAsJsonObject("examChoice").addProperty("1", "11");
        ExamFreeTestPaperActivity custom = open(ExamFreeTestPaperActivity.class, new Intent());
        ((EditText) custom.findViewById(R.id.free_exam_name)).setText("第一章自测");
        ((EditText) custom.findViewById(R.id.free_exam_time)).setText("20");
        // The rows' listeners drop a click until the main looper has run once (debounce).
        tap(custom.findViewById(R.id.from_nothing_ll));
        tap(custom.findViewById(R.id.question_type_unlimit_ll));
        TextView subject = custom.findViewById(R.id.user_subject_name);
        // The subject name is loaded from the server, so it is awaited.
        Backend.await(() -> "财会金融/初级会计".equals(subject.getText().toString()));
        tap(custom.findViewById(R.id.freedom_next_step));
        ExamFreeTestPaperNextActivity rules = open(ExamFreeTestPaperNextActivity.class, awaitNext(custom));
        tap(rules.findViewById(R.id.freedom_begin_exam));
        // With the question count left at its start value, the begin button is refused with a
        // toast and nothing starts.
        assertEquals("请多添加几道试题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rules).getNextStartedActivity());
        ((SeekBar) rules.findViewById(R.id.exam_totalNum_seek)).setProgress(4);
        // After the seek bar is set to 4, begin starts an exam whose record carries the typed name
        // and four items.
        Backend.tap(rules.findViewById(R.id.freedom_begin_exam));
        assertEquals(ExamBeginAcitivity.class.getName(), awaitNext(rules).getComponent().getClassName());
        JsonObject paper = lastRecord();
        assertEquals("第一章自测", paper.get("name").getAsString());
        assertEquals(4, paper.getAsJsonArray("items").size());

        // A finished record with questions 3 and 9 gives the high-frequency practice its two
        // items.
        finishedRecord(1, "{\"3\": [\"A\"], \"9\": [\"B\"]}");
        ExamErrorTestActivity errors = open(ExamErrorTestActivity.class, new Intent().putExtra("subjectId", "11"));
        Backend.tap(errors.findViewById(R.id.error_high_frequency));
        assertEquals(ExamBeginAcitivity.class.getName(), awaitNext(errors).getComponent().getClassName());
        assertEquals(2, lastRecord().getAsJsonArray("items").size());

        ExamMyHistoryActivity history = open(ExamMyHistoryActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.exam_list_view);
        // Three records were made in this test: the custom paper, the finished paper-1 record and
        // the error practice. The history lists all three.
        Backend.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
    }

    @Test
    public void countsByTypeCannotStartAnExamBeforeTheTypesArrive() {
        // Fails the question-type request the rules screen makes when it opens.
        backend.server.on("api/custom/exam/queryQType", r -> BackendServer.fail("服务繁忙"));
        CustomQuestionEntity entity = new CustomQuestionEntity();
        entity.setCompose(new CustomQuestionEntity.ComposeBean());
        // The group entity with compose value "1" is handed to the rules screen under
        // EXAM_GROUP_KEY.
        entity.getCompose().setValue("1");
        ExamFreeTestPaperNextActivity rules = open(ExamFreeTestPaperNextActivity.class, new Intent().putExtra(Constant.EXAM_GROUP_KEY, entity));
        // The failure is shown as a toast as soon as the screen opens.
        Backend.await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        Backend.tap(rules.findViewById(R.id.freedom_begin_exam));
        // With no types loaded, the begin tap starts no exam.
        assertNull(shadowOf(rules).getNextStartedActivity());
    }

    @Test
    public void noteAndErrorReportAreSaved() {
        JsonObject rec = finishedRecord(1, "{\"3\": [\"B\"]}");
        // The note is tied to the record item of question 3, not to the question itself.
        long questionRecordId = item(rec, 3).get("id").getAsLong();
        AddMarksActivity note = open(AddMarksActivity.class, new Intent().putExtra("questionRecordId", questionRecordId));
        ((EditText) note.findViewById(R.id.add_marks_input)).setText("资产是企业拥有的资源");
        Backend.tap(note.findViewById(R.id.add_marks_save));
        Backend.await(note::isFinishing);
        // The note goes back to the caller in the result intent under "mark" and is stored on the
        // server under key "1#3".
        assertEquals("资产是企业拥有的资源", shadowOf(note).getResultIntent().getStringExtra("mark"));
        assertEquals("资产是企业拥有的资源", data.getAsJsonObject("examNotes").getAsJsonObject("1#3").get("note").getAsString());

        ErrorCorrectionActivity report = open(ErrorCorrectionActivity.class, new Intent().putExtra(Constant.EXAM_QUESTION_ID_KEY, 3));
        // An empty description is refused with a toast and the screen stays open.
        Backend.tap(report.findViewById(R.id.put_error_question_btn));
        Backend.await(() -> "请描述试题的错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) report.findViewById(R.id.error_correction_describe)).setText("选项B描述有误");
        Backend.tap(report.findViewById(R.id.put_error_question_btn));
        Backend.await(report::isFinishing);
        assertEquals("成功提交", ShadowToast.getTextOfLatestToast());
        // Once the description is filled in, one correction is stored and the screen finishes.
        assertEquals(1, data.getAsJsonArray("examCorrections").size());
    }

    // ---- helpers ----

    /** Starts the paper from the past-paper list and returns the exam screen's intent. */
    private Intent startPaper(int paperId) {
        // The past-paper list must first show its five papers; the start click is then made and
        // the exam screen's intent is returned without being opened.
        ExamRealTopicTestActivity list = open(ExamRealTopicTestActivity.class, new Intent());
        clickStart(list, listAdapter(list), paperId);
        return awaitNext(list);
    }

    /**
     * Returns the list view, not its adapter, once all five papers of the default list have
     * loaded.
     */
    private static RecyclerView listAdapter(ExamRealTopicTestActivity list) {
        RecyclerView view = ((RealTestFilterDropMenu) list.findViewById(R.id.real_test_filter_menu)).getListView();
        Backend.await(() -> view.getAdapter() != null && ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData().size() == 5);
        return view;
    }

    /** The start button of the paper's row (papers are listed by id). */
    private static void clickStart(Activity list, RecyclerView papers, int paperId) {
        // Positions are zero-based and papers are listed by id, so paper 3 is row 2.
        click(papers, paperId - 1, R.id.item_exam_real_start);
    }

    private static void tap(View view) {
        Backend.tap(view);
        // Runs the main looper's queued work, such as posted clicks and menu changes, so the
        // effect of the tap can be checked at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the field, as a user does before typing, and types the text into it. */
    private static void type(EditText field, String text) {
        // The field is tapped before setText. The screens save a typed answer from the text change
        // on the field that was tapped.
        Backend.tap(field);
        field.setText(text);
    }

    /** Clicks the row (childId 0) or one of its views. */
    private static void click(RecyclerView list, int position, int childId) {
        View row = row(list, position);
        // Android resource ids are never 0, so 0 can safely mean the row itself.
        Backend.tap((childId == 0 ? row : row.findViewById(childId)));
    }


    /** The exam screen's page of the record's question, turned to (pages go in the record's order). */
    private static View page(ViewPager pager, JsonObject rec, int questionId) {
        JsonArray items = rec.getAsJsonArray("items");
        int index = 0;
        while (items.get(index).getAsJsonObject().get("questionId").getAsInt() != questionId) index++;
        // Turns without a smooth scroll, then runs the looper so the pager attaches the pages
        // around the new item.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only nearby pages are children of the pager, so the one is found by its number
            // label. For example, an item at index 2 shows "3".
            if (String.valueOf(index + 1).equals(((TextView) page.findViewById(R.id.exam_question_index)).getText().toString())) return page;
        }
        // Reached when no attached page shows the expected number.
        throw new AssertionError("no page " + index);
    }

    /** Posts the answer the question's page would post: one option (or text) or several. */
    private static void answer(JsonObject rec, int questionId, String one, String... many) {
        JsonArray items = rec.getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            // The same question could appear more than once in a record, so every matching item
            // gets its own message. A question the record lacks gets none.
            if (item.get("questionId").getAsInt() != questionId) continue;
            ExamNormalAnswerMessage m = new ExamNormalAnswerMessage();
            m.position = i;
            // The answer message takes the record item's id and the item's position in the record.
            m.questionId = item.get("id").getAsInt();
            m.examRecordId = rec.get("id").getAsInt();
            // The type code is chosen by question id: 7 gives 5, 6 gives 4, 4 and 10 give 2, 5 and
            // 2 give 3, and any other id gives 1.
            m.type = questionId == 7 ? 5 : questionId == 6 ? 4 : questionId == 4 || questionId == 10 ? 2 : questionId == 5 || questionId == 2 ? 3 : 1;
            m.answer = one;
            // The extra values become a new list, which is empty when none are given.
            m.multi = new ArrayList<>(Arrays.asList(many));
            EventBus.getDefault().post(m);
        }
    }

    /** A record of the paper's given questions, handed in on the server with these answers (question id -> options or text). */
    private JsonObject finishedRecord(int paperId, String answers) {
        JsonObject paper = BackendServer.byId(data.getAsJsonArray("examPapers"), String.valueOf(paperId));
        JsonObject given = new JsonParser().parse(answers).getAsJsonObject();
        List<JsonObject> qs = new ArrayList<>();
        for (String id : given.keySet()) {
            qs.add(BackendServer.byId(data.getAsJsonArray("examQuestions"), id));
        }
        JsonObject user = BackendServer.byId(data.getAsJsonArray("users"), "1");
        // The questions go in the order of the JSON keys, and the arguments are the same for every
        // call of this helper.
        JsonObject rec = ExamRoutes.newRecord(data, user, 1, 1, paper.get("name").getAsString(), paperId, 60, qs);
        for (String id : given.keySet()) {
            JsonObject a = new JsonObject();
            // An array is saved as picked options and anything else as a written answer. For
            // example, "3": ["A"] becomes answerOptList and "7": "text" becomes specialAnswer.
            a.add(given.get(id).isJsonArray() ? "answerOptList" : "specialAnswer", given.get(id));
            item(rec, Integer.parseInt(id)).add("answer", a);
        }
        // The answers are set before finish, so the server scores the record with them in place.
        ExamRoutes.finish(data, rec);
        return rec;
    }

    /**
     * The first record item whose questionId matches. It throws if the question is not in the
     * record.
     */
    private static JsonObject item(JsonObject rec, int questionId) {
        for (JsonElement e : rec.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("questionId").getAsInt() == questionId) return e.getAsJsonObject();
        }
        throw new AssertionError("no question " + questionId);
    }

    /**
     * Each item must carry an answer member, JSON null until answered. get would return null for a
     * missing member and fail the call.
     */
    private static int answered(JsonObject rec) {
        int n = 0;
        for (JsonElement e : rec.getAsJsonArray("items")) if (!e.getAsJsonObject().get("answer").isJsonNull()) n++;
        return n;
    }

    private JsonObject lastRecord() {
        // Throws on an empty record list, since index -1 is read.
        return last(data.getAsJsonArray("examRecords"));
    }

    private static JsonObject last(JsonArray rows) {
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Waits until the activity has started another one and returns that intent.
     * getNextStartedActivity removes it from the shadow's queue, so each intent is returned only
     * once.
     */
    private static Intent awaitNext(Activity activity) {
        Intent[] next = new Intent[1];
        // A one-slot array lets the polling lambda hand the intent back.
        Backend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Builds the screen, registers it for closing after the test, and runs setup. Setup takes the
     * screen through create, start and resume to visible.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        opened.add(screen);
        return screen.setup().get();
    }

    /** Screens stay registered on EventBus until destroyed: each test closes its own. */
    @After
    public void closeScreens() {
        // Screens that have already been destroyed are skipped, so closing is not run twice on
        // them.
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
    }

    /** MainActivity with the tenant's tabs, as the splash leaves it (DemoApplication.navigation). */
    private MainActivity main(String... sites) {
        List<BottomNavigationEntity.EntityBean.ContentMapBean> tabs = new ArrayList<>();
        for (String site : sites) {
            BottomNavigationEntity.EntityBean.ContentMapBean tab = new BottomNavigationEntity.EntityBean.ContentMapBean();
            tab.setSite(site);
            tab.setName(site);
            tab.setImgurl("");
            tabs.add(tab);
        }
        DemoApplication.navigation = tabs;
        MainActivity main = open(MainActivity.class, new Intent());
        // main_navigation_two is the second tab, so the second site code given is the tab that is
        // shown.
        tap(main.findViewById(R.id.main_navigation_two));
        return main;
    }

    private MainActivity examTab() {
        // The exam tab is the second of two tabs.
        return main("INDEX", "EXAM");
    }

    /** Taps the MY tab's row of that name and returns the screen it started. */
    private Intent meRow(String name) {
        MainActivity main = main("INDEX", "MY");
        RecyclerView list = main.findViewById(R.id.me_layout_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The MY tab's rows come from the server, so they are awaited before the search.
        Backend.await(() -> !rows.getData().isEmpty());
        for (int i = 0; i < rows.getData().size(); i++) {
            LayoutSectionEntity e = (LayoutSectionEntity) rows.getData().get(i);
            if (!e.isHeader && name.equals(e.t.getName())) {
                // Rows are found in the adapter data and tapped at their position plus the header
                // count. Every non-header row with that name is tapped.
                Backend.tap(row(list, i + rows.getHeaderLayoutCount()));
            }
        }
        // Returns the first screen started by the taps.
        return awaitNext(main);
    }

    /** Clicks each view in turn, keeps the intents started and names their screens. */
    private static String clickAll(Activity screen, List<Intent> opened, int... ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            tap(screen.findViewById(id));
            opened.add(awaitNext(screen));
            // Drops everything up to the last dot of the class name. For example,
            // com.talrivel.saas.exam.acticity.ExamPlanActivity becomes ExamPlanActivity.
            names.add(opened.get(opened.size() - 1).getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        return names.toString();
    }

    /**
     * Replaces user 1's purchases with this single paper, so an earlier purchase from the same
     * test is dropped.
     */
    private void buy(int paperId) {
        JsonArray bought = new JsonArray();
        bought.add(new JsonParser().parse("{\"type\": \"EXAM\", \"id\": " + paperId + "}"));
        data.getAsJsonObject("purchases").add("1", bought);
    }
}
