/*
 * Declares the client side of an HTTP API as Retrofit endpoint methods, each of which only builds
 * a request description and returns an unexecuted Call whose body is turned into the named bean
 * type. Data moves one way: the caller gathers parameters, either as single named values or as a
 * whole map, the method turns them into a form body or a query string, and the result comes back
 * when the Call is executed or enqueued. Many paths carry fixed m and c query pairs. Map-based
 * methods add their entries after those pairs, and the form-encoded methods place their entries in
 * the body while the pairs stay in the URL.
 */
package com.bradano.RetrofitHttpApi.service

import com.google.gson.JsonObject
import com.bradano.RetrofitHttpApi.bean.AddLietouResumeBean
import com.bradano.RetrofitHttpApi.bean.AhaxSignBean
import com.bradano.RetrofitHttpApi.bean.AjaxDownCertBean
import com.bradano.RetrofitHttpApi.bean.AjaxForLinkBean
import com.bradano.RetrofitHttpApi.bean.AnnouncementBean
import com.bradano.RetrofitHttpApi.bean.AssessSubmitBean
import com.bradano.RetrofitHttpApi.bean.AttackMatchDetailsListBean
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.BasisMatchDetailsListBean
import com.bradano.RetrofitHttpApi.bean.BusinessCardInfoBean
import com.bradano.RetrofitHttpApi.bean.CBlacklistBean
import com.bradano.RetrofitHttpApi.bean.CITYBean
import com.bradano.RetrofitHttpApi.bean.CanBlacklistBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CertEvaluationSubBean
import com.bradano.RetrofitHttpApi.bean.ChangeInfoBean
import com.bradano.RetrofitHttpApi.bean.ChatInfoBean
import com.bradano.RetrofitHttpApi.bean.CheckJoinCompanyBean
import com.bradano.RetrofitHttpApi.bean.CircleLIstBean
import com.bradano.RetrofitHttpApi.bean.CollectionNewBean
import com.bradano.RetrofitHttpApi.bean.CollectionPosterBean
import com.bradano.RetrofitHttpApi.bean.CollectionVideoBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.ComSearchBean
import com.bradano.RetrofitHttpApi.bean.CompanyCertRecruitBean
import com.bradano.RetrofitHttpApi.bean.CompanyComRecruitBean
import com.bradano.RetrofitHttpApi.bean.CompanyDetailBean
import com.bradano.RetrofitHttpApi.bean.CompanyDetailLietouBean
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.CompanyInfoBean
import com.bradano.RetrofitHttpApi.bean.CompanyListBean
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.CompnayTypeCategoryBean
import com.bradano.RetrofitHttpApi.bean.CourseListBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.DefensiveMatchDetailsListBean
import com.bradano.RetrofitHttpApi.bean.EDMyInformationBean
import com.bradano.RetrofitHttpApi.bean.GetVCodeBean
import com.bradano.RetrofitHttpApi.bean.HelpArticlBean
import com.bradano.RetrofitHttpApi.bean.HelpArticleDetailBean
import com.bradano.RetrofitHttpApi.bean.HelpDetailBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.IntegralTaskBean
import com.bradano.RetrofitHttpApi.bean.JobCertDetailBean
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.JobDetailBountyBean
import com.bradano.RetrofitHttpApi.bean.JobHelpBean
import com.bradano.RetrofitHttpApi.bean.JobSearchBean
import com.bradano.RetrofitHttpApi.bean.JoinLietouDetail
import com.bradano.RetrofitHttpApi.bean.LietouDetailBean
import com.bradano.RetrofitHttpApi.bean.LoginBean
import com.bradano.RetrofitHttpApi.bean.MCateListBean
import com.bradano.RetrofitHttpApi.bean.MCertDetailBean
import com.bradano.RetrofitHttpApi.bean.MComSearchPageBean
import com.bradano.RetrofitHttpApi.bean.MCompanyBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCertDownBean
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MCompanyLookJobListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyLookResumeBean
import com.bradano.RetrofitHttpApi.bean.MCompanyMyFavouriteListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveResumeListBean
import com.bradano.RetrofitHttpApi.bean.MHelpDetailBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.bean.MLoginBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCInviteBean
import com.bradano.RetrofitHttpApi.bean.MResumeCInviteCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MResumeDetailBean
import com.bradano.RetrofitHttpApi.bean.MResumeDownBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.bean.MTopicAddTopicPageBean
import com.bradano.RetrofitHttpApi.bean.MTopicCAddLikeBean
import com.bradano.RetrofitHttpApi.bean.MTopicCDetailBean
import com.bradano.RetrofitHttpApi.bean.MTopicCListBean
import com.bradano.RetrofitHttpApi.bean.MTopicCMineDetailBean
import com.bradano.RetrofitHttpApi.bean.MTopicCMyAtnBean
import com.bradano.RetrofitHttpApi.bean.MTopicCMyCommentBean
import com.bradano.RetrofitHttpApi.bean.MTopicCMyFansBean
import com.bradano.RetrofitHttpApi.bean.MTopicCommentDetailBean
import com.bradano.RetrofitHttpApi.bean.MZhaobiaoCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCShowBean
import com.bradano.RetrofitHttpApi.bean.MatchSubListBean
import com.bradano.RetrofitHttpApi.bean.MemberPaylogBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MyBusinessCardBean
import com.bradano.RetrofitHttpApi.bean.MyCouponListBean
import com.bradano.RetrofitHttpApi.bean.MyFavouriteBean
import com.bradano.RetrofitHttpApi.bean.MyInfoBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.bean.MyMemberInfoBean
import com.bradano.RetrofitHttpApi.bean.MyMessageBean
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.NewLikeBean
import com.bradano.RetrofitHttpApi.bean.NewListBean
import com.bradano.RetrofitHttpApi.bean.NewListBeanDetail
import com.bradano.RetrofitHttpApi.bean.OtherMatchDetailsListBean
import com.bradano.RetrofitHttpApi.bean.PassMatchDetailsListBean
import com.bradano.RetrofitHttpApi.bean.PlayerDataBean
import com.bradano.RetrofitHttpApi.bean.PositioningballMatchDetailsListBean
import com.bradano.RetrofitHttpApi.bean.PosterListBean
import com.bradano.RetrofitHttpApi.bean.PublicIndustryBean
import com.bradano.RetrofitHttpApi.bean.RatingListBean
import com.bradano.RetrofitHttpApi.bean.RecommendBean
import com.bradano.RetrofitHttpApi.bean.RegisteredBean
import com.bradano.RetrofitHttpApi.bean.ReportTypeBean
import com.bradano.RetrofitHttpApi.bean.SQCertListBean
import com.bradano.RetrofitHttpApi.bean.SQJobListBean
import com.bradano.RetrofitHttpApi.bean.SalaryAssessBean
import com.bradano.RetrofitHttpApi.bean.SharePosterBean
import com.bradano.RetrofitHttpApi.bean.SpecialtyCategoryBean
import com.bradano.RetrofitHttpApi.bean.SwitchUserTypeBean
import com.bradano.RetrofitHttpApi.bean.SysNewsIndexBean
import com.bradano.RetrofitHttpApi.bean.SystemNotificationBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.TeamSubBean
import com.bradano.RetrofitHttpApi.bean.TermsBean
import com.bradano.RetrofitHttpApi.bean.ThirdLoginBean
import com.bradano.RetrofitHttpApi.bean.ToolsCertListBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean2
import com.bradano.RetrofitHttpApi.bean.UploadYyzzBean
import com.bradano.RetrofitHttpApi.bean.VideoDetailBean
import com.bradano.RetrofitHttpApi.bean.VideoListBean
import com.bradano.RetrofitHttpApi.bean.WechatbindingMobileBean
import com.bradano.RetrofitHttpApi.bean.ZhaoBiaoDetailBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Has no implementation of its own: Retrofit.create builds one at runtime. Methods marked
 * FormUrlEncoded send Field or FieldMap entries as a form body, and the GET methods add Query or
 * QueryMap entries to the URL. Each returned Call runs only once, so clone it to retry. Some
 * methods share a path and differ only in result type, such as appUser/getCollection and
 * appMacth/getMacth, so the same JSON is parsed into whichever bean the caller picks. getAddOrder
 * returns the raw JsonObject for the caller to read. Paths that begin with a slash resolve from
 * the host root rather than from the base URL's path.
 */
