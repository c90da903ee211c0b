/*
 * Holds the app's shared configuration as static members: server base addresses, relative endpoint
 * paths, a few keys and flags, and helpers used when requests are built. When the class is
 * initialized, the static block can swap every base address for the one given in the pdql.server
 * system property. The parameter helpers write api_key, device and timestamp into a map, and
 * putConstantParams also writes debug. The putAddConstantParams pair also copies the map into a
 * sorted map and appends an api_sign computed by CommonInterceptor over the other entries.
 * urlSplit and TruncatePageUrl pull the query or the page part out of a URL string, and
 * hideInputMethod dismisses the soft keyboard. Base addresses, App_key and token are public
 * mutable statics, so every reader sees whatever value was assigned last.
 */
package com.bradano.RetrofitHttpApi;

import com.bradano.RetrofitHttpApi.utils.CommonInterceptor;
import com.bradano.RetrofitHttpApi.utils.MyTime;

import java.util.Map;
import java.util.TreeMap;

/**
 * Every member is static, so the class is used only through its name. Its fields act as
 * process-wide settings that any class can read or reassign.
 */
public class Constant {

    /**
     * The underscore-suffixed bases have no trailing slash, while url_local and its siblings
     * further down end in one. A caller joining a relative path must pick the form that matches
     * how it concatenates. Neither field is final, so the static block below, and any other code,
     * can repoint it.
     */
    public static String url_local_ = "https://www.app-server.example";
    public static String url_local_dev_ = "https://www.app-server.example";

    /**
     * These two are complete absolute addresses, not relative paths. The static block does not
     * touch them, so setting pdql.server leaves them aimed at the example host.
     */
    public static final String url_yinsi = "https://www.app-server.example/m_descr-type_5.html";
    public static final String url_yinsi2 = "https://www.app-server.example/m_descr-type_5.html";

    /**
     * Endpoint paths carry no host: a caller joins one to a base address, and most of them select
     * the server action through their m and c query parameters. As static final String literals
     * they are compile-time constants that javac copies into each class that uses them. After a
     * value changes, every such class must be rebuilt, or it keeps the old text.
     */
    public static final String URL_login = "api/homeapi/index.php?m=login&c=login"; // 登录
    public static final String URL_edit_my_info = "api/homeapi/index.php?m=member&c=edit_person"; // 修改个人信息
    public static final String URL_resume_top_resume = "api/homeapi/index.php?m=resume&c=top_resume"; // 自荐置顶
    public static final String URL_resume_refresh_resume = "api/homeapi/index.php?m=resume&c=refresh_resume"; // 自荐刷新
    public static final String URL_job_help = "api/homeapi/index.php?m=member&c=job_help"; // 找工作、找猎头、找兼职入口数量
    public static final String URL_upload_img = "api/homeapi/index.php?m=public&c=upload_img"; // 上传图片
    public static final String URL_com_search = "api/homeapi/index.php?m=index&c=com_search"; // 搜索公司的列表
    public static final String URL_public_compnayTypeCategory = "api/homeapi/index.php?m=public&c=compnayTypeCategory"; // 查询企业类型
    public static final String URL_public_industry = "api/homeapi/index.php?m=public&c=industry"; //查询行业类别
    public static final String URL_public_specialtyCategory = "api/homeapi/index.php?m=public&c=specialtyCategory"; //查询专业类别
    public static final String URL_public_del_qyhj = "api/homeapi/index.php?m=company&c=del_qyhj"; // 删除：企业荣誉
    public static final String URL_public_del_qyhj_lietou = "api/homeapi/index.php?m=lietou&c=del_qyhj"; // 删除猎头：企业荣誉
    public static final String URL_add_resumeson = "api/homeapi/index.php?m=member&c=add_resumeson"; // 添加： 教育经历&&工作经历&&成员关系
    public static final String URL_del_resumeson = "api/homeapi/index.php?m=member&c=del_resumeson"; // 删除：教育经历&&工作经历&&成员关系
    public static final String URL_edit_resume = "api/homeapi/index.php?m=member&c=edit_resume"; // 更新简历（修改简历）
    public static final String URL_add_my_cert = "api/homeapi/index.php?m=member&c=add_my_cert"; // 推荐证书&发布证书
    public static final String URL_add_my_cert_lietou = "api/homeapi/index.php?m=lietou&c=pub_cert"; // 猎头发布推荐证书
    public static final String URL_rewardjob_join_reward = "/api/homeapi/index.php?m=rewardjob&c=join_reward";// 参加悬赏招聘
    public static final String URL_ad_custom_index_ad = "api/homeapi/index.php?m=ad&c=get_custom_index_ad"; // 顶部打车通接口
    public static final String URL_ad_all = "api/homeapi/index.php?m=ad&c=get_ad_all"; // 打车通接口
    public static final String URL_cert_category = "api/homeapi/index.php?m=public&c=certCategory";  // 职业类型  岗位类型  证书类型
    public static final String URL_cert = "api/homeapi/index.php?m=public&c=cert";  // 我的简历
    public static final String URL_m_resume_c_list_lietou = "api/homeapi/index.php?m=lietouResume&c=list";  // 职位类型 -> 人才招聘（简历列表） 参数：memberorpat 0:个人 1:猎头（管理员）
    public static final String URL_job_search = "api/homeapi/index.php?m=index&c=job_search";  // 公司在招职位模糊查询
    public static final String URL_del_cert = "api/homeapi/index.php?m=member&c=del_cert"; // 删除：证书简历
    public static final String URL_tools_advancement = "api/homeapi/index.php?m=tools&c=advancement"; // 晋升管理
    public static final String URL_m_thirdapi_course_list = "api/homeapi/index.php?m=thirdapi&c=course_list"; // 精选课程
    public static final String URL_company_com_recruit = "api/homeapi/index.php?m=company&c=com_recruit"; // 人才招聘
    public static final String URL_check_company_status = "api/homeapi/index.php?m=company&c=check_company_status";
    public static final String URL_company_info = "api/homeapi/index.php?m=company&c=info";
    public static final String URL_company_list = "api/homeapi/index.php?m=company&c=list";
    public static final String URL_company_lietou = "api/homeapi/index.php?m=lietou&c=list";
    public static final String URL_company_job_save = "api/homeapi/index.php?m=company&c=job_save";
    public static final String URL_company_job_save_lietou = "api/homeapi/index.php?m=lietou&c=job_save";
    public static final String URL_company_job_save_reward_company = "api/homeapi/index.php?m=company&c=reward_job_save";
    public static final String URL_company_job_save_reward_lietou = "api/homeapi/index.php?m=lietou&c=reward_job_save";
    public static final String URL_company_matching = "api/homeapi/index.php?m=company&c=matching";
    public static final String URL_company_matching_lietou = "api/homeapi/index.php?m=lietou&c=matching";
    /**
     * The company and lietou constants here hold the identical path, so both roles reach the same
     * endpoint. Editing one does not change the other.
     */
    public static final String URL_company_upload_yyzz = "api/homeapi/index.php?m=public&c=upload_yyzz";
    public static final String URL_company_upload_yyzz_lietou = "api/homeapi/index.php?m=public&c=upload_yyzz";
    public static final String URL_head_photo = "api/homeapi/index.php?m=company&c=head_photo";
    public static final String URL_head_photo_lietou = "api/homeapi/index.php?m=lietou&c=head_photo";
    /**
     * From here, paths such as appUser/ and appLetter/ name their endpoint by path segments alone
     * and carry no query string of their own.
     */
    public static final String URL_Logout = "appUser/logout";
    public static final String App_sign = "YOUR_APP_SIGN";
    public static final String URL_ApppGetCollection = "appUser/getCollection"; // 我的收藏
    public static final String URL_AppDelCollection = "appUser/delCollection"; // 删除收藏
    public static final String URL_ApppMacthList = "appMacth/getList "; // 赛事列表
    public static final String URL_ApppMacthDetails = "appMacth/getMacth"; // 赛事详情
    public static final String URL_GetV = "api/homeapi/index.php?m=forgetpw&c=sendcode";// 验证码
    public static final String URL_ForgetPwd = "appUser/forgetPwd";//忘记密码
    public static final String URL_AppgetVideo = "appVideo/getVideo "; // 视频发布发布最新视频
    public static final String URL_UpdatePwd = "appUser/updatePwd";//修改密码
    public static final String URL_MyInfo = "appUser/getContent";//获取用户资料
    public static final String URL_UpdateContent = "appUser/updateContent";//修改用户资料
    public static final String URL_M_Login = "api/homeapi/index.php?m=login&c=mlogin";
    public static final String URL_GetCity = "appUser/getCity";//获取地址
    public static final String URL_MyMSG = "appLetter/getLetter";//获取消息
    public static final String URL_MyUpdate = "appLetter/updateLetter";
    public static final String URL_del_Letter = "appLetter/delLetter";
    public static final String URL_UploadPho = "appUser/uploadPho";//上传头像

