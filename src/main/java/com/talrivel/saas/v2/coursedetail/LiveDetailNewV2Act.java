/*
 * Shows one live course's detail page and routes the learner from it into a live room, a replay or
 * the ordering flow. initData asks the presenter for the detail data, and the presenter calls back
 * into showDataSuccess, which fills the header, the tabs and the join and pay buttons. The join
 * button asks for a play code, and onPlayCodeSuccess chooses a player from the lesson's play
 * state, material type and play type. While a player is open, two handler loops count watched
 * seconds in times and upload them on a timer, and StudyRecordHelper keeps a separate study
 * record. Start and stop signals arrive through EventBus events and onActivityResult, and they all
 * share times, catalogId and materialId, so those fields must be set before any player is started.
 */
package com.talrivel.saas.v2.coursedetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.livemodule.ReplayPlayActivity;
import com.bokecc.livemodule.utils.ReplayEvent;
import com.bokecc.room.ClassroomEntryHelper;
import com.bokecc.room.LiveResultEvent;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.PDFViewActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.activity.WebPlaybackActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.OpenCommentDialogEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PostRecord;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.presenter.LiveCourseDetailPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DensityUtil;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.v2.coursedetail.dialog.AskDialog;
import com.talrivel.saas.v2.coursedetail.dialog.CommentDialog;
import com.talrivel.saas.v2.coursedetail.dialog.NoteDialog;
import com.talrivel.saas.v2.coursedetail.dialog.TestDialog;
import com.talrivel.saas.v2.coursedetail.livefragment.LiveIntroductionFragment;
import com.talrivel.saas.v2.livecourse.catalog.LiveCourseCatalogFragment;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.CoursePayPop;
import com.talrivel.saas.widget.CourseTabLayout;
import com.talrivel.saas.widget.OffLineCoursePop;
import com.talrivel.saas.widget.OpenExamPop;
import com.talrivel.saas.widget.SlideViewPager;
import com.talrivel.saas.widget.UsualDialog;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View for LiveCourseDetailContract, and the base class is typed with the same entity
 * that showDataSuccess receives.
 */