interface RetrofitHttpService {
    /**
     * 获取圈子省市
     */
    @GET("appCircleAndParameter/getCircle")
    fun GetCircle(): Call<CircleLIstBean>

    /**
     * 公告列表
     */
    @FormUrlEncoded
    @POST("appBulletin/getList")
    fun GepBulletinList(@Field("userId") userId: String, @Field("currentPage") currentPage: String): Call<AnnouncementBean>

    /**
     *删除我的收藏
     */
    @FormUrlEncoded
    @POST("appUser/delCollection")
    fun getAppDelCollection(@Field("userId") userId: String, @Field("classId") classId: String, @Field("dataIds") dataIds: String): Call<PlayerDataBean>

    /**
     * 直播、精彩视频
     */
    @FormUrlEncoded
    @POST("appVideo/getList")
    fun getAppVideoList(@Field("currentPage") currentPage: String, @Field("userId") userId: String): Call<VideoListBean>

    /**
     * 视频详情
     */
    @GET("appVideo/getVideo ")
    fun getURL_AppgetVideo(@Query("videoID") videoID: String, @Query("userId") userId: String): Call<VideoDetailBean>

    /**
     * 视频收藏
     */
    @GET("appVideo/Collection")
    fun getURL_AppVideoCollection(@Query("videoID") videoID: String, @Query("userId") userId: String): Call<NewLikeBean>

    /**
     * 我的消息列表
     */
    @FormUrlEncoded
    @POST("appLetter/getLetter")
    fun getMyMessage(@Field("userId") userId: String, @Field("currentPage") currentPage: String): Call<MyMessageBean>

    /**
     * 获取系统消息
     */
    @FormUrlEncoded
    @POST("appMessage/getMessage")
    fun getSystemNotification(@Field("userId") userId: String, @Field("currentPage") currentPage: String): Call<SystemNotificationBean>

    /**
     * 删除系统消息
     */
    @FormUrlEncoded
    @POST("appMessage/delMessage")
    fun getdeleteSystemNotification(@Field("userId") userId: String, @Field("messageId") messageId: String): Call<SystemNotificationBean>

    /**
     * 删除我的消息列表
     */
    @FormUrlEncoded
    @POST("appLetter/delLetter")
    fun getdeleteMyMessage(@Field("userId") userId: String, @Field("letterId") letterId: String): Call<MyMessageBean>

    /**
     * 图铺 列表
     */
    @FormUrlEncoded
    @POST("appPoster/getList")
    fun getAppPosterList(@FieldMap map: Map<String, String>): Call<PosterListBean>

    /**
     * 图片的收藏
     */
    @GET("appPoster/Collection")
    fun getURL_AppPosterCollection(@Query("posterID") posterID: String, @Query("userId") userId: String): Call<NewLikeBean>

    /**
     * 新闻列表
     */
    @FormUrlEncoded
    @POST("appNews/getList")
    fun getNewList(@Field("currentPage") currentPage: String, @Field("userId") userId: String): Call<NewListBean>

    /**
     * 新闻详情
     */
    @GET("appNews/getArticle")
    fun getNewDetails(@Query("articleID") articleID: String, @Query("userId") userId: String): Call<NewListBeanDetail>

    /**
     * 公告
     */
    @GET("appBulletin/getArticle")
    fun getBulletinDetails(@Query("articleID") articleID: String, @Query("userId") userId: String): Call<NewListBeanDetail>

    /**
     * 是否有新闻收藏
     */
    @GET("appUser/getCollection")
    fun getNewCollection(@Query("userId") userId: String, @Query("classId") classId: String): Call<CollectionNewBean>

    /**
     * 新闻的收藏和喜欢
     */
    @GET("appNews/Collection")
    fun getNewsCollection(@Query("articleID") articleID: String, @Query("userId") userId: String): Call<NewLikeBean>

    /**
     * 新闻的收藏和喜欢
     */
    @GET("appNews/Like")
    fun getNewsLike(@Query("articleID") articleID: String, @Query("userId") userId: String): Call<NewLikeBean>

    /**
     * 是否有视频收藏
     */
    @GET("appUser/getCollection")
    fun getVideoCollection(@Query("userId") userId: String, @Query("classId") classId: String): Call<CollectionVideoBean>

    /**
     * 是否有图片收藏
     */
    @GET("appUser/getCollection")
    fun getPosterCollection(@Query("userId") userId: String, @Query("classId") classId: String): Call<CollectionPosterBean>

    /**
     * 推荐
     */
    @POST("appRecommend/getRecommend")
    fun getRecommend(): Call<RecommendBean>

    /**
     * 赛程、比分、赛果
     */
    @FormUrlEncoded
    @POST("appMacth/getList ")
    fun getApppMacthList(@Field("currentPage") currentPage: String, @Field("leagueId") leagueId: String, @Field("type") type: String): Call<MatchSubListBean>

    /**
     * 赛事分规则(盘)
     */
    @GET("appMacth/getMacth")
    fun getPassMacthDetails(@Query("macthId") macthId: String, @Query("type") type: String): Call<PassMatchDetailsListBean>

    /**
     * 赛事分规则(进攻)
     */
    @GET("appMacth/getMacth")
    fun getAttackMacthDetails(@Query("macthId") macthId: String, @Query("type") type: String): Call<AttackMatchDetailsListBean>

    /**
     * 赛事分规则(基本)
     */
    @GET("appMacth/getMacth")
    fun getBasisMacthDetails(@Query("macthId") macthId: String, @Query("type") type: String): Call<BasisMatchDetailsListBean>

    /**
     * 赛事分规则(防守)
     */
    @GET("appMacth/getMacth")
    fun getDefensiveMacthDetails(@Query("macthId") macthId: String, @Query("type") type: String): Call<DefensiveMatchDetailsListBean>