    // 官方动态
    public static final String URL_sysnews_index = "api/homeapi/index.php?m=sysnews&c=index";
    public static final String URL_sysnews_del = "api/homeapi/index.php?m=sysnews&c=del";
    // 纯文资讯
    public static final String URL_AppPoster = "appPoster/getList"; // 海报列表
    public static final String URL_AppPosterCollection = "appPoster/Collection"; // 收藏海报
    public static final String URL_AppNewsCollection = "appNews/Collection"; // 收藏纯文资讯
    public static final String URL_AppNewsLike = "appNews/Like"; // 点赞纯文
    public static final String URL_NEW_List = "appNews/getList"; // 纯文资讯列表
    public static final String URL_NEW_Details = "appNews/getArticle"; // 纯文资讯详情
    // 公告
    public static final String URL_AppBulletinList = "appBulletin/getList"; // 公告列表
    public static final String URL_Bulletin_Details = "appBulletin/getArticle";
    //视频
    public static final String URL_AppVideo = "appVideo/getList"; // 视频列表
    public static final String URL_AppVideoCollection = "appVideo/Collection";
    // 推荐
    public static final String URL_AppGetRecommend = "appRecommend/getRecommend"; // 列表
    public static final String URL_AppGetCircle = "appCircleAndParameter/getCircle"; // 列表
    //隐私
    public static final String URL_AppGetTerms = "appUser/getTerms"; // 隐私
    //行政人员
    public static final String URL_AppGetPerson = "appPerson/getPerson";  // 行政人员
    public static final String URL_AppGetPersonS = "appPerson/getPersonS";
    //系统消息
    public static final String URL_sysN = "appMessage/getMessage";
    public static final String URL_DelsysN = "appMessage/delMessage";

