/*
 * Declares the app's Retrofit service interface, in which each abstract method stands for one HTTP
 * POST call, and Retrofit builds the implementation. Almost every call is form-encoded and starts
 * with the same privateKey, sign and timestamps fields, followed by fields for that endpoint. Each
 * returns an RxJava Observable of a response entity, and the request is only sent when something
 * subscribes to it. Some paths are shared by several methods with different fields or result
 * types, and some method names are overloaded, so the method chosen decides what is sent and how
 * the reply is parsed. A path starting with "/" resolves from the host root and not from the base
 * URL's path.
 */
package com.talrivel.saas.api;

import com.talrivel.saas.community.entity.AllCommentEntity;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.community.entity.ClassroomDetailEntity;
import com.talrivel.saas.community.entity.ClassroomEntity;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.entity.ConfirmEntity;
import com.talrivel.saas.community.entity.ImageUploadEntity;
import com.talrivel.saas.community.entity.MyClassroomEntity;
import com.talrivel.saas.community.entity.PublishEntity;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.entity.QuestionTypeEntity;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentSubmitEntity;
import com.talrivel.saas.community.entity.TopicDetailEntity;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.entity.ActivationEntity;
import com.talrivel.saas.entity.AddMarksEntity;
import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.AgentCheckEntity;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.BindingEntity;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.CheckAgentAccountEntity;
import com.talrivel.saas.entity.CheckCodeEntity;
import com.talrivel.saas.entity.CheckContractEntity;
import com.talrivel.saas.entity.CheckEntity;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.entity.CourseAskEntity;
import com.talrivel.saas.entity.CourseCollectEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.CourseTestEntity;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.entity.DirectoryEntity;
import com.talrivel.saas.entity.ExamChartEntity;
import com.talrivel.saas.entity.ExamCountEntity;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.entity.GiftCardEntity;
import com.talrivel.saas.entity.GoCash;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeLastPlayHistoryEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;
import com.talrivel.saas.entity.ImageCodeEntity;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.IncomeCenterEntity;
import com.talrivel.saas.entity.IncomeDetailEntity;
import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeEntity;
import com.talrivel.saas.entity.IntegralNameEntity;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.LayoutConfigureEntity;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.entity.MarkListEntity;
import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PlayCheckEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PostRecord;
import com.talrivel.saas.entity.PromoterDataEntity;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.PublicStringEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.entity.QuestionIncomeEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.RewardAmountEntity;
import com.talrivel.saas.entity.RewardEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.entity.SearchResultsEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.entity.ShopSealEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.entity.SubCourseStudyDetailEntity;
import com.talrivel.saas.entity.SubPromoterEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.entity.SystemMessageEntity;
import com.talrivel.saas.entity.TeacherDetailEntity;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.entity.TeacherQuestionListEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.entity.TopicTypeEntity;
import com.talrivel.saas.entity.UnreadMessageCountEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.exam.entity.ClassworkEntity;
import com.talrivel.saas.exam.entity.CollectionBaseInfoEntity;
import com.talrivel.saas.exam.entity.CollectionQuestionEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.entity.ExamAnswerCardEntity;
import com.talrivel.saas.exam.entity.ExamDetailEntity;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;
import com.talrivel.saas.exam.entity.ExamPaperEntity;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.exam.entity.FindQuestionEntity;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.tencentface.FaceCheckVerifyEntity;
import com.talrivel.saas.tencentface.FaceControlEntity;
import com.talrivel.saas.tencentface.FaceInfoEntity;
import com.talrivel.saas.v2.livecourse.entity.CourseCatalogEntity;
import com.talrivel.saas.v2.livecourse.entity.CourseCouponEntity;
import com.talrivel.saas.v2.livecourse.entity.PlayInfoEntity;
import com.talrivel.saas.v2.livecourse.entity.PlayVerifyEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 *  Api
 */