    /**
     * 赛事分规则(落位球权)
     */
    @GET("appMacth/getMacth")
    fun getPositioningballMacthDetails(@Query("macthId") macthId: String, @Query("type") type: String): Call<PositioningballMatchDetailsListBean>

    /**
     * 赛事分规则(其他)
     */
    @GET("appMacth/getMacth")
    fun getOtherMacthDetails(@Query("macthId") macthId: String, @Query("type") type: String): Call<OtherMatchDetailsListBean>

    /**
     *  球员数据
     */
    @GET("appPerson/getPerson")
    fun getPerson(@Query("personId") personId: String): Call<PlayerDataBean>

    /**
     *  球队
     */
    @POST("appPerson/getPersonS")
    @FormUrlEncoded
    fun getPersonS(@Field("type") type: String): Call<TeamSubBean>

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=register&c=index")
    fun getMobileLogin(@FieldMap map: Map<String, String>): Call<GetVCodeBean>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=login&c=login")
    fun getLogin(@FieldMap map: Map<String, String>): Call<MLoginBean>

    /**
     * 手机登录
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=login&c=mlogin")
    fun getMLogin(@FieldMap map: Map<String, String>): Call<LoginBean>

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=forgetpw&c=sendcode")
    fun getIdentifyingCode(@FieldMap map: Map<String, String>): Call<GetVCodeBean>

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=forgetpw&c=editpw")
    fun getForgetPassWord(@FieldMap map: Map<String, String>): Call<GetVCodeBean>

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("appUser/logout")
    fun getLogout(@Field("userId") userId: String): Call<RegisteredBean>

    /**
     * 个人信息
     */
    @GET("appUser/getContent")
    fun getMyInformation(@Query("userId") userId: String): Call<MyInfoBean>

    /**
     * 上传头像
     */
    @FormUrlEncoded
    @POST("appUser/uploadPho")
    fun getUploadPho(@Field("file") file: String, @Field("userId") userId: String): Call<MyInfoBean>

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @POST("appUser/updateContent")
    fun getUpdateMyInformation(@Field("userId") userId: String, @Field("userName") userName: String, @Field("signature") signature: String, @Field("city") city: String, @Field("sf") sf: String): Call<ChangeInfoBean>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("appUser/updatePwd")
    fun getUpdatePwd(@FieldMap map: Map<String, String>): Call<MyInfoBean>

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("appUser/forgetPwd")
    fun getForgetPwd(@Field("phone") phone: String, @Field("code") code: String, @Field("newpassword") newpassword: String): Call<EDMyInformationBean>

    /**
     * 获取用户城市
     */
    @GET("appUser/getCity")
    fun getCitySF(@Query("userId") userId: String): Call<CITYBean>

    /**
     * 获取用户协议条款
     */
    @GET("appUser/getTerms")
    fun getAppTerms(): Call<TermsBean>

    /**
     * 获取证书分类
     */
    @GET("api/homeapi/index.php?m=public&c=certCategory")
    fun getCertCategory(@QueryMap map: Map<String, String>): Call<CertCategoryBean>

    /**
     * 获取证书
     */
    @GET("api/homeapi/index.php?m=public&c=cert")
    fun getCert(@QueryMap map: Map<String, String>): Call<CertBean>

    /**
     * 获取专业类别 专业属性
     */
    @GET("api/homeapi/index.php?m=public&c=specialtyCategory")
    fun getSpecialtyCategory(@QueryMap map: Map<String, String>): Call<SpecialtyCategoryBean>

    /**
     * 获取行业
     */
    @GET("api/homeapi/index.php?m=public&c=industry")
    fun getPublicIndustry(@QueryMap map: Map<String, String>): Call<PublicIndustryBean>

    /**
     * 获取简历库
     */
    @GET("api/homeapi/index.php?m=resume&c=list")
    fun getMResumeCList(@QueryMap map: Map<String, String>): Call<MResumeCListBean>

    /**
     * 获取简历库 猎头
     */
    @GET("api/homeapi/index.php?m=lietouResume&c=list")
    fun getMResumeCListLietou(@QueryMap map: Map<String, String>): Call<MResumeCListBean>

    /**
     * 获取公共数据
     */
    @GET("api/homeapi/index.php?m=public&c=getCommon")
    fun getCommonData(@QueryMap map: Map<String, String>): Call<MyCouponListBean>

    /**
     * 获取hr简历
     */
    @GET("api/homeapi/index.php?m=resume&c=resume_detail")
    fun getMResumeDetail(@QueryMap map: Map<String, String>): Call<MResumeDetailBean>

    /**
     * 保存邀请备注
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=resume&c=invitesave_remark")
    fun getMResumeCRemark(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 获取邀请
     */
    @GET("api/homeapi/index.php?m=resume&c=invite")
    fun getMResumeCInvite(@QueryMap map: Map<String, String>): Call<MResumeCInviteBean>

    /**
     * hr端获取证书申请
     */
    @GET("api/homeapi/index.php?m=resume&c=cert")
    fun getMResumeCCert(@QueryMap map: Map<String, String>): Call<MResumeCCertBean>

    /**
     * 猎头端获取证书申请
     */
    @GET("api/homeapi/index.php?m=lietouResume&c=cert")
    fun getMResumeCCertLietou(@QueryMap map: Map<String, String>): Call<MResumeCCertBean>

    /**
     * 获取证书邀请
     */
    @GET("api/homeapi/index.php?m=resume&c=invite_cert")
    fun getMResumeCInviteCert(@QueryMap map: Map<String, String>): Call<MResumeCInviteCertBean>

    /**
     * 公司端简历下载次数
     */
    @GET("api/homeapi/index.php?m=company&c=resume_down")
    fun getMResumeDown(@QueryMap map: Map<String, String>): Call<MResumeDownBean>

    /**
     * 公司端证书下载次数
     */
    @GET("api/homeapi/index.php?m=company&c=cert_down")
    fun getMCompanyCertDown(@QueryMap map: Map<String, String>): Call<MCompanyCertDownBean>

    /**
     * 猎头端简历下载次数
     */
    @GET("api/homeapi/index.php?m=lietou&c=resume_down")
    fun getMResumeDownLietou(@QueryMap map: Map<String, String>): Call<MResumeDownBean>

    /**
     * 猎头端证书下载次数
     */
    @GET("api/homeapi/index.php?m=lietou&c=cert_down")
    fun getMCompanyCertDownLietou(@QueryMap map: Map<String, String>): Call<MCompanyCertDownBean>