    public static final String URL_m_job_refresh_job_rewardjob = "api/homeapi/index.php?m=rewardjob&c=refresh_job"; // 刷新：悬赏招聘
    public static final String URL_m_job_top_job_rewardjob = "api/homeapi/index.php?m=rewardjob&c=top_job"; // 置顶：悬赏招聘
    public static final String URL_m_company_c_job_reward_company = "api/homeapi/index.php?m=company&c=reward_job";// 人才库>>公司悬赏职位详情>>职位状态编辑：取消职位，暂停职位，激活职位
    public static final String URL_m_company_c_job_reward_lietou = "api/homeapi/index.php?m=lietou&c=reward_job"; // 人才库>>猎头悬赏职位详情>>职位状态编辑：取消职位，暂停职位，激活职位
    public static final String URL_userid_reward_job_list = "api/homeapi/index.php?m=company&c=userid_reward_job_list"; //根据用户ID获取，公司悬赏任务明细数据
    public static final String URL_del_reward_scheme = "api/homeapi/index.php?m=rewardjob&c=del_reward_scheme"; //删除公司悬赏求职宣言
    public static final String URL_handle_reward_scheme = "api/homeapi/index.php?m=rewardjob&c=handle_reward_scheme"; //处理：公司悬赏求职宣言
    public static final String URL_reward_scheme_list = "api/homeapi/index.php?m=rewardjob&c=reward_scheme_list"; //查询：求职宣言列表 memberorpat： 0 企业     1 猎头
    public static final String URL_m_rewardjob_c_list = "api/homeapi/index.php?m=rewardjob&c=list"; // 求职宣言列表  -----  悬赏职位
    public static final String URL_lietou_rating_detail = "api/homeapi/index.php?m=lietou&c=rating_detail"; // 猎头榜 >>> 资料
    public static final String URL_salary_assess = "api/homeapi/index.php?m=tools&c=salary_assess"; // 行业薪酬查询
    public static final String URL_job_detail = "api/homeapi/index.php?m=job&c=job_detail"; // 职位模式详情
    public static final String URL_job_detail_lietou_reward = "api/homeapi/index.php?m=rewardjob&c=job_detail"; // 悬赏招聘模式详情
    public static final String URL_send_resume = "api/homeapi/index.php?m=job&c=send_resume"; // 投递简历
    public static final String URL_send_cert = "api/homeapi/index.php?m=job&c=send_cert";
    public static final String URL_share = "api/homeapi/index.php?m=job&c=share"; // 职位：分享 && 推荐人才（证书）---人才投递
    public static final String URL_share_comcert = "api/homeapi/index.php?m=job&c=share_comcert"; // 人人转发 comid ：推荐的公司 id cert_id ：证书 id
    public static final String URL_share_task = "api/homeapi/index.php?m=job&c=share_task";

    // 导入请求url
    public static final String URL_job_cert_detail = "api/homeapi/index.php?m=job&c=cert_detail";// 证书推荐详情
    public static final String URL_help_article = "api/homeapi/index.php?m=help&c=help_article";// 帮助与反馈
    public static final String URL_help_article_details = "api/homeapi/index.php?m=help&c=article_details"; // 文章详情
    public static final String URL_help_details = "api/homeapi/index.php?m=help&c=details"; // 详情
    /**
     * This holds exactly the same path as URL_help_details, so the two names are interchangeable.
     */
    public static final String URL_m_help_details = "api/homeapi/index.php?m=help&c=details"; // 详情
    public static final String URL_help_feedback = "api/homeapi/index.php?m=help&c=feedback"; // 反馈

    public static final String URL_m_member_inviteset_comcert = "api/homeapi/index.php?m=member&c=inviteset_comcert"; // 注册后面绑定邀请人
    public static final String URL_c_can_blacklist = "api/homeapi/index.php?m=member&c=can_blacklist"; // 可纳入黑名单的人才
    public static final String URL_c_blacklist = "api/homeapi/index.php?m=member&c=blacklist"; // 不看公司的黑名单
    public static final String URL_c_del_blacklist = "api/homeapi/index.php?m=member&c=del_blacklist"; // 不看公司删除黑名单
    public static final String URL_c_add_blacklist = "api/homeapi/index.php?m=member&c=add_blacklist"; // 不看公司添加黑名单

    // 其他
    public static final String URL_m_job_c_cert = "api/homeapi/index.php?m=job&c=cert"; // 证书招聘
    public static final String URL_hot_city = "api/homeapi/index.php?m=public&c=hot_city"; // 热点城市
    public static final String URL_com = "api/homeapi/index.php?m=public&c=com"; // 主要城市
    public static final String URL_multi_city = "api/homeapi/index.php?m=public&c=multiCity";
    public static final String URL_multiJob = "api/homeapi/index.php?m=public&c=multiJob";

    //汇招汇晋
    public static final String URL_ajax_sign = "api/homeapi/index.php?m=ajax&c=sign"; // 签到接口
    public static final String URL_m_ajax_down_cert = "api/homeapi/index.php?m=ajax&c=down_cert";
    public static final String URL_m_ajax_for_link = "api/homeapi/index.php?m=ajax&c=for_link";

    // 环信接口
    public static final String URL_chat_task = "api/homeapi/index.php?m=chat&c=chat_task"; // 完成任务
    public static final String URL_chat_info = "api/homeapi/index.php?m=chat&c=get_chat_info"; // 获取与客户沟通的个数
    public static final String URL_del_resumeson_lietou = "api/homeapi/index.php?m=member&c=del_ltResumeson"; //删除教育经历
    public static final String URL_add_resumeson_lietou = "api/homeapi/index.php?m=lietou&c=add_resumeson"; //添加教育经历
    public static final String URL_edit_resume_lietou = "api/homeapi/index.php?m=lietou&c=edit_resume";
    public static final String URL_add_lt_resume = "api/homeapi/index.php?m=member&c=add_ltResumeson"; //添加 工作经历
    public static final String URL_lietou_add_resume = "api/homeapi/index.php?m=lietou&c=add_resume"; // 发布简历
    public static final String URL_lietou_del_resume = "api/homeapi/index.php?m=lietou&c=del_lt_resume"; //删除简历
    public static final String URL_m_company_index_lietou = "api/homeapi/index.php?m=lietou&c=index"; // 人才库信息
    public static final String URL_m_lietou_pub_resume = "api/homeapi/index.php?m=lietou&c=pub_resume"; // 发布简历
    public static final String URL_join_lietou_detail = "api/homeapi/index.php?m=zlietou&c=join_lietou_detail"; //猎头加盟设置