public interface DemoApi {
    String ONLINESCHOOL = "268xue:OLScool";
    //文件上传
    @Headers(ONLINESCHOOL)
    @Multipart
    @POST("api/upload/uploadImgFile")
    Observable<ImgEntity> updateImg(@Part List<MultipartBody.Part> parts);
    //修改头像
    @FormUrlEncoded
    @POST("api/user/updateUserAvatar")
    Observable<UserInfoEntity> updateAvatar(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("avatar") String avatar,
                                            @Field("userId") long userId);
    //修改昵称
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<UserInfoEntity> updateNickname(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("nickname") String nickname,
                                              @Field("userId") long userId);
    //修改密码
    @FormUrlEncoded
    @POST("/api/user/updateUserPwd")
    Observable<UserInfoEntity> updatePassword(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("nowPwd") String nowPwd,
                                              @Field("newPwd") String newPwd,
                                              @Field("confirmPwd") String confirmPwd,
                                              @Field("rsaSign") String rsaSign,
                                              @Field("userId") long userId);
    //获取邮箱验证码
    @FormUrlEncoded
    @POST("api/user/sendEmailCode")
    Observable<UserInfoEntity> getEmailCode(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("email") String email,
                                            @Field("status") int status);
    //绑定邮箱
    @FormUrlEncoded
    @POST("api/user/updateUserEmail")
    Observable<UserInfoEntity> updateEmail(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("email") String email,
                                           @Field("oldCode") String oldCode,
                                           @Field("code") String code,
                                           @Field("userId") long userId);
    //获取手机验证码
    @FormUrlEncoded
    @POST("api/user/sendMobileCode")
    Observable<UserInfoEntity> getPhoneCode(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile,
                                            @Field("status") int status);
    //绑定手机
    @FormUrlEncoded
    @POST("api/user/updateUserMobile")
    Observable<UserInfoEntity> updatePhone(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("mobile") String mobile,
                                           @Field("oldCode") String oldCode,
                                           @Field("code") String code,
                                           @Field("userId") long userId);
    //意见反馈
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/saveUpdateFeedBack")
    Observable<PublicEntity> submitFeedback(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("context") String context,
                                            @Field("feedBackEmail") String feedBackEmail,
                                            @Field("imageUrls") String imageUrls);
    //修改性别和生日
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<UserInfoEntity> updateGenderOrBirthday(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("gender") String gender,
                                                      @Field("birthday") String birthday,
                                                      @Field("userId") long userId);
    //修改简介
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<UserInfoEntity> updateMotto(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userInfo") String userInfo,
                                           @Field("userId") long userId);
    //分销申请
    @FormUrlEncoded
    @POST("api/agent/user/openExtension")
    Observable<PublicEntity> applyPromoter(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") long userId);

    //获取信息列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/queryUserAfficheList")
    Observable<MsgEntity> getMsgList(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps,
                                     @Field("userId") String userId,
                                     @Field("currentPage") String currentPage);
    //信息改为已读
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/updateReceiveStatus")
    Observable<MsgEntity> ChangeMsgStatus(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("id") String id,
                                          @Field("userId") String userId);
    //移除信息
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/deleteReceive")
    Observable<MsgEntity> removeMsg(@Field("privateKey") String privateKey,
                                    @Field("sign") String sign,
                                    @Field("timestamps") String timestamps,
                                    @Field("id") String id);
    //激活礼品卡
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/activateGiftCardCode")
    Observable<GiftCardEntity> activationCard(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") long userId,
                                              @Field("id") int id,
                                              @Field("code") String code,
                                              @Field("codePwd") String codePwd);

    //绑定手机号码
    @FormUrlEncoded
    @POST("api/user/updateUserMobile")
    Observable<UserInfoEntity> bindingPhone(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile,
                                            @Field("code") String code,
                                            @Field("userId") long userId);
    //更换邮箱
    @FormUrlEncoded
    @POST("api/user/updateUserEmail")
    Observable<UserInfoEntity> bindingEmail(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("email") String email,
                                            @Field("code") String code,
                                            @Field("userId") long userId);
    //优惠券列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/couponList")
    Observable<CouponEntity> getCouponList(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") long userId,
                                           @Field("currentPage") int currentPage);
    //礼品卡列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/giftCardList")
    Observable<GiftCardEntity> getGiftCardList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") long userId,
                                               @Field("currentPage") int currentPage);
//获取课程列表
    @FormUrlEncoded
    @POST("api/course/getAllCourseList")
    Observable<CourseListEntity> getCourseList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("orderType") String orderType,
                                               @Field("courseName") String courseName,
                                               @Field("subjectIds") String subjectIds,
                                               @Field("year") String year,
                                               @Field("courseTypeKey") String courseTypeKey,
                                               @Field("currentPage") int currentPage,
                                               @Field("isNotTypeKey") String isNotTypeKey,
                                               @Field("teacherIds") String teacherIds);
    //学科选择
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/querySubjectList")
    Observable<AllSubjectEntity> querySubjectList(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("userId") String userId);
    //学科子库
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/querySubjectByParentIds")
    Observable<AllChildSubjectEntity> querySubjectByParentIds(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId,
                                                              @Field("parentIds") String parentIds);
    //考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/bank/examList")
    Observable<ExamListEntity> getExamListData(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("currentPage") String currentPage,
                                               @Field("order") String order,
                                               @Field("subjectIds") String subjectIds,
                                               @Field("year") String year,
                                               @Field("userId") String userId);
    //检测版本
    @FormUrlEncoded
    @POST("api/config/checkVersion")
    Observable<SettingEntity> checkVersion(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps);
    //获取服务协议
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/about/getProtocol")
    Observable<ProtocolEntity> getProtocol(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps);
    //获取上次选择的精准笔试科目
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/getUserLastSelectSubject")
    Observable<ExamMajorTvEntity> getMajorTv(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId);
    //保存选择的精准笔试考试科目
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/exam/saveExamSelectSubject")
    Observable<ExamSelectSubject> setSubject(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("subjectIds") String subjectIds);
    //笔试题库考点
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/lore/lorePoint")
    Observable<ExamSitesEntity> getTestSite(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("subjectIds") String subjectIds);

    //题库考点开始考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/lore/pointExam")
    Observable<CreateCustomExamEntity> startPointExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("pointId") String pointId,
                                                      @Field("subjectIds") String subjectIds,
                                                      @Field("mode") int mode,
                                                      @Field("filtration") String filtration,
                                                      @Field("number") String number);

    //开始考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/startExamination")
    Observable<ExamQusDetailsEntity> startExam(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("examRecordId") String examRecordId);
    //自由组卷
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/custom/exam/createCustomExamRecord")
    Observable<CreateCustomExamEntity> startExamFreeCustom(@Field("privateKey") String privateKey,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("userId") String userId,
                                                           @Field("custom") String custom);
    //精准笔试实战模考
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/bank/goToExam")
    Observable<CreateCustomExamEntity> startTrueExam(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId,
                                                     @Field("examId") String examId);
    //考试重新作答
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/examAgain")
    Observable<CreateCustomExamEntity> startAgainExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("examRecordId") String examRecordId);
    //按题数重新作答
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/tenFiveQuestion")
    Observable<CreateCustomExamEntity> startNumAgainExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("examRecordId") String examRecordId);
    //错题本
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/error/exam/getUserExamBaseCount")
    Observable<ErrorAndCollectionEntity> getErrorInfo(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId);
    //错题列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/error/exam/getErrorQuestionRecordList")
    Observable<ErrorAndCollectionEntity> getErrorList(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") long userId,
                                                      @Field("orderType") int orderType,
                                                      @Field("type") int type,
                                                      @Field("currentPage") int currentPage);
    //开始错题考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/error/exam/createExamErrorRecord")
    Observable<CreateCustomExamEntity> startErrorExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("mode") String mode,
                                                      @Field("subjectIds") String subjectIds);

    //收藏夹
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/collect/userCollectDetail")
    Observable<CollectionBaseInfoEntity> getCollectionInfo(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId);

    //收藏题目列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/collect/getCollectExamQuestion")
    Observable<ErrorAndCollectionEntity> getCollectionList(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") long userId,
                                                      @Field("orderType") int orderType,
                                                      @Field("type") int type,
                                                      @Field("currentPage") int currentPage);
    //开始收藏题目考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/collect/createExamCollectRecordByType")
    Observable<FindQuestionEntity> startCollectionExam(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") long userId,
                                           @Field("subjectIds") String subjectIds,
                                           @Field("mode") int mode,
                                           @Field("type") int type,
                                            @Field("number") String number);

    //按类型开始错题考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/error/exam/createExamErrorRecordByType")
    Observable<FindQuestionEntity> startErrorQuestionExam(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("userId") long userId,
                                                       @Field("subjectIds") String subjectIds,
                                                       @Field("mode") int mode,
                                                       @Field("type") int type,
                                                       @Field("number") String number);
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/error/exam/findQuestionPreviewId")
    Observable<FindQuestionEntity> findQuestion(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") long userId,
                                              @Field("questionId") int questionId);

    //解析题
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/load/loadExamQuestionRecordList")
    Observable<ExamQuestionEntity> getParsingQuestion(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("type") String type,
                                                      @Field("examRecordId") String examRecordId,
                                                      @Field("questionId") int questionId,
                                                      @Field("preview") String preview,
                                                      @Field("currentPage") String currentPage);
    //打赏总额
    @FormUrlEncoded
    @POST("api/center/querytTotalRewardAmount")
    Observable<RewardEntity> getRewardTotal(@Field("privateKey") String privateKey,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamps,
                                        @Field("userId") long userId);


    //学习中心基础统计
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/center/learning/userStudyBaseStatistics")
    Observable<StudyCenterEntity> getStudyCenterBasicData(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("userId") long userId);
    //学习中心课程列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/center/learning/courseList")
    Observable<StudyCenterEntity> getStudyCenterCourseList(@Field("privateKey") String privateKey,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("courseName") String courseName,
                                                           @Field("expire") String expire,
                                                           @Field("subjectIds") String subjectIds,
                                                           @Field("orderType") String orderType,
                                                           @Field("userId") long userId,
                                                           @Field("currentPage") int currentPage);
//学段
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/center/learning/findUserCourseSubjectList")
    Observable<SubjectTypeEntity> findUserSubject(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("userId") long userId);

    //系统消息列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/queryUserAfficheList")
    Observable<SystemMessageEntity> getSystemMessageList(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") long userId,
                                                         @Field("order") String order,
                                                         @Field("context") String context,
                                                         @Field("currentPage") int currentPage);