    /**
     * hr端证书申请 备注
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=resume&c=invitesave_comcert_remark")
    fun getMResumeCComcertRemark(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 保存邀请记录
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=resume&c=invitesave")
    fun getMResumeCInvitesave(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 保存证书邀请记录
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=resume&c=invite_comcert_save")
    fun getMResumeCInviteComcertsave(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 投递简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=send_resume")
    fun getSendResume(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 推荐简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=recom_resume")
    fun getPRecomResume(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 发布申请
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=send_cert")
    fun getSendCert(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 委托
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=public&c=entrust")
    fun getSendEntrust(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 修改用户基本信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=edit_person")
    fun getEditMyInfo(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 修改简历信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=edit_resume")
    fun getEditResume(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 添加附属简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=add_resumeson")
    fun getAddResumeson(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 添加附属简历 猎头
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=add_resumeson")
    fun getAddResumesonLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 添加猎头附属简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=add_ltResumeson")
    fun getAddltResume(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 删除附属简历
     */
    @GET("api/homeapi/index.php?m=member&c=del_resumeson")
    fun getDelResumeson(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 获取我的证书
     */
    @GET("api/homeapi/index.php?m=member&c=my_cert")
    fun getMyJobCert(@QueryMap map: Map<String, String>): Call<MyJobCertBean>

    /**
     * 获取职位期望列表
     */
    @GET("api/homeapi/index.php?m=member&c=my_resume")
    fun getMyResume(@QueryMap map: Map<String, String>): Call<MyResumeBean>

    /**
     * 删除附属简历
     */
    @GET("api/homeapi/index.php?m=member&c=del_ltResumeson")
    fun getDelResumesonLietou(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 获取简历详情
     */
    @GET("api/homeapi/index.php?m=member&c=resume_detail")
    fun getMyResumeLietou(@QueryMap map: Map<String, String>): Call<MyResumeBean>

    /**
     * 编辑附属简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=edit_resume")
    fun getEditResumeLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 添加附属简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=add_resume")
    fun getAddLietouResume(@FieldMap map: Map<String, String>): Call<AddLietouResumeBean>

    /**
     * 删除猎头简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=del_lt_resume")
    fun getDelLietouResume(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 用户认证
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=usercert")
    fun getAuthenticationUserCert(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 热门公司
     */
    @GET("api/homeapi/index.php?m=company&c=hot_company")
    fun getHotCompany(@QueryMap map: Map<String, String>): Call<MJobCCertBean>

    /**
     * 热门猎头
     */
    @GET("api/homeapi/index.php?m=lietou&c=hot_lietou")
    fun getHotCompanyLietou(@QueryMap map: Map<String, String>): Call<MJobCCertBean>

    /**
     * 公司认证资质选择
     */
    @GET("api/homeapi/index.php?m=public&c=compnayTypeCategory")
    fun getCompnayTypeCategory(@QueryMap map: Map<String, String>): Call<CompnayTypeCategoryBean>

    /**
     * 修改公司认证信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=info")
    fun getMCompanyCInfo(@FieldMap map: Map<String, String>): Call<CompanyInfoBean>

    /**
     * 修改猎头认证信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=info")
    fun getMCompanyCInfoLietou(@FieldMap map: Map<String, String>): Call<CompanyInfoBean>

    /**
     * 保存证书
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=cert_save")
    fun getCompanyCertSave(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 证书状态
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=cert_status")
    fun getCertStatus(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 获取公司认证列表
     */
    @GET("api/homeapi/index.php?m=company&c=list")
    fun getCompanyList(@QueryMap map: Map<String, String>): Call<CompanyListBean>

    /**
     * 获取猎头列表
     */
    @GET("api/homeapi/index.php?m=lietou&c=list")
    fun getCompanyLietou(@QueryMap map: Map<String, String>): Call<MJobCCertBean>

    /**
     * 获取猎头公司列表
     */
    @GET("api/homeapi/index.php?m=lietouCompany&c=list")
    fun getCompanyIndexListLietou(@QueryMap map: Map<String, String>): Call<CompanyIndexListBean>

    /**
     * 搜索公司
     */
    @GET("api/homeapi/index.php?m=company&c=search_com")
    fun getMCompanySearchCom(@QueryMap map: Map<String, String>): Call<CompanySearchComBean>

    /**
     * 加入公司
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=join_company")
    fun getMJoinCompany(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 获取已加入公司列表
     */
    @GET("api/homeapi/index.php?m=company&c=join_company_list")
    fun getCheckJoinCompany(@QueryMap map: Map<String, String>): Call<CheckJoinCompanyBean>

    /**
     * 切换公司
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=change_company")
    fun getMChangeCompany(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 公司证书列表
     */
    @GET("api/homeapi/index.php?m=company&c=cert")
    fun getMCompanyCert(@QueryMap map: Map<String, String>): Call<MCompanyCertBean>

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=order&c=add_order")
    fun getAddOrder(@FieldMap map: Map<String, String>): Call<JsonObject>

    /**
     * 设置新密码
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=forgetpw&c=setpwd")
    fun getForgetpwSetpwd(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 切换角色
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=switch_usertype")
    fun getSwitchUserType(@FieldMap map: Map<String, String>): Call<SwitchUserTypeBean>

    /**
     * 会员中心信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=index")
    fun getMyMemberInfo(@FieldMap map: Map<String, String>): Call<MyMemberInfoBean>

    /**
     * 猎头中心信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=index")
    fun getMyMemberInfoLietou(@FieldMap map: Map<String, String>): Call<ComBean>

    /**
     * 求人信息
     */
    @GET("api/homeapi/index.php?m=member&c=job_help")
    fun getJobHelp(@QueryMap map: Map<String, String>): Call<JobHelpBean>

    /**
     * 福利专场
     */
    @GET("api/homeapi/index.php?m=company&c=certjob_recruit")
    fun getCompanyCertRecruit(@QueryMap map: Map<String, String>): Call<CompanyCertRecruitBean>

    /**
     * 悬赏职位列表
     */
    @GET("api/homeapi/index.php?m=rewardjob&c=list")
    fun getMRewardJobCList(@QueryMap map: Map<String, String>): Call<MRewardJobCListBean>

    /**
     * 猎头获取简历
     */
    @GET("api/homeapi/index.php?m=lietou&c=resume_library")
    fun getMCompanyReceiveResumeListLietou(@QueryMap map: Map<String, String>): Call<MCompanyReceiveResumeListBean>

    /**
     * 猎头委托列表
     */
    @GET("api/homeapi/index.php?m=lietou&c=entrust_list")
    fun getMCompanyReceiveResumeListEntrust(@QueryMap map: Map<String, String>): Call<MCompanyReceiveResumeListBean>

    /**
     * 公司获取简历
     */
    @GET("api/homeapi/index.php?m=company&c=resume_list")
    fun getMCompanyResumeList(@QueryMap map: Map<String, String>): Call<MCompanyCResumeListBean>

    /**
     * 猎头获取简历
     */
    @GET("api/homeapi/index.php?m=lietou&c=resume_list")
    fun getMCompanyResumeListLietou(@QueryMap map: Map<String, String>): Call<MCompanyCResumeListBean>

    /**
     * 【公司端】删除简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=del_hr_resume")
    fun getMCompanyDelHrResume(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【公司端】简历状态修改
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=edit_resume_status")
    fun getMCompanyEditResumeStatus(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【猎头端】简历状态修改
     */
    @FormUrlEncoded
    @POST("/lietou/edit_resume_status")
    fun getMCompanyEditResumeStatusLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 被查看的求职者
     */
    @GET("api/homeapi/index.php?m=company&c=look_job")
    fun getMCompanyLookJobList(@QueryMap map: Map<String, String>): Call<MCompanyLookJobListBean>

    /**
     * 被查看的求职者
     */
    @GET("api/homeapi/index.php?m=resume&c=look_resume")
    fun getMCompanyLookResumeList(@QueryMap map: Map<String, String>): Call<MCompanyLookResumeBean>

    /**
     * 【公司端】收到的证书
     */
    @GET("api/homeapi/index.php?m=company&c=receive_cert")
    fun getMCompanyReceiveCertList(@QueryMap map: Map<String, String>): Call<MCompanyReceiveCertListBean>

    /**
     * 【猎头端】收到的证书
     */
    @GET("api/homeapi/index.php?m=lietou&c=my_cert")
    fun getMCompanyReceiveCertListLietou(@QueryMap map: Map<String, String>): Call<MCompanyReceiveCertListBean>

    /**
     * 求职者收藏的公司
     */
    @GET("api/homeapi/index.php?m=company&c=my_favourite")
    fun getMCompanyMyFavouriteList(@QueryMap map: Map<String, String>): Call<MCompanyMyFavouriteListBean>

    /**
     * 求职者收藏的公司
     */
    @GET("api/homeapi/index.php?m=lietou&c=my_favourite")
    fun getMCompanyMyFavouriteListLietou(@QueryMap map: Map<String, String>): Call<MCompanyMyFavouriteListBean>

    /**
     * 我的收藏
     */
    @GET("api/homeapi/index.php?m=member&c=my_favourite")
    fun getMyFavourite(@QueryMap map: Map<String, String>): Call<MyFavouriteBean>

    /**
     * 【公司端】发布的职位
     */
    @GET("api/homeapi/index.php?m=company&c=job")
    fun getMCompanyCJobList(@QueryMap map: Map<String, String>): Call<MCompanyCJobListBean>

    /**
     * 【猎头端】发布的职位
     */
    @GET("api/homeapi/index.php?m=lietou&c=job")
    fun getMCompanyCJobListLietou(@QueryMap map: Map<String, String>): Call<MCompanyCJobListBean>

    /**
     * 【公司端】发布的悬赏职位
     */
    @GET("api/homeapi/index.php?m=company&c=reward_job")
    fun getMCompanyCJobListRewardCompany(@QueryMap map: Map<String, String>): Call<MCompanyCJobListBean>

    /**
     * 【猎头端】发布的悬赏职位
     */
    @GET("api/homeapi/index.php?m=lietou&c=reward_job")
    fun getMCompanyCJobListRewardLietou(@QueryMap map: Map<String, String>): Call<MCompanyCJobListBean>

    /**
     * 【公司端】职位状态修改
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=job_status")
    fun getMCompanyJobStatus(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【猎头端】职位状态修改
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=job_status")
    fun getMCompanyJobStatusLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【公司端】主页
     */
    @GET("api/homeapi/index.php?m=company&c=index")
    fun getMCompanyIndex(@QueryMap map: Map<String, String>): Call<MCompanyIndexBean>


    /**
     * 【猎头端】主页
     */
    @GET("api/homeapi/index.php?m=lietou&c=index")
    fun getMCompanyIndexLietou(@QueryMap map: Map<String, String>): Call<MCompanyIndexBean>

    /**
     * 修改加入公司状态
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=edit_join_status")
    fun getEditJoinStatus(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 修改加入猎头公司状态
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=zlietou&c=edit_join_status")
    fun getEditJoinStatusLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 退出公司
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=del_sub_company")
    fun getEditJoinMoveOut(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 退出公司
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=zlietou&c=del_sub_lietou")
    fun getEditJoinMoveOutLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 获取切换公司列表
     */
    @GET("api/homeapi/index.php?m=zlietou&c=join_lietou_list")
    fun getCheckJoinCompanyLietou(@QueryMap map: Map<String, String>): Call<CheckJoinCompanyBean>

    /**
     * 加入猎头公司
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=zlietou&c=join_lietou")
    fun getMJoinCompanyLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 搜索猎头公司
     */
    @GET("api/homeapi/index.php?m=zlietou&c=search_com")
    fun getMCompanySearchComLietou(@QueryMap map: Map<String, String>): Call<CompanySearchComBean>

    /**
     * 切换公司
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=zlietou&c=change_lietou")
    fun getMChangeCompanyLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【猎头端】检查委托
     */
    @GET("api/homeapi/index.php?m=lietou&c=check_entrust")
    fun getMEntrusts(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 评价列表
     */
    @GET("api/homeapi/index.php?m=company&c=rating_list")
    fun getRatingList(@QueryMap map: Map<String, String>): Call<RatingListBean>

    /**
     * 评价列表
     */
    @GET("api/homeapi/index.php?m=lietou&c=rating_list")
    fun getRatingListLietou(@QueryMap map: Map<String, String>): Call<RatingListBean>

    /**
     * 我的评价
     */
    @GET("api/homeapi/index.php?m=company&c=my_rating")
    fun getMyRating(@QueryMap map: Map<String, String>): Call<MyRatingBean>

    /**
     * 我的评价
     */
    @GET("api/homeapi/index.php?m=lietou&c=my_rating")
    fun getMyRatingLietou(@QueryMap map: Map<String, String>): Call<MyRatingBean>

    /**
     * 猎头主页
     */
    @GET("api/homeapi/index.php?m=lietou&c=detail")
    fun getCompanyDetailLietou(@QueryMap map: Map<String, String>): Call<CompanyDetailLietouBean>

    /**
     * 【猎头端】评价详情
     */
    @GET("api/homeapi/index.php?m=lietou&c=rating_detail")
    fun getLietouDetail(@QueryMap map: Map<String, String>): Call<LietouDetailBean>

    /**
     * 猎头认证详情
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=info")
    fun getcompanyInfoLietou(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 用户申请首页
     */
    @GET("api/homeapi/index.php?m=tools&c=cert_list")
    fun getToolsCertList(@QueryMap map: Map<String, String>): Call<ToolsCertListBean>

    /**
     * 薪资评估
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=tools&c=salary_assess")
    fun getSalaryAssess(@FieldMap map: Map<String, String>): Call<SalaryAssessBean>

    /**
     * 进阶评估
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=tools&c=advancement")
    fun getToolsAdvancement(@FieldMap map: Map<String, String>): Call<CertEvaluationSubBean>

    /**
     * 提交评估
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=tools&c=assess_submit")
    fun getAssessSubmit(@FieldMap map: Map<String, String>): Call<AssessSubmitBean>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=public&c=favourite")
    fun getFavourite(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 猎头搜索--求职者
     */
    @GET("api/homeapi/index.php?m=index&c=use_search_page")
    fun getUserSearchPage(@QueryMap map: Map<String, String>): Call<MComSearchPageBean>

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=index&c=job_search")
    fun getJobSearch(@FieldMap map: Map<String, String>): Call<JobSearchBean>

    /**
     * 系统公告列表
     */
    @GET("api/homeapi/index.php?m=sysnews&c=index")
    fun getSysNewsIndex(@QueryMap map: Map<String, String>): Call<SysNewsIndexBean>

    /**
     * 删除系统公告
     */
    @GET("api/homeapi/index.php?m=sysnews&c=del")
    fun getDelSysNews(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【公司端】修改系统公告状态
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=sysnews&c=read")
    fun getMSysnewsRead(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【公司端】系统公告全部已读
     */
    @GET("api/homeapi/index.php?m=sysnews&c=read_all")
    fun getMSysNew(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 公司
     */
    @GET("api/homeapi/index.php?m=public&c=com")
    fun getCom(@QueryMap map: Map<String, String>): Call<ComBean>

    /**
     * 搜索公司和猎头
     */
    @GET("api/homeapi/index.php?m=index&c=com_search")
    fun getComSearch(@QueryMap map: Map<String, String>): Call<ComSearchBean>

    /**
     * 搜索公司和猎头 搜索页
     */
    @GET("api/homeapi/index.php?m=index&c=com_search_page")
    fun getMComSearchPage(@QueryMap map: Map<String, String>): Call<MComSearchPageBean>

    /**
     * 【猎头端】发布证书
     */
    @GET("api/homeapi/index.php?m=lietou&c=pub_cert")
    fun getAddMyCertLietou(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【公司端】上传头像
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=head_photo")
    fun getHeadPhoto(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【猎头端】上传头像
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=head_photo")
    fun getHeadPhotoLietou(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 修改证书状态
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=edit_cert_status")
    fun getEditCertStatus(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 职位详情
     */
    @GET("api/homeapi/index.php?m=job&c=job_detail")
    fun getJobDetail(@QueryMap map: Map<String, String>): Call<JobDetailBean>

    /**
     * 悬赏职位详情
     */
    @GET("api/homeapi/index.php?m=rewardjob&c=job_detail")
    fun getJobDetailReward(@QueryMap map: Map<String, String>): Call<JobDetailBountyBean>

    /**
     * 悬赏加入
     */
    @FormUrlEncoded
    @POST("/api/homeapi/index.php?m=rewardjob&c=join_reward")
    fun getRewardBobJoinReward(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 删除悬赏方案
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=rewardjob&c=del_reward_scheme")
    fun getDelRewardScheme(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 处理悬赏方案
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=rewardjob&c=handle_reward_scheme")
    fun getEditHandleRewardScheme(@FieldMap map: Map<String, String>): Call<TBaseBean>


    /**
     * 悬赏职位状态修改
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=rewardjob&c=job_status")
    fun getMCompanyJobStatusRewardJob(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 公司认证详情
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=info")
    fun getcompanyInfo(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 公司信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=info")
    fun getMcompany(@FieldMap map: Map<String, String>): Call<MCompanyBean>

    /**
     * 猎头信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=info")
    fun getMcompanyLietou(@FieldMap map: Map<String, String>): Call<MCompanyBean>

    /**
     * 猎头认证申请
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=public&c=upload_yyzz")
    fun getcompanyUploadYyzzLietou(@FieldMap map: Map<String, String>): Call<UploadYyzzBean>

    /**
     * 公司认证申请
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=public&c=upload_yyzz")
    fun getcompanyUploadYyzz(@FieldMap map: Map<String, String>): Call<UploadYyzzBean>

    /**
     * 发布悬赏
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=reward_job_save")
    fun getCompanyJobSaveRewardCompany(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 【公司端】悬赏方案列表
     */
    @GET("api/homeapi/index.php?m=rewardjob&c=reward_scheme_list")
    fun getRewardSchemeList(@QueryMap map: Map<String, String>): Call<MRewardJobCListBean>

    /**
     * 【公司端】悬赏方案列表
     */
    @GET("api/homeapi/index.php?m=company&c=userid_reward_job_list")
    fun getUseridSchemeList(@QueryMap map: Map<String, String>): Call<MRewardJobCListBean>

    /**
     * 发布悬赏
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=reward_job_save")
    fun getCompanyJobSaveRewardLietou(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 证书职位详情
     */
    @GET("api/homeapi/index.php?m=job&c=cert_detail")
    fun getJobCertDetail(@QueryMap map: Map<String, String>): Call<JobCertDetailBean>

    /**
     * 证书详情
     */
    @GET("api/homeapi/index.php?m=resume&c=cert_detail")
    fun getMCertDetail(@QueryMap map: Map<String, String>): Call<MCertDetailBean>


    /**
     * 证书详情
     */
    @GET("api/homeapi/index.php?m=resume&c=cert_detail")
    fun getMCertDetailLietou(@QueryMap map: Map<String, String>): Call<MCertDetailBean>

    /**
     * 【猎头端】匹配
     */
    @GET("api/homeapi/index.php?m=lietou&c=matching")
    fun getCompanyMatchingLietou(@QueryMap map: Map<String, String>): Call<MJobCCertBean>

    /**
     * 【公司端】匹配
     */
    @GET("api/homeapi/index.php?m=company&c=matching")
    fun getCompanyMatching(@QueryMap map: Map<String, String>): Call<MJobCCertBean>

    /**
     * 【猎头端】发布简历
     */
    @GET("api/homeapi/index.php?m=lietou&c=pub_resume")
    fun getLietouPubResume(@QueryMap map: Map<String, String>): Call<BaseBean>

    /**
     * 职位分享
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=share")
    fun getSharePoster(@FieldMap map: Map<String, String>): Call<SharePosterBean>

    /**
     * 证书职位分享
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=share_comcert")
    fun getSharePosterComcert(@FieldMap map: Map<String, String>): Call<SharePosterBean>

    /**
     * 公司分享
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=com_share")
    fun getSharePostercom(@FieldMap map: Map<String, String>): Call<SharePosterBean>


    /**
     * 分享任务--用户分享岗位接口
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=share_task")
    fun getShareTask(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 分享任务-与客服聊天
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=chat&c=chat_task")
    fun getChatTask(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 获取聊天对象信息
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=chat&c=get_chat_info")
    fun getChatInfo(@FieldMap map: Map<String, String>): Call<ChatInfoBean>

    /**
     * 获取任务后台数据
     */
    @GET("api/homeapi/index.php?m=member&c=integral_task")
    fun getIntegralTask(@QueryMap map: Map<String, String>): Call<IntegralTaskBean>

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=public&c=upload_img")
    fun getUploadImg(@FieldMap map: Map<String, String>): Call<UploadImgBean>

    /**
     * 获取广告
     */
    @GET("api/homeapi/index.php?m=ad&c=get_ad_all")
    fun getAdAll(@QueryMap map: Map<String, String>): Call<BannerItemBean>

    /**
     * 获取首页自定义广告
     */
    @GET("api/homeapi/index.php?m=ad&c=get_custom_index_ad")
    fun getAdCustomIndexAd(@QueryMap map: Map<String, String>): Call<CustomIndexAdlBean>

    /**
     * 添加名片
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?&m=member&c=add_business_card")
    fun getAddBusinessCard(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 编辑名片
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=edit_business_card")
    fun getEditBusinessCard(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 名片信息
     */
    @GET("api/homeapi/index.php?m=member&c=business_card_info")
    fun getBusinessCardInfo(@QueryMap map: Map<String, String>): Call<BusinessCardInfoBean>

    /**
     * 我的名片
     */
    @GET("api/homeapi/index.php?m=member&c=my_business_card")
    fun getMyBusinessCard(@QueryMap map: Map<String, String>): Call<MyBusinessCardBean>

    /**
     * 公司主页
     */
    @GET("api/homeapi/index.php?m=company&c=detail")
    fun getCompanyDetail(@QueryMap map: Map<String, String>): Call<CompanyDetailBean>

    /**
     * 获取更多职位列表
     */
    @GET("api/homeapi/index.php?m=company&c=com_recruit")
    fun getCompanyComRecruit(@QueryMap map: Map<String, String>): Call<CompanyComRecruitBean>

    /**
     * 优惠券列表
     */
    @GET("api/homeapi/index.php?m=thirdapi&c=coupon_list")
    fun getMyCouponList(@QueryMap map: Map<String, String>): Call<MyCouponListBean>

    /**
     * 课程列表
     */
    @GET("api/homeapi/index.php?m=thirdapi&c=course_list")
    fun getThirdApiCourseList(@QueryMap map: Map<String, String>): Call<CourseListBean>

    /**
     * 举报类型
     */
    @GET("api/homeapi/index.php?m=public&c=report_type")
    fun getReportType(@QueryMap map: Map<String, String>): Call<ReportTypeBean>

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=report")
    fun getMJobReport(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 支付记录
     */
    @GET("api/homeapi/index.php?m=member&c=paylog")
    fun getMemberPaylog(@QueryMap map: Map<String, String>): Call<MemberPaylogBean>

    /**
     * 注销账户
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=member_cancell")
    fun getMemberCancell(@FieldMap map: Map<String, String>): Call<GetVCodeBean>

    /**
     * 删除证书
     */
    @GET("api/homeapi/index.php?m=member&c=del_cert")
    fun getDelCert(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 添加证书
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=add_my_cert")
    fun getAddMyCert(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 推广二维码
     */
    @GET("api/homeapi/index.php?m=ajax&c=for_link")
    fun getAjaxForLink(@QueryMap map: Map<String, String>): Call<AjaxForLinkBean>

    /**
     * 下载证书
     */
    @GET("api/homeapi/index.php?m=ajax&c=down_cert")
    fun getAjaxDownCert(@QueryMap map: Map<String, String>): Call<AjaxDownCertBean>

    /**
     * 获取签名
     */
    @GET("api/homeapi/index.php?m=ajax&c=sign")
    fun getAhaxSign(@QueryMap map: Map<String, String>): Call<AhaxSignBean>

    /**
     * 加入猎头公司详情
     */
    @GET("api/homeapi/index.php?m=zlietou&c=join_lietou_detail")
    fun getJoinLietouDetail(@QueryMap map: Map<String, String>): Call<JoinLietouDetail>

    /**
     * 热门城市
     */
    @GET("api/homeapi/index.php?m=public&c=hot_city")
    fun getHotCity(@QueryMap map: Map<String, String>): Call<HotCityBean>

    /**
     * 帮助文章详情
     */
    @GET("api/homeapi/index.php?m=help&c=article_details")
    fun getHelpArticleDetail(@QueryMap map: Map<String, String>): Call<HelpArticleDetailBean>

    /**
     * 获取帮助文章
     */
    @GET("api/homeapi/index.php?m=help&c=help_article")
    fun getHelpArticle(@QueryMap map: Map<String, String>): Call<HelpArticlBean>

    /**
     * 帮助反馈
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=help&c=feedback")
    fun getHelpFeedback(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 帮助详情
     */
    @GET("api/homeapi/index.php?m=help&c=details")
    fun getHelpDetail(@QueryMap map: Map<String, String>): Call<HelpDetailBean>

    /**
     * 帮助详情
     */
    @GET("api/homeapi/index.php?m=help&c=details")
    fun getMHelpDetail(@QueryMap map: Map<String, String>): Call<MHelpDetailBean>

    /**
     * 多省份\城市
     */
    @GET("api/homeapi/index.php?m=public&c=multiCity")
    fun getMultiCity(@QueryMap map: Map<String, String>): Call<MultiCityBean>

    /**
     * 多职位
     */
    @GET("api/homeapi/index.php?m=public&c=multiJob")
    fun getMultiJob(@QueryMap map: Map<String, String>): Call<MultiJobBean>

    /**
     * 清除搜索记录
     */
    @GET("api/homeapi/index.php?m=index&c=remove_search")
    fun getRemoveSearch(@QueryMap map: Map<String, String>): Call<BaseBean>

    /**
     * 职位列表
     */
    @GET("api/homeapi/index.php?m=job&c=list")
    fun getMJobCList(@QueryMap map: Map<String, String>): Call<MJobCListBean>

    /**
     * 【公司端】删除qyhj
     */
    @GET("api/homeapi/index.php?m=company&c=del_qyhj")
    fun getDelQYHJ(@QueryMap map: Map<String, String>): Call<BaseBean>

    /**
     * 证书职位列表
     */
    @GET("api/homeapi/index.php?m=job&c=cert")
    fun getMJobCCert(@QueryMap map: Map<String, String>): Call<MJobCCertBean>

    /**
     * 【公司端】检查公司状态
     */
    @GET("api/homeapi/index.php?m=company&c=check_company_status")
    fun getCheckCompanyStatus(@QueryMap map: Map<String, String>): Call<BaseBean>

    /**
     * 【猎头端】删除qyhj
     */
    @GET("api/homeapi/index.php?m=lietou&c=del_qyhj")
    fun getDelQYHJLietou(@QueryMap map: Map<String, String>): Call<BaseBean>

    /**
     * 【公司端】编辑职位
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=company&c=job_save")
    fun getCompanyJobSave(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 【猎头端】编辑职位
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=job_save")
    fun getCompanyJobSaveLietou(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 【公司端】刷新职位
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=refresh_job")
    fun getMJobRefreshJob(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 刷新悬赏职位
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=rewardjob&c=refresh_job")
    fun getMJobRefreshJobRewardJob(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【公司端】置顶职位
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=top_job")
    fun getMJobTopJob(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 置顶悬赏职位
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=rewardjob&c=top_job")
    fun getMJobTopJobRewardJob(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【公司端】刷新证书职位
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=refresh_certjob")
    fun getMJobRefreshCert(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 【公司端】置顶证书职位
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=job&c=top_certjob")
    fun getMJobTopCert(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 刷新简历
     */
    @GET("api/homeapi/index.php?m=resume&c=refresh_resume")
    fun getResumeRefreshResume(@QueryMap map: Map<String, String>): Call<BaseBean>

    /**
     * 刷新简历
     */
    @GET("api/homeapi/index.php?m=lietou&c=refresh_resume")
    fun getResumeRefreshResumeLietou(@QueryMap map: Map<String, String>): Call<BaseBean>

    /**
     * 置顶简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=resume&c=top_resume")
    fun getResumeTopResume(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 置顶简历
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=lietou&c=top_resume")
    fun getResumeTopResumeLietou(@FieldMap map: Map<String, String>): Call<BaseBean>

    /**
     * 刷新证书
     */
    @GET("api/homeapi/index.php?m=resume&c=refresh_cert")
    fun getRresumeRefreshCert(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 置顶证书
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=resume&c=top_cert")
    fun getRresumeTopCert(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 我的话题
     */
    @GET("api/homeapi/index.php?m=topic&c=myTopic")
    fun getMTopicCMyDetail(@QueryMap map: Map<String, String>): Call<MTopicCMineDetailBean>

    /**
     * 我的粉丝
     */
    @GET("api/homeapi/index.php?m=topic&c=myFans")
    fun getMTopicCMyFans(@QueryMap map: Map<String, String>): Call<MTopicCMyFansBean>

    /**
     * 切换话题
     */
    @GET("api/homeapi/index.php?m=topic&c=switchTopic")
    fun getMTopicCswitchTopic(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 我的关注
     */
    @GET("api/homeapi/index.php?m=topic&c=myAtn")
    fun getMTopicCMyAtn(@QueryMap map: Map<String, String>): Call<MTopicCMyAtnBean>

    /**
     * 话题置顶
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=topic&c=addtop")
    fun getMTopicCAddTop(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 添加关注
     */
    @GET("api/homeapi/index.php?m=topic&c=addAtn")
    fun getMTopicCAddATn(@QueryMap map: Map<String, String>): Call<MTopicCAddLikeBean>

    /**
     * 发布话题页面
     */
    @GET("api/homeapi/index.php?m=topic&c=addTopicPage")
    fun getMTopicAddTopicPage(@QueryMap map: Map<String, String>): Call<MTopicAddTopicPageBean>

    /**
     * 我的评论
     */
    @GET("api/homeapi/index.php?m=topic&c=myComment")
    fun getMTopicCMyComment(@QueryMap map: Map<String, String>): Call<MTopicCMyCommentBean>

    /**
     * 话题评论详情
     */
    @GET("api/homeapi/index.php?m=topic&c=comment_detail")
    fun getMTopicCommentDetail(@QueryMap map: Map<String, String>): Call<MTopicCommentDetailBean>

    /**
     * 话题详情
     */
    @GET("api/homeapi/index.php?m=topic&c=detail")
    fun getMTopicCDetail(@QueryMap map: Map<String, String>): Call<MTopicCDetailBean>

    /**
     * 点赞
     */
    @GET("api/homeapi/index.php?m=topic&c=addLike")
    fun getMTopicCAddLike(@QueryMap map: Map<String, String>): Call<MTopicCAddLikeBean>

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=topic&c=comment")
    fun getMTopicCComment(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 话题列表
     */
    @GET("api/homeapi/index.php?m=topic&c=list")
    fun getMTopicCList(@QueryMap map: Map<String, String>): Call<MTopicCListBean>

    /**
     *  招聘会列表
     */
    @GET("api/homeapi/index.php?m=zph&c=list")
    fun getMZphCList(@QueryMap map: Map<String, String>): Call<MZphCListBean>

    /**
     *  招聘会详情
     */
    @GET("api/homeapi/index.php?m=zph&c=show")
    fun getMZphCShow(@QueryMap map: Map<String, String>): Call<MZphCShowBean>

    /**
     *  招聘会我的预约列表
     */
    @GET("api/homeapi/index.php?m=zph&c=my_zph")
    fun getMZphMyList(@QueryMap map: Map<String, String>): Call<MZphCListBean>

    /**
     * 报名招聘会
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=zph&c=join")
    fun getMZphCJoin(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 招标百科列表
     */
    @GET("api/homeapi/index.php?m=zhaobiao&c=list")
    fun getMZhaobiaoCList(@QueryMap map: Map<String, String>): Call<MZhaobiaoCListBean>

    /**
     * 招标百科列表---招标具体详情html
     */
    @GET("api/homeapi/index.php?m=zhaobiao&c=show")
    fun getZhaoBiaoDetail(@QueryMap map: Map<String, String>): Call<ZhaoBiaoDetailBean>

    /**
     * 招标百科分类
     */
    @GET("api/homeapi/index.php?m=zhaobiao&c=cate_list")
    fun getMCateList(@QueryMap map: Map<String, String>): Call<MCateListBean>

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=wechat&c=third_login")
    fun getWechatThirdLogin(@FieldMap map: Map<String, String>): Call<ThirdLoginBean>

    /**
     * 解绑第三方登录
     */
    @GET("api/homeapi/index.php?m=member&c=unbind")
    fun getUnbindThird(@QueryMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 绑定接手机号
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=wechat&c=binding_mobile")
    fun getWechatbindingMobile(@FieldMap map: Map<String, String>): Call<WechatbindingMobileBean>

    /**
     * 重新绑定手机号
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=binding_mobile")
    fun getMemberbindingMobile(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 绑定第三方登录
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=binding_third")
    fun getBindingThird(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 分享名片列表页
     */
    @GET("api/homeapi/index.php?m=member&c=sq_job_list")
    fun getSQJobList(@QueryMap map: Map<String, String>): Call<SQJobListBean>

    /**
     * 分享名片列表页
     */
    @GET("api/homeapi/index.php?m=member&c=sq_cert_list")
    fun getSQCertList(@QueryMap map: Map<String, String>): Call<SQCertListBean>

    /**
     * 求职者关闭或打开接收单子
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=inviteset_comcert")
    fun getMMemberInvitesetComcert(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 求职者关闭或打开接收单子
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=inviteset")
    fun getMMemberInviteset(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 可加入黑名单的列表
     */
    @GET("api/homeapi/index.php?m=member&c=can_blacklist")
    fun getCCanBlacklist(@QueryMap map: Map<String, String>): Call<CanBlacklistBean>

    /**
     * 求职者添加邀请单到黑名单
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=add_blacklist")
    fun getCAddBlacklist(@FieldMap map: Map<String, String>): Call<TBaseBean>

    /**
     * 求职者从黑名单移除邀请单黑名单
     */
    @GET("api/homeapi/index.php?m=member&c=del_blacklist")
    fun getCDelBlacklist(@QueryMap map: Map<String, String>): Call<BaseBean>

    /**
     * 求职者黑名单列表
     */
    @GET("api/homeapi/index.php?m=member&c=blacklist")
    fun getCBlacklist(@QueryMap map: Map<String, String>): Call<CBlacklistBean>

    /**
     * 上传名片头像
     */
    @FormUrlEncoded
    @POST("api/homeapi/index.php?m=member&c=up_business_card_avatar")
    fun getUpBusinessCardAvatar(@FieldMap map: Map<String, String>): Call<UploadImgBean2>

}