    public static final String URL_m_job_c_list = "api/homeapi/index.php?m=job&c=list"; // 职位类型 -> 我要招人 ->列表
    public static final String URL_m_job_c_cate_list = "api/homeapi/index.php?m=zhaobiao&c=cate_list"; // 职位类型 -> 政府招标
    public static final String URL_homeapi_m_usercert = "api/homeapi/index.php?m=member&c=usercert"; // 个人主页 证书 im使用
    public static final String URL_m_resume_c_list = "api/homeapi/index.php?m=resume&c=list";  // 职位类型 -> 人才招聘（简历列表） 参数：memberorpat 0:个人 1:猎头（管理员）
    public static final String URL_m_public_report_type = "api/homeapi/index.php?m=public&c=report_type"; //  职位举报
    public static final String URL_m_zhaobiao_c_list = "api/homeapi/index.php?m=zhaobiao&c=list";  // 政府招标的列表
    public static final String URL_m_zhaobiao_c_show = "api/homeapi/index.php?m=zhaobiao&c=show";  // 政府招标的详情
    public static final String URL_m_zph_c_list = "api/homeapi/index.php?m=zph&c=list";  // 招聘会城市列表
    public static final String URL_m_zph_c_show = "api/homeapi/index.php?m=zph&c=show";  // 招聘详情
    public static final String URL_m_job_top_job = "api/homeapi/index.php?m=job&c=top_job"; // 职位置顶
    public static final String URL_m_job_top_cert = "api/homeapi/index.php?m=job&c=top_certjob"; // 证书置顶
    public static final String URL_m_job_refresh_job = "api/homeapi/index.php?m=job&c=refresh_job"; // 刷新职位
    public static final String URL_m_job_refresh_cert = "api/homeapi/index.php?m=job&c=refresh_certjob"; // 刷新证书
    public static final String URL_m_job_report = "api/homeapi/index.php?m=job&c=report"; // 举报
    public static final String URL_cert_list = "api/homeapi/index.php?m=tools&c=cert_list"; // 证书列表
    public static final String URL_assess_submit = "api/homeapi/index.php?m=tools&c=assess_submit";
    public static final String URL_m_zph_c_join = "api/homeapi/index.php?m=zph&c=join";  // 招聘报名
    public static final String URL_m_zph_my_zph = "api/homeapi/index.php?m=zph&c=my_zph";  // 招聘报名更多
    /**
     * This is a plain key string, not an endpoint path, and it is never joined to a base address.
     */
    public static final String CITYJSON = "CITYJson";

