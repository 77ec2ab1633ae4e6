/*
 * Declares the HTTP API that the app calls through Retrofit, with RxJava 2 used for the results.
 * Each method maps to one POST endpoint, given as a path relative to the Retrofit base URL, and
 * returns a Flowable of the decoded response. @FormUrlEncoded methods send their @Field arguments
 * as form fields. Methods without it send no parameters, except uploadHeadImg, which sends a
 * multipart body. Several endpoints are declared more than once with different field sets or
 * result types, so the same server path can be read in different shapes. Retrofit skips null
 * @Field values, and int or boolean arguments are sent as their string forms, such as "1" or
 * "true".
 */
package com.hb.qjy.rxjavautil;

import com.hb.qjy.adapter.UpdateRoleBean;
import com.hb.qjy.bean.AbilityLookMethodBean;
import com.hb.qjy.bean.AddDepatmentBean;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.bean.CapsDepMethodBean;
import com.hb.qjy.bean.CapsMethodListBean;
import com.hb.qjy.bean.CapsResultDetailBean;
import com.hb.qjy.bean.CapsSaveScoreBean;
import com.hb.qjy.bean.CapsScoreBean;
import com.hb.qjy.bean.CapsUserFitBean;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.CompanyPageBean;
import com.hb.qjy.bean.CompetencyAssBean;
import com.hb.qjy.bean.DelDepBean;
import com.hb.qjy.bean.DepAllUserBean;
import com.hb.qjy.bean.DepCapsEvaBean;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.EditDepBean;
import com.hb.qjy.bean.EvaCapsScoreBean;
import com.hb.qjy.bean.EvaDelMethodBean;
import com.hb.qjy.bean.EvaRemindBean;
import com.hb.qjy.bean.EvaluatePersonBean;
import com.hb.qjy.bean.ExamineBean;
import com.hb.qjy.bean.ExecuteGrowCaseBean;
import com.hb.qjy.bean.FinderCapsMethodListBean;
import com.hb.qjy.bean.FinderCompanyImpBean;
import com.hb.qjy.bean.FinderDepStaffGrowBean;
import com.hb.qjy.bean.FinderGrowBean;
import com.hb.qjy.bean.FinderHighProgressBean;
import com.hb.qjy.bean.FinderHighUserBean;
import com.hb.qjy.bean.FinderPersonalCaseBean;
import com.hb.qjy.bean.FinderQueryDepCapsBean;
import com.hb.qjy.bean.FinderSelectCaseBean;
import com.hb.qjy.bean.FinderStaffCapsSortBean;
import com.hb.qjy.bean.FinderStaffProgressBean;
import com.hb.qjy.bean.FinderStaffUserBean;
import com.hb.qjy.bean.ForgetPwdNextBean;
import com.hb.qjy.bean.GrowEvaBean;
import com.hb.qjy.bean.GrowEvaDetailBean;
import com.hb.qjy.bean.GrowHelpBean;
import com.hb.qjy.bean.GrowHelpDetailQueryBean;
import com.hb.qjy.bean.GrowHelpSaveBean;
import com.hb.qjy.bean.GrowSaveScoreBean;
import com.hb.qjy.bean.GrowShareListBean;
import com.hb.qjy.bean.GrowStaffLikeBean;
import com.hb.qjy.bean.HelpBean;
import com.hb.qjy.bean.HighPerformanceBean;
import com.hb.qjy.bean.InvateJoinBean;
import com.hb.qjy.bean.LookCompanyCaseBean;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.bean.MailRepeatBean;
import com.hb.qjy.bean.MsgCountBean;
import com.hb.qjy.bean.NoticeBean;
import com.hb.qjy.bean.NoticeDetailBean;
import com.hb.qjy.bean.PendingTaskBean;
import com.hb.qjy.bean.PerformanceCommentBean;
import com.hb.qjy.bean.PerformanceCompanyResultBean;
import com.hb.qjy.bean.PerformanceComplaintContentBean;
import com.hb.qjy.bean.PerformanceConfirmAgreeBean;
import com.hb.qjy.bean.PerformanceEvaBean;
import com.hb.qjy.bean.PerformanceEvaSaveBean;
import com.hb.qjy.bean.PerformanceHelpStastusBean;
import com.hb.qjy.bean.PerformanceHighResultBean;
import com.hb.qjy.bean.PerformanceIndicatorHelpBean;
import com.hb.qjy.bean.PerformanceLikeBean;
import com.hb.qjy.bean.PerformanceSixDurationBean;
import com.hb.qjy.bean.PerformanceStaffBean;
import com.hb.qjy.bean.PermissionBean;
import com.hb.qjy.bean.PersonalCaseBean;
import com.hb.qjy.bean.PersonalInfoBean;
import com.hb.qjy.bean.PersonalInfoSaveBean;
import com.hb.qjy.bean.PositionInfoBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.bean.SaveComplaintBean;
import com.hb.qjy.bean.SaveHelpCommentBean;
import com.hb.qjy.bean.SaveMsgBean;
import com.hb.qjy.bean.SaveSuggestBean;
import com.hb.qjy.bean.SaveWorkBean;
import com.hb.qjy.bean.SelfEvaBean;
import com.hb.qjy.bean.SelfMethodsBean;
import com.hb.qjy.bean.SignatureInfoBean;
import com.hb.qjy.bean.SixDurationGrowBean;
import com.hb.qjy.bean.StaffGrowMethodBean;
import com.hb.qjy.bean.StarGrowBean;
import com.hb.qjy.bean.StarHelpBean;
import com.hb.qjy.bean.StarPerformanceBan;
import com.hb.qjy.bean.StarThumbsBean;
import com.hb.qjy.bean.SuccessBean;
import com.hb.qjy.bean.SystemRoleBean;
import com.hb.qjy.bean.TaskJumpBean;
import com.hb.qjy.bean.TeamBean;
import com.hb.qjy.bean.TelUsersBean;
import com.hb.qjy.bean.UploadImgBean;
import com.hb.qjy.bean.UrgentBean;
import com.hb.qjy.bean.UrgentMsgBean;
import com.hb.qjy.bean.UserCapsBean;
import com.hb.qjy.bean.VerficationCodeBean;
import com.hb.qjy.bean.WorkPlanBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit.create builds the implementation of this interface, so no class in the app implements
 * it by hand. The Flowable return types only work if the Retrofit instance has an RxJava 2 call
 * adapter registered. Every result type other than a raw body also needs a converter that can
 * decode that bean. With the standard RxJava 2 adapter, no request is sent when a method is
 * called. The HTTP call runs when the returned Flowable is subscribed, and each new subscription
 * runs a new request, so subscribing twice posts the form twice. Paths do not start with a slash,
 * so each one is added to the end of the base URL's path.
 */
