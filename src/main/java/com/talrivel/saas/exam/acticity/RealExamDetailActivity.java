/*
 * Detail of one past paper (真题), from the paper list with the paper id and its row position: name,
 * answer time, introduction, subject, question count and total score, how the takers did (average,
 * count, the user's best), the share of easy / medium / hard questions and the ranking. A paper not
 * bought offers "立即购买" (order screen) or, when free, "免费领取" (free order; the list row is
 * updated through RealExamListRefresh) and the membership; a bought one offers "开始考试": papers
 * that ask for it go through the real-name and face checks first, then the exam opens in
 * ExamBeginAcitivity.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CertificateActivity;
import com.talrivel.saas.activity.OpenMemberActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.exam.contract.RealExamDetailContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;
import com.talrivel.saas.exam.entity.RealExamListRefresh;
import com.talrivel.saas.exam.presenter.RealExamDetailPresenter;
import com.talrivel.saas.exam.view.CompletedView;
import com.talrivel.saas.tencentface.WbCloudFaceVerifyHelper;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RandomCheckManager;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CertificatePopView;
import com.talrivel.saas.widget.UsualDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Driven by one detail load (getExamPaperDetail) and one start chain: isNeedFaceCheck, then when
 * needed isRealNameVerified and the face check, then startExam, whose answer opens the exam.
 */
public class RealExamDetailActivity extends BaseActivity<RealExamDetailPresenter, ExamPaperDataEntity> implements RealExamDetailContract.View {
    TextView freePrice;
    TextView price;
    TextView memberPrice;
    TextView oldPrice;
    LinearLayout buyMemberLayout;
    TextView buyExam;
    TextView examNewTag;
    TextView examName;
    TextView examTime;
    TextView examInfo;
    TextView examSubjects;
    TextView examTotalNumber;
    TextView examScore;
    TextView examAverage;
    TextView examTotalCount;
    TextView examStudentScore;
    LineChart scoreChart;
    ScatterChart pointChart;
    LinearLayout scoreLayout;
    TextView noScore;
    CompletedView examEasyPercent;
    CompletedView examMediumPercent;
    CompletedView examHardPercent;
    TextView examEasy;
    TextView examMedium;
    TextView examHard;
    LinearLayout rankLayout;
    TextView noRankLayout;
    View startLine;
    ImageView userAvatar;
    TextView userName;
    TextView userTime;
    TextView userScore;
    TextView userStart;
    RecyclerView rankTop3Listview;
    RecyclerView rankListview;
    RecyclerView paperInfo;
    RecyclerView paperData;
    RecyclerView rankInfo;

    /**
     * The same key goes with the face-check request and with each saved face result, so both refer
     * to this kind of check.
     */
    private static final String FACE_TYPE = "EXAMPLAN";
    /**
     * Both come from the intent; position is only passed back in RealExamListRefresh after a free
     * order.
     */
    private int examId, position;
    /**
     * Null until the first successful detail load; the share and buy clicks return early while it
     * is null.
     */
    private ExamPaperDataEntity.EntityBean paper;
    /**
     * Receives the saved face results and reports back through the listener set in initView.
     */
    private final RandomCheckManager faceCheckManager = new RandomCheckManager();
    private final BaseQuickAdapter<ExamPaperDataEntity.EntityBean.RankBean, BaseViewHolder> rankAdapter =
            new BaseQuickAdapter<ExamPaperDataEntity.EntityBean.RankBean, BaseViewHolder>(R.layout.item_exam_row) {
                @Override
                protected void convert(BaseViewHolder helper, ExamPaperDataEntity.EntityBean.RankBean item) {
                    // The rank number is the adapter position plus one, so the first row reads "1.
                    // " followed by the nickname.
                    helper.setText(R.id.item_row_title, (helper.getAdapterPosition() + 1) + ". " + item.getNickname())
                            .setText(R.id.item_row_info, item.getExamTime())
                            .setText(R.id.item_row_action, item.getUserScore() + "分");
                }
            };

    public static void start(Context context, int examId, int position) {
        context.startActivity(new Intent(context, RealExamDetailActivity.class).putExtra("examId", examId).putExtra("position", position));
    }