    public static final String URL_homeapi_m_change_company = "api/homeapi/index.php?m=company&c=change_company"; //切换企业
    public static final String URL_homeapi_m_change_company_lietou = "api/homeapi/index.php?m=zlietou&c=change_lietou"; // 切换旗下猎头
    public static final String URL_homeapi_m_edit_join_move_out = "api/homeapi/index.php?m=company&c=del_sub_company"; //退出：旗下企业
    public static final String URL_homeapi_m_edit_join_move_out_lietou = "api/homeapi/index.php?m=zlietou&c=del_sub_lietou"; // 退出：旗下猎头
    public static final String URL_homeapi_m_company_lietou = "api/homeapi/index.php?m=lietou&c=info"; // 猎头基本信息
    public static final String URL_homeapi_m_edit_join_status = "api/homeapi/index.php?m=company&c=edit_join_status"; // 企业通过审核请求
    public static final String URL_homeapi_m_edit_join_status_lietou = "api/homeapi/index.php?m=zlietou&c=edit_join_status"; // 猎头通过审核请求
    public static final String URL_homeapi_m_join_company_list = "api/homeapi/index.php?m=company&c=join_company_list"; //旗下企业列表
    public static final String URL_homeapi_m_join_company_list_lietou = "api/homeapi/index.php?m=zlietou&c=join_lietou_list"; // 旗下猎头列表
    public static final String URL_integral_task = "api/homeapi/index.php?m=member&c=integral_task"; //每日任务
    public static final String URL_rating_list = "api/homeapi/index.php?m=company&c=rating_list"; // 猎头榜 >>> 排行榜
    public static final String URL_m_company_index = "api/homeapi/index.php?m=company&c=index"; // 人才库信息
    public static final String URL_m_company_c_job = "api/homeapi/index.php?m=company&c=job"; // 人才库>>职位详情
    public static final String URL_m_company_c_job_lietou = "api/homeapi/index.php?m=lietou&c=job"; // 人才库>>猎头职位详情
    public static final String URL_m_company_c_cert = "api/homeapi/index.php?m=company&c=cert";
    public static final String URL_m_company_cert_status = "api/homeapi/index.php?m=company&c=cert_status";
    public static final String URL_m_company_look_job = "api/homeapi/index.php?m=company&c=look_job";
    public static final String URL_m_company_job_status = "api/homeapi/index.php?m=company&c=job_status"; // 人才库>>职位详情>>职位状态编辑：取消职位，暂停职位， 激活职位-公司
    public static final String URL_m_company_job_status_lietou = "api/homeapi/index.php?m=job&c=job_status"; // 人才库>>职位详情>>职位状态编辑：取消职位，暂停职位， 激活职位-猎头
    public static final String URL_m_company_job_status_rewardjob = "api/homeapi/index.php?m=rewardjob&c=job_status"; //悬赏职位：状态编辑
    public static final String URL_m_company_resume_list = "api/homeapi/index.php?m=company&c=resume_list"; // 人才库>>简历摘要
    public static final String URL_m_company_resume_list_lietou = "api/homeapi/index.php?m=lietou&c=resume_list"; // 人才库>>猎头简历摘要
    public static final String URL_m_company_del_hr_resume = "api/homeapi/index.php?m=company&c=del_hr_resume";
    public static final String URL_m_company_edit_resume_status = "api/homeapi/index.php?m=company&c=edit_resume_status"; // 人才库>>投递简历>>修改简历状态
    public static final String URL_m_company_edit_resume_status_lietou = "/lietou/edit_resume_status"; // 人才库>>猎头投递简历>>修改简历状态
    public static final String URL_m_com_search_page = "api/homeapi/index.php?m=index&c=com_search_page"; // 查找公司
    public static final String URL_m_company_search_com = "api/homeapi/index.php?m=company&c=search_com";
    public static final String URL_m_company_search_com_lietou = "api/homeapi/index.php?m=zlietou&c=search_com";
    public static final String URL_remove_search = "api/homeapi/index.php?m=index&c=remove_search"; // 删除搜索记录
    public static final String URL_use_search_page = "api/homeapi/index.php?m=index&c=use_search_page"; // 查询搜索记录
    public static final String URL_m_company_look_resume = "api/homeapi/index.php?m=resume&c=look_resume"; // 查看简历
    public static final String URL_m_resume_c_cert = "api/homeapi/index.php?m=resume&c=cert"; //证书投递
    public static final String URL_m_resume_c_cert_lietou = "api/homeapi/index.php?m=lietouResume&c=cert"; // 猎头证书投递
    public static final String URL_m_resume_refresh_cert = "api/homeapi/index.php?m=resume&c=refresh_cert"; //刷新
    public static final String URL_m_resume_top_cert = "api/homeapi/index.php?m=resume&c=top_cert"; //置顶
    public static final String URL_m_sysnew = "api/homeapi/index.php?m=sysnews&c=read_all"; //系统通知
    public static final String URL_m_sysnews_read = "api/homeapi/index.php?m=sysnews&c=read";
    public static final String URL_use_unbind_third = "api/homeapi/index.php?m=member&c=unbind"; //三方解绑
    public static final String URL_use_binding_third = "api/homeapi/index.php?m=member&c=binding_third"; //三方绑定
    public static final String URL_m_company_resume_down = "api/homeapi/index.php?m=company&c=resume_down"; //在线简历-简历下载
    public static final String URL_m_company_resume_down_lietou = "api/homeapi/index.php?m=lietou&c=resume_down"; //猎头在线简历-简历下载
    public static final String URL_my_resume = "api/homeapi/index.php?m=member&c=my_resume"; //我的简历
    public static final String URL_p_entrust = "api/homeapi/index.php?m=public&c=entrust"; //委托协议
    public static final String URL_m_company_resume_library_lietou = "api/homeapi/index.php?m=lietou&c=resume_library"; //人才库-我所有简历
    public static final String URL_m_company_resume_library_entrust = "api/homeapi/index.php?m=lietou&c=entrust_list"; // 人才库-委托我的
    public static final String URL_m_check_entrusts = "api/homeapi/index.php?m=lietou&c=check_entrust"; // 人才库-委托审批
    public static final String URL_m_company_receive_cert = "api/homeapi/index.php?m=company&c=receive_cert"; // 人才库-收到证书推荐
    public static final String URL_m_company_receive_cert_lietou = "api/homeapi/index.php?m=lietou&c=my_cert"; // 人才库-收到证书推荐
    public static final String URL_my_rating = "api/homeapi/index.php?m=company&c=my_rating"; // 我的评价
    public static final String URL_my_rating_lieotu = "api/homeapi/index.php?m=lietou&c=my_rating"; // 我的评价
    public static final String URL_my_favourite = "api/homeapi/index.php?m=member&c=my_favourite"; // 我的收藏
    public static final String URL_m_company_my_favourite = "api/homeapi/index.php?m=company&c=my_favourite";
    public static final String URL_favourite = "api/homeapi/index.php?m=public&c=favourite";
    public static final String URL_my_job_cert = "api/homeapi/index.php?m=member&c=my_cert"; // 我推荐证书的记录
    public static final String URL_sq_cert_list = "api/homeapi/index.php?m=member&c=sq_cert_list";
    public static final String URL_sq_job_list = "api/homeapi/index.php?m=member&c=sq_job_list";
    public static final String URL_my_coupon_list = "api/homeapi/index.php?m=thirdapi&c=coupon_list"; // 优惠券列表
    public static final String URL_member_paylog = "api/homeapi/index.php?m=member&c=paylog"; // 积分
    public static final String URL_getCommon = "api/homeapi/index.php?m=public&c=getCommon"; // 用于广告跳转到/资料处的接口，传参m
    public static final String URL_m_member_inviteset = "api/homeapi/index.php?m=member&c=inviteset"; // 邀请码
    public static final String URL_rating_list_lietou = "api/homeapi/index.php?m=lietou&c=rating_list"; // 猎头排行榜
    public static final String URL_hot_company = "api/homeapi/index.php?m=company&c=hot_company"; // 猎头排行榜-公司排行
    public static final String URL_hot_company_lietou = "api/homeapi/index.php?m=lietou&c=hot_lietou"; // 猎头排行榜-猎头排行
    public static final String URL_m_topic_c_detail = "api/homeapi/index.php?m=topic&c=detail"; // 取数据
    public static final String URL_m_company_my_favourite_lietou = "api/homeapi/index.php?m=lietou&c=my_favourite"; // 取数据
    public static final String URL_m_topic_c_add_like = "api/homeapi/index.php?m=topic&c=addLike"; // 点赞
    public static final String URL_m_topic_c_list = "api/homeapi/index.php?m=topic&c=list"; // 职位类型 -> 前沿动态 -> 列表
    public static final String URL_m_topic_c_myFans = "api/homeapi/index.php?m=topic&c=myFans"; // 职位类型,前沿动态 -> 我的粉丝 -> 列表
    public static final String URL_m_topic_c_myTopic = "api/homeapi/index.php?m=topic&c=myTopic"; // 职位类型 -> 前沿动态 -> 我的动态
    public static final String URL_m_topic_c_myComment = "api/homeapi/index.php?m=topic&c=myComment"; // 职位类型 -> 前沿动态 -> 我的评论
    public static final String URL_m_topic_c_myAtn = "api/homeapi/index.php?m=topic&c=myAtn"; // 职位类型 -> 前沿动态 -> 我的关注
    public static final String URL_m_topic_c_addTopicPage = "api/homeapi/index.php?m=topic&c=addTopicPage"; // 职位类型 -> 前沿动态 -> 发布动态
    public static final String URL_m_topic_c_add_atn = "api/homeapi/index.php?m=topic&c=addAtn"; // 职位类型 -> 前沿动态 -> 关注其他人
    public static final String URL_m_topic_c_addtop = "api/homeapi/index.php?m=topic&c=addtop";
    public static final String URL_m_topic_c_switchTopic = "api/homeapi/index.php?m=topic&c=switchTopic"; // 职位类型 -> 前沿动态 -> 废置动态
    public static final String URL_m_topic_c_comment = "api/homeapi/index.php?m=topic&c=comment"; // 职位类型 -> 前沿动态 -> 点评
    public static final String URL_m_topic_c_comment_detail = "api/homeapi/index.php?m=topic&c=comment_detail"; // 职位类型 -> 前沿动态 -> 回复
    public static final String URL_m_resume_detail = "api/homeapi/index.php?m=resume&c=resume_detail"; // 简历详情
    public static final String URL_m_resume_detail_lietou = "api/homeapi/index.php?m=member&c=resume_detail"; // 简历详情
    public static final String URL_m_resume_c_invite = "api/homeapi/index.php?m=resume&c=invite"; // 简历详情\0(公司)侧  ->  邀请投递  (证书)
    public static final String URL_m_resume_c_invitesave = "api/homeapi/index.php?m=resume&c=invitesave"; // 简历详情\0(公司)侧  ->  邀请投递  (职位)
    public static final String URL_m_resume_c_invite_cert = "api/homeapi/index.php?m=resume&c=invite_cert"; // 简历详情\0(公司)侧  ->  邀请推荐  (证书)
    public static final String URL_m_resume_c_invite_comcert_save = "api/homeapi/index.php?m=resume&c=invite_comcert_save"; // 简历详情\0(公司)侧  ->  邀请推荐  (证书)
    public static final String URL_p_recom_resume = "api/homeapi/index.php?m=job&c=recom_resume"; // 推荐简历  (证书)
    public static final String URL_m_company_join_company = "api/homeapi/index.php?m=company&c=join_company"; // 笔建加入公司
    public static final String URL_m_company_join_company_lietou = "api/homeapi/index.php?m=zlietou&c=join_lietou"; // 猎头笔建加入公司
    public static final String URL_company_cert_save = "api/homeapi/index.php?m=company&c=cert_save"; //公司发布证书职位
    public static final String URL_member_binding_mobile = "api/homeapi/index.php?m=member&c=binding_mobile";
    public static final String URL_m_company_cert_down = "api/homeapi/index.php?m=company&c=cert_down"; //证书投递下载
    public static final String URL_m_company_cert_down_lietou = "api/homeapi/index.php?m=lietou&c=cert_down"; //猎头证书投递下载
    public static final String URL_m_company_edit_cert_status = "api/homeapi/index.php?m=company&c=edit_cert_status"; //证书投递状态编辑
    public static final String URL_forget_pw = "api/homeapi/index.php?m=forgetpw&c=editpw"; //忘记密码
    public static final String URL_resume_top_resume_lietou = "api/homeapi/index.php?m=lietou&c=top_resume"; // 自荐置顶：置顶简历=猎头
    public static final String URL_resume_refresh_resume_lietou = "api/homeapi/index.php?m=lietou&c=refresh_resume"; // 自荐刷新： =猎头
    public static final String URL_share_com_share = "api/homeapi/index.php?m=company&c=com_share"; // 公司推荐：分享 && 推荐职位
    public static final String URL_my_member_info = "api/homeapi/index.php?m=member&c=index"; // 我的个人主页
    public static final String URL_my_member_info_lietou = "api/homeapi/index.php?m=lietou&c=index"; // 我的个人主页
    public static final String URL_company_detail_lietou = "api/homeapi/index.php?m=lietou&c=detail"; // 猎头主页企业
    public static final String URL_company_certjob_recruit = "api/homeapi/index.php?m=company&c=certjob_recruit"; // 企业主页证书职位
    public static final String URL_lietouCompany_list = "api/homeapi/index.php?m=lietouCompany&c=list"; // 猎企机构
    public static final String URL_company_detail = "api/homeapi/index.php?m=company&c=detail"; // 公司主页
    public static final String URL_m_resume_invitesave_remark = "api/homeapi/index.php?m=resume&c=invitesave_remark"; // 简历详情\0(公司)侧  ->  邀请投递  (职位)  新加了发送消息的内容
    public static final String URL_m_resume_invitesave_comcert_remark = "api/homeapi/index.php?m=resume&c=invitesave_comcert_remark"; // 简历详情\0(公司)侧  ->  邀请推荐  (证书)  新加了发送消息的内容
    public static final String URL_forgetpw_setpwd = "api/homeapi/index.php?m=forgetpw&c=setpwd"; // 重新设置登录密码
    public static final String URL_m_cert_detail_lietou = "api/homeapi/index.php?m=resume&c=cert_detail"; // 证书投递 -- 简历详情
    /**
     * This holds the same path as URL_m_cert_detail_lietou above, so both names reach one
     * endpoint.
     */
    public static final String URL_m_cert_detail = "api/homeapi/index.php?m=resume&c=cert_detail"; // 证书投递 -- 简历详情
    public static final String URL_edit_business_card = "api/homeapi/index.php?m=member&c=edit_business_card"; // 编辑电子名片
    public static final String URL_my_business_card = "api/homeapi/index.php?m=member&c=my_business_card"; // 我的电子名片
    public static final String URL_add_business_card = "api/homeapi/index.php?&m=member&c=add_business_card"; // 添加名片
    public static final String URL_business_card_info = "api/homeapi/index.php?m=member&c=business_card_info"; // 获取电子名片详情
    public static final String URL_wechat_binding_mobile = "api/homeapi/index.php?m=wechat&c=binding_mobile"; //微信绑定手机号
    public static final String URL_wechat_third_login = "api/homeapi/index.php?m=wechat&c=third_login"; // 三方登录
    public static final String URL_mobile_number_registration_and_login = "api/homeapi/index.php?m=register&c=index"; // 手机号注册和登录
    public static final String URL_member_cancell = "api/homeapi/index.php?m=member&c=member_cancell"; // 注销账户
    public static final String URL_member_switch_usertype = "api/homeapi/index.php?m=member&c=switch_usertype";
    public static final String URL_up_business_card_avatar = "api/homeapi/index.php?m=member&c=up_business_card_avatar"; // 接照公共接口 添加电子名片头像
    public static final String URL_order_add_order = "api/homeapi/index.php?m=order&c=add_order";
    public static final String BROADCAST = "com.evergrande.Evergrande";
    public static final String BROADCAST_LOGIN = "com.bradano.login";
    public static final String BROADCAST_TOHOME = "com.bradano.Tohome";
    public static final String BROADCAST_CART = "com.bradano.AddOrder";
    /**
     * The parameter helpers below write the literal "android" rather than reading this field.
     * Changing this value therefore does not change the device parameter that gets sent.
     */
    public static final String device = "android";
    /**
     * The plain test base uses http, unlike the other bases, which use https. Its slashed twin
     * appears a few lines below.
     */
    public static String url_local_test_ = "http://test.app-server.example";//测试
    /**
     * The four slash-terminated bases declared from here are the ones the static block sets to the
     * slashed form of pdql.server.
     */
    public static String url_local_dev = "https://www.app-server.example/";//内网
    public static String url_local = "https://www.app-server.example/";//外网
    public static String url_local_lietou_ = "https://www.app-server.example";
    public static String url_local_test = "http://test.app-server.example/";//测试
    public static String url_local_lietou = "https://www.app-server.example/";//猎头