public interface RxJavaInterface {
    //---------------------------文件上传接口
    //二进制multipart/form-data
    //form-data文件上传
    @Multipart
    @POST("uploadHeadImg")
    Flowable<UploadImgBean> uploadHeadImg(@Part MultipartBody.Part file);


    //--------------------------普通接口---------------------------------//
    //登录
    @FormUrlEncoded
    @POST("mobile/login")
    Flowable<Object> login(@Field("username") String username, @Field("password") String password);

    /**
     * Posts to the same mobile/login endpoint as login. It sends the same username and password
     * fields and adds a company field. Because both methods return Flowable<Object>, the decoded
     * shape is left to the converter, and callers have to inspect the result at run time rather
     * than through a typed bean. If company is passed as null, Retrofit drops that field, and the
     * request body becomes the same as the one login sends.
     */
    @FormUrlEncoded
    @POST("mobile/login")
    Flowable<Object> loginFail(@Field("username") String username, @Field("password") String password, @Field("company") String company);

    //企业人通告和事件消息总数
    @POST("task/count")
    Flowable<MsgCountBean> getMsgCount();

    //查询通告和事件详情
    @FormUrlEncoded
    @POST("loadNotice")
    Flowable<NoticeDetailBean> loadNotice(@Field("nid") String nid);