//判断是否签到
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/processingCheckIn")
    Observable<DateCheckIChectEntity> getIsCheckIn(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);
    //    获取签到数据
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/querySignInList")
    Observable<DataCheckSignInEntity> getCheckInData(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId,
                                                         @Field("year") String year,
                                                         @Field("month") String month);
    //    获取总共的签到次数  和总共累积的积分
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/totalSignInNum")
    Observable<DateCheckTotalEntity> getCheckInTotalData(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId);
    //    进行签到
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/saveSignIn")
    Observable<DateCheckSaveSingInEntity> saveSignIn(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    //直播课程列表
    @FormUrlEncoded
    @POST("api/course/liveCourseList")
    Observable<LiveCourseListEntity> getLiveList(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("subjectIds") String subjectIds,
                                                 @Field("orderType") String orderType,
                                                 @Field("currentPage") int currentPage);
    //直播详情
    @Deprecated
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/liveInfo")
    Observable<LiveCourseDetailEntity> getLiveDetailData(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") long userId,
                                                         @Field("courseId") int courseId,
                                                         @Field("planId") int planId);
    //直播目录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/loadLiveCatalog")
    Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(@Field("privateKey") String privateKey,
                                                                       @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps,
                                                                       @Field("userId") long userId,
                                                                       @Field("courseId") int courseId,
                                                                       @Field("planId") int planId);
    //套餐课程激活
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/activationPackage")
    Observable<ActivationEntity> activationComb(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("courseIds") String courseIds,
                                                @Field("recordId") String recordId,
                                                @Field("userId") String userId);


    //获取签名key
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/getKeyMap")
    Observable<RsaEntity> getSignKey(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps);
    //注册
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/register")
    Observable<PublicEntity> registerAccount(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("mobile") String mobile,
                                             @Field("code") String code,
                                             @Field("userPassword") String userPassword,
                                             @Field("from") String from,
                                             @Field("rsaSign") String rsaSign);
    //获取隐私政策
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/config/protocol")
    Observable<ProtocolEntity> getPrivacy(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps);
    //登录判断
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/isLoginStatus")
    Observable<PostRecord> loginCheck(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("userId") long userId,
                                      @Field("token") String token);
    //验证码登陆
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/login")
    Observable<PublicEntity> loginByCode(@Field("privateKey") String privateKey,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamps,
                                         @Field("account") String account,
                                         @Field("loginType") String loginType,
                                         @Field("loginCode") String loginCode);
    //账号登陆
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/login")
    Observable<PublicEntity> gotoLogin(@Field("privateKey") String privateKey,
                                       @Field("sign") String sign,
                                       @Field("timestamps") String timestamps,
                                       @Field("account") String account,
                                       @Field("userPassword") String userPassword,
                                       @Field("rsaSign") String rsaSign);
    //第三方登陆绑定
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/bindingApp")
    Observable<PublicEntity> loginBinding(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("appType") String appType,
                                          @Field("appId") String appId,
                                          @Field("cusName") String cusName,
                                          @Field("avatar") String avatar,
                                          @Field("from") String from);
    //第三方登录绑定手机号
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> bindingPhoneNum(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("sessionId") String sessionId,
                                            @Field("mobileCode") String mobileCode,
                                            @Field("mobile") String mobile);
    //完善资料
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> completeInformation(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("sessionId") String sessionId,
                                            @Field("mobileCode") String mobileCode,
                                            @Field("mobile") String mobile);

    //实名认证校验
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/certificationCheck")
    Observable<PublicEntity> certificationCheck(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("realName") String realName,
                                                @Field("certNo") String certNo,
                                                 @Field("userId") String userId);

    //获取图片验证码
    @FormUrlEncoded
    @POST("api/play/getImgCode")
    Observable<ImageCodeEntity> getImageCode(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps);

    //图片验证码校验
    @FormUrlEncoded
    @POST("api/play/checkImgCode")
    Observable<BaseBean<String>> verificationImageCode(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("imgCode") String imgCode);

    //修改密码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/user/updateUserPwd")
    Observable<UserInfoEntity> updateUserPwd(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId,
                                              @Field("nowPwd") String nowPwd,
                                              @Field("newPwd") String newPwd,
                                              @Field("confirmPwd") String confirmPwd,
                                              @Field("rsaSign") String rsaSign);

    //已有账号绑定手机
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/updateUserMobile")
    Observable<PublicEntity> bindingPhoneNumNew(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("mobile") String mobile,
                                                @Field("code") String code,
                                                @Field("oldCode") String oldCode,
                                                @Field("userId") String userId);

    //已有账号修改邮箱
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/updateUserEmail")
    Observable<PublicEntity> bindingEmailNum(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("email") String email,
                                             @Field("code") String code,
                                             @Field("oldCode") String oldCode,
                                             @Field("userId") String userId);

    //判断当前租户中心第三方登录是否可用
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/thirdPartySwitch")
    Observable<JudgeThirdPartySignEntity> getThirdPartySign(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps);
    //课程练习
    @FormUrlEncoded
    @POST("api/play/exercises/getCourseExamRecordDetail")
    Observable<CourseTestEntity> getCourseTestDetail(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("courseId") int courseId);
    //课程练习
    @FormUrlEncoded
    @POST("api/play/exercises/getCourseExamRecordList")
    Observable<CourseTestEntity> getCourseTestList(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("courseId") int courseId,
                                            @Field("currentPage") int currentPage);
    //同意参与考核
    @FormUrlEncoded
    @POST("api/exam/addAnswerExamPlan")
    Observable<PublicEntity> respondExamPlan(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("examPlanId") int examPlanId,
                                               @Field("userId") long userId);

    //行业新闻列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/article/findArticleList")
    Observable<InformationListEntity> getInformationList(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("typeId") int typeId,
                                                         @Field("currentPage") int currentPage);

    //行业新闻类型
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/article/findArticleTypeList")
    Observable<InformationTypeEntity> getInformationType(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps);

    //行业新闻详情
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/article/findArticleInfo")
    Observable<InformationDetailEntity> getInformationDetail(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("articleId") String articleId);



    //首页获取课程数据
    @FormUrlEncoded
    @POST("api/index/indexDataTwo")
    Observable<HomeCourseEntity> getHomeCourse(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps);
    //首页获取公告和学科
    @FormUrlEncoded
    @POST("api/index/indexDataOne")
    Observable<HomeNoticeAndSubjectEntity> getNoticeAndSubject(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps);
    //获取首页弹窗
    @FormUrlEncoded
    @POST("api/index/getIndexPopupSlogan")
    Observable<AdsEntity> getAds(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                 @Field("mobileId") String mobileId);

    //首页弹窗关闭
    @FormUrlEncoded
    @POST("api/index/addClick")
    Observable<AdsEntity> closeAds(@Field("privateKey") String privateKey,
                                 @Field("sign") String sign,
                                 @Field("timestamps") String timestamps,
                                 @Field("popupSloganDetailId") String popupSloganDetailId);
    //获取课程清单数据
    @FormUrlEncoded
    @POST("api/course/getCourseCatalogByCourseId")
    Observable<DirectoryEntity> getAudioDirectory(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("buyCourseId") int buyCourseId,
                                              @Field("courseId") int courseId,
                                              @Field("userId") long userId);
    //保存播放记录流水
    @Deprecated
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/savePlayRecordFlow")
    Observable<PublicEntity> savePlayRecordFlow(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("courseId") String courseId,
                                              @Field("catalogId") String catalogId,
                                              @Field("duration") String duration,
                                              @Field("buyCourseId") String buyCourseId,
                                              @Field("materialTypeKey") String materialTypeKey,
                                              @Field("finish") String finish,
                                              @Field("source") String source,
                                              @Field("userId") String userId,
                                              @Field("materialId") String materialId,
                                                @Field("watchDuration") String watchDuration);
    //    设置推送ID
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/recordUserDevice")
    Observable<PublicEntity> recordUserDevice(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId,
                                              @Field("type") String type);

    //获取用户可领取的优惠券  登录后才能请求
    @FormUrlEncoded
    @POST("api/op/findForUsersCouponList")
    Observable<CouponActivityEntity> getUserCoupon(@Field("privateKey") String privateKey,
                                                                @Field("sign") String sign,
                                                                @Field("timestamps") String timestamps,
                                                                @Field("userId") long userId);

    //领取用户优惠券
    @FormUrlEncoded
    @POST("api/op/couponReceive")
    Observable<CourseCouponEntity> takeUserCoupon(@Field("privateKey") String privateKey,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("couponIds") String couponIds,
                                                           @Field("userId") long userId);

//    获取直播列表展示的banner
    @FormUrlEncoded
    @POST("api/advert/advertList")
    Observable<HomeBannerEntity> getBanner(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps);
    //获取会员开通类型
    @FormUrlEncoded
    @POST("api/user/queryUserMemberList")
    Observable<MemberEntity.OpenMemberEntity> getMemberOpenType(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps);
    //直播首页获取已购课程的连播数据
    @FormUrlEncoded
    @POST("api/play/record/getUserLastPlayCourseRecord")
    Observable<HomeLastPlayHistoryEntity> getLastPlayHistory(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") long userId);
    //我的课程切换课程数据
    @FormUrlEncoded
    @POST("api/center/myPackageCourseList")
    Observable<SubCourseStudyDetailEntity> getSubCourseStudyDetail(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("packageId") int packageId,
                                                         @Field("userId") long userId);

    //课程的优惠券接口  登录后才能请求
    @FormUrlEncoded
    @POST("api/op/getCourseCouponList")
    Observable<CourseCouponEntity> getCourseCoupon(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("userId") long userId,
                                                          @Field("courseId") int courseId);

    //直播课程详情
    @FormUrlEncoded
    @POST("api/course/liveInfo")
    Observable<com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity> getCourseDetail(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("userId") long userId,
                                                          @Field("courseId") int courseId,
                                                          @Field("planId") int planId);

    //直播课程目录
    @FormUrlEncoded
    @POST("api/course/loadLiveCatalog")
    Observable<CourseCatalogEntity> getLiveCourseCatalog(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") long userId,
                                                   @Field("courseId") int courseId,
                                                   @Field("planId") int planId);
    //问答收益列表
    @FormUrlEncoded
    @POST("api/qa/queryMyEarningList")
    Observable<QuestionIncomeEntity> getIncomeList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") long userId,
                                               @Field("currentPage") int currentPage);

    //问答收益提现
    @FormUrlEncoded
    @POST("api/qa/extractEarning")
    Observable<GoCash> cash(@Field("privateKey") String privateKey,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamps,
                                        @Field("userId") long userId);
    //分销收益中心
    @FormUrlEncoded
    @POST("api/agent/income/queryAgentIncome")
    Observable<IncomeCenterEntity> getIncomeInfo(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") long userId);


    //    分销收益明细
    @FormUrlEncoded
    @POST("api/agent/income/queryIncomeInfoList")
    Observable<IncomeDetailEntity> getIncomeList(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("agentUserId") int agentUserId,
                                                   @Field("currentPage") int currentPage);

    //    分销收益结算
    @FormUrlEncoded
    @POST("api/agent/settlement/confirmSettlement")
    Observable<SettlementIncomeEntity> incomeSettlement(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("settlementFrom") int settlementFrom,
                                                             @Field("userId") long userId);
    //个人中心布局配置
    @FormUrlEncoded
    @POST("api/center/findUserCenterIndex")
    Observable<LayoutConfigureEntity> getUserCenterConfigure(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps);
    //    获取用户信息
    @FormUrlEncoded
    @POST("api/user/getUserInfo")
    Observable<PublicEntity> getUserInfo(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);
    //发送绑定短信
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/account/sendBindingMsg")
    Observable<PublicEntity> sendBindingMsg(@Field("privateKey") String privateKey,
                                   @Field("sign") String sign,
                                   @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile);

    //    保存账户信息
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/bindAccount")
    Observable<PublicEntity> saveOrUpdateAccount(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("account") String account,
                                            @Field("accountType") String accountType,
                                            @Field("realName") String realName);

    //课程练习
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/exercises/listInClassExercise")
    Observable<ExamQusDetailsEntity> getNewCourseExam(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                      @Field("courseId") String courseId,
                                                      @Field("catalogId") String catalogId,
                                                      @Field("userId") String userId,
                                                      @Field("planId") int planId);
    //    保存课后练习题型
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/exercises/saveExercises")
    Observable<ExamForCourseEntity> saveCourseExam(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("courseId") String courseId,
                                            @Field("catalogId") String catalogId,
                                            @Field("userId") String userId,
                                            @Field("examRecordId") String examRecordId);
    //    保存离线播放记录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/saveOfflinePlayRecord")
    Observable<PublicEntity> saveLocalPlayRecord(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("courseId") String courseId,
                                            @Field("videoCode") String videoCode,
                                            @Field("userId") String userId,
                                            @Field("duration") String duration);
    //    推广课程数据
    @FormUrlEncoded
    @POST("api/course/extension")
    Observable<PromoterDataEntity> getPromoterCourseData(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") long userId,
                                                   @Field("currentPage") int currentPage);

//    首选选择
    @FormUrlEncoded
    @POST("api/user/perfectSubject")
    Observable<SubjectTypeEntity> getSubjectData(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps);
    //设置首选入口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/savePerfectSubject")
    Observable<PublicEntity> setUserSubjectData(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("sessionId") String sessionId,
                                           @Field("parentId") String parentId,
                                           @Field("childIds") String childIds);
//    获取人脸识别信息
    @FormUrlEncoded
    @POST("api/user/getFaceId")
    Observable<FaceInfoEntity> getFaceInfo(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("loginFrom") String loginFrom,
                                           @Field("name") String name,
                                           @Field("idCard") String idCard,
                                           @Field("userId") long userId);

    //   人脸验证
    @FormUrlEncoded
    @POST("api/user/saveAppFaceInspectResult")
    Observable<FaceCheckVerifyEntity> saveFaceVerifyResult(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("loginFrom") String loginFrom,
                                           @Field("name") String name,
                                           @Field("idCard") String idCard,
                                           @Field("base64ImgStr1") String base64ImgStr1,
                                                        @Field("userId") long userId);

    //    判断用户是否可以评论老师
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/teacher/checkTeacherCommentBefore")
    Observable<PublishEntity> canComment(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("teacherId") int teacherId,
                                           @Field("userId") long userId);
    //    保存老师评论
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/teacher/TeacherEvaluation/saveOrUpdate")
    Observable<PublicEntity> addTeacherComment(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("comment") String comment,
                                           @Field("teach") int teach,
                                           @Field("teacherId") int teacherId,
                                                        @Field("userId") long userId);
//    验证码校验
    @FormUrlEncoded
    @POST("api/user/verificationOldMobile")
    Observable<CheckCodeEntity> checkPhoneCode(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("mobile") String mobile,
                                             @Field("mobileCode") String mobileCode);

    //    验证码校验
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/verificationOldEmail")
    Observable<PublicStringEntity> checkBindingEmailNum(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("email") String email,
                                            @Field("emailCode") String emailCode);
    //    验证码校验
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/verificationOldMobile")
    Observable<PublicStringEntity> checkBindingPhoneNumUser(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile,
                                            @Field("mobileCode") String mobileCode);
//    查询推广账户
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/queryAgentUserAccount")
    Observable<CheckAgentAccountEntity> queryAgentUserAccount(@Field("privateKey") String privateKey,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps,
                                                             @Field("userId") String userId);

//    课程联系老师提交评论接口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/saveQuestionReply")
    Observable<PublicEntity> comment(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("questionId") String questionId,
                                           @Field("replyContext") String replyContext,
                                           @Field("parentId") String parentId,
                                           @Field("toUserId") String toUserId);

    //    课程提问追问
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/saveQuestionAdd")
    Observable<PublicEntity> againAsk(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps,
                                     @Field("userId") String userId,
                                     @Field("questionId") String questionId,
                                     @Field("addContext") String addContext);

    //    评论课程接口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/comment/saveComment")
    Observable<PublicEntity> commentCourse(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps,
                                     @Field("buyCourseId") String buyCourseId,
                                     @Field("courseId") String courseId,
                                     @Field("catalogId") String catalogId,
                                     @Field("userId") String userId,
                                     @Field("quality") String quality,//质量
                                     @Field("teach") String teach,//讲解
                                     @Field("comment") String comment,//评论
                                     @Field("feel") String feel);//感受

    //    课程收藏
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/saveCourseFavorites")
    Observable<CourseCollectEntity> collectCourse(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("userId") String userId,
                                                            @Field("courseId") int courseId);

//    获取课程评论
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/comment/listComment")
    Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("privateKey") String privateKey,
                                                                  @Field("sign") String sign,
                                                                  @Field("timestamps") String timestamps,
                                                                  @Field("buyCourseId") String buyCourseId,
                                                                  @Field("courseId") String courseId,
                                                                  @Field("catalogId") String catalogId,
                                                                   @Field("currentPage") String currentPage);
    //    返回用户已领取的优惠券列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/findForUsersCouponList")
    Observable<CouponActivityEntity> getUsersCouponList(@Field("privateKey") String privateKey,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps,
                                                             @Field("userId") String userId);
    //领取课程优惠券
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/couponReceive")
    Observable<CourseCouponEntity> takeCourseCoupon(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("userId") String userId,
                                                          @Field("couponIds") String couponIds);
//    获取服务公告不为已读的数量
    @FormUrlEncoded
    @POST("api/op/countReceiveAffiche")
    Observable<UnreadMessageCountEntity> getUnreadMessageCount(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") long userId);

//    注销账号
    @FormUrlEncoded
    @POST("api/user/cancellation")
    Observable<PublicEntity> deleteAccount(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("account") String account,
                                                       @Field("userPassword") String userPassword);

    //    检测租户中心到期时间
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/checkTenantDueTime")
    Observable<CheckEntity> checkTenant(@Field("privateKey") String privateKey,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamps,
                                        @Field("id") long id);

    //    添加学科
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/userAddSubject")
    Observable<PublicEntity> userAddSubject(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("subjectIds") String subjectIds,
                                            @Field("userId") String userId);

    //    班级列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/toClass")
    Observable<ClassroomEntity> getClassroom(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("orderType") String orderType,
                                             @Field("recommendType") String recommendType,
                                             @Field("communitySearch") String communitySearch,
                                             @Field("userId") long userId,
                                             @Field("currentPage") int currentPage);

    //    考试报告
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/examResult")
    Observable<SelfEvaluationEntity> getExamReport(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("examRecordId") String examRecordId,
                                                   @Field("userId") String userId);
    //    问答列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/toQaQuestion")
    Observable<QuestionEntity> getQuestion(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("orderType") String orderType,
                                                 @Field("recommendType") String recommendType,
                                                 @Field("communitySearch") String communitySearch,
                                           @Field("currentPage") int currentPage);

    //    加入班级列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/class/getUserClass")
    Observable<QuestionTagEntity> getJoinClass(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                                 @Field("userId") long userId);

    //    班级话题类型
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/getClassesTopicType")
    Observable<TopicTypeEntity> getClassesTopicType(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("classesId") String classesId);

    //    话题列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/toTopic")
    Observable<TopicEntity> getTopic(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps,
                                                    @Field("orderType") String orderType,
                                                    @Field("recommendType") String recommendType,
                                                    @Field("communitySearch") String communitySearch,
                                                    @Field("selectType") String selectType,
                                                    @Field("userId") long userId,
                                                    @Field("currentPage") int currentPage);

    //    发布班级话题
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/saveClassesTopic")
    Observable<PublishTopicEntity> publishTopic(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("content") String content,
                                           @Field("title") String title,
                                           @Field("classesId") String classesId,
                                           @Field("classify") String classify,
                                           @Field("replyPermission") String replyPermission,
                                           @Field("topicImages") String topicImages,
                                           @Field("lookPermission") String lookPermission);

    //    班级个人话题
    @FormUrlEncoded
    @POST("api/topic/myTopicList")
    Observable<ClassroomTopicEntity> getMyTopic(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("which") String which,
                                                @Field("currentPage") int currentPage);
    //    班级话题
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/findAllTopicList")
    Observable<ClassroomTopicEntity> getHotClassList(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                     @Field("currentPage") int currentPage,
                                                @Field("userId") long userId);

    //    我的班级
    @FormUrlEncoded
    @POST("api/classes/personal/getMyClass")
    Observable<MyClassroomEntity> getMyClassroom(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") long userId,
                                                 @Field("currentPage") int currentPage);

    //    班级详情 目录
    @FormUrlEncoded
    @POST("api/classes/info")
    Observable<ClassroomDetailEntity> getClassroomDetail(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("classId") int classId,
                                                         @Field("userId") long userId);
    //    班级话题列表
    @FormUrlEncoded
    @POST("api/topic/findClassesTopicList")
    Observable<ClassroomTopicEntity> getClassroomTopic(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("classId") int classId,
                                                        @Field("orderType") String orderType,
                                                       @Field("userId") long userId,
                                                        @Field("currentPage") int currentPage);
    //    加班级
    @FormUrlEncoded
    @POST("api/classes/joinClasses")
    Observable<ConfirmEntity> addClassroom(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("classId") int classId,
                                                        @Field("userId") long userId);
    //保存问答接口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/saveQuestion")
    Observable<PutQuestionEntity> putQuestion(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("privacy") String privacy,
                                          @Field("typeId") String typeId,
                                          @Field("teacherId") String teacherId,
                                          @Field("context") String context,
                                          @Field("imageStr") String imageStr,
                                          @Field("userId") String userId,
                                          @Field("packageId") String packageId,
                                          @Field("courseId") String courseId,
                                          @Field("catalogId") String catalogId,
                                              @Field("tagIds") String tagIds,
                                              @Field("isFree") String isFree);
    //图片上传接口
    @Multipart
    @POST("api/upload/uploadImgFile")
    Observable<ImageUploadEntity> uploadImages(@Part List<MultipartBody.Part> parts);


    //获取问答学科，和老师列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/initSaveQuestion")
    Observable<QuestionClassificationEntity> getQuestionClassification(@Field("privateKey") String privateKey,
                                                               @Field("sign") String sign,
                                                               @Field("timestamps") String timestamps,
                                                               @Field("teacherId") String teacherId);
    //获取问答老师
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/type/findQuestionSysTeacher")
    Observable<QuestionTagEntity> getQuestionTeacher(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps);
    //获取精准笔试题目类型
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/custom/exam/queryQType")
    Observable<QuestionType> getExamQuestionType(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);
    //获取租户中心列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/getTenantList")
    Observable<SelectionPlatformEntity> getTenantList(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps);

    //根据租户ID获取信息
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/getShopData")
    Observable<TenantInfoEntity> getTenantInfo(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("dataKey") String dataKey);
//    页面统计
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/pageCount/page")
    Observable<PublicEntity> savePageCount(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("key") String key,
                                           @Field("fromSource") String fromSource);
    //    搜索结果接口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/global/globalSearch")
    Observable<SearchResultsEntity> globalSearch(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId,
                                                 @Field("overallValue") String overallValue);
    //    提交支付订单信息
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/createOrder")
    Observable<CreatOrderEntity> createAppOrder(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("payType") String payType,
                                               @Field("orderType") String orderType,
                                               @Field("shopData") String shopData,
                                               @Field("activityId") String activityId,
                                               @Field("couponCode") String couponCode);
    //    获取商品开关
    @FormUrlEncoded
    @POST("api/user/getShopDataSwitch")
    Observable<ShopSwitchEntity> getShopSwitch(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps);
    //    免费订单
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/genFreeOrder")
    Observable<PublicEntity> createFreeOrder(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("payType") String payType,
                                                @Field("shopData") String shopData,
                                                @Field("orderForm") String orderForm);
    //    获取合同是否可见
    @FormUrlEncoded
    @POST("/api/order/getShopSealInfo")
    Observable<ShopSealEntity> checkContractVisibility(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps);
    //    获取首选学科
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectSubject")
    Observable<VocationNewEntity> getVocationDataText(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps);
//    用户订单直接获取详情提交
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/queryOrderData")
    Observable<PayAgainEnity> queryOrderData(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("orderId") String orderId);

//    问答点赞
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/thumbQuestion")
    Observable<PublicEntity> questionLike(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("questionId") String questionId);

    /**
     * Loads one question's detail from api/qa/findQuestionById and parses it as
     * QuestionTeacherDetailEntity. Both userId and questionId are Strings here, as they are in
     * questionLike, getCommentListByQuestionId and getLookListByQuestionId. Callers can therefore
     * pass the same questionId text to all of these calls. A null String field is left out of the
     * form body by Retrofit and is not sent as an empty value. The ONLINESCHOOL header is
     * attached.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/findQuestionById")
    Observable<QuestionTeacherDetailEntity> getQuestionDetailData(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("userId") String userId,
                                                          @Field("questionId") String questionId);
//    问答老师回复的点击查看
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/queryReplyListByQaId")
    Observable<QuestionListEntity> getCommentListByQuestionId(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("questionId") String questionId,
                                                              @Field("currentPage") int currentPage);
    //    问答回复的子回复列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/getChildReplyListByReplyId")
    Observable<AllReplyEntity> getChildReplyListByReplyId(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("replyId") String replyId,
                                                           @Field("currentPage") String currentPage);
    //    问答围观列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/queryAttendListByQuestionId")
    Observable<QuestionAttendEntity> getLookListByQuestionId(@Field("privateKey") String privateKey,
                                                             @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("questionId") String questionId);

    //    添加收藏
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/favoritesTopic")
    Observable<PublishEntity> topicCollect(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("topicId") String topicId,
                                                      @Field("userId") long userId);

    //    话题点赞
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/likeTopic")
    Observable<LikeTopicEntity> likeTopic(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("topicId") String topicId);

    //    举报话题
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/saveReportTopic")
    Observable<TopicCommentSubmitEntity> topicReport(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId,
                                          @Field("content") String content,
                                          @Field("topicId") String topicId,
                                          @Field("type") String type);

    //    获取班级课程
    @FormUrlEncoded
    @POST("api/classes/getCourseByClassId")
    Observable<ClassroomCourseEntity> getClassroomCourse(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("classId") int classId);

    //    获取班级关联课程的选项
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/classes/getCourseRelevanceClasses")
    Observable<LiveInteractiveEntity> getClassBindingCourse(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("courseId") String courseId);

    //    获取考试测评统计
    @FormUrlEncoded
    @POST("api/exam/getUserEvaluation")
    Observable<ExamChartEntity> getExamCount(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("period") int period,
                                             @Field("userId") long userId);

    //   获取课程笔记列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/note/ajaxCourseNoteList")
    Observable<MarkListEntity> getMarkList(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") long userId,
                                           @Field("buyCourseId") int buyCourseId,
                                           @Field("courseId") int courseId,
                                           @Field("catalogId") int catalogId,
                                           @Field("currentPage") int currentPage);

    //   保存课程笔记
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/note/saveCourseNote")
    Observable<AddMarksEntity> addCourseMarks(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("buyCourseId") int buyCourseId,
                                              @Field("courseId") int courseId,
                                              @Field("catalogId") int catalogId,
                                              @Field("progress") int progress,
                                              @Field("note") String note,
                                              @Field("userId") long userId);

    //   保存精准笔试题目笔记
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/question/note/saveQuestionNote")
    Observable<AddMarksEntity> addExamMarks(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("note") String note,
                                              @Field("examQuestionRecordId") long examQuestionRecordId,
                                              @Field("userId") long userId);

    //   获取积分打赏金额
    @FormUrlEncoded
    @POST("api/virtualCurrency/findVirtualCurrencyAllList")
    Observable<RewardAmountEntity> getRewardAmount(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps);

    //   话题评论提交
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/reply/saveTopicReply")
    Observable<TopicCommentEntity> commentTopic(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId,
                                          @Field("topicId") String topicId,
                                          @Field("targetId") long targetId,
                                          @Field("content") String content,
                                          @Field("rootId") long rootId);
    //   打赏提交
    @FormUrlEncoded
    @POST("api/rewardRecord/saveRewardRecord")
    Observable<RewardAmountEntity> addReward(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("rewardAmount") String rewardAmount,
                                                @Field("topicId") String topicId,
                                                @Field("type") int type,
                                                @Field("userId") long userId);

    //   话题回复分页
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/reply/getTopicReplyList")
    Observable<TopicCommentEntity> getTopicComment(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("topicId") String topicId,
                                                @Field("currentPage") int currentPage);

    //   话题更多回复
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/reply/getTopicReplyList")
    Observable<AllCommentEntity> getAllComment(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("topicId") String topicId,
                                               @Field("rootId") int rootId,
                                               @Field("currentPage") int currentPage);
    //   获取用户收益列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/income/settlementInfoList")
    Observable<BaseBean<InComeListBean>> settlementInfoList(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("settlementId") String settlementId,
                                                            @Field("currentPage") String currentPage,
                                                            @Field("userId") String userId);

    //   可结算收益数额
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/income/countAvailableIncome")
    Observable<BaseBean<Double>> countAvailableIncome(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId);

    //   个人收益 已结算收益
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/settlement/querySettlementList")
    Observable<SettlementListEntity> querySettlementList(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("agentId") String agentId,
                                                          @Field("currentPage") String currentPage);

    //   去支付
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/pay/gotoPay")
    Observable<GoToPayEntity> gotoPay(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId,
                                          @Field("shopData") String shopData,
                                          @Field("shareKey") String shareKey,
                                          @Field("orderNo") String orderNo,
                                          @Field("orderType") String orderType,
                                          @Field("payType") String payType,
                                          @Field("payFormClient") String payFormClient);


//    获取积分别名
    @FormUrlEncoded
    @POST("/api/index/getIntegralAlias")
    Observable<IntegralNameEntity> getIntegralType(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") long userId);

    //   根据结算Id查询结算详情
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/settlement/findSettlementById")
    Observable<PublicEntity> findSettlementById(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("settlementId") String settlementId,
                                           @Field("userId") String userId);

//    检查推广员身份
    @FormUrlEncoded
    @POST("api/agent/user/checkAgentUser")
    Observable<AgentCheckEntity> checkAgentUser(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("userId") long userId);

    //   自定义错误处理上传日志
    @Headers(ONLINESCHOOL)
    @POST("api/upload/appErrLog")
    Observable<ImgEntity> uploadErrorLog(@Body MultipartBody body);

    //获取第三方绑定的账号信息
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("userApi/api/user/queryUserBundling")
    Observable<BindingEntity> queryUserBundling(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);
    //解除第三方绑定
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("userApi/api/user/unbindingApp")
    Observable<BindingEntity> unbinding(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("appType") String appType,
                                          @Field("passWord") String passWord,
                                          @Field("userId") String userId);

    //写入收藏
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/collect/saveExamQuestionCollect")
    Observable<CollectionQuestionEntity> questionCollection(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") long userId,
                                          @Field("type") int type,
                                          @Field("examRecordId") int examRecordId,
                                          @Field("questionId") int questionId);

    //添加题目设置分数
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/updateQuestionRecordScore")
    Observable<PublicEntity> examMarkScore(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("id") String id,
                                           @Field("type") String type,
                                           @Field("index") String index,
                                           @Field("score") String score);

    //完成评卷
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/finishMarkExam")
    Observable<PublicEntity> examMark(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("examRecordId") String examRecordId);
    //获取商品价格
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/getOrderShopList")
    Observable<RefreshPriceEntity> getCommodityPrice(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("orderType") String orderType,
                                             @Field("shopData") String shopData,
                                             @Field("activityId") String activityId,
                                             @Field("couponCode") String couponCode);
    //视频话题列表
    @FormUrlEncoded
    @POST("api/video/topic/findTopicList")
    Observable<TopicEntity> getVideoTopic(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("currentPage") int currentPage,
                                                       @Field("order") String order,
                                                       @Field("userId") long userId);
    //我的话题
    @FormUrlEncoded
    @POST("api/video/topic/myTopicList")
    Observable<TopicEntity> myVideoTopic(@Field("privateKey") String privateKey,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamps,
                                         @Field("which") int which,
                                         @Field("currentPage") int currentPage,
                                         @Field("userId") long userId);



    //生成PV日志
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/res/pu/pv/genPvLogs")
    Observable<PublicEntity> getGenPvLogs(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("requestForm") String requestForm,
                                              @Field("userId") String userId);

    //查询支付方式
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/pay/queryPayTypeList")
    Observable<QueryPayTypeEntity> queryPayTypeList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps);


    //举报视频话题
    @FormUrlEncoded
    @POST("api/video/topic/saveReportTopic")
    Observable<TopicCommentSubmitEntity> videoTopicReport(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("topicId") String topicId,
                                              @Field("content") String content,
                                              @Field("type") int type,
                                              @Field("userId") long userId);

    //话题详情
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/class/topic/info")
    Observable<TopicDetailEntity> getTopicDetails(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("userId") long userId,
                                                  @Field("topicId") String topicId);

//    话题点赞
    @FormUrlEncoded
    @POST("api/video/topic/likeTopic")
    Observable<LikeTopicEntity> likeVideoTopic(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("topicId") String topicId,
                                          @Field("userId") long userId);

    //视频话题回复
    @FormUrlEncoded
    @POST("api/video/topic/queryTopicReplyList")
    Observable<TopicCommentEntity> getVideoTopicComment(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("topicId") String topicId,
                                                        @Field("currentPage") int currentPage);

    /**
     * Posts to the same api/video/topic/queryTopicReplyList path as getVideoTopicComment just
     * above, but also sends rootId and parses the reply as AllCommentEntity instead of
     * TopicCommentEntity. This matches how getAllComment and getTopicComment split the class-topic
     * replies. Because rootId is an int, it is always sent, so a value of 0 is transmitted and not
     * omitted. Unlike the class-topic versions, this call carries no ONLINESCHOOL header.
     */
    @FormUrlEncoded
    @POST("api/video/topic/queryTopicReplyList")
    Observable<AllCommentEntity> getVideoAllComment(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("topicId") String topicId,
                                               @Field("rootId") int rootId,
                                               @Field("currentPage") int currentPage);

//    话题提交
    @FormUrlEncoded
    @POST("api/video/topic/saveTopic")
    Observable<PublishTopicEntity> publishVideoTopic(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                                     @Field("title") String title,
                                               @Field("content") String content,
                                               @Field("playUrl") String playUrl,
                                                     @Field("fileName") String fileName,
                                               @Field("userId") long userId);

//    话题详情
    @FormUrlEncoded
    @POST("api/video/topic/topicInfo")
    Observable<TopicDetailEntity> getVideoTopicDetail(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("topicId") String topicId,
                                                      @Field("userId") long userId);

    /**我的订单*/
    @FormUrlEncoded
    @POST("api/order/queryUserOrderList")
    Observable<MyOrderListEntity> getOrderList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("price") int price,
                                               @Field("date") int date,
                                               @Field("userId") long userId,
                                               @Field("currentPage") int currentPage);

    /**
     * 套餐课程列表
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(@Field("privateKey") String privateKey,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps,
                                                             @Field("courseId") String courseId,
                                                             @Field("userId") String userId);
    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api/order/cancelOrder")
    Observable<PublicEntity> cancelOrder(@Field("privateKey") String privateKey,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamps,
                                         @Field("orderId") int orderId);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("api/order/getOrderInfo")
    Observable<OrderDetailEntity> getOrderInfo(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("orderId") int orderId,
                                               @Field("userId") long userId);
    /**
     * 我的问答
     */
    @FormUrlEncoded
    @POST("api/qa/findMyQuestionList")
    Observable<MyQuestionEntity> getQuestion(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("queryType") int queryType,
                                             @Field("userId") long userId,
                                             @Field("currentPage") int currentPage);
    /**
     * 考试历史记录
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/history")
    Observable<ExamMyHistoryEntity> getExamHistory(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") long userId,
                                             @Field("order") int order,
                                             @Field("type") int type,
                                             @Field("currentPage") int currentPage);

    /**
     * 考试笔试总数据
     */
    @FormUrlEncoded
    @POST("api/exam/examIndexUserData")
    Observable<ExamCountEntity> getExamUserData(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") long userId);
    /**
     * 含选择的考试科目
     */
    @FormUrlEncoded
    @POST("api/exam/getUserLastSelectSubject")
    Observable<com.talrivel.saas.entity.ExamSelectSubject> getSelectSubject(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") long userId);
    /**
     * 考试笔试列表
     */
    @FormUrlEncoded
    @POST("api/exam/getPaperCenterList")
    Observable<ExamPlanEntity> getExamPlan(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("subjectIds") String subjectIds,
                                           @Field("typeStatus") String typeStatus,
                                           @Field("year") String year,
                                           @Field("name") String name,
                                           @Field("userId") long userId,
                                           @Field("currentPage") int currentPage);

    /**
     * 真题模考详情
     */
    @FormUrlEncoded
    @POST("api/exam/bank/getExamPaperDataInfo")
    Observable<ExamPaperDataEntity> getRealExamPaperDetail(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("examPaperId") int examPaperId,
                                           @Field("userId") long userId);

    /**
     * 继续考核计划
     */
    @FormUrlEncoded
    @POST("api/exam/bank/findExamPlanTopPaper")
    Observable<CreateCustomExamEntity> continueExamPlan(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("examPlanId") int examPlanId,
                                                        @Field("planId") int planId,
                                                        @Field("userId") long userId);

    /**
     * 试题试卷
     */
    @FormUrlEncoded
    @POST("api/exam/load/loadExamQuestionRecordList")
    Observable<ExamPaperEntity> getExamPaper(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("type") int type,
                                             @Field("examRecordId") int examRecordId,
                                             @Field("userId") long userId,
                                             @Field("currentPage") int currentPage);

    /**
     * 开始考试详情
     */
    @FormUrlEncoded
    @POST("api/exam/record/startExamination")
    Observable<ExamDetailEntity> getExamDetails(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("examRecordId") int examRecordId,
                                             @Field("userId") long userId);

    /**
     * 课程表单问题
     */
    @FormUrlEncoded
    @POST("api/form/findFormQuestionByCourseId")
    Observable<CourseFormEntity> getCourseForm(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                                @Field("courseId") int courseId,
                                               @Field("userId") long userId);

    /**
     * 完成考试
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/finishExam")
    Observable<PublicEntity> saveExamRecord(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId,
                                              @Field("examRecordId") String examRecordId,
                                              @Field("examTime") String examTime,
                                              @Field("status") String status,
                                            @Field("cheat") int cheat);

    /**
     * 保存答题记录
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/saveQuestionRecord")
    Observable<PublicEntity> saveQuestionRecord(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("examRecordId") String examRecordId,
                                             @Field("questionRecordId") String questionRecordId,
                                             @Field("userAnswer") String userAnswer);

    /**
     * 纠错
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/saveExamQuestionCorrect")
    Observable<PublicEntity> errorCurrection(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("questionId") String questionId,
                                             @Field("content") String content,
                                             @Field("images") String images);

    /**
     * 录播课程
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("courseId") String courseId,
                                             @Field("planId") int planId);

    //    获取签署协议状态
    @FormUrlEncoded
    @POST("api/order/checkContractSignStatus")
    Observable<CheckContractEntity> checkContractStatus(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("userId") String userId,
                                                        @Field("courseId") String courseId);
    //查询会员状态
    @FormUrlEncoded
    @POST("api/user/queryMyMember")
    Observable<MemberEntity> checkMemberState(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("userId") long userId);

    //会员购买记录
    @FormUrlEncoded
    @POST("api/user/userMemberBuyRecord")
    Observable<MemberEntity> getMemberBuyRecord(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") long userId,
                                                @Field("currentPage") int currentPage);

    //校验验证码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/validLoginCode")
    Observable<PublicStringEntity> validMobileCode(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("mobile") String mobile,
                                                   @Field("mobileCode") String mobileCode,
                                                   @Field("sendType") String sendType);

    //免费下单
    @FormUrlEncoded
    @POST("api/order/genFreeOrder")
    Observable<BaseBean> buyForFree(@Field("privateKey") String privateKey,
                                    @Field("sign") String sign,
                                    @Field("timestamps") String timestamps,
                                    @Field("payType") String payType,
                                    @Field("shopData") String shopData,
                                    @Field("orderForm") String orderForm,
                                    @Field("userId") long userId);

    //发送邮箱验证码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/sendEmailCode")
    Observable<PublicEntity> checkBinding(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("email") String email,
                                          @Field("status") String status);

    //    邮箱验证码校验
    @FormUrlEncoded
    @POST("api/user/verificationOldEmail")
    Observable<CheckCodeEntity> checkEmailCode(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("email") String email,
                                               @Field("emailCode") String emailCode);

    //    人脸验证次数检查
    @FormUrlEncoded
    @POST("api/user/checkFaceNum")
    Observable<FaceCheckVerifyEntity> checkFaceVerify(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") long userId);

    //    检查用户是否实名认证
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/checkUserVerified")
    Observable<PublicEntity> checkUser(@Field("privateKey") String privateKey,
                                       @Field("sign") String sign,
                                       @Field("timestamps") String timestamps,
                                       @Field("userId") String userId);

    //    视频话题评论提交
    @FormUrlEncoded
    @POST("api/video/topic/saveTopicReply")
    Observable<TopicCommentEntity> commentVideoTopic(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("content") String content,
                                                     @Field("targetId") int targetId,
                                                     @Field("topicId") String topicId,
                                                     @Field("userId") long userId);

    //    找回密码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/retrieveUpdatePassword")
    Observable<PublicEntity> findBackPassword(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("mobile") String mobile,
                                              @Field("mobileCode") String mobileCode,
                                              @Field("password") String password,
                                              @Field("confirmPwd") String confirmPwd,
                                              @Field("rsaSign") String rsaSign);

    //    获取课程购买记录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/getCourseBuyCourseBuyRecordById")
    Observable<ActivationEntity> getActivationList(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("recordId") String recordId);

    //    推广员申请人数
    @FormUrlEncoded
    @POST("api/agent/user/getAgentUserCount")
    Observable<BaseBean<Integer>> getApplyCount(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps);

    //    获取底部导航
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/index/getAppFloor")
    Observable<BottomNavigationEntity> getBottomNavigation(@Field("privateKey") String privateKey,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps);

    //    小班课详情
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/smallCourseInfo")
    Observable<LiveCourseDetailEntity> getClassroomLiveDetail(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") long userId,
                                                              @Field("courseId") int courseId,
                                                              @Field("planId") int planId);

    //    小班课列表
    @FormUrlEncoded
    @POST("api/course/liveSmallCourseList")
    Observable<LiveCourseListEntity> getClassroomLiveList(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("subjectIds") String subjectIds,
                                                          @Field("orderType") String orderType,
                                                          @Field("currentPage") int currentPage);

    //    作业统计
    @FormUrlEncoded
    @POST("api/user/operation/operationIndex")
    Observable<ClassworkEntity> getClassworkCount(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("userId") long userId);

    //    作业详情
    @FormUrlEncoded
    @POST("api/user/operation/operationInfo")
    Observable<ClassworkEntity> getClassworkDetail(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("taskId") int taskId,
                                                   @Field("userId") long userId);

    //    作业列表
    @FormUrlEncoded
    @POST("api/user/operation/ajax/operationIndex")
    Observable<ClassworkEntity> getClassworkList(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("status") String status,
                                                 @Field("userId") long userId,
                                                 @Field("currentPage") int currentPage);

    //    作业结果
    @FormUrlEncoded
    @POST("api/user/operation/operationResult")
    Observable<ClassworkEntity> getClassworkResult(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("taskId") int taskId,
                                                   @Field("userId") long userId);

    //    作业提交记录
    @FormUrlEncoded
    @POST("api/user/operation/ajax/examRecord")
    Observable<ClassworkEntity> getClassworkSubmittedList(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("examId") int examId,
                                                          @Field("currentPage") int currentPage);

    //    优惠券适用商品
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/showCouponShopData")
    Observable<CouponShopDataEntity> getCouponDetail(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("couponId") int couponId);

    //    课程提问列表
    @FormUrlEncoded
    @POST("api/qa/getCourseQuestionList")
    Observable<CourseAskEntity> getCourseAskList(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") long userId,
                                                 @Field("buyCourseId") int buyCourseId,
                                                 @Field("courseId") int courseId,
                                                 @Field("catalogId") int catalogId,
                                                 @Field("currentPage") int currentPage);

    //    课程优惠券列表
    @Deprecated
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/getCourseCouponList")
    Observable<CourseCouponEntity> getCourseCouponList(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("userId") String userId,
                                                       @Field("courseId") String courseId);

    //    课程目录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/getCourseCatalogByCourseId")
    Observable<com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity> getCourseDirectory(@Field("privateKey") String privateKey,
                                                                                              @Field("sign") String sign,
                                                                                              @Field("timestamps") String timestamps,
                                                                                              @Field("buyCourseId") int buyCourseId,
                                                                                              @Field("courseId") int courseId,
                                                                                              @Field("userId") long userId);

    //    课程目录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/getCourseCatalogByCourseId")
    Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(@Field("privateKey") String privateKey,
                                                                                @Field("sign") String sign,
                                                                                @Field("timestamps") String timestamps,
                                                                                @Field("courseId") String courseId,
                                                                                @Field("buyCourseId") String buyCourseId,
                                                                                @Field("userId") String userId,
                                                                                @Field("planId") int planId);

    //    考试答题卡
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/load/loadExamRecordCard")
    Observable<ExamAnswerCardEntity> getExamCard(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("examRecordId") String examRecordId);

    //    考试题目
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/load/loadExamQuestionRecordList")
    Observable<ExamQuestionEntity> getExamQuestion(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("type") String type,
                                                   @Field("examRecordId") String examRecordId,
                                                   @Field("currentPage") String currentPage);

    //    获取精准笔试考试科目
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/selectExamSubject")
    Observable<ExamSelectSubject> getExamSubject(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    //    公开课列表
    @FormUrlEncoded
    @POST("api/index/queryOpenCourseList")
    Observable<HomeFreeLiveEntity> getFreeLive(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") long userId);

    //    组卷考试记录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("examApi/api/exam/custom/check")
    Observable<GroupExamRecordEntity> getGroupExamRecord(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    //    初始化订单
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/initOrder")
    Observable<SubmitOrderEntity> getOrderData(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("orderType") String orderType,
                                               @Field("shopData") String shopData,
                                               @Field("type") String type);

    //    获取播放数据
    @FormUrlEncoded
    @POST("api/play/loadPlayData")
    Observable<PlayInfoEntity> getPlayInfo(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("palySign") String palySign);

    //    推广收益数据
    @FormUrlEncoded
    @POST("api/agent/user/index")
    Observable<PromoterDataEntity> getPromoterIncomeData(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") long userId);

    //    问答标签
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/getQaTagList")
    Observable<QuestionTagEntity> getQuestionTag(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps);

    //    问答类型标签
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/getQaTypeTagList")
    Observable<QuestionTypeEntity> getQuestionType(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps);

    //    打赏记录
    @FormUrlEncoded
    @POST("api/center/ajax/queryUserGetRewardList")
    Observable<RewardEntity> getRewardRecord(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("rewardAssort") String rewardAssort,
                                             @Field("userId") long userId,
                                             @Field("currentPage") int currentPage,
                                             @Field("pageSize") int pageSize);

    //    下级推广员
    @FormUrlEncoded
    @POST("api/agent/user/queryChildAgentUserList")
    Observable<BaseBean<SubPromoterEntity>> getSubPromoter(@Field("privateKey") String privateKey,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("agentId") int agentId,
                                                           @Field("currentPage") int currentPage);

    //    讲师详情
    @FormUrlEncoded
    @POST("api/teacher/getTeacherInfo")
    Observable<TeacherDetailEntity> getTeacherDetail(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("teacherId") int teacherId);

    //    讲师列表
    @FormUrlEncoded
    @POST("api/teacher/getTeacherList")
    Observable<TeacherListEntity> getTeacherList(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("currentPage") int currentPage);

    //    讲师问答列表
    @FormUrlEncoded
    @POST("api/qa/getQuestionListByTeacherId")
    Observable<TeacherQuestionListEntity> getTeacherQuestion(@Field("privateKey") String privateKey,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps,
                                                             @Field("teacherId") int teacherId,
                                                             @Field("userId") long userId,
                                                             @Field("currentPage") int currentPage);

    //    获取用户信息
    @FormUrlEncoded
    @POST("api/user/getUserInfo")
    Observable<UserInfoEntity> getUserInfo(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") long userId);

    //    获取视频播放码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/loadPlayData")
    Observable<PlayCodeInfoEntity> getVideoPlayCode(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps,
                                                    @Field("palySign") String palySign);

    //    播放校验
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/play/checkPlay")
    Observable<PlayCheckEntity> getVideoPlaySign(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("courseId") String courseId,
                                                 @Field("catalogId") String catalogId,
                                                 @Field("userId") String userId,
                                                 @Field("buyCourseId") String buyCourseId,
                                                 @Field("prevCatalogId") String prevCatalogId,
                                                 @Field("planId") int planId);

    //    我的学业
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/myAcademic")
    Observable<LearningEntity> myAcademic(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId);

    //    是否需要人脸识别
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/train/plan/checkControlSwitch")
    Observable<FaceControlEntity> needCheckFace(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("planId") int planId,
                                                @Field("dataId") String dataId,
                                                @Field("type") String type);

    //    播放校验
    @FormUrlEncoded
    @POST("/api/play/checkPlay")
    Observable<PlayVerifyEntity> playVerify(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") long userId,
                                            @Field("buyCourseId") int buyCourseId,
                                            @Field("courseId") int courseId,
                                            @Field("catalogId") int catalogId,
                                            @Field("prevCatalogId") int prevCatalogId,
                                            @Field("planId") int planId);

    //    同步播放记录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/syncPlayCourseRecord")
    Observable<PostRecord> postRecord(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("courseLearnFlowList") String courseLearnFlowList,
                                      @Field("coursePlayRecordList") String coursePlayRecordList);

    //    公开课预约
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/openCourse/bespeakOpen")
    Observable<PublicEntity> saveCourseOpenBespeak(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("openId") String openId,
                                                   @Field("userId") String userId);

    //    保存人脸识别记录
    @FormUrlEncoded
    @POST("api/train/plan/saveFaceRecord")
    Observable<FaceControlEntity> saveFaceRecord(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") long userId,
                                                 @Field("type") String type,
                                                 @Field("shopId") int shopId,
                                                 @Field("planId") int planId,
                                                 @Field("faceType") int faceType,
                                                 @Field("successful") int successful,
                                                 @Field("loginFrom") int loginFrom,
                                                 @Field("catalogId") String catalogId,
                                                 @Field("duration") String duration,
                                                 @Field("materialId") String materialId,
                                                 @Field("requestId") String requestId,
                                                 @Field("faceModelVersion") String faceModelVersion,
                                                 @Field("score") String score,
                                                 @Field("message") String message);

    //    保存播放记录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/savePlayRecord")
    Observable<PublicEntity> saveStudyRecord(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("courseId") String courseId,
                                             @Field("catalogId") String catalogId,
                                             @Field("duration") String duration,
                                             @Field("buyCourseId") String buyCourseId,
                                             @Field("finish") String finish,
                                             @Field("source") String source,
                                             @Field("userId") String userId);

    //    发送手机验证码
    @FormUrlEncoded
    @POST("api/user/sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile,
                                            @Field("status") String status);

    //    设置密码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/setPerfectPwd")
    Observable<PublicEntity> setPerfectPwd(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("token") String token,
                                           @Field("userPassword") String userPassword,
                                           @Field("confirmPassword") String confirmPassword,
                                           @Field("rsaSign") String rsaSign);

    //    收益结算
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/settlement/confirmSettlement")
    Observable<SettlementIncomeEntity> settlementIncomeInfo(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("userId") String userId,
                                                            @Field("settlementFrom") int settlementFrom);

    //    开始考核计划考试
    @FormUrlEncoded
    @POST("api/exam/bank/goToExam")
    Observable<CreateCustomExamEntity> startExamPlan(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("examPlanId") int examPlanId,
                                                     @Field("planId") int planId,
                                                     @Field("examSource") int examSource,
                                                     @Field("type") int type,
                                                     @Field("userId") long userId);

    //    开始题目解析
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/startExamination")
    Observable<ExamQusDetailsEntity> startQuestionParsing(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("userId") long userId,
                                                          @Field("examRecordId") long examRecordId,
                                                          @Field("preview") String preview);

    //    话题评论提交
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/reply/saveTopicReply")
    Observable<TopicCommentEntity> submitTopicComment(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("topicId") String topicId,
                                                      @Field("targetId") int targetId,
                                                      @Field("rootId") int rootId,
                                                      @Field("content") String content,
                                                      @Field("userId") long userId);
}