    /**
     * The system property pdql.server (e.g. "http://127.0.0.1:8080/") replaces every base above,
     * with and without the trailing slash, so whichever base WelcomeActivity picks points at it.
     * Without the property the example hosts stay.
     */
    static {
        // Static initializers run in textual order, so this block runs after all eight base fields
        // above it have their initial values and can overwrite them. If it were moved above those
        // declarations, their initializers would run later and undo the override. With the
        // property unset, the default "" makes the isEmpty check true and nothing changes.
        String server = System.getProperty("pdql.server", "");
        if (!server.isEmpty()) {
            String slash = server.endsWith("/") ? server : server + "/";
            String bare = slash.substring(0, slash.length() - 1);
            // A chained assignment evaluates right to left, so all four fields receive the same
            // String instance.
            url_local = url_local_dev = url_local_test = url_local_lietou = slash;
            url_local_ = url_local_dev_ = url_local_test_ = url_local_lietou_ = bare;
        }
    }
    /**
     * App_key is not final and is read on every helper call below, so assigning a new key before a
     * request changes what that request sends.
     */
    public static String App_key = "YOUR_APP_KEY";
    public static final String Program_Name = "Pingdiqi";
    /**
     * The session token starts empty, and nothing in this class assigns it. It is shared by every
     * reader in the process.
     */
    public static String token = "";
    /**
     * isTEST and isLog are string flags holding "0" or "1" rather than booleans, so they must be
     * compared with equals.
     */
    public static String isTEST = "0";
    public static String isLog = "1";
    //    开启测试环境
    public static final String debug = "1";
    public static String isheadhunter = "1";// 0:公司    1:猎头
    /**
     * This is a style element that gives every element a 16px font with 20px line height and
     * colours paragraph text #202020, ready to be placed before HTML content.
     */
    public static final String NIGHT_CSS_STYLE = "<style>* {font-size:16px;line-height:20px;}p {color:#202020;}</style>";