    //全部通告数量
    @FormUrlEncoded
    @POST("showAllPhoneNotice")
    Flowable<NoticeBean> getAllNotice(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    // 重置密码
    @FormUrlEncoded
    @POST("updateUserPwd")
    Flowable<SuccessBean> modifyPassword(@Field("pwd") String pwd);

    // 首次修改密码
    @FormUrlEncoded
    @POST("updateUserPwd")
    Flowable<SuccessBean> updateUserPwd(@Field("pwd") String pwd, @Field("first") boolean first);

    //登入是手机号码判断是否存在一个或者多个
    @FormUrlEncoded
    @POST("login/getTelUsers")
    Flowable<TelUsersBean> getTelUsers(@Field("tel") String tel);

    //通过mobile端获取pc端绩效权限
    @POST("mobile/allRoles")
    Flowable<QueryAllRolesBean> queryAllRoles();

    // 扫码登入 code=随机码   tel=手机号码  password=用户密码
    @FormUrlEncoded
    @POST("login/qrscan")
    Flowable<SuccessBean> scanLogin(@Field("code") String code, @Field("telephone") String telephone, @Field("password") String password, @Field("company") String company);

    // 发送验证短信
    @FormUrlEncoded
    @POST("login/sendCode")
    Flowable<VerficationCodeBean> sendCode(@Field("tel") String tel, @Field("type") String type);

    // 验证验证码下一步
    @FormUrlEncoded
    @POST("login/verifyToNext")
    Flowable<ForgetPwdNextBean> verifyToNext(@Field("telphone") String telphone, @Field("code") String code, @Field("type") String type);

    //  验证验证码修改密码
    @FormUrlEncoded
    @POST("login/changePwd")
    Flowable<SuccessBean> changePwd(@Field("uid") String uid, @Field("pwd") String pwd);

    //  判断电话号码和邮箱是重复
    @FormUrlEncoded
    @POST("org/isTelOrEmailRepeat")
    Flowable<MailRepeatBean> isTelOrEmailRepeat(@Field("id") String uid, @Field("tel") String pwd, @Field("email") String email);

    //  添加部门人员
    @FormUrlEncoded
    @POST("org/addUser")
    Flowable<Object> addUser(@Field("u") String u, @Field("depid") String depid);

    //邀请通讯录中的人
    @FormUrlEncoded
    @POST("org/inviteUser")
    Flowable<SuccessBean> inviteUser(@Field("ids") String ids, @Field("type") String type, @Field("depid") String depid);

    //删除部门人员
    @FormUrlEncoded
    @POST("org/delUser")
    Flowable<SuccessBean> delUser(@Field("uid") String uid);

    //查询所有系统角色
    @FormUrlEncoded
    @POST("loadUser")
    Flowable<List<SystemRoleBean>> loadUser(@Field("role") String role);

    //  赋予企业管理员角色
    @FormUrlEncoded
    @POST("updateRole")
    Flowable<UpdateRoleBean> updateRole(@Field("oid") String oid, @Field("remove") String remove, @Field("newid") String newid, @Field("role") String role);

    //  查询组织各种组信息
    @POST("org/getComDeps")
    Flowable<List<ComDepsBean>> getComDeps();

    //  查询组织团队
    @POST("getOrgTeam")
    Flowable<List<TeamBean>> getOrgTeam();

    //  查询企业参数设置
    @FormUrlEncoded
    @POST("getComParamSet")
    Flowable<Object> getComParamSet(@Field("key") String key);

    //  修改部门名称
    @FormUrlEncoded
    @POST("org/editDep")
    Flowable<EditDepBean> editDep(@Field("depid") String depid, @Field("name") String name);

    //  删除部门
    @FormUrlEncoded
    @POST("org/delDep")
    Flowable<DelDepBean> delDep(@Field("depid") String depid);

    //  添加组织部门
    @FormUrlEncoded
    @POST("org/addDep")
    Flowable<AddDepatmentBean> addDep(@Field("department") String depid, @Field("parent") String name, @Field("mobile") String mobile);

    /**
     * 保存改进计划
     */
    @FormUrlEncoded
    @POST("saveImproveMessage")
    Flowable<Object> saveImproveMessage(@Field("status") int status, @Field("description") String improve);

    //  登入手机端对接法
    @FormUrlEncoded
    @POST("mobile/practice")
    Flowable<Object> mobilePractice(@Field("code") String code, @Field("telephone") String telephone);

    //  判断是否有查看个人信息权限
    @FormUrlEncoded
    @POST("mobile/isPermit")
    Flowable<PermissionBean> queryHasPermission(@Field("permission") String uid);

    // ----------------------------------- 绩效 -------------------------------------
    //  汇报关系
    @FormUrlEncoded
    @POST("sendUserMessage")
    Flowable<PersonalInfoBean> sendUserMessage(@Field("uid") String uid);

    // 保存个人信息
    @FormUrlEncoded
    @POST("updateUserOthers")
    Flowable<PersonalInfoSaveBean> updateUserOthers(@Field("json") String json, @Field("uid") String uid);

    // 修改个性签名
    @FormUrlEncoded
    @POST("updateUserSignature")
    Flowable<SignatureInfoBean> updateUserSignature(@Field("signature") String signature);


    //  待办事宜
    @POST("getPendingTasks")
    Flowable<PendingTaskBean> getPendingTasks();

    // 将通告和事件消息状态装换
    @FormUrlEncoded
    @POST("task/switch")
    Flowable<TaskJumpBean> taskToJump(@Field("tid") String tid);

    //  获取岗位说明
    @FormUrlEncoded
    @POST("positionDescription")
    Flowable<PositionInfoBean> getPositionInfo(@Field("userId") String userId);

    //  ---------------------------------------   绩效考核（基础数据）

    //  根据mid查询绩效某一月的重点工作
    @FormUrlEncoded
    @POST("performance/personal/loadplan")
    Flowable<List<WorkPlanBean>> loadplan(@Field("indicatorId") String indicatorId);

    //  对绩效的指标进行多方面评价
    @FormUrlEncoded
    @POST("performance/personal/saveSelfScoreAndMessage")
    Flowable<SaveMsgBean> saveSelfScoreAndMessage(@Field("mid") String mid, @Field("status") String status, @Field("evaluate") String evaluate,
                                                  @Field("plan") String plan, @Field("progress") String progress, @Field("array") String array,
                                                  @Field("leaderId") String leaderId, @Field("save") boolean save);

    //  审核者评价-上级评价
    @FormUrlEncoded
    @POST("performance/personal/saveSelfScoreAndMessage")
    Flowable<SaveMsgBean> examinerSelfMessage(@Field("mid") String mid, @Field("status") String status, @Field("progress") String progress,
                                              @Field("leaderComment") String leaderComment, @Field("array") String array, @Field("choice") boolean choice,
                                              @Field("leaderId") String leaderId, @Field("save") boolean save, @Field("totalSelfScore") String totalSelfScore, @Field("totalLeaderScore") String totalLeaderScore);

    //  审核者评价-填写意见
    @FormUrlEncoded
    @POST("performance/personal/saveSelfScoreAndMessage")
    Flowable<SaveMsgBean> examinerCommitMessage(@Field("mid") String mid, @Field("status") String status, @Field("progress") String progress,
                                                @Field("leaderComment") String leaderComment, @Field("array") String array, @Field("choice") boolean choice,
                                                @Field("leaderId") String leaderId, @Field("save") boolean save, @Field("totalSelfScore") String totalSelfScore, @Field("totalLeaderScore") String totalLeaderScore,
                                                @Field("employerReview") boolean employerReview);

    // 绩效保存
    @FormUrlEncoded
    @POST("performance/personal/save")
    Flowable<SuccessBean> performanceSave(@Field("indicator") String indicator, @Field("mid") String mid, @Field("progress") String progress, @Field("tasks") String tasks);

    //  分页查询个人绩效方案
    @FormUrlEncoded
    @POST("performance/personal/selfMethodPage")
    Flowable<SelfMethodsBean> getSelfMethod(@Field("uid") String uid, @Field("pageSize") int pageSize, @Field("pageNo") int pageNo);

    //  查询绩效部门信息
    @FormUrlEncoded
    @POST("performance/employee/getExamined")
    Flowable<List<ExamineBean>> getExamined(@Field("type") int type);

    //  保存工作日志
    @FormUrlEncoded
    @POST("performance/personal/saveWorkProgress")
    Flowable<SaveWorkBean> saveWorkProgress(@Field("worklog") String worklog);

    //  审核者对应的工作表月份
    @FormUrlEncoded
    @POST("performance/personal/findIndicatorByMid")
    Flowable<SelfEvaBean> findIndicatorByMid(@Field("mid") String mid);

    //  保存留言
    @FormUrlEncoded
    @POST("performance/personal/saveMessageInfo")
    Flowable<PerformanceEvaSaveBean> saveMessageInfo(@Field("tid") String tid, @Field("description") String description);

    //  获取全部成员
    @FormUrlEncoded
    @POST("performance/employee/getdepAllUsers")
    Flowable<List<DepAllUserBean>> getdepAllUsers(@Field("depId") String depId);

    //  绩效评价列表
    @POST("performance/personal/userMethodsComments")
    Flowable<PerformanceEvaBean> getPerformanceEvaList();

    //  ---------------------------------------------------------------------------------------
    //  绩效考核（企业负责人考核）
    // 获取个人基础数据
    @FormUrlEncoded
    @POST("performance/employee/methods")
    Flowable<PerformanceStaffBean> getStaffPerformances(@Field("uid") String uid, @Field("depid") String depid, @Field("status") String status, @Field("pageSize") int pageSize, @Field("pageNo") int pageNo);

    //  获取搜索的指标
    @FormUrlEncoded
    @POST("performance/export/findAllUserMethodStatus")
    Flowable<PerformanceHighResultBean> findAllUserMethodStatus(@Field("middle") String middle, @Field("depid") String depid, @Field("dur") String dur, @Field("durYear") String durYear, @Field("durType") String durType);

    /**
     * Uses the same endpoint and result type as findAllUserMethodStatus, but it has no depid
     * parameter, so the form never contains a depid field. Retrofit also omits null field values.
     * For example, findAllUserMethodStatus("x", null, "3", "2024", "1") and
     * findHighAllUserMethodStatus("x", "3", "2024", "1") send the same four fields: middle, dur,
     * durYear and durType. A caller can therefore use either method for a request that is not
     * limited to one department.
     */
    @FormUrlEncoded
    @POST("performance/export/findAllUserMethodStatus")
    Flowable<PerformanceHighResultBean> findHighAllUserMethodStatus(@Field("middle") String middle, @Field("dur") String dur, @Field("durYear") String durYear, @Field("durType") String durType);

    //  完成状态显示不同颜色
    @FormUrlEncoded
    @POST("performance/updateStatus")
    Flowable<Object> updateStatus(@Field("id") String id, @Field("status") int status, @Field("splitArr") String splitArr);

    // 刪除复合素质考核或者绩效考核的部门
    @FormUrlEncoded
    @POST("performance/delMethods")
    Flowable<Object> delMethods(@Field("id") String id);

    //  催促绩效
    @FormUrlEncoded
    @POST("performance/reminder")
    Flowable<UrgentBean> reminder(@Field("mid") String mid);

    //  获取复合素质
    @FormUrlEncoded
    @POST("capability/getMethods")
    Flowable<FinderCapsMethodListBean> getEvaDynamicMethods(@Field("uid") String uid);

    //  获取复合素质的指标分类
    @FormUrlEncoded
    @POST("capability/getcapScore")
    Flowable<CapsScoreBean> getcapScore(@Field("ass") String ass);

    //  --------------------------------------------企业负责人绩效---------------------------
    // 企业负责人所有员工绩效
    @FormUrlEncoded
    @POST("performance/manager/methods")
    Flowable<HighPerformanceBean> highMethods(@Field("uid") String uid, @Field("status") String status, @Field("pageSize") int pageSize, @Field("pageNo") int pageNo);

    //  -------------------------绩效考核--------部门负责人------考评---------
    @FormUrlEncoded
    @POST("performance/employee/depMethods")
    Flowable<HighPerformanceBean> getDepMethods(@Field("uid") String uid, @Field("status") String status, @Field("pageSize") int pageSize, @Field("pageNo") int pageNo);


    //  --------------------------------------------复合素质-----------------------------
    //  根据部门查询绩效类的数据
    @FormUrlEncoded
    @POST("capability/getUserCaps")
    Flowable<UserCapsBean> getUserCaps(@Field("uid") String uid);

    // 获取全部部门
    @POST("capability/getMethods")
    Flowable<CapsMethodListBean> getMethods();

    // 获取具备资格查看复合素质结果的员工
    @FormUrlEncoded
    @POST("capability/getDepMethods")
    Flowable<List<CapsDepMethodBean>> getDepMethods(@Field("depId") String depId);

    //  获取复合素质
    @FormUrlEncoded
    @POST("capability/getcaps")
    Flowable<CapsContentBean> getcaps(@Field("uid") String uid, @Field("mid") String mid, @Field("exid") String exid);

    //  复合素质评价人员
    @FormUrlEncoded
    @POST("capability/evaluateMethod")
    Flowable<EvaluatePersonBean> evaluateMethod(@Field("mid") String mid);

    // 获取部门负责人结果
    @FormUrlEncoded
    @POST("capability/window/loaduser")
    Flowable<FinderQueryDepCapsBean> loaduser(@Field("depId") String depId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    //  具体的某个员工ID进行对各维度评分
    @FormUrlEncoded
    @POST("capability/save")
    Flowable<CapsSaveScoreBean> saveScore(@Field("scores") String scores);

    //  企业负责人查看复合素质结果
    @FormUrlEncoded
    @POST("capability/getDetails")
    Flowable<CapsResultDetailBean> getDetails(@Field("mid") String mid);

    // --------------------------------------  部门负责人复合素质
    // 复合素质负责人展示对象
    @FormUrlEncoded
    @POST("capability/method/loadCmethods")
    Flowable<CompetencyAssBean> loadCmethods(@Field("deptId") String deptId, @Field("timeStr") String timeStr, @Field("statusStr") String statusStr, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    // 删除复合素质方案
    @FormUrlEncoded
    @POST("capability/method/delCmethod")
    Flowable<EvaDelMethodBean> delCmethod(@Field("cid") String cid);

    // 获取指定mid的指标概要
    @FormUrlEncoded
    @POST("capability/method/getcmethod")
    Flowable<AbilityLookMethodBean> getcmethod(@Field("mid") String mid, @Field("seeScore") String seeScore);

    //  催促部门负责人查看结束
    @FormUrlEncoded
    @POST("capability/method/remind")
    Flowable<EvaRemindBean> remind(@Field("cid") String cid);

    // 根据员工id显示复合素质结果
    @FormUrlEncoded
    @POST("capability/getscores")
    Flowable<List<EvaCapsScoreBean>> getScores(@Field("exid") String exid);

    //  --------------------------------部门负责人查看绩效结果----------------------------
    //  部门负责人查看绩效结果
    @FormUrlEncoded
    @POST("performance/export/comMethodProgress")
    Flowable<PerformanceCompanyResultBean> comMethodProgress(@Field("mid") String mid, @Field("progress") boolean progress);

    //  部门负责人催促绩效
    @FormUrlEncoded
    @POST("performance/export/autoRemind")
    Flowable<UrgentMsgBean> autoRemind(@Field("dur") String dur, @Field("year") String year, @Field("durtype") String durtype, @Field("uid") String uid, @Field("mid") String mid);

    //  -----------------------------查看指标帮助列表数据--------------------------
    @FormUrlEncoded
    @POST("performance/personal/getIndicatorHelp")
    Flowable<PerformanceIndicatorHelpBean> getIndicatorHelp(@Field("tid") String tid);

    //  根据帮助获取人员ID和人员姓名集合提交
    @FormUrlEncoded
    @POST("performance/personal/saveIndicatorHelp")
    Flowable<PerformanceHelpStastusBean> saveIndicatorHelp(@Field("uids") String uids, @Field("h") String h);

    //  保存互助评论
    @FormUrlEncoded
    @POST("performance/personal/saveHelpComment")
    Flowable<SaveHelpCommentBean> saveHelpComment(@Field("tid") String tid, @Field("helpId") String helpId, @Field("description") String description);

    //  -----------------------------指标互助列表查看------------------------------------
    @FormUrlEncoded
    @POST("performance/personal/getMessageInfo")
    Flowable<List<PerformanceCommentBean>> getMessageInfo(@Field("tid") String tid);

    /**
     * Sends only the item id, tid, to the thumbs endpoint and gets back one PerformanceLikeBean.
     * getThumbsInfo, declared next, returns a list of the same bean type for the same tid. Code
     * that shows the single result from this call next to the list from that one can therefore
     * handle both with the same fields.
     */
    @FormUrlEncoded
    @POST("performance/personal/thumbs")
    Flowable<PerformanceLikeBean> thumbs(@Field("tid") String tid);

    /**
     * Returns a JSON array decoded as a List of PerformanceLikeBean, while thumbs returns a single
     * bean for the same tid. If the server sends back an object rather than an array, decoding
     * fails. The failure reaches the subscriber as onError, and no list is emitted.
     */
    @FormUrlEncoded
    @POST("performance/personal/getThumbsInfo")
    Flowable<List<PerformanceLikeBean>> getThumbsInfo(@Field("tid") String tid);

    //  员工对他的申述再次提出申述意见
    @FormUrlEncoded
    @POST("performance/personal/saveComplain")
    Flowable<SaveComplaintBean> saveComplain(@Field("sid") String sid, @Field("mid") String mid, @Field("content") String content, @Field("isComplainted") boolean isComplainted);


    //  员工查看历史指标对于申述的意见建议与不服内容
    @FormUrlEncoded
    @POST("performance/personal/getPerfomanceArgueByMid")
    Flowable<List<PerformanceComplaintContentBean>> getPerfomanceArgueByMid(@Field("sid") String sid);

    /**
     * 发送反馈意见
     */
    @FormUrlEncoded
    @POST("performance/personal/saveComplain")
    Flowable<PerformanceComplaintContentBean> addResponse(@Field("sid") String sid, @Field("mid") String mid, @Field("content") String content, @Field("isComplainted") boolean isComplainted);

    //  申请人力
    @FormUrlEncoded
    @POST("performance/personal/subHr")
    Flowable<InvateJoinBean> subHr(@Field("mid") String mid);

    // 员工确认绩效评价
    @FormUrlEncoded
    @POST("performance/personal/agreeLeaderComment")
    Flowable<PerformanceConfirmAgreeBean> agreeLeaderComment(@Field("mid") String mid);


    // 查询某次绩效评估结果
    @FormUrlEncoded
    @POST("performance/window/findUserMethodByMid")
    Flowable<FinderSelectCaseBean> findUserMethodByMid(@Field("mid") String mid);

    /**
     * 保存上级建议
     */
    @FormUrlEncoded
    @POST("performance/personal/saveLeaderSuggest")
    Flowable<SaveSuggestBean> saveLeaderSuggest(@Field("mid") String mid, @Field("suggest") String suggest);

    /**
     * 1.查询某次绩效评估结果
     */
    @FormUrlEncoded
    @POST("performance/window/findEmployeeMethods")
    Flowable<FinderPersonalCaseBean> findEmployeeMethods(@Field("uid") String uid);

    /**
     * 查询前六个周期的绩效
     */
    @FormUrlEncoded
    @POST("performance/window/findBeforeSixDuration")
    Flowable<List<PerformanceSixDurationBean>> findBeforeSixDuration(@Field("uid") String uid);

    /**
     * 2.查询某次绩效评估结果
     */
    @FormUrlEncoded
    @POST("performance/manager/methodTypeAndIndicator")
    Flowable<PersonalCaseBean> queryPerformanceIndicator(@Field("mid") String mid, @Field("tid") String tid);

    /**
     * 3.查看企业绩效方案
     */
    @FormUrlEncoded
    @POST("performance/seeMethod")
    Flowable<LookCompanyCaseBean> seeMethod(@Field("id") String id);

    /**
     * 4.企业负责人查看某次绩效结果
     */
    @FormUrlEncoded
    @POST("performance/manager/methodTypeAndIndicator")
    Flowable<PersonalCaseBean> methodTypeAndIndicator(@Field("mid") String mid);

    /**
     * 5.查询企业的所有绩效结果
     */
    @FormUrlEncoded
    @POST("performance/companyMethods")
    Flowable<CompanyPageBean> companyMethods(@Field("pageSize") int pageSize, @Field("pageNo") int pageNo);

    /**
     * Overloads companyMethods by parameter types, and the two versions post to different paths. A
     * call such as companyMethods(10, 1) picks the two-int version. That version sends pageSize=10
     * and pageNo=1 to performance/companyMethods and yields a CompanyPageBean. A call such as
     * companyMethods("5") picks this version. It sends mid=5 to performance/window/companyMethods
     * and yields a FinderCompanyImpBean. A single null argument also resolves to this version,
     * because it is the only one-argument overload. Retrofit then omits the field, so the form is
     * sent with no fields.
     */
    @FormUrlEncoded
    @POST("performance/window/companyMethods")
    Flowable<FinderCompanyImpBean> companyMethods(@Field("mid") String mid);

    /**
     * 6.获取推送面板员工的进度
     */
    @FormUrlEncoded
    @POST("performance/window/managerProgress")
    Flowable<FinderHighProgressBean> managerProgress(@Field("duration") String duration, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * 7.查找部门人员
     */
    @FormUrlEncoded
    @POST("performance/window/windowDeptUsers")
    Flowable<FinderStaffUserBean> queryStaffUsers(@Field("manager") String manager, @Field("dept") String dept);

    /**
     * 8.查找部门人员
     */
    @FormUrlEncoded
    @POST("performance/window/windowDeptUsers")
    Flowable<FinderHighUserBean> queryHighUsers(@Field("manager") String manager);

    /**
     * 9.审核绩效绩效
     */
    @FormUrlEncoded
    @POST("performance/updateApproval")
    Flowable<SuccessBean> updateApproval(@Field("methodApproval") String methodApproval, @Field("methodSubmitId") String methodSubmitId);

    /**
     * 10.部门负责人查询部门员工进度
     */
    @FormUrlEncoded
    @POST("performance/window/getDeptBasicLevelProgress")
    Flowable<FinderStaffProgressBean> getStaffProgress(@Field("duration") String duration, @Field("dept") String dept, @Field("size") String size);

    /**
     * 12.各部门员工基础素质的前三排序
     */
    @FormUrlEncoded
    @POST("capability/window/loadcaps")
    Flowable<List<FinderStaffCapsSortBean>> loadcaps(@Field("depId") String depId);

    /**
     * 14.复合素质评价，近三次成绩查询
     */
    @FormUrlEncoded
    @POST("capability/window/loadOverView")
    Flowable<DepCapsEvaBean> loadOverView(@Field("depId") String depId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * 15.复合素质用户基础素质
     */
    @FormUrlEncoded
    @POST("capability/window/getUserMethodFit")
    Flowable<CapsUserFitBean> getUserMethodFit(@Field("uid") String uid, @Field("cid") String mid);

    /**
     * 16.部门负责人查看部门发起的互助
     */
    @POST("performance/personal/getDoingMethodHelpBack")
    Flowable<HelpBean> getHelpList();

    /**
     * 18.部门负责人查询部门所有员工成长
     */
    @FormUrlEncoded
    @POST("performance/window/loadDeptUserGrow")
    Flowable<FinderDepStaffGrowBean> loadDeptUserGrow(@Field("deptId") String deptId, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * 19.企业负责人查询企业所有员工成长
     */
    @POST("performance/window/getGrowViewData")
    Flowable<FinderGrowBean> getGrowViewData();

    // ----------------------------------------- 成长 ---------------------------------
    //查找子部门
    @FormUrlEncoded
    @POST("org/getChildDeps")
    Flowable<DepartmentsBean> getDepartments(@Field("depid") String depid);

    //根据员工和部门类型查询绩效绩效
    @FormUrlEncoded
    @POST("user/grow/searchMethodByItem")
    Flowable<StaffGrowMethodBean> searchMethodByItem(@Field("type") String type, @Field("depid") String depid, @Field("uid") String uid, @Field("pageSize") int pageSize, @Field("pageNo") int pageNo, @Field("statusStr") String statusStr, @Field("self") boolean self);

    //删除成长指标
    @FormUrlEncoded
    @POST("user/grow/delGIndicator")
    Flowable<SuccessBean> delGIndicator(@Field("id") String id);

    //获取成长星级数据
    @FormUrlEncoded
    @POST("getStar")
    Flowable<StarGrowBean> getGrowStar(@Field("type") String type);

    //获取互助星级数据
    @FormUrlEncoded
    @POST("getStar")
    Flowable<StarHelpBean> getHelpStar(@Field("type") String type);

    //获取绩效星级数据
    @FormUrlEncoded
    @POST("getStar")
    Flowable<StarPerformanceBan> getPerformanceStar(@Field("type") String type);

    //获取点赞星级数据
    @FormUrlEncoded
    @POST("getStar")
    Flowable<StarThumbsBean> getThumbsStar(@Field("type") String type);

    //获取前六个周期的成长数据
    @FormUrlEncoded
    @POST("user/grow/execute/getSixDurationGrowUp")
    Flowable<List<SixDurationGrowBean>> getSixDurationGrowUp(@Field("uid") String uid);

    //查询绩效执行的详情
    @FormUrlEncoded
    @POST("user/grow/execute/findMethodMessage")
    Flowable<LookGrowMethodBean> findMethodMessage(@Field("mid") String mid);

    //成长评价列表
    @POST("user/grow/execute/getMethodsComments")
    Flowable<GrowEvaBean> getGrowEvaList();

    //获取某人的成长评论
    @FormUrlEncoded
    @POST("user/grow/execute/viewGrowComment")
    Flowable<List<GrowEvaDetailBean>> getGrowComment(@Field("mid") String mid);

    //发表绩效成长评论
    @FormUrlEncoded
    @POST("user/grow/execute/viewGrowComment")
    Flowable<GrowEvaDetailBean> pubulishGrowComment(@Field("mid") String mid, @Field("description") String description);

    //发起成长互助
    @FormUrlEncoded
    @POST("user/grow/execute/saveGhelp")
    Flowable<GrowHelpSaveBean> saveGhelp(@Field("mid") String mid, @Field("uids") String uids, @Field("title") String title);

    //查询成长的分享数据
    @FormUrlEncoded
    @POST("user/grow/execute/shareToOthers")
    Flowable<List<GrowShareListBean>> shareToOthers(@Field("isSelf") String isSelf, @Field("mid") String mid, @Field("permission") String permission);

    //分享成长给他人
    @FormUrlEncoded
    @POST("user/grow/execute/shareToOthers")
    Flowable<GrowShareListBean> growToShare(@Field("isSelf") String isSelf, @Field("mid") String mid, @Field("description") String des, @Field("title") String title, @Field("permission") String permission);

    //保存成长方案并执行
    @FormUrlEncoded
    @POST("user/grow/save")
    Flowable<ExecuteGrowCaseBean> growExecute(@Field("indicators") String indicators, @Field("method") String method, @Field("needCreateGcommon") String needCreateGcommon);

    //保存成长方案
    @FormUrlEncoded
    @POST("user/grow/save")
    Flowable<Object> growSave(@Field("indicators") String indicators, @Field("method") String method);

    //保存绩效考评评分和意见和绩效考评进度
    @FormUrlEncoded
    @POST("user/grow/execute/saveScoreOrReview")
    Flowable<GrowSaveScoreBean> saveScoreOrReview(@Field("indicators") String indicators, @Field("mid") String mid, @Field("progress") String progress, @Field("id") String id, @Field("leaderReview") String leaderReview, @Field("selfReview") String selfReview, @Field("score") String score, @Field("status") String status);

    //查询绩效互助列表
    @POST("user/grow/execute/getMethodHelpBack")
    Flowable<GrowHelpBean> getMethodHelpBack();

    //查询绩效互助详细
    @FormUrlEncoded
    @POST("user/grow/execute/replyForGhelp")
    Flowable<GrowHelpDetailQueryBean> queryGrowHelp(@Field("mid") String mid, @Field("ghelpId") String ghelpId);

    //绩效互助评论
    @FormUrlEncoded
    @POST("user/grow/execute/replyForGhelp")
    Flowable<GrowHelpDetailQueryBean.GHelpCommentsBean> replyForGhelp(@Field("mid") String mid, @Field("ghelpId") String ghelpId, @Field("description") String evaContent);

    //点赞人员
    @FormUrlEncoded
    @POST("user/grow/execute/seeClickGthumbs")
    Flowable<GrowStaffLikeBean> seeClickGthumbs(@Field("mid") String mid);

    //对搜索的绩效点赞或者取消
    @FormUrlEncoded
    @POST("user/grow/execute/clickGthumbs")
    Flowable<Object> clickGthumbs(@Field("mid") String mid, @Field("isSelf") boolean isSelf);
}