    @Override
    public RealExamDetailPresenter getPresenter() {
        return new RealExamDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_real_exam_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.real_exam_detail_content);
    }

    @Override
    protected void initView() {
        rankListview.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for the rank list, which uses a vertical linear layout.
        rankListview.setNestedScrollingEnabled(false);
        rankListview.setAdapter(rankAdapter);
        faceCheckManager.setOnCheckListener(new RandomCheckManager.OnCheckListener() {
            @Override
            public void startExam(int id, boolean success) {
                if (success) {
                    mPresenter.startExam(String.valueOf(id));
                }
            }
        });
    }

    @Override
    protected void initData() {
        examId = getIntent().getIntExtra("examId", 0);
        // Defaults to -1 when the caller passed no position.
        position = getIntent().getIntExtra("position", -1);
        // The answer arrives in setExamPaperDetail.
        mPresenter.getExamPaperDetail(examId);
    }

    @Override
    public void setExamPaperDetail(boolean isReady, String message, ExamPaperDataEntity.EntityBean bean) {
        // On failure the views keep their content and paper keeps its last value.
        if (!isReady) {
            showShortToast(message);
            return;
        }
        // Kept for the click handlers: share reads its name, best score and link, and buy reads
        // its price.
        paper = bean;
        examName.setText(bean.getName());
        examTime.setText("答题时间：" + bean.getAnswerTime() + "分钟");
        examInfo.setText(bean.getInfo());
        examSubjects.setText("所属科目：" + bean.getSubjectName());
        examTotalNumber.setText("题量：" + bean.getQuestionCount() + "道");
        examScore.setText("总分：" + bean.getScore() + "分");
        // The score block shows only when someone has taken the paper; with an exam count of 0 the
        // "no score" view shows instead.
        boolean taken = bean.getExamCount() > 0;
        scoreLayout.setVisibility(taken ? View.VISIBLE : View.GONE);
        noScore.setVisibility(taken ? View.GONE : View.VISIBLE);
        examAverage.setText("平均分：" + bean.getAverageScore());
        examTotalCount.setText("作答人数：" + bean.getExamCount());
        // An empty best score shows "暂无".
        examStudentScore.setText("我的最高分：" + (TextUtils.isEmpty(bean.getMaxUserScore()) ? "暂无" : bean.getMaxUserScore()));
        // Each difficulty value goes both to its progress ring and to its percent label, so 50
        // reads "简单 50%".
        examEasyPercent.setProgress(bean.getEasy());
        examMediumPercent.setProgress(bean.getMedium());
        examHardPercent.setProgress(bean.getHard());
        examEasy.setText("简单 " + bean.getEasy() + "%");
        examMedium.setText("中等 " + bean.getMedium() + "%");
        examHard.setText("困难 " + bean.getHard() + "%");
        // A null or empty rank list hides the rank block, and the adapter still receives the list
        // as it is.
        boolean ranked = bean.getRankList() != null && !bean.getRankList().isEmpty();
        rankLayout.setVisibility(ranked ? View.VISIBLE : View.GONE);
        noRankLayout.setVisibility(ranked ? View.GONE : View.VISIBLE);
        rankAdapter.setNewData(bean.getRankList());
        // Purchase views depend on price and isBuy. A free paper not bought shows the free tag,
        // "免费领取" and the start button. A price of 30 not bought shows "¥30", the member offer and
        // "立即购买", with no start button. Once bought, the buy button hides, start shows and
        // userScore reads "已购买".
        boolean paid = bean.getPrice() > 0;
        freePrice.setVisibility(!paid && !bean.isBuy() ? View.VISIBLE : View.GONE);
        price.setVisibility(paid && !bean.isBuy() ? View.VISIBLE : View.GONE);
        price.setText("¥" + bean.getPrice());
        buyMemberLayout.setVisibility(paid && !bean.isBuy() ? View.VISIBLE : View.GONE);
        buyExam.setVisibility(bean.isBuy() ? View.GONE : View.VISIBLE);
        buyExam.setText(paid ? "立即购买" : "免费领取");
        userStart.setVisibility(bean.isBuy() || !paid ? View.VISIBLE : View.GONE);
        userScore.setText(bean.isBuy() ? "已购买" : "");
    }

    /**
     * Dispatches by view id; buy and start send a user with the default user id to login first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_exam_detail_back:
                finish();
                break;
            case R.id.real_exam_detail_share:
                // Sharing needs a loaded paper that has a share link.
                if (paper == null || TextUtils.isEmpty(paper.getShareUrl())) {
                    showShortToast("暂无可分享的内容");
                    return;
                }
                // The page address joins the H5 base with the paper's best score, name and link.
                // The link and name also go to the web screen separately, with a fixed invite
                // text.
                WebFunctionActivity.start(this, Address.H5URL + Address.EXAM_PAPER_SHARE(paper.getMaxUserScore(), paper.getName(), paper.getShareUrl()),
                        0, paper.getShareUrl(), paper.getName(), "发现了一套试卷，邀请您一起来挑战高分", "", false, false);
                break;
            case R.id.real_exam_detail_buy:
            case R.id.real_exam_detail_buy2:
                // Both buy buttons share this path and wait for the detail.
                if (paper == null) return;
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else if (paper.getPrice() > 0) {
                    android.os.Bundle bundle = new android.os.Bundle();
                    bundle.putInt(Constant.EXAM_TRUE_ID, examId);
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                    startActivity(SubmitOrderActivity.class, bundle);
                } else {
                    mPresenter.createFreeOrder("0", "FREE", examId + "-" + Constant.ORDER_EXAM + "-" + 1, "APP", examId);
                }
                break;
            case R.id.real_exam_detail_buy_member:
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.real_exam_detail_rank_tips:
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("排行榜按学员在本试卷上的最高得分排列");
                dialog.setOnPositiveClickListener("我知道了", null);
                dialog.show(getSupportFragmentManager(), "RankTips");
                break;
            case R.id.real_exam_detail_start:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // Asks whether this paper needs a face check; the answer arrives in
                    // needFaceCheck.
                    mPresenter.isNeedFaceCheck(0, examId, FACE_TYPE);
                }
                break;
        }
    }

    @Override
    public void onFreeOrder(boolean isReady, String message, int examId) {
        // The server message is shown on success and failure alike.
        showShortToast(message);
        if (isReady) {
            // The event carries the list position so that row can update; the detail is then
            // reloaded with the returned id so the bought state takes over the buy views.
            EventBus.getDefault().post(new RealExamListRefresh(true, position));
            mPresenter.getExamPaperDetail(examId);
        }
    }

    @Override
    public void needFaceCheck(boolean isReady, String message, int examId, boolean faceVerfied) {
        // Three outcomes: a failed request shows the message, a paper that needs the check moves
        // on to the real-name check, and any other paper starts at once.
        if (!isReady) {
            showShortToast(message);
        } else if (faceVerfied) {
            mPresenter.isRealNameVerified(examId);
        } else {
            mPresenter.startExam(String.valueOf(examId));
        }
    }

    @Override
    public void realNameVerified(boolean isReady, String message, boolean isError, int examId) {
        // isError is checked before isReady, so a failed request never opens the face check.
        if (isError) {
            showShortToast(message);
        } else if (isReady) {
            // A user with real-name verification gets the face check. Both success and failure are
            // saved with FACE_TYPE and the paper id, with a result flag of 1 or 0; the face id is
            // saved only on success and the error text only on failure.
            new WbCloudFaceVerifyHelper(this) {
                @Override
                protected void onResponse(String faceId) {
                    faceCheckManager.saveCheckResultForOpenBefore(FACE_TYPE, examId, 0, 1, 1, 5, faceId, "", "", "",
                            null, null, null, "", 0, true);
                }

                @Override
                protected void onFailure(String error) {
                    showShortToast(error);
                    faceCheckManager.saveCheckResultForOpenBefore(FACE_TYPE, examId, 0, 1, 0, 5, "", "", "", error,
                            null, null, null, "", 0, false);
                }
            }.checkFaceVerify(true, true);
        } else {
            // A user without real-name verification gets a popup whose button opens the
            // certificate screen; no exam starts from this path.
            CertificatePopView pop = new CertificatePopView(this);
            pop.showPopupWindow();
            pop.setTitleString("您还未实名认证,请进行实名认证！");
            pop.setOnCertificateClickListener(() -> startActivity(CertificateActivity.class));
        }
    }

    @Override
    public void onStartExam(boolean isReady, String message, CreateCustomExamEntity customExamEntityBean) {
        // Only the entity inside the response is passed on to the exam screen.
        if (isReady) {
            ExamBeginAcitivity.start(this, customExamEntityBean.getEntity());
        } else {
            showShortToast(message);
        }
    }
}