    /**
     * This method mutates the caller's map: api_key, device and timestamp are put into it,
     * replacing any existing values for those keys. It then returns a separate sorted copy that
     * also carries api_sign. The caller's own map never receives api_sign. If the caller's map is
     * unmodifiable, the first put throws before anything is signed.
     */
    public static Map<String, String> putAddConstantParams(Map<String, String> params) {
        params.put("api_key", App_key);
        params.put("device", "android");
        // The timestamp is stamped before the copy and the signature, so it is part of the signed
        // data. Each call reads a fresh time.
        params.put("timestamp", MyTime.getTimeData());
        // A TreeMap orders keys by natural String order, so the map passed to Md5_Sign is in a
        // stable order whatever map type the caller used. For example, keys api_key, device, page
        // and timestamp come out alphabetically. A null key in params makes putAll throw
        // NullPointerException.
        Map<String, String> map = new TreeMap<>();
        map.putAll(params);
        // The signature is computed before api_sign exists in the map, so the signature never
        // covers itself.
        String sign = CommonInterceptor.Md5_Sign(map);
        // Adding api_sign after signing leaves it inside the sorted map that is sent, but outside
        // the signed set.
        map.put("api_sign", sign);
        return map;
    }

    /**
     * This is identical to putAddConstantParams except that it calls Md5_Sign2. Any change to the
     * stamped keys or to the order of steps has to be made in both methods to keep them aligned.
     */
    public static Map<String, String> putAddConstantParams2(Map<String, String> params) {
        params.put("api_key", App_key);
        params.put("device", "android");
        params.put("timestamp", MyTime.getTimeData());
        Map<String, String> map = new TreeMap<>();
        map.putAll(params);
        String sign = CommonInterceptor.Md5_Sign2(map);
        map.put("api_sign", sign);
        return map;
    }