public class LiveDetailNewV2Act extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity>
		implements LiveCourseDetailContract.View {

	/**
	 * Log tag for the watch-time timers and for record uploads.
	 */
	private final String LIVE_TAG = "liveTag";
	/**
	 * Lesson id that study records, dialogs and uploads use; onPlayCodeSuccess overwrites it, and
	 * the join button resets it from catalogIdFinal before each play-code request.
	 */
	public int catalogId = 0;
	/**
	 * Lesson id taken from the detail data in showDataSuccess; only the join button reads it, to
	 * reset catalogId.
	 */
	public int catalogIdFinal = 0;
	/**
	 * Purchase flag read by feedback, the material preview and the exam entry; showDataSuccess,
	 * showBuyFeeResult and updateList set it.
	 */
	boolean isBuy = false;
	/**
	 * String copy of a lesson id that both showDataSuccess and onQaEvent write, so whichever runs
	 * last wins.
	 */
	private String liveCatalogId = "0";
	/**
	 * Request code for LivePlayActivity, which enterLiveRoom starts; onActivityResult matches it
	 * to close the live-watch session.
	 */
	private int LIVE_REQUEST_CODE = 100;
	/**
	 * Request code shared by every replay screen (local video, web playback and SDK replay), so
	 * they share one branch in onActivityResult.
	 */
	private int LIVE_BACK_REQUEST_CODE = 200;
	@BindView(R.id.liveDetailImage)
	ImageView liveDetailImage;
	@BindView(R.id.titleName)
	TextView titleName;
	@BindView(R.id.tvLiveTime)
	TextView tvLiveTime;
	@BindView(R.id.tv_joinBtn)
	TextView tvJoinBtn;
	@BindView(R.id.liveCollectBuy)
	TextView liveCollectBuy;
	@BindView(R.id.livePay)
	TextView livePay;
	@BindView(R.id.liveCollect)
	TextView liveCollect;
	@BindView(R.id.liveComment)
	TextView liveComment;
	@BindView(R.id.liveQa)
	TextView liveQa;
	@BindView(R.id.liveAdvisory)
	ImageView liveAdvisory;
	@BindView(R.id.liveDetailTablayout)
	CourseTabLayout liveDetailTablayout;
	@BindView(R.id.liveDetailViewpager)
	SlideViewPager liveDetailViewpager;
	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	public LiveCourseDetailPresenter presenter;
	public int courseId;
	private String webUrl;
	private String isPhoneCall;
	public int planId;
	private String lessonStartTime;
	private String lessonEndTime;
	private int materialId;
	/**
	 * Watched seconds in the current session, raised once a second by timeRunnable and reset to 0
	 * at every start.
	 */
	private int times;
	private int duration;
	String logoUrl = "";
	/**
	 * Lesson id set only by onPlayCodeSuccess, so feedback refuses to run until a lesson has been
	 * opened at least once.
	 */
	private int catalogIdForMark;
	/**
	 * Teacher id from the sticky QaEvent, passed on to AskDialog.
	 */
	private int liveTeacherId;
	private boolean isLiveQa;
	private int watchTimes;
	private String courseType;
	private double realPrice;
	private CourseDetailToOtherMessage courseDetailToOtherMessage;
	private String courseImgUrl;
	/**
	 * Stops setFragment from building the tabs again, because showDataSuccess runs again on every
	 * onRestart refresh.
	 */
	private boolean isInit;
	/**
	 * Lets the page jump to the catalog tab only on the first purchased load, so later refreshes
	 * keep the learner's chosen tab.
	 */
	private boolean setOnce = true;
	/**
	 * True only after the user drags the introduction list; tab clicks clear it so that their own
	 * scrolling does not move the tab highlight.
	 */
	private boolean isScrolling;
	/**
	 * Adapter position of the first visible row, kept from the latest user scroll.
	 */
	private int adapterNowPos;
	/**
	 * Catalog page fragment; intervalListener refreshes its progress after a record is submitted.
	 */
	private LiveCourseCatalogFragment directoryFragment;

	/**
	 * Main-thread handler that drives the one-second counter.
	 */
	private Handler timeHandler = new Handler();
	/**
	 * Reposts itself every 1000 ms, so times counts whole seconds while the loop runs. Every start
	 * removes any pending copy before posting, because two chains would each add one and double
	 * the count.
	 */
	Runnable timeRunnable = new Runnable() {
		@Override
		public void run() {
			times++;
			Log.i(LIVE_TAG, "tick times=" + times);
			timeHandler.postDelayed(this, 1000);
		}
	};

	/**
	 * Handler for the periodic upload loop, kept apart from the counter so each loop can be
	 * stopped on its own.
	 */
	private Handler sendHandler = new Handler();

	/**
	 * Period of the upload loop in milliseconds, taken from Address.
	 */
	private int sendInterval = Address.INTERVAL_SEND_RECORD;
	/**
	 * Uploads the current times every sendInterval ms with type "2". The same value goes in as
	 * both duration and position, because a live session has no player position of its own.
	 */
	Runnable sendRunnable = new Runnable() {
		@Override
		public void run() {
			Log.i(LIVE_TAG, "sendRecord：times=" + times);
			RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
					String.valueOf(times), "LIVE",
					"2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
			sendHandler.postDelayed(this, sendInterval);
		}
	};

	/**
	 * Callback from StudyRecordHelper: each interval it writes the running seconds with state 1,
	 * and after a submit it forwards the server's progress to the catalog tab.
	 */
	private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
		@Override
		public void onUpdateInterval() {
			// State 1 marks the record as still running, while the stop paths write state 2.
			StudyRecordHelper.getHelper().updateItem(times, 1);
			StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
		}

		@Override
		public void onSubmitted(boolean status, String msg, List<PostRecord.EntityBean> entity) {
			// Detaches on the first submit result, so the next session must add it again; every
			// start path does so.
			StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
			if (directoryFragment != null) {
				// Only the first returned entry is applied, and a failed or empty result leaves
				// the catalog progress as it was.
				if (status && !entity.isEmpty()) {
					int catalogId = entity.get(0).getCatalogId();
					int finish = entity.get(0).getFinish();
					String progress = entity.get(0).getProgress();
					directoryFragment.refreshProgress(catalogId, finish, progress);
				}
			}
			Log.i(LIVE_TAG, "live record submitted");
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.act_live_detail_new_v2;
	}

	@Override
	protected void reloadActivity() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the stored user id again on every resume, so a login done on another screen
		// reaches the click handlers and their login checks.
		localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
	}

	@Override
	protected View injectTarget() {
		return findViewById(R.id.liveDetailContent);
	}

	@Override
	public void courseCollected(boolean status, String msg, boolean isCollect) {
		if (status) {
			Drawable drawable;
			if (isCollect) {
				Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
				drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);// 收藏后的图片
				liveCollect.setText("已收藏");
				liveCollectBuy.setText("已收藏");
			} else {
				Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
				drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collect);// 收藏图片
				liveCollect.setText("收藏");
				liveCollectBuy.setText("收藏");
			}
			// setCompoundDrawables draws nothing unless the drawable has bounds, so its own
			// minimum size is set first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置图片宽高
			liveCollectBuy.setCompoundDrawables(null, drawable, null, null);
			liveCollect.setCompoundDrawables(null, drawable, null, null);
		} else {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}

	}

	public void login() {
		startActivity(LoginActivity.class, bundleHere);
	}


	/**
	 * Every listed view id shares this switch; an id must be in this list before a case for it can
	 * ever fire.
	 */
	@OnClick({R.id.liveDetailBack,
			R.id.liveComment, R.id.liveCollect, R.id.liveAdvisory, R.id.livePay, R.id.liveQa,
			R.id.tv_joinBtn, R.id.liveCollectBuy, R.id.liveDetailShare})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.liveDetailBack:
				// The opener is told the page closed normally.
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.liveAddMarks:
				if (localUserId == Constant.USERDEFAULTID) {
					startActivity(LoginActivity.class, bundleHere);
				} else {
					openNote();
				}
				break;

			case R.id.liveComment:
				openComment();
				break;

			case R.id.liveCollect:
			case R.id.liveCollectBuy:
				if (localUserId == Constant.USERDEFAULTID) {
					startActivity(LoginActivity.class, bundleHere);
				} else {
					presenter.collectCourse(courseId);
				}
				break;

			case R.id.liveAdvisory:
				openAdvisory();
				break;

			case R.id.liveQa:
				openAsk();
				break;

			case R.id.liveDetailShare:
				share();
				break;

			case R.id.livePay:
				// Branches on the button's label, which showDataSuccess sets from the course
				// status, so course statuses 2 to 5 block ordering only while those exact strings
				// match.
				String tvTitle = livePay.getText().toString();
				switch (tvTitle) {
					case "课程已停售":
						Toast.makeText(this, "课程已停售", Toast.LENGTH_SHORT).show();
						break;
					case "课程已下架":
						Toast.makeText(this, "课程已下架", Toast.LENGTH_SHORT).show();
						break;
					case "课程已售罄":
						Toast.makeText(this, "课程已售罄", Toast.LENGTH_SHORT).show();
						break;
					default:
						if (localUserId == Constant.USERDEFAULTID) {
							startActivity(LoginActivity.class, bundleHere);
						} else {
							applyCourse();
						}
						break;
				}
				break;

			case R.id.tv_joinBtn:
				if (localUserId == Constant.USERDEFAULTID) {
					startActivity(LoginActivity.class, bundleHere);
				} else {
					// Resets the active lesson to the one in the detail data before asking for its
					// play code; the answer arrives in onPlayCodeSuccess.
					catalogId = catalogIdFinal;
					presenter.getVideoPlayCode(courseId + "", catalogIdFinal + "", courseId + "", "0", planId);
				}
				break;
		}
	}

	/**
	 * 报名课程
	 */
	public void applyCourse() {
		// Builds the goods key as courseId-ORDER_COURSE-1; for course 42 it is "42-" plus
		// Constant.ORDER_COURSE plus "-1".
		StringBuilder builder = new StringBuilder();
		builder.append(courseId).append("-")
				.append(Constant.ORDER_COURSE).append("-")
				.append("1");
		String goods = builder.toString();
		// 如果是免费课程判断条件成立
		// 创建免费订单并且完成课程报名
		if (realPrice == 0) {
			mPresenter.createFreeOrder("FREE", goods, "APP");
		} else {
			startActivity(SubmitOrderActivity.class, BundleFactory.builder().
					putData(Constant.COURSEID, courseId).
					putData(Constant.COURSE_TYPE_KEY, "VIDEO").
					putData(Constant.COURSE_NUM, 0).
					putData(Constant.USE_NUM, 0).
					putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).
					end());
		}
	}

	/**
	 * 大纲评价
	 */
	public void feedback() {
		// Checks run in this order: a lesson must have been opened, then the course must be
		// bought, and only then is the login checked.
		if (catalogIdForMark < 1) {
			showShortToast("请选择章节后再评价！");
			return;
		}
		if (!isBuy) {
			showShortToast("请购买后再评价！");
			return;
		}
		if (localUserId == Constant.USERDEFAULTID) {
			startActivity(LoginActivity.class, bundleHere);
		} else {
			Intent intent = new Intent(this, FeedBackActivity.class);
			intent.putExtra("PACK_ID", courseId);
			intent.putExtra(Constant.COURSEID, courseId);
			intent.putExtra(Constant.CATALOG_ID, catalogId);
			startActivity(intent);
		}
	}

	/**
	 * 课程分享
	 */
	public void share() {
		String day = "";
		// Needs both times as a date, a space and then a time at least five characters long. The
		// poster text becomes the start date plus the HH:mm parts of start and end, and with no
		// times it stays empty.
		if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {

			String[] sa1 = lessonStartTime.split(" ");
			String[] sa2 = lessonEndTime.split(" ");
			String startTime = sa1[1].substring(0, 5);
			String endTime = sa2[1].substring(0, 5);
			day = sa1[0] + " " + startTime + "-" + endTime;
		}

		// Reads courseDetailToOtherMessage, which showDataSuccess creates, so sharing only works
		// once the detail data has loaded.
		WebFunctionActivity.start(this,
				Address.H5URL
						+ Address.appendPosterUrl(1, courseImgUrl, "邀请您一起去看直播",
						courseDetailToOtherMessage.shareUrl, day),
				0, courseDetailToOtherMessage.shareUrl,
				courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes,
				courseDetailToOtherMessage.shareUrl, false, false);
	}

	@Override
	protected void initData() {
		// Sizes the header image to the video height from DensityUtil, so the cover takes the same
		// space the player would.
		ViewGroup.LayoutParams layoutParams = liveDetailImage.getLayoutParams();
		layoutParams.height = (int) DensityUtil.getVideoHeight(this);
		liveDetailImage.setLayoutParams(layoutParams);

		courseId = getIntent().getIntExtra("courseId", 0);
		planId = getIntent().getIntExtra("PLAN_ID", 0);
		// The presenter is attached before the detail request, so the result can reach
		// showDataSuccess.
		checkContractStatus(String.valueOf(courseId));
		presenter.attachView(this, this);
		// The stored long user id passes through a String to become the int that getLiveDetailData
		// takes here; onRestart passes the long directly.
		String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
		presenter.getLiveDetailData(Integer.parseInt(userId), courseId, planId);
		RecordStudyTools.getInstance().savePageCount("3");
	}

	/**
	 * Builds the tabs once. It passes the course, the current lesson and the shop switches to the
	 * introduction page, and the three flags choose which tabs and buttons appear.
	 */
	private void setFragment(LiveCourseDetailEntity liveCourseDetailEntity, boolean comment,
							 boolean interactive, boolean advisory) {

		if (!isInit) {
			Bundle bundle = new Bundle();
			bundle.putInt(Constant.COURSEID, courseId);
			bundle.putInt(Constant.CATALOG_ID, catalogId);
			bundle.putBoolean("isLive", true);
			bundle.putBoolean("comment", comment);
			bundle.putBoolean("interactive", interactive);
			bundle.putString("from", "LiveDetailNewAct");
			bundle.putSerializable("liveDetail", liveCourseDetailEntity);
			initTablayout(bundle, comment, interactive, advisory);
		}
		isInit = true;
	}

	@Override
	public void showDataSuccess(LiveCourseDetailEntity entity) {
		try {
			// Shows a blocking popup for courses with status 2 or 3 that the user has not bought,
			// and its finish button closes the page. The try block keeps a null anywhere in that
			// chain from stopping the rest of the binding.
			if ((entity.getEntity().getStatus() == 2 || entity.getEntity().getStatus() == 3) && !entity.getEntity().getCourseBuyStatus().isBuy()) {
				OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
				offLineCoursePop.showPopupWindow();
				offLineCoursePop.setOnFinishClickListener(() -> finish());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		courseType = entity.getEntity().getCourseTypeKey();
		if (entity.getEntity().getLiveCourseCatalog() != null) {
			catalogId = entity.getEntity().getLiveCourseCatalog().getId();
		}
		// The shop's evaluation, interaction and consultation switches decide the tabs and buttons
		// that initTablayout shows.
		setFragment(entity, entity.getShopDataSwitch().getCourseEval(),
				entity.getShopDataSwitch().getCourseInte(),
				entity.getShopDataSwitch().getCourseCons());
		courseImgUrl = entity.getEntity().getImageMap().getMobileUrlMap().getLarge();
		if (entity.isFavorites()) {
			Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_detail_collected);// 收藏后的图片
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置图片宽高
			liveCollectBuy.setCompoundDrawables(null, drawable, null, null);
			liveCollect.setCompoundDrawables(null, drawable, null, null);
			liveCollect.setText("已收藏");
			liveCollectBuy.setText("已收藏");
		}
		GlideUtil.loadImage(this, entity.getEntity().getImageMap().getMobileUrlMap().getLarge(), liveDetailImage);
		String teacherName = "";
		if (entity.getEntity().getTeacherList() != null) {
			for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacher : entity.getEntity().getTeacherList()) {
				if (TextUtils.isEmpty(teacherName)) {
					teacherName = teacher.getTeacherName();
				} else {
					teacherName = teacherName + "," + teacher.getTeacherName();
				}
			}
		}
		// With no live lesson, the page shows placeholder texts and the three lesson ids keep
		// their old values.
		if (entity.getEntity().getLiveCourseCatalog() != null) {
			liveCatalogId = entity.getEntity().getLiveCourseCatalog().getId() + "";
			catalogId = entity.getEntity().getLiveCourseCatalog().getId();
			catalogIdFinal = entity.getEntity().getLiveCourseCatalog().getId();
			lessonStartTime = entity.getEntity().getLiveCourseCatalog().getLessonStartTime();
			lessonEndTime = entity.getEntity().getLiveCourseCatalog().getLessonEndTime();
			if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {

				String[] sa1 = lessonStartTime.split(" ");
				String[] sa2 = lessonEndTime.split(" ");
				String[] sa3 = sa1[0].split("-");
				String[] sa4 = sa2[0].split("-");
				String[] sa5 = sa1[1].split(":");
				String[] sa6 = sa2[1].split(":");

				String day = sa3[1] + "月" + sa3[2] + "日" + "-" + sa4[1] + "月" + sa4[2] + "日" + "  " + sa5[0] + ":" + sa5[1] + "-" + sa6[0] + ":" + sa6[1];
				tvLiveTime.setText(day);
			}
			titleName.setText(entity.getEntity().getLiveCourseCatalog().getCatalogName());
			// Going by the labels set here: 1 is live now, 2 is not started, 3 is over (with a
			// replay button only when getReplay is 1), and 4 allows early entry. Any other value
			// leaves the button as the layout set it.
			int livePlayState = entity.getEntity().getLiveCourseCatalog().getLivePlayState();
			if (livePlayState == 1) {
				tvJoinBtn.setText("正在直播");
			} else if (livePlayState == 2) {
				tvJoinBtn.setText("未开始");
				tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
				tvJoinBtn.setTextColor(context.getResources().getColor(R.color.main_color));

			} else if (livePlayState == 3) {
				if (entity.getEntity().getLiveCourseCatalog().getReplay() == 1) {
					tvJoinBtn.setText("看回放");
					tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
					tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
				} else {
					tvJoinBtn.setText("已结束");
					tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
					tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
				}
			} else if (livePlayState == 4) {
				tvJoinBtn.setText("提前进入");
				tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
				tvJoinBtn.setTextColor(context.getResources().getColor(R.color.main_color));

			}

		} else {
			titleName.setText("暂无直播");
			tvLiveTime.setText("暂无直播时间");
			tvJoinBtn.setText("暂无直播");
			tvJoinBtn.setBackgroundResource(R.drawable.solid_round_f0f0f0);
			tvJoinBtn.setTextColor(context.getResources().getColor(R.color.col_AFAFAF));
		}
		// A bought course hides the pay and buy bars, and on its first load only it jumps to the
		// catalog tab at index 1.
		isBuy = entity.getEntity().getCourseBuyStatus().isBuy();
		if (isBuy) {
			liveCollectBuy.setVisibility(View.GONE);
			livePay.setVisibility(View.GONE);
			if (setOnce) {
				liveDetailViewpager.setCurrentItem(1);
				liveDetailTablayout.setCurrentTab(1);//已购课程默认进入目录界面
			}
			setOnce = false;
		}

		// Consultation target and its kind, which openAdvisory reads later.
		webUrl = entity.getCustomerUrl();
		isPhoneCall = entity.getCustomerType();
		// Read by applyCourse to choose between a free order and the order screen.
		realPrice = entity.getEntity().getRealPrice();
		courseDetailToOtherMessage = new CourseDetailToOtherMessage();
		courseDetailToOtherMessage.shareUrl = entity.getShareUrl();
		courseDetailToOtherMessage.courseName = entity.getEntity().getCourseName();
		if (!TextUtils.isEmpty(entity.getEntity().getSummary())) {
			courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(entity.getEntity().getSummary()));
		}
		courseDetailToOtherMessage.courseImageUrl = entity.getEntity().getImageMap().getMobileUrlMap().getLarge();

		// The pay button label written here is what onViewClicked matches later; status 1 and
		// unknown values keep the default label.
		switch (entity.getEntity().getStatus()) {
			case 1:
				break;
			case 2:
			case 3://下架
				livePay.setText("课程已下架");
				break;
			case 4://售罄
				livePay.setText("课程已售罄");
				break;
			case 5://停售
				livePay.setText("课程已停售");
				break;
		}
	}

	/**
	 * The titles can run to four (details, outline, and optionally evaluation and interaction),
	 * but the pager holds only the introduction and catalog pages. Tabs 2 and 3 therefore scroll
	 * the introduction list instead of changing pages.
	 */
	private void initTablayout(Bundle bundle, boolean comment, boolean interactive, boolean advisory) {
		LiveIntroductionFragment introductionFragment = new LiveIntroductionFragment();
		introductionFragment.setArguments(bundle);
		List<String> titles = new ArrayList<>();
		titles.add("详情");
		titles.add("大纲");
		if (comment) {
			titles.add("评价");
		} else {
			liveComment.setVisibility(View.GONE);
		}
		if (interactive) {
			titles.add("互动");
		} else {
			liveQa.setVisibility(View.GONE);
		}
		if (!advisory) {
			liveAdvisory.setVisibility(View.GONE);
		}
		// Course id is passed twice, as the package id and as the course id, together with the
		// plan.
		directoryFragment = LiveCourseCatalogFragment.create(courseId, courseId, planId, true);
		directoryFragment.setOnPlayListener(new LiveCourseCatalogFragment.OnPlayListener() {
			@Override
			public void onPlay() {
				Toast.makeText(context, "notificationPlay", Toast.LENGTH_SHORT).show();
			}
		});

		List<Fragment> fragments = new ArrayList<>();
		fragments.add(introductionFragment);
		fragments.add(directoryFragment);

		// Keeps both pages alive, so moving between tabs does not rebuild the catalog or lose its
		// progress.
		liveDetailViewpager.setOffscreenPageLimit(fragments.size());
		liveDetailViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		});
		liveDetailTablayout.setTabTitle(titles.toArray(new String[0]));
		liveDetailTablayout.setOnTabClickListener(new CourseTabLayout.OnTabClickListener() {
			@Override
			public void onTabClick(int position) {
				// Expects the introduction fragment's list to exist by the time a tab is clicked,
				// because it is cast and used without a check.
				LinearLayoutManager manager = (LinearLayoutManager) introductionFragment.courseDetailListView.getLayoutManager();
				introductionFragment.courseDetailListView.stopScroll();
				// Stops any fling and clears the drag flag, so the scrolling below does not feed
				// back into the tab highlight.
				isScrolling = false;
				switch (position) {
					case 0:
						liveDetailViewpager.setCurrentItem(0);
						manager.scrollToPositionWithOffset(0, 0);
						// Turning off stack-from-end keeps the offset scroll aligned to the top.
						manager.setStackFromEnd(false);
						appBarLayout.setExpanded(false);
						break;
					case 1:
						liveDetailViewpager.setCurrentItem(1);
						appBarLayout.setExpanded(false);
						break;
					case 2:
						//切回详情页并定位到列表第1项
						liveDetailViewpager.setCurrentItem(0);
						manager.scrollToPositionWithOffset(1, 0);
						manager.setStackFromEnd(false);
						appBarLayout.setExpanded(false);
						break;
					case 3:
						//切回详情页并定位到列表第2项
						liveDetailViewpager.setCurrentItem(0);
						manager.scrollToPositionWithOffset(2, 0);
						manager.setStackFromEnd(false);
						appBarLayout.setExpanded(false);
						break;
				}
			}
		});
		// This listener is attached only if the list already exists when the tabs are built;
		// without it the tab highlight does not follow manual scrolling.
		if (introductionFragment.courseDetailListView != null) {
			introductionFragment.courseDetailListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
						isScrolling = true;
					}
				}

				@Override
				public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					if (isScrolling) {
						LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
						// Row 0 maps to tab 0, and any later row n maps to tab n+1, skipping the
						// catalog tab at index 1. Row 1 highlights tab 2 and row 2 highlights tab
						// 3, the reverse of the click mapping.
						adapterNowPos = manager.findFirstVisibleItemPosition();
						if (adapterNowPos == 0) {
							liveDetailTablayout.setCurrentTab(adapterNowPos);
						} else {
							liveDetailTablayout.setCurrentTab(adapterNowPos + 1);
						}
					}
				}
			});
		}
	}

	/**
	 * A bus Message with what 1104 marks the course as bought; other Messages are left to
	 * updateRecordDuration.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateList(Message event) {
		if (event.what == 1104) {
			isBuy = true;

		}
	}

	@Override
	public void showDataError(String errorEvent) {
		// A logout error from the presenter opens the logout dialog, and any other error text is
		// shown as a toast.
		if (getResources().getString(R.string.logout).equals(errorEvent)) {
			showLogoutDialog();
		} else {
			showShortToast(errorEvent);
		}
	}

	@Override
	public LiveCourseDetailPresenter getPresenter() {
		// Keeps the new presenter in the public field that the click handlers, initData and
		// onRestart use.
		presenter = new LiveCourseDetailPresenter(this);
		return presenter;
	}

	@Override
	public void showBuyFeeResult() {
		showShortToast("报名成功");
		liveCollectBuy.setVisibility(View.GONE);
		livePay.setVisibility(View.GONE);
		isBuy = true;
	}

	/**
	 * 获取播放码回调
	 */
	@Override
	public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
		// Both lesson ids follow the lesson the server answered with, so records, notes and
		// feedback point at it.
		catalogIdForMark = playCodeInfoEntity.getEntity().getId();
		catalogId = playCodeInfoEntity.getEntity().getId();
		int livePlayState = playCodeInfoEntity.getEntity().getLivePlayState();
		String materType = playCodeInfoEntity.getEntity().getMaterialTypeKey();
		int replay = playCodeInfoEntity.getEntity().getReplay();
		if (playCodeInfoEntity.getEntity().getCoursePlayRecord() != null) {
			// Earlier progress, passed to replay screens as their start point; without a record it
			// is 0.
			duration = playCodeInfoEntity.getEntity().getCoursePlayRecord().getDuration();
		} else {
			duration = 0;
		}
		if (playCodeInfoEntity.getVideoLogo() != null && playCodeInfoEntity.getVideoLogo().getContextTreeMap() != null) {
			logoUrl = playCodeInfoEntity.getVideoLogo().getContextTreeMap().getUrl();
		}

		// Material id goes into every record and upload until the next play code.
		materialId = playCodeInfoEntity.getEntity().getMaterial().getId();
		String studentCode = playCodeInfoEntity.getEntity().getMaterial().getStudentCode();
		// Only state 1 (live) and state 3 (over) lead anywhere; not-started and early-entry codes
		// end here without action.
		if (livePlayState == 1 || livePlayState == 3) {
			// On mobile data with the Wi-Fi-only setting on, the same routing runs only after the
			// user confirms, and cancelling does nothing.
			if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {

				UsualDialog usualDialog = new UsualDialog();
				usualDialog.setMessage("您正在使用移动网络，是否继续观看？");
				usualDialog.setOnNegativeClickListener("取消", () -> {

				});
				usualDialog.setPositiveColor(R.color.main_color);
				usualDialog.setOnPositiveClickListener("继续观看", () -> {
					// A replay needs state 3 and the replay flag. VIDEO material plays the back
					// code in the local player, and LIVE material goes to web playback or the SDK
					// replay.
					if (livePlayState == 3 && replay == 1) {
						if ("VIDEO".equals(materType)) {
							String title = playCodeInfoEntity.getEntity().getCatalogName();
							String videoCode = playCodeInfoEntity.getEntity().getBackCode();
							Bundle bundle = new Bundle();
							bundle.putString(Constant.COURSE_NAME, title);
							bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
							bundle.putBoolean("isLiveBack", true);
							bundle.putInt("duration", duration);
							bundle.putInt("materialId", materialId);
							bundle.putInt("packCourseId", courseId);
							bundle.putInt("courseId", courseId);
							bundle.putString("accountId", playCodeInfoEntity.getEntity().getVideoUserId());
							bundle.putString("accountApi", playCodeInfoEntity.getEntity().getVideoApiKey());
							bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
							bundle.putString("LOGO", logoUrl);
							startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
						} else if ("LIVE".equals(materType)) {
							// Each run of digits in the stored name becomes one asterisk, so
							// "a12b3" becomes "a*b*" before it is sent as the replay viewer name.
							String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
							if (TextUtils.isEmpty(playCodeInfoEntity.getEntity().getBackCode())) {
								Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
							} else {
								// Web playback does not send ReplayEvents, so the counter and
								// upload loops are started here and stopped in onActivityResult.
								if (playCodeInfoEntity.isIs3TBackCode()) {
									Bundle bundle = new Bundle();
									bundle.putString("WEB_URL", playCodeInfoEntity.getEntity().getBackCode());
									bundle.putString("title", playCodeInfoEntity.getEntity().getCatalogName());
									bundle.putInt("materialId", materialId);
									bundle.putInt("packCourseId", courseId);
									bundle.putInt("courseId", courseId);
									bundle.putInt("PLAN_ID", planId);
									bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
									startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
									times = 0;
									timeHandler.removeCallbacks(timeRunnable);
									sendHandler.removeCallbacks(sendRunnable);
									timeHandler.postDelayed(timeRunnable, 1000);
									sendHandler.postDelayed(sendRunnable, sendInterval);
								} else {
									enterReplayRoom(playCodeInfoEntity.getEntity().getLiveUserId(),
											playCodeInfoEntity.getEntity().getMaterial().getRoomId(),
											playCodeInfoEntity.getEntity().getLiveid(),
											playCodeInfoEntity.getEntity().getRecordid(),
											TextUtils.isEmpty(userName) ? "Android用户" : userName,
											playCodeInfoEntity.getEntity().getMaterial().getStudentCode(), logoUrl);
								}
							}
						}
					} else if (livePlayState == 1) {
						// "96K" material with an empty student code cannot play. Otherwise, live
						// billing 0 logs in through the DWLive SDK, and any other value joins
						// through ClassroomEntryHelper, whose callbacks switch the loading view.
						if ("96K".equals(playCodeInfoEntity.getEntity().getMaterial().getPlayType())) {
							if (TextUtils.isEmpty(studentCode)) {
								showShortToast("暂无可播放内容");
								return;
							}
							String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);

							if (playCodeInfoEntity.getEntity().getMaterial().getLiveBilling() == 0) {
								enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(),
										playCodeInfoEntity.getEntity().getMaterial().getStudentCode(),
										TextUtils.isEmpty(userName) ? "Android用户" : userName,
										playCodeInfoEntity.getEntity().getLiveUserId(), logoUrl);
							} else {
								new ClassroomEntryHelper().
										join(this, playCodeInfoEntity.getLoginPlayer(), TextUtils.isEmpty(userName) ? "Android用户" : userName
												, playCodeInfoEntity.getEntity().getMaterial().getStudentCode(), new ClassroomEntryHelper.OnRoomEntryListener() {
											@Override
											public void onWaiting() {
												showLoadingView();
											}

											@Override
											public void onSuccess() {
												showContentView();
											}

											@Override
											public void onFailure(String msg) {
												showContentView();
												Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
											}
										});
							}
						} else {
							// Any other play type goes to open3TRoom with the room and marquee
							// settings; the marquee font size must be a numeric string or parseInt
							// throws.
							open3TRoom(playCodeInfoEntity.getEntity().getTliveParams().getRoomId(),
									playCodeInfoEntity.getEntity().getTliveParams().getUserId(),
									playCodeInfoEntity.getEntity().getTliveParams().getExpiresIn(),
									playCodeInfoEntity.getEntity().getTliveParams().getSafeKey(),
									playCodeInfoEntity.getEntity().getTliveParams().getTimeStamp(),
									playCodeInfoEntity.getEntity().getTliveParams().getChannelId(),
									playCodeInfoEntity.getRaceLamp().getText(),
									playCodeInfoEntity.getRaceLamp().getColor(),
									Integer.parseInt(playCodeInfoEntity.getRaceLamp().getFsize()),
									playCodeInfoEntity.getRaceLamp().getStatus());
						}
					}
				});
				usualDialog.show(getSupportFragmentManager(), "UsualDialog");
			} else {
				// Without the dialog, the default name is kept unless a branch below reads the
				// stored one.
				String userName = "Android用户";
				if (livePlayState == 3 && replay == 1) {
					if ("VIDEO".equals(materType)) {
						String title = playCodeInfoEntity.getEntity().getCatalogName();
						String videoCode = playCodeInfoEntity.getEntity().getBackCode();
						Bundle bundle = new Bundle();
						bundle.putString(Constant.COURSE_NAME, title);
						bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
						bundle.putBoolean("isLiveBack", true);
						bundle.putInt("duration", duration);
						bundle.putInt("materialId", materialId);
						bundle.putInt("packCourseId", courseId);
						bundle.putInt("courseId", courseId);
						bundle.putString("accountId", playCodeInfoEntity.getEntity().getVideoUserId());
						bundle.putString("accountApi", playCodeInfoEntity.getEntity().getVideoApiKey());
						bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
						bundle.putString("LOGO", logoUrl);
						startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
					} else if ("LIVE".equals(materType)) {
						userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
						if (TextUtils.isEmpty(playCodeInfoEntity.getEntity().getBackCode())) {
							Toast.makeText(context, "无回放数据", Toast.LENGTH_SHORT).show();
						} else {
							if (playCodeInfoEntity.isIs3TBackCode()) {
								Bundle bundle = new Bundle();
								bundle.putString("WEB_URL", playCodeInfoEntity.getEntity().getBackCode());
								bundle.putString("title", playCodeInfoEntity.getEntity().getCatalogName());
								bundle.putInt("materialId", materialId);
								bundle.putInt("packCourseId", courseId);
								bundle.putInt("courseId", courseId);
								bundle.putInt("PLAN_ID", planId);
								bundle.putInt("catalogId", playCodeInfoEntity.getEntity().getId());
								startActivityForResult(WebPlaybackActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
								times = 0;
								timeHandler.removeCallbacks(timeRunnable);
								sendHandler.removeCallbacks(sendRunnable);
								timeHandler.postDelayed(timeRunnable, 1000);
								sendHandler.postDelayed(sendRunnable, sendInterval);
							} else {
								enterReplayRoom(playCodeInfoEntity.getEntity().getLiveUserId(),
										playCodeInfoEntity.getEntity().getMaterial().getRoomId(),
										playCodeInfoEntity.getEntity().getLiveid(),
										playCodeInfoEntity.getEntity().getRecordid(),
										TextUtils.isEmpty(userName) ? "Android用户" : userName,
										playCodeInfoEntity.getEntity().getMaterial().getStudentCode(), logoUrl);
							}
						}
					}
				} else if (livePlayState == 1) {
					if ("96K".equals(playCodeInfoEntity.getEntity().getMaterial().getPlayType())) {
						if (TextUtils.isEmpty(studentCode)) {
							showShortToast("暂无可播放内容");
							return;
						}
						// The live path sends the stored name unmasked, and an empty one falls
						// back to the default.
						userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);

						if (playCodeInfoEntity.getEntity().getMaterial().getLiveBilling() == 0) {
							enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(),
									playCodeInfoEntity.getEntity().getMaterial().getStudentCode(),
									TextUtils.isEmpty(userName) ? "Android用户" : userName,
									playCodeInfoEntity.getEntity().getLiveUserId(), logoUrl);
						} else {
							new ClassroomEntryHelper().
									join(this, playCodeInfoEntity.getLoginPlayer(), TextUtils.isEmpty(userName) ? "Android用户" : userName
											, playCodeInfoEntity.getEntity().getMaterial().getStudentCode(), new ClassroomEntryHelper.OnRoomEntryListener() {
										@Override
										public void onWaiting() {
											showLoadingView();
										}

										@Override
										public void onSuccess() {
											showContentView();
										}

										@Override
										public void onFailure(String msg) {
											showContentView();
											Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
										}
									});
						}
					} else {
						open3TRoom(playCodeInfoEntity.getEntity().getTliveParams().getRoomId(),
								playCodeInfoEntity.getEntity().getTliveParams().getUserId(),
								playCodeInfoEntity.getEntity().getTliveParams().getExpiresIn(),
								playCodeInfoEntity.getEntity().getTliveParams().getSafeKey(),
								playCodeInfoEntity.getEntity().getTliveParams().getTimeStamp(),
								playCodeInfoEntity.getEntity().getTliveParams().getChannelId(),
								playCodeInfoEntity.getRaceLamp().getText(),
								playCodeInfoEntity.getRaceLamp().getColor(),
								Integer.parseInt(playCodeInfoEntity.getRaceLamp().getFsize()),
								playCodeInfoEntity.getRaceLamp().getStatus());
					}
				}
			}
		}
	}

	/**
	 * 直播间观看结果
	 *
	 * @param event 结果
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onClassroomLiveResult(LiveResultEvent event) {
		// Start from the classroom: it resets and runs the counter only, since uploads here go
		// through StudyRecordHelper and not through sendRunnable.
		if (event.isStart()) {
			times = 0;
			timeHandler.removeCallbacks(timeRunnable);
			timeHandler.postDelayed(timeRunnable, 1000);
			Log.i(LIVE_TAG, "liveWatch start");

			// Removing before adding makes sure the listener is registered once even if a start
			// repeats.
			StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
			StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
			StudyRecordHelper.getHelper().insertItem(courseId, courseId,
					catalogId, "LIVE", 1, materialId, planId, 1, 0);
			StudyRecordHelper.getHelper().insertRecord(courseId, courseId,
					catalogId, "LIVE", 1, 1, planId, 1);
			StudyRecordHelper.getHelper().startUpdateEngine();
		} else {
			// Stop: it freezes the counter, writes the final seconds with state 2 and submits; the
			// submit result reaches intervalListener.
			timeHandler.removeCallbacks(timeRunnable);
			Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");

			StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
			StudyRecordHelper.getHelper().updateItem(times, 2);
			StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
			StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveResult(ReplayEvent event) {
		// Going by what each case does: 1 starts a fresh session, 3 pauses both loops, 2 resumes
		// them without a reset, and 4 ends the session and submits.
		switch (event.getStatus()) {
			case 1:
				times = 0;
				timeHandler.removeCallbacks(timeRunnable);
				sendHandler.removeCallbacks(sendRunnable);
				timeHandler.postDelayed(timeRunnable, 1000);
				sendHandler.postDelayed(sendRunnable, sendInterval);
				Log.i(LIVE_TAG, "liveBackRoomWatch start");

				StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
				StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
				StudyRecordHelper.getHelper().insertItem(courseId, courseId,
						catalogId, "LIVE", 1, materialId, planId, 1, 0);
				StudyRecordHelper.getHelper().insertRecord(courseId, courseId,
						catalogId, "LIVE", 1, 1, planId, 1);
				StudyRecordHelper.getHelper().startUpdateEngine();
				break;
			case 3:
				timeHandler.removeCallbacks(timeRunnable);
				sendHandler.removeCallbacks(sendRunnable);
				break;
			case 2:
				// Resuming keeps times, so seconds already counted before the pause are carried
				// on.
				timeHandler.postDelayed(timeRunnable, 1000);
				sendHandler.postDelayed(sendRunnable, sendInterval);
				break;
			case 4:
				timeHandler.removeCallbacks(timeRunnable);
				sendHandler.removeCallbacks(sendRunnable);
				Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
				// Sessions under 30 seconds skip the flow upload, and a zero-second session also
				// skips the StudyRecordHelper submit.
				if (times >= 30) {
					RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
							String.valueOf(times), "LIVE",
							"2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
					Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
				}

				if (times > 0) {
					StudyRecordHelper.getHelper().updateItem(times, 2);
					StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
					StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
				}
				// Reset so that a later stop cannot report this session a second time.
				times = 0;
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Return from LivePlayActivity: it stops both loops, uploads when at least 30 seconds were
		// counted, and closes the record with state 2.
		if (resultCode == RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
			timeHandler.removeCallbacks(timeRunnable);
			sendHandler.removeCallbacks(sendRunnable);
			Log.i(LIVE_TAG, "liveWatch：stop_" + times + "s");
			if (times >= 30) {
				RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
						String.valueOf(times), "LIVE",
						"2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
				Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
			}
			watchTimes = times;
			StudyRecordHelper.getHelper().updateItem(times, 2);
			StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
			StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
		} else if (resultCode == RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
			timeHandler.removeCallbacks(timeRunnable);
			sendHandler.removeCallbacks(sendRunnable);
			watchTimes = times;
			Log.i(LIVE_TAG, "liveBackWatch：stop_" + times + "s");
			int playerPosition = 0;
			if (data != null) {
				playerPosition = data.getIntExtra("time", 0);
			} else {
				StudyRecordHelper.getHelper().updateItem(times, 1);
				StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
				StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, true);
			}

			// 优先上报播放器返回的播放位置，不足30秒时按计时上报
			if (playerPosition >= 30) {
				RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
						String.valueOf(times), "LIVE",
						"1", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(playerPosition));
				Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);

			} else if (times >= 30) {
				RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
						String.valueOf(times), "LIVE",
						"1", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(times));
				Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + times);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears both loops so no runnable outlives the page, then removes listeners and stops the
		// engine inside the shared StudyRecordHelper.
		timeHandler.removeCallbacksAndMessages(null);
		sendHandler.removeCallbacksAndMessages(null);
		StudyRecordHelper.getHelper().clearOnIntervalListener();
		StudyRecordHelper.getHelper().stopUpdateEngine();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateRecordDuration(Message msg) {
		// Only Messages whose obj is "StudyPlayRecord" are handled, and arg1 carries the played
		// seconds. Uploads need a user, a course, a lesson and at least 30 seconds.
		if ("StudyPlayRecord".equals(msg.obj)) {
			int playTime = msg.arg1;
			if (PreferencesUtils.getLong(context, Constant.USERIDKEY) < 1 || courseId < 1 || catalogId < 1 || playTime < 30) {
				return;
			}
			RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId),
					String.valueOf(times), "LIVE",
					"2", String.valueOf(courseId), String.valueOf(materialId), String.valueOf(playTime));
			Log.i(LIVE_TAG, "sendRecord：times=" + times + "_playerPosition=" + playTime);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 返回界面时刷新详情数据
		presenter.getLiveDetailData(PreferencesUtils.getLong(context, Constant.USERIDKEY), courseId, planId);
		Log.i("StudyRecode", "refresh detail data");
	}

	public void openAdvisory() {
		// Customer type "1" opens webUrl in the in-app browser; any other type treats webUrl as a
		// phone number for the dialer.
		if (!TextUtils.isEmpty(webUrl)) {
			if (isPhoneCall.equals("1")) {
				Bundle bundle = new Bundle();
				bundle.putString("url", webUrl);
				bundle.putString("TITLE", "在线咨询");
				startActivity(WebBrowserActivity.class, bundle);
			} else {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		} else {
			showShortToast("暂时没有咨询");
		}

	}


	/**
	 * SDK进入直播间
	 *
	 * @param roomId   直播间ID
	 * @param token    上课码
	 * @param userName 用户名
	 */
	private void enterLiveRoom(String roomId, String token, String userName, String liveUserId, String logoUrl) {
		showLoadingView();
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setRoomId(roomId);
		if (TextUtils.isEmpty(liveUserId)) {
			loginInfo.setUserId(Address.LIVE_ID);
		} else {
			loginInfo.setUserId(liveUserId);
		}
		loginInfo.setGroupId(DemoApplication.shopKey);
		loginInfo.setViewerName(userName + DemoApplication.shopKey);
		loginInfo.setViewerToken(token);
		Log.i("wtf", "roomId：" + roomId);
		Log.i("wtf", "userName：" + DemoApplication.shopKey + userName);
		Log.i("wtf", "live_Id：" + Address.LIVE_ID);
		Log.i("wtf", "live_user_Id：" + liveUserId);
		Log.i("wtf", "shopKey：" + DemoApplication.shopKey);
		DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
			@Override
			public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
				// 动态设置GroupId
				LiveSDKHelper.setGroupId(DemoApplication.shopKey);
				// Counting starts as soon as the player is launched, and the loops run until
				// onActivityResult sees LIVE_REQUEST_CODE.
				Intent intent = new Intent(LiveDetailNewV2Act.this, LivePlayActivity.class);
				intent.putExtra("LOGO", logoUrl);
				startActivityForResult(intent, LIVE_REQUEST_CODE);
				times = 0;
				timeHandler.removeCallbacks(timeRunnable);
				sendHandler.removeCallbacks(sendRunnable);
				timeHandler.postDelayed(timeRunnable, 1000);
				sendHandler.postDelayed(sendRunnable, sendInterval);
				Log.i(LIVE_TAG, "liveWatch start");

				StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
				StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
				StudyRecordHelper.getHelper().insertItem(courseId, courseId,
						catalogId, "LIVE", 1, materialId, planId, 1, 0);
				StudyRecordHelper.getHelper().insertRecord(courseId, courseId,
						catalogId, "LIVE", 1, 1, planId, 1);

				// View changes and starting the record engine are posted to the UI thread, while
				// the player launch and the handler posts happen directly in the callback.
				runOnUiThread(() -> {
					showContentView();
					StudyRecordHelper.getHelper().startUpdateEngine();
				});

			}

			@Override
			public void onException(DWLiveException e) {
				// A failed login hides the loading view, tells the user and writes a log line.
				runOnUiThread(() -> {
					showContentView();
					showShortToast("进入直播间失败");
				});
				Log.i(LIVE_TAG, "登录失败" + e.getLocalizedMessage());
			}
		});
	}

	/**
	 * SDK进入直播间回放
	 *
	 * @param roomId   直播间ID
	 * @param userName 用户名
	 * @param userId   上课码
	 */
	private void enterReplayRoom(String ccId, String roomId, String liveId, String recId, String userName, String userId, String logoUrl) {
		showLoadingView();
		final ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
		if (TextUtils.isEmpty(ccId)) {
			replayLoginInfo.setUserId(Address.LIVE_ID);
		} else {
			replayLoginInfo.setUserId(ccId);
		}
		replayLoginInfo.setGroupId(DemoApplication.shopKey);
		replayLoginInfo.setRoomId(roomId);
		replayLoginInfo.setLiveId(liveId);
		replayLoginInfo.setRecordId(recId);
		replayLoginInfo.setViewerName(userName + DemoApplication.shopKey);
		replayLoginInfo.setViewerToken(userId);

		Log.i("wtf", "ccId：" + ccId);
		Log.i("wtf", "roomId：" + roomId);
		Log.i("wtf", "liveId：" + liveId);
		Log.i("wtf", "recordId：" + recId);
		Log.i("wtf", "userName：" + userName + DemoApplication.shopKey);
		DWLiveReplay.getInstance().startLogin(replayLoginInfo, new DWLiveReplayLoginListener() {
			@Override
			public void onException(DWLiveException e) {
				runOnUiThread(() -> {
					showContentView();
					Toast.makeText(context, "回放失败", Toast.LENGTH_SHORT).show();
				});
				Log.i(LIVE_TAG, "登录回放失败：" + e.getMessage());
			}

			@Override
			public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
				runOnUiThread(() -> showContentView());
				LiveSDKHelper.setGroupId(DemoApplication.shopKey);
				Bundle bundle = new Bundle();
				bundle.putInt("duration", duration);
				bundle.putString("recordId", recId);
				bundle.putString("LOGO", logoUrl);
				startActivityForResult(ReplayPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
			}
		});
	}

	/**
	 * Sticky, so the last QaEvent posted before this page registered is still delivered; AskDialog
	 * reads the teacher and Q&A flags set here.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onQaEvent(QaEvent catalogEntityList) {
		liveCatalogId = String.valueOf(catalogEntityList.getLiveCatalogId());
		liveTeacherId = catalogEntityList.getLiveTeacherId();
		isLiveQa = catalogEntityList.isLiveQa();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK and finishes like the back button, and the key is still passed to
		// the base handler.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 申请进入直播间所需的权限
	 *
	 * @param roomId 直播间ID
	 * @param userId 用户ID
	 */
	private void open3TRoom(final String roomId, String userId, String expires, final String safeKey,
							String timeStamp, int periodNum, String content, String color, int size,
							boolean inner) {

		new RxPermissions(this)
				.request("android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.CAMERA",
						"android.permission.RECORD_AUDIO",
						"android.permission.READ_PHONE_STATE")
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean granted) throws Exception {
						if (!granted) {
							Toast.makeText(context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
						}
					}
				});


	}


	public void openNote() {
		// The current seconds count is passed as the note's position.
		NoteDialog noteDialog = NoteDialog.create(courseId, courseId, catalogId, times, null, 0);
		noteDialog.show(getSupportFragmentManager(), "NoteDialog");
	}

	public void openAsk() {

		// Q&A uses the teacher and the live Q&A flag from the last QaEvent.
		AskDialog askDialog = AskDialog.create(courseId, courseId, catalogId, liveTeacherId, isLiveQa, null, 0);
		askDialog.show(getSupportFragmentManager(), "AskDialog");
	}

	public void openTest() {

		TestDialog noteDialog = TestDialog.create(courseId, courseId, catalogId, null, 0);
		noteDialog.show(getSupportFragmentManager(), "TestDialog");
	}

	public void openComment() {
		// The catalog lesson last opened by a play code decides which lesson the comment is for.
		CommentDialog noteDialog = CommentDialog.create(courseId, courseId, catalogId, null, 0);
		noteDialog.show(getSupportFragmentManager(), "CommentDialog");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOpenComment(OpenCommentDialogEvent noteDialogEvent) {
		openComment();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCheckDownloadEvent(CheckDownloadEvent checkDownloadEvent) {
		// Audio downloads are ignored. Otherwise it needs a login first, then previews the file as
		// a PDF after confirmation for buyers, or offers purchase to others.
		if (!checkDownloadEvent.isAudio()) {
			if (localUserId != Constant.USERDEFAULTID) {
				if (isBuy) {

					UsualDialog usualDialog = new UsualDialog();
					usualDialog.setMessage("确定要在线预览本节随堂资料吗？");
					usualDialog.setOnNegativeClickListener("我在想想", null);
					usualDialog.setPositiveColor(R.color.main_color);
					usualDialog.setOnPositiveClickListener("在线预览", () -> {
						Intent intent = new Intent(this, PDFViewActivity.class);
						intent.putExtra("PDF_URL", checkDownloadEvent.getUrl());
						intent.putExtra("PDF_NAME", checkDownloadEvent.getName());
						startActivity(intent);
					});
					usualDialog.show(getSupportFragmentManager(), "PreviewPdf");
				} else {
					//弹出支付购买课程弹窗
					CoursePayPop coursePayPop = new CoursePayPop(this);
					// Passes courseType from the detail data and an empty class id to the order
					// screen.
					coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder().
							putData(Constant.COURSEID, courseId).
							putData(Constant.COURSE_TYPE_KEY, courseType).
							putData(Constant.CLASS_ID_KEY, "").
							putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).
							end()));
					coursePayPop.showPopupWindow();
				}
			} else {
				startActivity(LoginActivity.class, bundleHere);
			}
		}
	}

	/**
	 * 检查用户身份，进入课程模考或者随堂练习
	 *
	 * @param mCatalogId   本小节Id
	 * @param paper        是否有试卷
	 * @param isChapter    是否是章
	 * @param isExercise   是否为练习
	 * @param isEnterExam 是否弹出直接进入模考的弹窗
	 */
	public void checkToCourseExam(final int mCatalogId, String paper,
								  boolean isChapter, boolean isExercise, boolean isEnterExam) {

		// Non-buyers get the purchase popup. Buyers with a paper either get the direct-exam popup
		// or a confirmation, both opening ExamBeginAcitivity for the given lesson; without a
		// paper, a toast appears unless it is an exercise.
		if (localUserId == Constant.USERDEFAULTID) {//未登录
			startActivity(LoginActivity.class, bundleHere);
		} else {
			if (isBuy) {                               //已购买
				if (!TextUtils.isEmpty(paper)) {        //有试卷
					if (isEnterExam) {
						//弹出弹窗直接进入模考界面
						OpenExamPop openExamPop = new OpenExamPop(this);
						openExamPop.setOnExamExitClickListener(new OpenExamPop.OnExamExitClickListener() {
							@Override
							public void onExamExitClick() {
								Bundle bundle = new Bundle();
								bundle.putInt(Constant.CATALOG_ID, mCatalogId);
								bundle.putInt(Constant.COURSEID, courseId);
								bundle.putBoolean("Course", true);
								bundle.putInt("PLAN_ID", planId);
								startActivity(ExamBeginAcitivity.class, bundle);
							}
						});
						openExamPop.showPopupWindow();
					} else {
						UsualDialog usualDialog = new UsualDialog();
						usualDialog.setMessage("即将进入随堂练习？");
						usualDialog.setOnNegativeClickListener("我在想想", null);
						usualDialog.setPositiveColor(R.color.main_color);
						usualDialog.setOnPositiveClickListener("进入随堂练习", () -> {
							//点击进入模考界面
							Bundle bundle = new Bundle();
							bundle.putInt(Constant.CATALOG_ID, mCatalogId);
							bundle.putInt(Constant.COURSEID, courseId);
							bundle.putBoolean("Course", true);
							bundle.putInt("PLAN_ID", planId);
							startActivity(ExamBeginAcitivity.class, bundle);
						});
						usualDialog.show(getSupportFragmentManager(), "PreviewPdf");
					}
				} else {
					if (!isExercise) {
						showShortToast(isChapter ? "该章节还没有上传课程!" : "该小节还没有上传课程!");
					}
				}
			} else {
				//弹出支付购买课程弹窗
				CoursePayPop coursePayPop = new CoursePayPop(this);
				coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder().
						putData(Constant.COURSEID, courseId).
						putData(Constant.COURSE_TYPE_KEY, courseType).
						putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).
						end()));
				coursePayPop.showPopupWindow();
			}
		}
	}


}