    /**
     * This builds a fresh sorted map with four entries: api_key, device, debug "1" and the current
     * timestamp. It adds no api_sign, so a caller that needs a signature must still sign the map.
     */
    public static Map<String, String> putConstantParams() {
        Map<String, String> params = new TreeMap<>();
        params.put("api_key", App_key);
        params.put("device", "android");
        params.put("debug", "1");
        params.put("timestamp", MyTime.getTimeData());
        return params;
    }

    /**
     * This overload writes the same four entries into the caller's map in place and returns
     * nothing. Existing values for those keys are overwritten, and the map keeps its own iteration
     * order, because no TreeMap copy is made.
     */
    public static void putConstantParams(Map<String, String> params) {
        params.put("device", "android");
        params.put("debug", "1");
        params.put("timestamp", MyTime.getTimeData());
        params.put("api_key", App_key);
    }

    public static String TruncatePageUrl(String url) {
        // Lower-casing applies to the whole URL before splitting, so the returned path is
        // lower-cased too and may no longer match a case-sensitive server path.
        String string = url.trim().toLowerCase();
        String[] str = string.split("[?]");
        String m = null;
        // The length check on the trimmed string turns an empty or all-blank URL into null, since
        // split then yields a single empty element.
        if ((string.length() > 0) && str.length > 1) {
            if (str[0] != null) {

                m = str[0];
            }
        }
        return m;

    }


    // 取出 ? 之后的参数部分，多个 ? 时取最后一段
    private static String TruncateUrlPage(String strURL) {
        // This yields null when there is no "?", when the trimmed URL is one character or shorter,
        // or when only empty text follows the "?". A null result is what urlSplit tests for.
        String strAllParam = null;
        strURL = strURL.trim();
        String[] arrSplit = strURL.split("[?]");
        // For example, "page?a=1?b=2" splits into three pieces. The loop then leaves strAllParam
        // at "b=2", and "a=1" is discarded.
        if ((strURL.length() > 1) && arrSplit.length > 1) {
            for (int i = 1; i < arrSplit.length; i++) {
                strAllParam = arrSplit[i];
            }
        }
        return strAllParam;

    }


    /**
     * Parses the query into a sorted key-to-value map and returns an empty map when there is no
     * query. Values are not URL-decoded, and when a key repeats, the later value replaces the
     * earlier one. For example, "p?b=2&a=1&a=3" gives {a=3, b=2}.
     */
    public static Map<String, String> urlSplit(String URL) {
        Map<String, String> mapRequest = new TreeMap<>();
        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        // Empty pieces can appear between separators, as in "a=1&&b=2". split removes only
        // trailing empty strings, so the middle one reaches the loop as "".
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            // Only the first two parts are used. For example, "c=x=y" splits into c, x and y,
            // which stores c as "x" and drops "=y". "=5" stores the empty key with value "5".
            String[] arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // A bare name such as "flag", or "a=", whose trailing empty value split removes,
                // is stored with an empty value. A fully empty piece is skipped.
                if (!"".equals(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * Hides the soft keyboard that view's window is showing.
     */
    public static void hideInputMethod(android.content.Context context, android.view.View view) {
        // A missing context or view makes the call a silent no-op, so callers need not check for
        // null first.
        if (context == null || view == null) {
            return;
        }
        // getSystemService can return null, for example when the service is unavailable to that
        // context, so the result is checked before use.
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from the view, so the view must be attached to the window
            // that owns the keyboard. A flags value of 0 requests no special hide behaviour, and
            // the boolean result is ignored.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
