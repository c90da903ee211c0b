// Stands in for the app's own server's endpoints: one dispatch table from "m/c" (or the plain path)
// to a small method per endpoint, each answering from the rows kept in Store with the JSON shapes
// the app's beans read (code 200 on success, "message" shown to the user, "data").
package com.bradano.pingdiqiliepin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.bradano.pingdiqiliepin.server.Store.split;
import static com.bradano.pingdiqiliepin.server.Store.str;

/**
 * The constructor fills the route table once; handle() looks up the route, wraps the merged
 * parameters in a Req and runs the endpoint, which answers through ok/done/err or aborts by
 * throwing Fail at any depth. Every endpoint reads and changes rows through the shared Store.
 */
final class Api {
    private final Store db;
    /**
     * Keyed by the route string; a second on() with the same key replaces the first endpoint.
     */
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /**
     * Used only by sendCode, for the six-digit verification codes.
     */
    private final Random random = new Random();

    /** Ends a request with a non-200 code and a message for the user. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The request parameters (query and form merged) and the member its token names. */
    final class Req {
        /**
         * Raw parameters; copy() reads containsKey on this map, so a parameter sent empty differs
         * from one not sent.
         */
        final Map<String, String> p;

        Req(Map<String, String> p) {
            this.p = p;
        }

        /**
         * Never returns null: a missing key gives "", and values are trimmed, so "  " reads as "".
         */
        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        /**
         * Present and not blank; "0" counts as present.
         */
        boolean has(String key) {
            return !get(key).isEmpty();
        }

        /** The member of the token, or null for a guest. */
        JsonObject meOrNull() {
            String token = get("token");
            return token.isEmpty() ? null : db.first("members", m -> token.equals(str(m, "token")));
        }

        /**
         * Login-only endpoints call this (or uid()) first, so a guest gets code 10001 before
         * anything is read or written.
         */
        JsonObject me() {
            JsonObject m = meOrNull();
            if (m == null) throw new Fail(10001, "请先登录");
            return m;
        }

        /**
         * The caller's member id; throws the same 10001 Fail as me() for guests.
         */
        String uid() {
            return str(me(), "id");
        }

        /**
         * Never below 1: "0", "-3" and "abc" all give page 1.
         */
        int page() {
            return Math.max(1, num(get("page"), 1));
        }

        /**
         * Defaults to 10 when missing or not a number, but "0" gives 1, not 10, since max is
         * applied after parsing.
         */
        int pagesize() {
            return Math.max(1, num(get("pagesize"), 10));
        }
    }

    /**
     * routes() registers every endpoint against this one Store, so all endpoints share its rows.
     */
    Api(Store db) {
        this.db = db;
        routes();
    }

    /**
     * Example: "foo/bar" gives {code:404, message:"接口不存在"}; an endpoint throwing Fail(10001,
     * "请先登录") gives {code:10001, message:"请先登录"}. Otherwise the endpoint's own reply object is
     * returned as is.
     */
    Object handle(String route, Map<String, String> params) {
        Function<Req, Object> endpoint = routes.get(route);
        if (endpoint == null) return err(404, "接口不存在");
        try {
            return endpoint.apply(new Req(params));
        } catch (Fail f) {
            return err(f.code, f.getMessage());
        }
    }

    private void on(String route, Function<Req, Object> endpoint) {
        routes.put(route, endpoint);
    }

    /**
     * Many routes share one handler with a fixed argument: kind "2" is an enterprise and "3" a
     * headhunting firm, and the reward flag selects bounty jobs over ordinary ones.
     */
    private void routes() {
        // C: start, consent, login
        on("public/multiCity", r -> ok(o("city", db.ref.get("city"))));
        on("public/hot_city", r -> ok(db.ref.get("hot_city")));
        on("help/details", this::helpDetails);
        on("help/article_details", this::helpArticleDetails);
        on("help/help_article", r -> ok(db.ref.get("help_article")));
        on("help/feedback", this::helpFeedback);
        on("forgetpw/sendcode", this::sendCode);
        on("login/login", this::loginByCode);
        on("login/mlogin", this::loginByPassword);
        on("forgetpw/setpwd", this::setPassword);
        on("forgetpw/editpw", this::resetPassword);
        on("wechat/third_login", this::thirdLogin);
        on("wechat/binding_mobile", this::thirdBindMobile);
        // S: account and settings
        on("member/index", this::memberIndex);
        // Always answers for the enterprise kind, whatever the member's usertype.
        on("company/index", r -> companyIndex(r, "2"));
        // answered by the token's member: an enterprise (its bounty management asks here) gets its own company
        on("lietou/index", r -> companyIndex(r, str(r.me(), "usertype").equals("2") ? "2" : "3"));
        on("company/check_company_status", this::checkCompanyStatus);
        on("member/switch_usertype", this::switchUsertype);
        on("member/binding_mobile", this::bindMobile);
        on("member/binding_third", this::bindThird);
        on("member/unbind", this::unbindThird);
        on("member/usercert", this::userCert);
        on("member/member_cancell", this::cancelAccount);
        on("public/upload_img", this::uploadImg);
        on("member/up_business_card_avatar", this::uploadImg);
        // Both coupon routes share one handler that requires login and returns an empty page.
        on("public/getCommon", this::coupons);
        on("thirdapi/coupon_list", this::coupons);
        // reference data
        on("public/multiJob", r -> ok(o("job", db.ref.get("job"), "hot_job", db.ref.get("hot_job"))));
        on("public/certCategory", r -> ok(o("cert", db.ref.get("cert"))));
        on("public/cert", r -> ok(certOptions()));
        on("public/com", r -> ok(db.ref.get("com")));
        on("public/industry", r -> ok(o("industry", db.ref.get("industry"))));
        on("public/compnayTypeCategory", r -> ok(o("company_type", db.ref.get("company_type"))));
        on("public/specialtyCategory", r -> ok(o("specialty", db.ref.get("specialty"))));
        on("public/report_type", r -> ok(db.ref.get("report_type")));
        on("ad/get_ad_all", r -> ok(db.ref.get("ads")));
        on("ad/get_custom_index_ad", r -> ok(db.ref.get("custom_ads")));
        // resumes (job seeker's own and the headhunter's talent resumes)
        on("member/my_resume", r -> ok(resumeFull(ownResume(r.me()), r.uid())));
        on("member/resume_detail", r -> ok(resumeFull(talent(r, r.get("id")), r.uid())));
        on("member/edit_person", this::editPerson);
        // The member and headhunter variants differ only in which resume they edit: the caller's
        // own, or a talent resume named by eid.
        on("member/edit_resume", r -> editResume(r, ownResume(r.me())));
        on("lietou/edit_resume", r -> editResume(r, talent(r, r.get("eid"))));
        on("member/add_resumeson", r -> addResumeson(r, ownResume(r.me())));
        on("member/add_ltResumeson", r -> addResumeson(r, talent(r, r.get("eid"))));
        on("lietou/add_resumeson", r -> addResumeson(r, talent(r, r.get("eid"))));
        on("member/del_resumeson", r -> delResumeson(r, ownResume(r.me())));
        on("member/del_ltResumeson", r -> delResumeson(r, talent(r, r.get("eid"))));
        on("lietou/add_resume", this::addTalent);
        on("lietou/del_lt_resume", this::delTalent);
        on("lietou/pub_resume", this::pubTalent);
        // The member's own resume versus a talent resume by eid; top is always refused and refresh
        // always succeeds, see promote().
        on("resume/refresh_resume", r -> promoteResume(r, ownResume(r.me()), false));
        on("resume/top_resume", r -> promoteResume(r, ownResume(r.me()), true));
        on("lietou/refresh_resume", r -> promoteResume(r, talent(r, r.get("eid")), false));
        on("lietou/top_resume", r -> promoteResume(r, talent(r, r.get("eid")), true));
        // jobs and bounty (reward) jobs
        on("company/job_save", r -> saveJob(r, "2", false));
        on("lietou/job_save", r -> saveJob(r, "3", false));
        on("company/reward_job_save", r -> saveJob(r, "2", true));
        on("lietou/reward_job_save", r -> saveJob(r, "3", true));
        on("company/job", r -> myJobs(r, "2", false));
        on("lietou/job", r -> myJobs(r, "3", false));
        on("company/reward_job", r -> myJobs(r, "2", true));
        on("lietou/reward_job", r -> myJobs(r, "3", true));
        // The three status routes share one handler, which toggles between open and stopped rather
        // than setting a given state.
        on("company/job_status", this::jobStatus);
        on("job/job_status", this::jobStatus);
        on("rewardjob/job_status", this::jobStatus);
        on("job/refresh_job", r -> promoteJob(r, false));
        on("rewardjob/refresh_job", r -> promoteJob(r, false));
        on("job/top_job", r -> promoteJob(r, true));
        on("rewardjob/top_job", r -> promoteJob(r, true));
        // Both public lists use jobList with the reward flag and map rows through jobView.
        on("job/list", r -> ok(page(r, jobList(r, false), this::jobView)));
        on("rewardjob/list", r -> ok(page(r, jobList(r, true), this::jobView)));
        on("job/job_detail", r -> jobDetail(r, false));
        on("rewardjob/job_detail", r -> jobDetail(r, true));
        // A company's open, non-bounty jobs; the id parameter is the company's owner uid.
        on("company/com_recruit", r -> ok(page(r, companyJobs(r.get("id"), false), this::jobView)));
        on("company/look_job", this::lookJob);
        // applications (resume to job)
        on("job/send_resume", this::sendResume);
        on("member/sq_job_list", r -> mySent(r, "job"));
        on("member/sq_cert_list", r -> mySent(r, "cert"));
        // One handler serves job and certificate invitations, since it finds the application by id
        // whatever its kind.
        on("member/inviteset", this::answerInvite);
        on("member/inviteset_comcert", this::answerInvite);
        on("company/resume_list", r -> receivedResumes(r, "2"));
        on("lietou/resume_list", r -> receivedResumes(r, "3"));
        on("company/del_hr_resume", this::deleteReceived);
        on("company/edit_resume_status", this::editApplyStatus);
        on("lietou/edit_resume_status", this::editApplyStatus);
        // Certificate applications reuse the job handler; receivedApply only checks the
        // application belongs to the caller's company.
        on("company/edit_cert_status", this::editApplyStatus);
        // favourites
        on("public/favourite", this::favourite);
        on("member/my_favourite", this::myFavourites);
        on("company/my_favourite", r -> companyFavourites(r, "2"));
        on("lietou/my_favourite", r -> companyFavourites(r, "3"));
        // certificates of job seekers (and those headhunters recommend)
        on("member/add_my_cert", this::saveCert);
        on("member/my_cert", this::myCerts);
        on("member/del_cert", this::deleteCert);
        on("resume/refresh_cert", r -> promoteCert(r, false));
        on("resume/top_cert", r -> promoteCert(r, true));
        on("lietou/pub_cert", this::pubCert);
        on("lietou/my_cert", this::headhunterCerts);
        on("resume/cert", r -> ok(page(r, certList(r), this::certView)));
        on("lietouResume/cert", r -> ok(page(r, certList(r), this::certView)));
        on("resume/cert_detail", this::certDetail);
        // Both unlock routes end in unlock(), which never grants access in this server.
        on("ajax/down_cert", r -> unlock(r, "cert", r.get("cid")));
        on("ajax/for_link", r -> unlock(r, "resume", r.get("eid")));
        on("company/resume_down", r -> downloads(r, "resume"));
        on("lietou/resume_down", r -> downloads(r, "resume"));
        on("company/cert_down", r -> downloads(r, "cert"));
        on("lietou/cert_down", r -> downloads(r, "cert"));
        // certificate cooperation postings of companies and headhunters
        on("company/cert_save", this::saveCertjob);
        on("company/cert", this::myCertjobs);
        on("company/cert_status", this::certjobStatus);
        // The list and the company's recruit page both map certificate postings through
        // certjobView.
        on("job/cert", r -> ok(page(r, certjobList(r), this::certjobView)));
        on("job/cert_detail", this::certjobDetail);
        on("company/certjob_recruit", r -> ok(page(r, certjobsOf(r.get("id")), this::certjobView)));
        // Like the other promote routes, refresh succeeds and top always fails.
        on("job/refresh_certjob", r -> promoteCertjob(r, false));
        on("job/top_certjob", r -> promoteCertjob(r, true));
        on("job/send_cert", this::sendCert);
        on("company/receive_cert", this::receivedCerts);
        // companies and headhunting firms
        on("company/info", r -> companyInfo(r, "2"));
        on("lietou/info", r -> companyInfo(r, "3"));
        on("public/upload_yyzz", this::uploadYyzz);
        on("company/head_photo", r -> headPhoto(r, "2"));
        on("lietou/head_photo", r -> headPhoto(r, "3"));
        on("company/del_qyhj", r -> deletePhoto(r, "2"));
        on("lietou/del_qyhj", r -> deletePhoto(r, "3"));
        on("company/detail", r -> companyDetail(r, "2"));
        on("lietou/detail", r -> companyDetail(r, "3"));
        on("company/hot_company", r -> ok(page(r, companies(r, "2"), this::companyView)));
        on("company/matching", r -> ok(page(r, companies(r, "2"), this::companyView)));
        on("lietou/matching", r -> ok(page(r, companies(r, "3"), this::companyView)));
        on("lietou/list", r -> ok(page(r, companies(r, "3"), this::companyView)));
        on("lietou/hot_lietou", r -> ok(page(r, companies(r, "3"), this::companyView)));
        // kind "2,3" is split inside companies(), so both kinds pass its filter.
        on("lietouCompany/list", r -> ok(page(r, companies(r, "2,3"), this::companyView))); // 找企业: companies and other firms (its rows open 猎头详情 for usertype 3)
        on("company/list", r -> ok(page(r, companies(r, "2"), this::companyView)));
        on("index/com_search", r -> ok(page(r, companies(r, "2"), this::companyView)));
        // Company searches return {list: [...]} with no paging fields.
        on("company/search_com", r -> ok(o("list", arr(searchCompanies(r, "2")))));
        on("zlietou/search_com", r -> ok(o("list", arr(searchCompanies(r, "3")))));
        on("company/join_company", r -> joinCompany(r, "2"));
        on("zlietou/join_lietou", r -> joinCompany(r, "3"));
        on("company/change_company", r -> changeCompany(r, "2"));
        on("zlietou/change_lietou", r -> changeCompany(r, "3"));
        on("company/join_company_list", r -> joinList(r, "2"));
        on("zlietou/join_lietou_list", r -> joinList(r, "3"));
        // The same handler reviews a join (remove false) or deletes it (remove true).
        on("company/edit_join_status", r -> editJoin(r, "2", false));
        on("zlietou/edit_join_status", r -> editJoin(r, "3", false));
        on("company/del_sub_company", r -> editJoin(r, "2", true));
        on("zlietou/del_sub_lietou", r -> editJoin(r, "3", true));
        // headhunters: entrusted job seekers, recommended talents
        on("public/entrust", this::entrust);
        on("lietou/entrust_list", this::entrustList);
        on("lietou/check_entrust", this::checkEntrust);
        on("lietou/resume_library", this::talentLibrary);
        on("job/recom_resume", this::recommendResume);
        on("resume/list", r -> ok(page(r, resumeList(r), this::resumeItem)));
        on("lietouResume/list", r -> ok(page(r, resumeList(r), this::resumeItem)));
        on("resume/resume_detail", this::resumeDetail);
        // interview invitations and remarks
        on("resume/invite", r -> inviteForm(r, false));
        on("resume/invite_cert", r -> inviteForm(r, true));
        on("resume/invitesave", r -> invite(r, false));
        on("resume/invite_comcert_save", r -> invite(r, true));
        // The two remark routes read the application id from differently named parameters.
        on("resume/invitesave_remark", r -> remark(r, r.get("userid_job_id")));
        on("resume/invitesave_comcert_remark", r -> remark(r, r.get("userid_cert_id")));
        on("resume/look_resume", this::lookResume);
        // bounty schemes of headhunters
        on("rewardjob/join_reward", this::joinReward);
        on("rewardjob/reward_scheme_list", this::rewardSchemes);
        on("company/userid_reward_job_list", this::rewardSchemes);
        on("rewardjob/handle_reward_scheme", this::handleScheme);
        on("rewardjob/del_reward_scheme", this::deleteScheme);
        // job fairs, tenders, courses
        on("zph/list", r -> ok(zphPage(r, false)));
        on("zph/my_zph", r -> ok(zphPage(r, true)));
        on("zph/show", this::zphShow);
        on("zph/join", this::zphJoin);
        on("zhaobiao/cate_list", r -> ok(o("list", db.ref.get("zhaobiao_cate"))));
        on("zhaobiao/list", this::tenders);
        on("zhaobiao/show", this::tender);
        // Courses come straight from reference data, copied and unmapped.
        on("thirdapi/course_list", r -> ok(page(r, refRows("courses"), x -> x)));
        // community
        on("topic/list", this::topics);
        on("topic/detail", this::topicDetail);
        on("topic/addTopicPage", r -> ok(o("category", db.ref.get("topic_category"), "tag", db.ref.get("topic_tag"))));
        on("topic/addtop", this::addTopic);
        on("topic/comment", this::comment);
        on("topic/comment_detail", this::commentDetail);
        on("topic/addLike", this::like);
        on("topic/addAtn", this::follow);
        on("topic/switchTopic", this::switchTopic);
        on("topic/myTopic", this::myTopics);
        // true lists followers of the user, false the users it follows.
        on("topic/myFans", r -> people(r, true));
        on("topic/myAtn", r -> people(r, false));
        on("topic/myComment", this::myComments);
        // messages, points, packages and orders
        on("sysnews/index", this::sysnews);
        on("sysnews/del", this::sysnewsDelete);
        on("sysnews/read", this::sysnewsRead);
        // read_all shares the handler: without an ids parameter every message of the member is
        // marked read.
        on("sysnews/read_all", this::sysnewsRead);
        on("member/integral_task", this::integralTasks);
        on("ajax/sign", this::sign);
        on("member/paylog", this::paylog);
        // A job seeker (usertype "1") gets package list "1", every other usertype list "2".
        on("company/rating_list", r -> ok(packages(r, str(r.me(), "usertype").equals("1") ? "1" : "2")));
        on("lietou/rating_list", r -> ok(packages(r, "3")));
        on("company/my_rating", this::myRating);
        on("lietou/my_rating", this::myRating);
        on("lietou/rating_detail", this::packageDetail);
        on("order/add_order", this::addOrder);
        // business cards, tools, search, sharing, chat, reports, blacklist
        on("member/my_business_card", this::myCard);
        on("member/business_card_info", this::myCard);
        on("member/add_business_card", this::saveCard);
        on("member/edit_business_card", this::saveCard);
        on("tools/cert_list", r -> ok(db.ref.get("tools_cert")));
        on("tools/salary_assess", this::salaryAssess);
        on("tools/advancement", this::advancement);
        on("tools/assess_submit", this::assessSubmit);
        on("member/job_help", this::jobHelp);
        on("index/use_search_page", this::searchPage);
        on("index/com_search_page", this::searchPage);
        on("index/remove_search", this::removeSearch);
        on("index/job_search", r -> ok(page(r, jobList(r, false), this::jobView)));
        on("job/share", r -> sharePoster(r, "job"));
        on("job/share_comcert", r -> sharePoster(r, "cert"));
        on("company/com_share", r -> sharePoster(r, "com"));
        // "5" and "6" are ids of integral_tasks reference rows; each credits its points at most
        // once a day.
        on("job/share_task", r -> task(r, "5", "分享成功"));
        on("chat/chat_task", r -> task(r, "6", "操作成功"));
        on("chat/get_chat_info", this::chatInfo);
        on("job/report", this::report);
        on("member/can_blacklist", this::canBlacklist);
        on("member/add_blacklist", this::addBlacklist);
        on("member/del_blacklist", this::delBlacklist);
        on("member/blacklist", this::blacklist);
        //ROUTES
    }

    // ==== replies ====

    static JsonObject ok(JsonElement data) {
        // The default success message for replies that carry data.
        return ok("操作成功", data);
    }

    /**
     * code is a JSON number while the other values built through o() become strings; a null data
     * leaves the "data" key out, which done() relies on.
     */
    static JsonObject ok(String message, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("message", message);
        if (data != null) out.add("data", data);
        return out;
    }

    static JsonObject done(String message) {
        return ok(message, null);
    }

    /**
     * Never carries data; unlock() adds a data object to such a reply itself when the app needs
     * one.
     */
    static JsonObject err(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        return out;
    }

    /** An object from key/value pairs; values may be JsonElements, Lists of Strings or plain values. */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(out, (String) kv[i], kv[i + 1]);
        return out;
    }

    /**
     * Only JsonElements keep their JSON type; a List becomes an array of strings and anything
     * else, numbers and booleans included, a string ("true", "3"). Where a real boolean is needed,
     * callers use addProperty directly.
     */
    static void put(JsonObject out, String key, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) out.add(key, (JsonElement) v);
        else if (v instanceof List) out.add(key, arr((List<?>) v));
        else out.addProperty(key, String.valueOf(v));
    }

    /**
     * Items that are not JsonElements are stringified, so arr(List.of("a", 1)) gives ["a","1"] and
     * a null item becomes "null".
     */
    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x)));
        return a;
    }

    /** One page of rows as {list, page_total, page_num, is_list, list_tips}, mapped through view. */
    JsonObject page(Req r, List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        // Worked example: 23 rows, pagesize 10: pages is (23+9)/10 = 3; page 3 maps rows 20 to 22;
        // page 5 starts at 40, past the end, and returns an empty list without error. No rows
        // still gives 1 page, with is_list "1" and the empty-list tip.
        int size = r.pagesize(), page = r.page();
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        // view is applied only to the rows of the requested page, so the name lookups run for at
        // most pagesize rows.
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(view.apply(rows.get(i)));
        // page_total and page_num both carry the page count; all counts become strings through
        // o().
        return o("list", list, "page_total", pages, "page_num", pages, "total", rows.size(),
                "is_list", rows.isEmpty() ? "1" : "0", "list_tips", rows.isEmpty() ? "暂无相关数据" : "");
    }

    /**
     * Any RuntimeException gives def, so null, "", "1.5" and "abc" all fall back; " 12 " gives 12.
     */
    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Only null and "" fall back; a string of spaces is kept.
     */
    static String or(String v, String def) {
        return v == null || v.isEmpty() ? def : v;
    }

    /** Copies the listed request parameters that were sent into the row. */
    static void copy(Req r, JsonObject row, String... keys) {
        // Uses containsKey rather than has(), so a field sent empty is overwritten with ""
        // (clearing it), while a field not sent is left unchanged. Values are trimmed by get().
        for (String k : keys) if (r.p.containsKey(k)) row.addProperty(k, r.get(k));
    }

    static Comparator<JsonObject> newestFirst() {
        // Order: rows with is_top "1" first, then lastupdate descending compared as strings, then
        // id descending as a number. Example: equal lastupdate with ids "9" and "10" puts "10"
        // first, which a string comparison would not; rows with no lastupdate ("") come after
        // those with one.
        return Comparator.comparing((JsonObject x) -> str(x, "is_top").equals("1") ? 0 : 1)
                .thenComparing(x -> str(x, "lastupdate"), Comparator.reverseOrder())
                .thenComparing(x -> num(str(x, "id"), 0), Comparator.reverseOrder());
    }

    private static String mask(String mobile) {
        // Only 11-character strings are masked: "12345678901" becomes "123****8901"; anything
        // else, the empty string included, is returned unchanged.
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** An e-mail address with only its first and last two characters, which the detail screens show. */
    private static String maskMail(String email) {
        // Under four characters nothing is shown at all; "ab@c" becomes "ab****@c".
        return email.length() >= 4 ? email.substring(0, 2) + "****" + email.substring(email.length() - 2) : "";
    }

    // ==== members, login and codes ====

    private JsonObject memberByMobile(String mobile) {
        // Matches the trimmed mobile exactly; the first matching member wins.
        return db.first("members", m -> mobile.equals(str(m, "mobile")));
    }

    private static void needMobile(String mobile) {
        // Eleven digits starting with 1; a "+86" prefix or separators fail.
        if (!mobile.matches("1\\d{10}")) throw new Fail(500, "请输入正确的手机号");
    }

    /** Checks and uses up the code last sent to the mobile. */
    private void checkCode(String mobile, String code) {
        // The stored code is looked up before the empty check, and removed only when it matches,
        // so a wrong guess leaves it usable. sendCode keeps one code per mobile, and the type it
        // was sent for is not compared here, so any purpose's code passes.
        JsonObject sent = db.first("codes", c -> mobile.equals(str(c, "mobile")));
        if (code.isEmpty()) throw new Fail(500, "请输入验证码");
        if (sent == null || !code.equals(str(sent, "code"))) throw new Fail(500, "验证码错误");
        db.remove("codes", sent);
    }

    private JsonObject newMember(String mobile, String usertype) {
        // Password starts empty, which loginByCode reads as a fresh registration; usertype
        // defaults to "1" and username to the mobile.
        return db.add("members", o("mobile", mobile, "username", mobile, "usertype", or(usertype, "1"),
                "password", "", "integral", "0", "signdate", ""));
    }

    /** Gives the member a new token and the role it logs in with; data for the login beans. */
    private JsonObject signIn(JsonObject m, String usertype) {
        // Each sign-in replaces the token, so meOrNull no longer finds the member by its previous
        // token.
        m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        // An empty usertype keeps the member's current role; otherwise the login also switches it.
        if (!usertype.isEmpty()) m.addProperty("usertype", usertype);
        m.addProperty("login_date", Store.now());
        db.touch();
        return o("uid", str(m, "id"), "token", str(m, "token"), "usertype", str(m, "usertype"));
    }

    private Object sendCode(Req r) {
        String mobile = r.get("mobile");
        needMobile(mobile);
        String type = r.get("type");
        // Only these three purposes need an existing account; other types, such as a login code,
        // also go to unregistered mobiles.
        if ((type.equals("getpass") || type.equals("cancel") || type.equals("unbound")) && memberByMobile(mobile) == null) {
            throw new Fail(500, "该手机号未注册");
        }
        // %06d keeps leading zeros: 4213 becomes "004213".
        String code = String.format("%06d", random.nextInt(1000000));
        // Older codes for the mobile are dropped, so only the latest one passes checkCode.
        db.removeAll("codes", c -> mobile.equals(str(c, "mobile")));
        db.add("codes", o("mobile", mobile, "code", code, "type", type));
        // There is no SMS gateway here: the code is shown in the reply for the tester.
        return ok("验证码已发送：" + code, o("code", code, "mobile", mobile));
    }

    private Object loginByCode(Req r) {
        String mobile = r.get("mobile");
        needMobile(mobile);
        // The code is checked before any member is created, so a wrong code leaves no new account.
        checkCode(mobile, r.get("code"));
        JsonObject m = memberByMobile(mobile);
        // fresh is decided before creation: no member yet, or one that has never set a password,
        // both give is_register "1".
        boolean fresh = m == null || str(m, "password").isEmpty();
        if (m == null) m = newMember(mobile, r.get("usertype"));
        JsonObject data = signIn(m, r.get("usertype"));
        data.addProperty("is_register", fresh ? "1" : "0");
        return ok("登录成功", data);
    }

    private Object loginByPassword(Req r) {
        String mobile = r.get("mobile");
        needMobile(mobile);
        if (r.get("password").isEmpty()) throw new Fail(500, "请输入密码");
        JsonObject m = memberByMobile(mobile);
        if (m == null) throw new Fail(500, "该手机号未注册");
        // A member with no password can never match, so code-only accounts must log in by code or
        // set a password first; a wrong password and no password share one message.
        if (str(m, "password").isEmpty() || !str(m, "password").equals(r.get("password"))) throw new Fail(500, "账号或密码错误");
        return ok("登录成功", signIn(m, r.get("usertype")));
    }

    private Object setPassword(Req r) {
        JsonObject m = r.meOrNull();
        // Without a valid token the member is found from the mobile parameter.
        if (m == null && r.has("mobile")) m = memberByMobile(r.get("mobile"));
        if (m == null) throw new Fail(10001, "请先登录");
        // The length is measured after trimming, so "  12345 " has 5 characters and fails.
        if (r.get("password").length() < 6) throw new Fail(500, "密码不能少于6位");
        m.addProperty("password", r.get("password"));
        db.touch();
        return done("密码设置成功");
    }

    private Object resetPassword(Req r) {
        String mobile = r.get("mobile");
        needMobile(mobile);
        JsonObject m = memberByMobile(mobile);
        if (m == null) throw new Fail(500, "该手机号未注册");
        if (r.get("password").length() < 6) throw new Fail(500, "密码不能少于6位");
        // The code is checked last, so it is used up only when the mobile and password already
        // passed.
        checkCode(mobile, r.get("code"));
        m.addProperty("password", r.get("password"));
        db.touch();
        return done("密码修改成功");
    }

    private static String thirdKey(String type) {
        // "2" is QQ; any other value, the empty string included, is WeChat.
        return type.equals("2") ? "qq" : "wx";
    }

    private Object thirdLogin(Req r) {
        // unionid is preferred; openid is used only when unionid is empty.
        String key = thirdKey(r.get("type")), id = or(r.get("unionid"), r.get("openid"));
        if (id.isEmpty()) throw new Fail(500, "授权失败");
        JsonObject m = db.first("members", x -> id.equals(str(x, key + "_unionid")));
        // A distinct code, 10002, separates "no member bound to this account" from other login
        // failures.
        if (m == null) throw new Fail(10002, "请绑定手机");
        return ok("登录成功", signIn(m, r.get("usertype")));
    }

    private Object thirdBindMobile(Req r) {
        String mobile = r.get("mobile"), key = thirdKey(r.get("type"));
        needMobile(mobile);
        checkCode(mobile, r.get("code"));
        JsonObject m = memberByMobile(mobile);
        boolean fresh = m == null;
        if (m == null) m = newMember(mobile, r.get("usertype"));
        // Stores the unionid parameter as sent, not the openid fallback used by thirdLogin.
        m.addProperty(key + "_unionid", r.get("unionid"));
        m.addProperty("binding_" + key, "1");
        JsonObject data = signIn(m, r.get("usertype"));
        data.addProperty("is_register", fresh ? "1" : "0");
        return ok("绑定成功", data);
    }

    private Object bindMobile(Req r) {
        JsonObject m = r.me();
        String mobile = r.get("mobile");
        needMobile(mobile);
        JsonObject other = memberByMobile(mobile);
        // Rebinding the member's own mobile passes; a mobile held by another member is refused
        // before the code is checked.
        if (other != null && other != m) throw new Fail(500, "该手机号已被绑定");
        checkCode(mobile, r.get("code"));
        m.addProperty("mobile", mobile);
        db.touch();
        return done("手机号绑定成功");
    }

    private Object bindThird(Req r) {
        JsonObject m = r.me();
        String key = thirdKey(r.get("type")), id = or(r.get("unionid"), r.get("openid"));
        if (id.isEmpty()) throw new Fail(500, "授权失败");
        JsonObject other = db.first("members", x -> id.equals(str(x, key + "_unionid")));
        // Refused when another member already holds this third-party id; the member's own id may
        // be bound again.
        if (other != null && other != m) throw new Fail(500, "该账号已绑定其他手机号");
        m.addProperty(key + "_unionid", id);
        m.addProperty("binding_" + key, "1");
        m.addProperty("binding_" + key + "_nickname", r.get("nickname"));
        db.touch();
        return done("绑定成功");
    }

    private Object unbindThird(Req r) {
        JsonObject m = r.me();
        String key = thirdKey(r.get("type"));
        // A code is optional here; when one is sent it must be the code sent to the member's own
        // mobile.
        if (r.has("code")) checkCode(str(m, "mobile"), r.get("code"));
        m.remove(key + "_unionid");
        m.addProperty("binding_" + key, "0");
        m.addProperty("binding_" + key + "_nickname", "");
        db.touch();
        return done("解绑成功");
    }

    private Object userCert(Req r) {
        JsonObject m = r.me();
        if (!r.has("name") || !r.has("idcard")) throw new Fail(500, "请填写姓名和身份证号");
        copy(r, m, "idcard", "pic");
        m.addProperty("real_name", r.get("name"));
        // "0" marks the certification as pending; memberIndex reports it through idcard_status.
        m.addProperty("idcard_status", "0");
        db.touch();
        return done("提交成功，请等待审核");
    }

    private Object cancelAccount(Req r) {
        String mobile = r.get("mobile");
        // With a token the logged-in member is used, but its mobile must still equal the
        // parameter; a guest is found by mobile.
        JsonObject m = r.meOrNull() != null ? r.meOrNull() : memberByMobile(mobile);
        if (m == null || !mobile.equals(str(m, "mobile"))) throw new Fail(500, "该手机号未注册");
        checkCode(mobile, r.get("code"));
        // Only the member row is removed; resumes, companies and other rows keyed by its id stay,
        // and author() shows such ids as 已注销用户.
        db.remove("members", m);
        return done("账户已注销");
    }

    private Object switchUsertype(Req r) {
        JsonObject m = r.me();
        String type = r.get("usertype");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) throw new Fail(500, "身份类型错误");
        // Goes through signIn, so switching role also issues a new token.
        return ok("切换成功", signIn(m, type));
    }

    private Object uploadImg(Req r) {
        JsonObject m = r.me();
        String file = or(r.get("file"), r.get("avatar"));
        if (file.isEmpty()) throw new Fail(500, "请选择图片");
        // No file content is stored; the sent value is recorded and its name taken after the last
        // / or \: "C:\pics\a.png" gives "a.png", and a value ending in a slash falls back to
        // image.jpg below.
        String name = file.replaceAll(".*[/\\\\]", "");
        JsonObject up = db.add("uploads", o("uid", str(m, "id"), "type", r.get("type"), "file", file));
        // The path is built from the upload row's id, so the add must come first.
        up.addProperty("path", Store.UPLOADS + str(up, "id") + "/" + (name.isEmpty() ? "image.jpg" : name));
        // An avatar with a card id also updates that card, but only when the card belongs to the
        // caller.
        if (r.has("avatar") && r.has("id")) {
            JsonObject card = db.get("cards", r.get("id"));
            if (card != null && str(card, "uid").equals(str(m, "id"))) card.addProperty("avatar", str(up, "path"));
        }
        return ok("上传成功", o("full_path", str(up, "path"), "path", str(up, "path")));
    }

    // ==== help texts ====

    private JsonObject helpRow(Req r) {
        // Reference help rows are scanned in order; the first match wins.
        for (JsonElement e : db.ref.getAsJsonArray("help")) {
            JsonObject h = e.getAsJsonObject();
            // type takes precedence over id when both are sent.
            if (r.has("type") ? r.get("type").equals(str(h, "type")) : r.get("id").equals(str(h, "id"))) return h;
        }
        throw new Fail(500, "内容不存在");
    }

    private Object helpDetails(Req r) {
        JsonObject h = helpRow(r);
        return ok(o("id", str(h, "id"), "title", str(h, "title"), "content", str(h, "content")));
    }

    private Object helpArticleDetails(Req r) {
        JsonObject h = helpRow(r);
        // The article variant nests content inside an object, the shape its bean reads.
        return ok(o("id", str(h, "id"), "title", str(h, "title"), "description", str(h, "description"),
                "content", o("content", str(h, "content"))));
    }

    private Object helpFeedback(Req r) {
        JsonObject m = r.meOrNull();
        if (!r.has("content")) throw new Fail(500, "请填写反馈内容");
        // Guests may send feedback; their rows carry an empty uid.
        JsonObject row = o("uid", m == null ? "" : str(m, "id"));
        copy(r, row, "title", "content", "mobile", "email", "tb_type");
        db.add("feedback", row);
        return done("提交成功，感谢您的反馈");
    }

    // ==== reference data ====

    private JsonObject certOptions() {
        JsonObject c = db.ref.getAsJsonObject("certopt");
        // A key missing from certopt gives null, which put() leaves out of the reply.
        return o("join", c.get("join"), "joinyears", c.get("joinyears"), "situation", c.get("situation"),
                "certstate", c.get("certstate"), "require", c.get("require"), "social", c.get("social"),
                "salary", c.get("salary"), "graduation_years", c.get("graduation_years"), "rating", c.get("rating"));
    }

    private Object coupons(Req r) {
        // Called only to require login; the member itself is not used.
        r.me();
        // The platform's coupons come from a third party that is not here: nobody has any.
        return ok(page(r, new ArrayList<>(), x -> x));
    }

    // ==== member home (member/index) ====

    private String signstate(JsonObject m) {
        // "1" once sign() has stored today's date as signdate; the next day it reads "0" again.
        return Store.today().equals(str(m, "signdate")) ? "1" : "0";
    }

    private int unreadNews(String uid) {
        // Counts messages whose remind_status is anything but "1", so "" and "0" are both unread.
        return db.find("sysnews", n -> uid.equals(str(n, "uid")) && !str(n, "remind_status").equals("1")).size();
    }

    private Object memberIndex(Req r) {
        JsonObject m = r.me();
        // Credits novice tasks first so the integral shown already includes them; ownResume below
        // creates the resume on first use.
        if (str(m, "usertype").equals("1")) creditNoviceTasks(m);
        String uid = str(m, "id");
        JsonObject res = ownResume(m);
        int integrity = integrity(res);
        List<JsonObject> sent = db.find("applies", a -> uid.equals(str(a, "uid")) && str(a, "kind").equals("job"));
        List<JsonObject> certsSent = db.find("applies", a -> uid.equals(str(a, "uid")) && str(a, "kind").equals("cert"));
        // Both "moblie" and "mobile" carry the number, one per spelling the beans read.
        JsonObject user = o("uid", uid, "username", str(m, "username"), "mobile", str(m, "mobile"), "moblie", str(m, "mobile"),
                "email", str(res, "email"), "name", str(res, "name"), "photo", str(res, "photo"), "telphone", str(res, "telphone"),
                "sex_n", sexName(str(res, "sex")), "exp_n", db.opt("com", "exp", str(res, "exp")), "integrity", integrity,
                "status", or(str(res, "status"), "1"), "idcard_status", or(str(m, "idcard_status"), "0"), "r_status", "1",
                "moblie_status", "1", "email_status", str(res, "email").isEmpty() ? "0" : "1");
        JsonObject statis = o("uid", uid, "integral", or(str(m, "integral"), "0"), "rating_name", "普通会员",
                "fav_jobnum", db.find("favs", f -> uid.equals(str(f, "uid")) && str(f, "fav_type").equals("1")).size(),
                "sq_jobnum", sent.size(), "sq_certnum", certsSent.size(), "integrity", integrity);
        // The *_msg counts are applications with msg_read "0", set when a company changes or
        // invites them and cleared by mySent.
        JsonObject total = o("send_resume", sent.size(), "send_cert", certsSent.size(),
                "receive_job", sent.size(), "receive_job_msg", sent.stream().filter(a -> str(a, "msg_read").equals("0")).count(),
                "receive_certjob", certsSent.size(), "receive_certjob_msg", certsSent.stream().filter(a -> str(a, "msg_read").equals("0")).count(),
                "fav_job", statis.get("fav_jobnum"), "fav_com", db.find("favs", f -> uid.equals(str(f, "uid")) && str(f, "fav_type").equals("3")).size());
        // is_integrity uses the same 60 threshold reported as user_sqintegrity; sendResume itself
        // accepts 30.
        JsonObject data = o("user", user, "statis", statis, "total_num", total,
                "rlist", o("id", str(res, "id"), "name", str(res, "name"), "lastupdate", str(res, "lastupdate")),
                "signstate", signstate(m), "is_resume", isResume(res) ? "1" : "0", "is_integrity", integrity >= 60 ? "1" : "0",
                "integrity", integrity, "user_sqintegrity", "60", "integral_job_help", "0",
                "resume_inform_num", total.get("receive_job_msg"), "certjob_inform_num", total.get("receive_certjob_msg"),
                "sysmsg_num", unreadNews(uid));
        bindings(m, data);
        return ok(data);
    }

    private static void bindings(JsonObject m, JsonObject into) {
        // Missing binding flags default to "0", nicknames to their stored value.
        for (String k : new String[]{"wx", "qq"}) {
            into.addProperty("binding_" + k, or(str(m, "binding_" + k), "0"));
            into.addProperty("binding_" + k + "_nickname", str(m, "binding_" + k + "_nickname"));
        }
    }

    private static String sexName(String sex) {
        // "1" and "2" map to names; any other code gives "".
        return sex.equals("1") ? "男" : sex.equals("2") ? "女" : "";
    }

    // ==== companies (kind "2" enterprise, "3" headhunting firm; a company's id is its owner's uid) ====

    private static String kindOf(String m) {
        return m.equals("company") ? "2" : "3";
    }

    private JsonObject companyOf(String uid, String kind) {
        // A company row is keyed by its owner's uid plus kind, so a member can own one enterprise
        // and one headhunting firm.
        return db.first("companies", c -> uid.equals(str(c, "uid")) && kind.equals(str(c, "kind")));
    }

    /** The company the member acts for: the one chosen with change_company, its own, or the one it joined. */
    private JsonObject myCompany(JsonObject m, String kind) {
        // cur_com_<kind> is honoured only while it is the member's own company or one it joined
        // with status "1"; otherwise the choice is skipped. Example: member 7 chose company 5,
        // then its join was removed: it falls back to its own company, else to its first approved
        // join, else null.
        String uid = str(m, "id"), cur = str(m, "cur_com_" + kind);
        if (!cur.isEmpty()) {
            JsonObject c = companyOf(cur, kind);
            if (c != null && (cur.equals(uid) || joinOf(uid, cur, kind, "1") != null)) return c;
        }
        JsonObject own = companyOf(uid, kind);
        if (own != null) return own;
        JsonObject j = db.first("joins", x -> uid.equals(str(x, "uid")) && kind.equals(str(x, "kind")) && str(x, "status").equals("1"));
        return j == null ? null : companyOf(str(j, "com_uid"), kind);
    }

    private JsonObject joinOf(String uid, String comUid, String kind, String status) {
        // A null status matches joins of any status.
        return db.first("joins", x -> uid.equals(str(x, "uid")) && comUid.equals(str(x, "com_uid"))
                && kind.equals(str(x, "kind")) && (status == null || status.equals(str(x, "status"))));
    }

    /** The company the member acts for, which must be certified. */
    private JsonObject needCompany(JsonObject m, String kind) {
        JsonObject c = myCompany(m, kind);
        // yyzz_status "1" means certified; companyInfo sets it at once when a licence is sent, so
        // the "under review" error comes from companies that have none.
        if (c == null) throw new Fail(500, kind.equals("2") ? "请先完成企业认证" : "请先完成猎头认证");
        if (!str(c, "yyzz_status").equals("1")) throw new Fail(500, "认证审核中，请稍后再试");
        return c;
    }

    private static boolean profileDone(JsonObject c) {
        // Complete when six fields are filled: name, content, hy, mun, pr and address; the logo is
        // not required.
        return c != null && !str(c, "name").isEmpty() && !str(c, "content").isEmpty() && !str(c, "hy").isEmpty()
                && !str(c, "mun").isEmpty() && !str(c, "pr").isEmpty() && !str(c, "address").isEmpty();
    }

    private String logo(JsonObject c) {
        return str(c, "logo");
    }

    private Object companyIndex(Req r, String kind) {
        JsonObject m = r.me();
        creditNoviceTasks(m);   // the points total (integral) shows what the points log already holds
        String uid = str(m, "id");
        JsonObject c = myCompany(m, kind);
        // c is the company acted for and own the member's own; they differ for a member that
        // joined another company, and the have_yyzz / yyzz_status keys describe only own.
        JsonObject own = companyOf(uid, kind);
        // The first join of this kind in any status, shown as join_info below.
        JsonObject join = db.first("joins", x -> uid.equals(str(x, "uid")) && kind.equals(str(x, "kind")));
        boolean ready = c != null && str(c, "yyzz_status").equals("1");
        String comUid = c == null ? "" : str(c, "uid");
        // spid names the company a member joined; "0" for the company's own administrator (or no company)
        JsonObject data = o("uid", uid, "spid", comUid.isEmpty() || comUid.equals(uid) ? "0" : comUid, "usertype", kind, "token", str(m, "token"),
                "name", str(c, "name"), "logo", logo(c), "address", str(c, "address"),
                "provinceid", str(c, "provinceid"), "cityid", str(c, "cityid"), "three_cityid", str(c, "three_cityid"),
                "job_city_one", db.name("city", str(c, "provinceid")), "job_city_two", db.name("city", str(c, "cityid")),
                "job_city_three", db.name("city", str(c, "three_cityid")),
                "linkman", str(c, "linkman"), "linktel", str(c, "linktel"), "linkmail", str(c, "linkmail"),
                "moblie", str(m, "mobile"), "email", str(c, "linkmail"), "content", str(c, "content"),
                "have_yyzz", own != null && !str(own, "yyzz_pic").isEmpty() ? "1" : "0",
                "yyzz_status", own == null ? "0" : or(str(own, "yyzz_status"), "0"),
                "r_status", c == null ? "0" : str(c, "yyzz_status").equals("1") ? "1" : str(c, "yyzz_status").equals("2") ? "3" : "2",
                "is_complete", ready ? "1" : "0",
                "company_finish", profileDone(c) ? "100" : c == null ? "0" : "60", "lietou_finish", profileDone(c) ? "100" : c == null ? "0" : "60",
                "integral", or(str(m, "integral"), "0"), "signstate", signstate(m), "rating_name", ratingName(m, kind),
                "integrity", profileDone(c) ? "100" : c == null ? "0" : "60", "sysmsg_num", unreadNews(uid),
                "resume_inform_num", comUid.isEmpty() ? 0 : db.find("applies", a -> comUid.equals(str(a, "com_uid"))
                        && str(a, "kind").equals("job") && str(a, "is_browse").equals("1")).size(),
                "cert_inform_num", comUid.isEmpty() ? 0 : db.find("applies", a -> comUid.equals(str(a, "com_uid"))
                        && str(a, "kind").equals("cert") && str(a, "is_browse").equals("1")).size(),
                "apply_inform_num", comUid.isEmpty() || !comUid.equals(uid) ? 0 : db.find("joins", x -> uid.equals(str(x, "com_uid"))
                        && kind.equals(str(x, "kind")) && str(x, "status").equals("0")).size(),
                "down_resume_num", db.find("downs", d -> uid.equals(str(d, "uid")) && str(d, "kind").equals("resume")).size(),
                "down_cert_num", db.find("downs", d -> uid.equals(str(d, "uid")) && str(d, "kind").equals("cert")).size());
        if (join != null) {
            data.add("join_info", o("status", str(join, "status"), "join_com_name", str(companyOf(str(join, "com_uid"), kind), "name"),
                    "com_id", str(join, "com_uid"), "name", str(join, "name"), "work_name", str(join, "work_name"), "mobile", str(join, "mobile")));
        }
        bindings(m, data);
        return ok(data);
    }

    private Object checkCompanyStatus(Req r) {
        JsonObject m = r.me();
        // usertype "3" checks the headhunting firm; any other value, empty included, the
        // enterprise.
        JsonObject c = myCompany(m, or(str(m, "usertype"), "2").equals("3") ? "3" : "2");
        if (c == null || !str(c, "yyzz_status").equals("1")) throw new Fail(500, "请先完成企业认证");
        if (!profileDone(c)) throw new Fail(500, "你的公司资料尚未完善，请完善后再操作!");
        return done("公司资料已完善");
    }

    private String ratingName(JsonObject m, String kind) {
        // Packages are bought through orders that are never paid here, so every member keeps the free level.
        return kind.equals("1") ? "普通会员" : "免费会员";
    }

    // ==== resumes ====

    /** The job seeker's own resume (created on first use). */
    private JsonObject ownResume(JsonObject m) {
        String uid = str(m, "id");
        // Own resumes are kind "1" and talent resumes of headhunters kind "3".
        JsonObject res = db.first("resumes", x -> uid.equals(str(x, "uid")) && str(x, "kind").equals("1"));
        if (res == null) {
            // Created on first use by any caller, views of another member included; the member's
            // mobile seeds telphone.
            res = db.add("resumes", o("uid", uid, "kind", "1", "status", "1", "telphone", str(m, "mobile"), "name", "", "is_top", "0"));
        }
        return res;
    }

    /** A talent resume of the calling headhunter. */
    private JsonObject talent(Req r, String id) {
        String uid = r.uid();
        JsonObject res = db.get("resumes", id);
        // Missing, of another kind or of another headhunter all give the same "不存在" error.
        if (res == null || !str(res, "kind").equals("3") || !uid.equals(str(res, "lt_uid"))) throw new Fail(500, "简历不存在");
        return res;
    }

    private List<JsonObject> sons(JsonObject res, String type) {
        String eid = str(res, "id");
        // tb_type codes as read here: "0" work, "1" education, "2" projects, "4" skills.
        return db.find("resumeson", x -> eid.equals(str(x, "eid")) && type.equals(str(x, "tb_type")));
    }

    private static boolean isResume(JsonObject res) {
        return !str(res, "name").isEmpty() && !str(res, "job_classid").isEmpty();
    }

    private int integrity(JsonObject res) {
        // Maximum is exactly 100: eight personal fields 40, four intention fields 20, entries
        // 10+15+5+5 and the description 5. Example: name, sex and telphone (15), job_classid (5)
        // and one work entry (15) give 35, enough for sendResume's 30 but under 60.
        int n = 0;
        for (String k : new String[]{"name", "sex", "birthday", "telphone", "edu", "exp", "photo", "email"}) if (!str(res, k).isEmpty()) n += 5;
        for (String k : new String[]{"job_classid", "city_classid", "salary_id", "jobstatus"}) if (!str(res, k).isEmpty()) n += 5;
        if (!sons(res, "1").isEmpty()) n += 10;
        if (!sons(res, "0").isEmpty()) n += 15;
        if (!sons(res, "2").isEmpty()) n += 5;
        if (!sons(res, "4").isEmpty()) n += 5;
        if (!str(res, "description").isEmpty()) n += 5;
        return Math.min(100, n);
    }

    /** Age in years from a birthday, or null (the key is left out) when it is not known. */
    static String age(String birthday) {
        // Only the year is used: a birthday starting "1990" gives this year minus 1990, whatever
        // the month. Fewer than four characters or a non-number give null, so put() leaves "age"
        // out.
        int y = birthday.length() < 4 ? 0 : num(birthday.substring(0, 4), 0);
        return y == 0 ? null : String.valueOf(Integer.parseInt(Store.today().substring(0, 4)) - y);
    }

    private String salaryName(String salaryId) {
        return db.opt("com", "salary", salaryId);
    }

    private JsonArray sonList(JsonObject res, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject x : sons(res, type)) {
            JsonObject v = x.deepCopy();
            v.addProperty("sdate_n", str(x, "sdate"));
            // An empty end date reads "至今" (to date).
            v.addProperty("edate_n", str(x, "edate").isEmpty() ? "至今" : str(x, "edate"));
            v.addProperty("education_n", db.opt("com", "edu", str(x, "education")));
            v.addProperty("ing_n", db.opt("com", "usering", str(x, "ing")));
            // preview is split into the picture list the entry rows show.
            v.add("picurl", arr(split(str(x, "preview"))));
            out.add(v);
        }
        return out;
    }

    /** Resume with ids and names, for my_resume, resume_detail and the resume detail screens. */
    private JsonObject resumeFull(JsonObject res, String viewer) {
        // A null resume gives an empty object rather than an error.
        if (res == null) return new JsonObject();
        JsonObject v = res.deepCopy();
        // The deep copy is changed, not the row; the headhunter's uid is dropped from the reply.
        v.remove("lt_uid");
        // The intended cities (city_classid) take precedence over the home city.
        String area = or(str(res, "city_classid"), str(res, "cityid"));
        put(v, "eid", str(res, "id"));
        put(v, "uname", str(res, "name"));
        put(v, "sex_n", sexName(str(res, "sex")));
        put(v, "age", age(str(res, "birthday")));
        put(v, "edu_n", db.opt("com", "edu", str(res, "edu")));
        put(v, "exp_n", db.opt("com", "exp", str(res, "exp")));
        put(v, "useredu", db.opt("com", "edu", str(res, "edu")));
        put(v, "salary_n", salaryName(str(res, "salary_id")));
        put(v, "jobstatus_n", db.opt("com", "userjobstatus", str(res, "jobstatus")));
        put(v, "report_n", db.opt("com", "report", str(res, "report")));
        put(v, "provinceid_n", db.name("city", str(res, "provinceid")));
        put(v, "cityid_n", db.name("city", str(res, "cityid")));
        put(v, "three_cityid_n", db.name("city", str(res, "three_cityid")));
        put(v, "city_one", db.name("city", str(res, "provinceid")));
        put(v, "city_two", db.name("city", str(res, "cityid")));
        put(v, "city_three", db.name("city", str(res, "three_cityid")));
        put(v, "jobname", db.names("job", str(res, "job_classid")));
        put(v, "jobname_n", String.join(",", db.names("job", str(res, "job_classid"))));
        put(v, "cityname", db.names("city", area));
        put(v, "integrity", integrity(res));
        put(v, "user_sqintegrity", "60");
        put(v, "lastupdate_n", str(res, "lastupdate").length() >= 10 ? str(res, "lastupdate").substring(0, 10) : "");
        v.add("edu_list", sonList(res, "1"));
        v.add("work_list", sonList(res, "0"));
        v.add("project_list", sonList(res, "2"));
        v.add("skill_list", sonList(res, "4"));
        JsonArray certs = new JsonArray();
        // Talent resumes have no member, so their certificates are found by eid (the resume id)
        // set in saveCert; own resumes by the member's uid.
        String owner = str(res, "kind").equals("3") ? str(res, "id") : str(res, "uid");
        for (JsonObject c : db.find("certs", c -> owner.equals(str(c, str(res, "kind").equals("3") ? "eid" : "uid")))) certs.add(certView(c));
        v.add("cert_list", certs);
        return v;
    }

    /** Resume as a list row: names in edu, exp and sex, as the list adapters show them. */
    private JsonObject resumeItem(JsonObject res) {
        // A deleted resume yields a row named 该简历已删除 so list positions stay filled.
        if (res == null) return o("name", "该简历已删除");
        JsonObject v = resumeFull(res, "");
        String area = or(str(res, "city_classid"), str(res, "cityid"));
        List<String> jobs = db.names("job", str(res, "job_classid"));
        put(v, "photo_n", str(res, "photo"));
        put(v, "job_n", jobs);
        put(v, "jobname", String.join(",", jobs));
        put(v, "job_name", String.join(",", jobs));
        put(v, "jobclassidname", String.join(",", jobs));
        put(v, "cityname", String.join(",", db.names("city", area)));
        put(v, "city", String.join(",", db.names("city", area)));
        // The list adapters read names under the id keys, so edu, exp, sex, salary and jobstatus
        // are overwritten with the names built by resumeFull.
        put(v, "edu", str(v, "edu_n"));
        put(v, "exp", str(v, "exp_n"));
        put(v, "sex", str(v, "sex_n"));
        put(v, "salary", str(v, "salary_n"));
        put(v, "jobstatus", str(v, "jobstatus_n"));
        put(v, "usertype", str(res, "kind").equals("3") ? "3" : "1");
        put(v, "is_rec", "0");
        // The sub-lists are dropped from list rows.
        for (String k : new String[]{"edu_list", "work_list", "project_list", "skill_list", "cert_list"}) v.remove(k);
        return v;
    }

    private static final String[] PERSON = {"name", "sex", "birthday", "email", "telphone", "edu", "exp", "provinceid", "cityid",
            "three_cityid", "description", "living", "jobstatus", "photo"};

    private Object editPerson(Req r) {
        // With eid a talent resume of the caller is edited, otherwise the caller's own.
        JsonObject res = r.has("eid") ? talent(r, r.get("eid")) : ownResume(r.me());
        copy(r, res, PERSON);
        if (r.has("uimage")) res.addProperty("photo", r.get("uimage"));
        // When both are sent, pic overrides uimage.
        if (r.has("pic")) res.addProperty("photo", r.get("pic"));
        res.addProperty("lastupdate", Store.now());
        db.touch();
        return done("保存成功");
    }

    private Object editResume(Req r, JsonObject res) {
        // Intention fields, then the personal fields; fields not sent stay as they were.
        copy(r, res, "job_classid", "city_classid", "salary_id", "jobstatus", "report", "status", "description");
        copy(r, res, PERSON);
        if (r.has("pic")) res.addProperty("photo", r.get("pic"));
        res.addProperty("lastupdate", Store.now());
        db.touch();
        return done("保存成功");
    }

    private Object addResumeson(Req r, JsonObject res) {
        String type = r.get("tb_type");
        // "3" from the app is stored as skill "4"; "6" edits the resume's own description instead
        // of adding an entry.
        if (type.equals("3")) type = "4";
        if (type.equals("6")) return editResume(r, res);   // 6: the resume's own self-description (个人优势)
        JsonObject row = r.has("id") ? db.get("resumeson", r.get("id")) : null;
        // An id of another resume's entry is refused; without an id a new entry is added.
        if (row != null && !str(row, "eid").equals(str(res, "id"))) throw new Fail(500, "记录不存在");
        if (row == null) row = db.add("resumeson", o("eid", str(res, "id"), "tb_type", type));
        copy(r, row, "name", "title", "content", "sdate", "edate", "education", "specialty", "longtime", "ing", "preview", "description");
        if (str(row, "content").isEmpty()) copy(r, row, "description");
        res.addProperty("lastupdate", Store.now());
        db.touch();
        return done("保存成功");
    }

    private Object delResumeson(Req r, JsonObject res) {
        JsonObject row = db.get("resumeson", r.get("id"));
        if (row == null || !str(row, "eid").equals(str(res, "id"))) throw new Fail(500, "记录不存在");
        db.remove("resumeson", row);
        return done("删除成功");
    }

    private Object addTalent(Req r) {
        JsonObject m = r.me();
        if (!r.has("name")) throw new Fail(500, "请填写姓名");
        // Talent resumes have no member of their own (uid ""), are tied to the headhunter by
        // lt_uid and stay unpublished ("0") until pubTalent.
        JsonObject res = db.add("resumes", o("lt_uid", str(m, "id"), "uid", "", "kind", "3", "status", "0", "is_top", "0"));
        copy(r, res, PERSON);
        if (r.has("pic")) res.addProperty("photo", r.get("pic"));
        return ok("添加成功", o("id", str(res, "id"), "eid", str(res, "id")));
    }

    private Object delTalent(Req r) {
        JsonObject res = talent(r, r.get("id"));
        // Entries go first, keyed by the resume id that the remove below ends.
        db.removeAll("resumeson", x -> str(res, "id").equals(str(x, "eid")));
        db.remove("resumes", res);
        return done("删除成功");
    }

    private Object pubTalent(Req r) {
        JsonObject res = talent(r, or(r.get("cid"), r.get("id")));
        // Published only when the name and intended jobs are filled, the same two fields isResume
        // checks.
        if (str(res, "name").isEmpty() || str(res, "job_classid").isEmpty()) throw new Fail(500, "请先完善简历信息和求职意向");
        res.addProperty("status", "1");
        res.addProperty("lastupdate", Store.now());
        db.touch();
        return done("发布成功");
    }

    private Object promoteResume(Req r, JsonObject res, boolean top) {
        // The request is not read; promote uses only the resume and the top flag.
        return promote(res, top, "置顶次数不足，请购买套餐");
    }

    private static final String NO_PACKAGE = "套餐使用完毕，需要去续费或联系商务人员！";

    /** Refresh or top needs a package quota; packages are never paid here, so only refresh is free. */
    private Object promote(JsonObject row, boolean top, String noQuota) {
        // Every top request fails with the caller's message; a refresh moves the row up because
        // newestFirst sorts by lastupdate.
        if (top) throw new Fail(500, noQuota);
        row.addProperty("lastupdate", Store.now());
        db.touch();
        return done("刷新成功");
    }

    // ==== jobs ====

    private Map<String, String> jobParents() {
        // Rebuilt from the reference job tree on every call; maps each id to its parent id, "" for
        // top-level ids.
        Map<String, String> out = new HashMap<>();
        parents(db.ref.getAsJsonArray("job"), "", out);
        return out;
    }

    private static void parents(JsonArray nodes, String parent, Map<String, String> out) {
        if (nodes == null) return;
        for (JsonElement e : nodes) {
            String id = str(e.getAsJsonObject(), "id");
            out.put(id, parent);
            // Recurses into each node's "list" children.
            parents(e.getAsJsonObject().getAsJsonArray("list"), id, out);
        }
    }

    /** True when a job category of the row lies under (or over) one of the wanted ids. */
    private boolean jobMatches(String rowIds, String wanted) {
        // Walks ancestors in both directions. Example with tree 10 > 101 > 1011: row "1011" and
        // wanted "10" match going up from 1011; row "10" and wanted "1011" match going up from
        // 1011 in the second loop; siblings 1011 and 1012 do not match.
        Map<String, String> up = jobParents();
        for (String j : split(rowIds)) {
            for (String w : split(wanted)) {
                // The climb stops at a top-level id (parent "") or an id not in the tree.
                for (String a = j; a != null && !a.isEmpty(); a = up.get(a)) if (a.equals(w)) return true;
                for (String a = w; a != null && !a.isEmpty(); a = up.get(a)) if (a.equals(j)) return true;
            }
        }
        return false;
    }

    private static boolean areaMatches(JsonObject row, String province, String city, String district) {
        // "" or "0" means any place; the province must match exactly, while city and district
        // accept comma lists, so city "5,6" matches a row in city 6.
        if (!province.isEmpty() && !province.equals("0") && !province.equals(str(row, "provinceid"))) return false;
        if (!city.isEmpty() && !city.equals("0") && !split(city).contains(str(row, "cityid"))) return false;
        return district.isEmpty() || district.equals("0") || split(district).contains(str(row, "three_cityid"));
    }

    private static boolean textMatches(String keyword, JsonObject row, String... keys) {
        // Case-sensitive substring search over the given keys; an empty keyword matches
        // everything.
        if (keyword.isEmpty()) return true;
        for (String k : keys) if (str(row, k).contains(keyword)) return true;
        return false;
    }

    private static boolean idMatches(String wanted, String value) {
        // "" or "0" means any; otherwise the value must be one of the comma-listed ids.
        return wanted.isEmpty() || wanted.equals("0") || split(wanted).contains(value);
    }

    private String salaryText(JsonObject job) {
        // Non-numbers read as 0. Examples: 0 and 0 give 面议, 8000 and 0 give "8000以上", 5000 and
        // 8000 give "5000-8000".
        int min = num(str(job, "minsalary"), 0), max = num(str(job, "maxsalary"), 0);
        if (min == 0 && max == 0) return "面议";
        if (max == 0) return min + "以上";
        return min + "-" + max;
    }

    private boolean faved(String uid, String type, String id) {
        // A guest (null uid) has no favourites.
        return uid != null && db.first("favs", f -> uid.equals(str(f, "uid")) && type.equals(str(f, "fav_type")) && id.equals(str(f, "ids"))) != null;
    }

    /** Adds who answers for a posting (join_info and its linkman) to its view v, in place of the poster's id. */
    private JsonObject withJoinInfo(JsonObject v, JsonObject row) {
        // poster is the member id of whoever posted; the company is the one the posting belongs
        // to.
        JsonObject poster = db.get("members", str(row, "poster"));
        JsonObject c = companyOf(str(row, "uid"), or(str(row, "kind"), "2"));
        // The company's linkman is preferred; otherwise the poster's resume name.
        String linkman = or(str(c, "linkman"), str(ownResume(poster == null ? new JsonObject() : poster), "name"));
        // A join with status "1" marks a member posting for another company; its own work_name
        // (default 招聘专员) then names the role, otherwise the company's (default 负责人).
        JsonObject join = poster == null ? null : joinOf(str(poster, "id"), str(row, "uid"), or(str(row, "kind"), "2"), "1");
        v.add("join_info", o("com_id", str(row, "uid"), "status", "1", "name", linkman, "linkman", linkman,
                "work_name", join != null ? or(str(join, "work_name"), "招聘专员") : or(str(c, "work_name"), "负责人"),
                "com_name", str(c, "name"), "mobile", str(c, "linktel")));
        put(v, "linkman", linkman);
        // The poster's member id is not sent to viewers.
        v.remove("poster");
        return v;
    }

    /** A job row with every name the job lists and detail screens read. */
    private JsonObject jobView(JsonObject job) {
        // Jobs without kind are read as enterprise jobs.
        JsonObject c = companyOf(str(job, "uid"), or(str(job, "kind"), "2"));
        JsonObject v = job.deepCopy();
        List<String> welfare = split(str(job, "welfare"));
        List<String> comWelfare = split(str(c, "welfare"));
        String edu = db.opt("com", "edu", str(job, "edu")), exp = db.opt("com", "exp", str(job, "exp"));
        // The first ten characters of lastupdate serve as the day shown; shorter values give "".
        String day = str(job, "lastupdate").length() >= 10 ? str(job, "lastupdate").substring(0, 10) : "";
        String city = db.name("city", str(job, "cityid"));
        put(v, "job_id", str(job, "id"));
        put(v, "spid", str(job, "uid"));
        put(v, "jobname", str(job, "name"));
        put(v, "job_name", str(job, "name"));
        put(v, "com_name", str(c, "name"));
        put(v, "com_logo", logo(c));
        put(v, "logo", logo(c));
        put(v, "provinceid_n", db.name("city", str(job, "provinceid")));
        put(v, "cityid_n", city);
        put(v, "three_cityid_n", db.name("city", str(job, "three_cityid")));
        put(v, "city_name", city);
        put(v, "job_city_one", db.name("city", str(job, "provinceid")));
        put(v, "job_city_two", city);
        put(v, "job_city_three", db.name("city", str(job, "three_cityid")));
        put(v, "com_city_two", city);   // the job's address line and favourites rows: the job's place, before its street
        put(v, "com_city_three", db.name("city", str(job, "three_cityid")));
        put(v, "address", or(str(job, "job_address"), str(c, "address")));
        put(v, "edu_n", edu);
        put(v, "exp_n", exp);
        put(v, "edu_name", edu);
        put(v, "exp_name", exp);
        put(v, "job_edu", edu);
        put(v, "job_exp", exp);
        put(v, "salary_n", salaryText(job));
        put(v, "salary_format", salaryText(job));
        put(v, "job_salary", salaryText(job));
        put(v, "salary", salaryText(job));
        put(v, "welfare_n", welfare);
        put(v, "job_welfare", welfare);
        put(v, "arraywelfare", comWelfare);
        put(v, "lastupdate_n", day);
        put(v, "lastupdate_format", day);
        put(v, "job_lastupdate", day);
        put(v, "datetime_n", day);
        put(v, "sdate_format", str(job, "ctime").length() >= 10 ? str(job, "ctime").substring(0, 10) : day);
        // Job status "0" is open and "1" stopped.
        put(v, "status_name", str(job, "status").equals("1") ? "停止招聘" : "招聘中");
        put(v, "job_post", str(job, "job_classid"));
        put(v, "job_three", String.join(",", db.names("job", str(job, "job_classid"))));
        put(v, "hy_name", db.name("industry", str(c, "hy")));
        put(v, "hy_n", db.name("industry", str(c, "hy")));
        put(v, "mun_n", db.opt("com", "mun", str(c, "mun")));
        put(v, "pr_n", db.opt("com", "pr", str(c, "pr")));
        put(v, "cert_type_n", db.name("cert", str(job, "cert_type")));
        put(v, "is_lt", str(job, "kind").equals("3") ? "2" : "1"); // the bounty screens: 1 company, 2 headhunter
        put(v, "is_rec", "0");
        return withJoinInfo(v, job);
    }

    /**
     * Fields read from json_data by saveJob; any other key in it is ignored.
     */
    private static final String[] JOB_FIELDS = {"name", "job_classid", "provinceid", "cityid", "three_cityid", "minsalary", "maxsalary",
            "edu", "exp", "welfare", "description", "job_address", "job_keyword", "cert_type", "cert_require", "offermoney", "zph_id"};

    /** The posting's fields the app sends as one JSON object in json_data. */
    private static JsonObject jsonData(Req r, String badFormat) {
        try {
            // A missing json_data reads as an empty object; a non-object value such as "[]" makes
            // getAsJsonObject throw, which becomes the Fail below.
            return JsonParser.parseString(or(r.get("json_data"), "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(500, badFormat);
        }
    }

    private Object saveJob(Req r, String kind, boolean reward) {
        JsonObject m = r.me();
        // The certified company comes first, so an uncertified member is refused before its input
        // is checked.
        JsonObject c = needCompany(m, kind);
        JsonObject in = jsonData(r, "职位信息格式错误");
        if (str(in, "name").isEmpty()) throw new Fail(500, "请填写职位名称");
        if (str(in, "job_classid").isEmpty()) throw new Fail(500, "请选择职位类别");
        if (str(in, "provinceid").isEmpty() && str(in, "cityid").isEmpty()) throw new Fail(500, "请选择工作地点");
        // offermoney must parse to a positive number: "0" and "abc" both fail.
        if (reward && num(str(in, "offermoney"), 0) <= 0) throw new Fail(500, "请填写悬赏金额");
        JsonObject job = r.has("id") ? db.get("jobs", r.get("id")) : null;
        // An edit may touch only jobs of the company acted for; kind and reward stay as first
        // saved.
        if (job != null && !str(job, "uid").equals(str(c, "uid"))) throw new Fail(500, "职位不存在");
        if (job == null) {
            job = db.add("jobs", o("uid", str(c, "uid"), "kind", kind, "reward", reward ? "1" : "0", "poster", str(m, "id"),
                    "status", "0", "is_top", "0"));
        }
        // Keys absent from json_data or set to JSON null keep their stored value.
        for (String k : JOB_FIELDS) if (in.has(k) && !in.get(k).isJsonNull()) job.addProperty(k, str(in, k));
        // A zph_id request parameter overrides the one in json_data.
        if (!r.get("zph_id").isEmpty()) job.addProperty("zph_id", r.get("zph_id"));
        job.addProperty("lastupdate", Store.now());
        db.touch();
        return ok(r.has("id") ? "职位修改成功" : "职位发布成功", o("id", str(job, "id")));
    }

    private List<JsonObject> companyJobs(String comUid, boolean reward) {
        // Open ("0") jobs only, newest first; used by company pages, invite forms and unlock
        // checks.
        List<JsonObject> out = db.find("jobs", j -> comUid.equals(str(j, "uid")) && str(j, "reward").equals(reward ? "1" : "0")
                && str(j, "status").equals("0"));
        out.sort(newestFirst());
        return out;
    }

    private Object myJobs(Req r, String kind, boolean reward) {
        JsonObject c = myCompany(r.me(), kind);
        // A member acting for no company filters on "-", so it lists only jobs whose uid is "-".
        String comUid = c == null ? "-" : str(c, "uid");
        String status = r.get("status");
        // The tab status "1" lists open jobs ("0"), any other non-empty value but "0" stopped ones
        // ("1"); "" or "0" lists all.
        List<JsonObject> out = db.find("jobs", j -> comUid.equals(str(j, "uid")) && str(j, "reward").equals(reward ? "1" : "0")
                && (status.isEmpty() || status.equals("0") || str(j, "status").equals(status.equals("1") ? "0" : "1"))
                && (!r.get("is_zph").equals("1") || !str(j, "zph_id").isEmpty()));
        out.sort(newestFirst());
        return ok(page(r, out, this::jobView));
    }

    /** A job of the company the member acts for. */
    private JsonObject myJob(Req r, String id) {
        JsonObject m = r.me();
        JsonObject job = db.get("jobs", id);
        if (job == null) throw new Fail(500, "职位不存在");
        // The job's own kind chooses which company the member must act for; a missing job and
        // another company's job get the same error.
        JsonObject c = myCompany(m, str(job, "kind"));
        if (c == null || !str(c, "uid").equals(str(job, "uid"))) throw new Fail(500, "职位不存在");
        return job;
    }

    private Object jobStatus(Req r) {
        JsonObject job = myJob(r, or(r.get("job_id"), r.get("id")));
        // Toggles: an open job is stopped, any other status reopens it.
        boolean stop = str(job, "status").equals("0");
        job.addProperty("status", stop ? "1" : "0");
        job.addProperty("lastupdate", Store.now());
        db.touch();
        return done(stop ? "已停止招聘！" : "已恢复招聘！");
    }

    private Object promoteJob(Req r, boolean top) {
        // The job id may come as jobid or job_id.
        return promote(myJob(r, or(r.get("jobid"), r.get("job_id"))), top, NO_PACKAGE);
    }

    /** Open jobs filtered by the list parameters the app sends. */
    private List<JsonObject> jobList(Req r, boolean reward) {
        // Each place parameter may also come with a "c" prefix.
        String province = or(r.get("provinceid"), r.get("cprovinceid")), city = or(r.get("cityid"), r.get("ccityid"));
        // The four job parameters are joined with commas; the job filter applies only when split
        // finds ids in the result.
        String jobs = String.join(",", r.get("jobid"), r.get("job1"), r.get("job1_son"), r.get("job_post"));
        List<JsonObject> out = db.find("jobs", j -> str(j, "reward").equals(reward ? "1" : "0") && str(j, "status").equals("0")
                && areaMatches(j, province, city, r.get("three_cityid"))
                && (split(jobs).isEmpty() || jobMatches(str(j, "job_classid"), jobs))
                && idMatches(r.get("edu"), str(j, "edu")) && idMatches(r.get("exp"), str(j, "exp")) && salaryMatches(r.get("salary"), j)
                && (!r.has("welfare") || split(r.get("welfare")).stream().anyMatch(w -> str(j, "welfare").contains(w) || db.welfare(w).stream().anyMatch(n -> str(j, "welfare").contains(n))))
                && idMatches(r.get("cert_type"), str(j, "cert_type")) && idMatches(r.get("zph_id"), str(j, "zph_id"))
                && (!r.get("is_zph").equals("1") || !str(j, "zph_id").isEmpty())
                && textMatches(r.get("keyword"), j, "name", "job_keyword", "description")
                && (!r.has("mun") || idMatches(r.get("mun"), str(companyOf(str(j, "uid"), str(j, "kind")), "mun"))));
        out.sort(newestFirst());
        return out;
    }

    /** A job's pay range meets the chosen salary tier (com.salary: min, max, 0 = open); 面议 jobs meet no tier. */
    private boolean salaryMatches(String id, JsonObject j) {
        // An empty or unknown salary id does not filter.
        if (id == null || id.isEmpty() || db.opt("com", "salary", id).isEmpty()) return true;
        int min = num(db.optField("com", "salary", "min", id), 0), max = num(db.optField("com", "salary", "max", id), 0);
        int jmin = num(str(j, "minsalary"), 0), jmax = num(str(j, "maxsalary"), 0);
        // Worked: tier 5000–8000 matches a 6000–10000 job (10000 ≥ 5000, 6000 ≤ 8000) but not
        // 9000–12000 (9000 > 8000); an open tier (max 0) from 5000 matches 3000–6000. Jobs with
        // maxsalary 0, 面议 or "以上", match no tier.
        return jmax > 0 && jmax >= min && (max == 0 || jmin <= max);
    }

    /** The seeker's buttons on a job's or certificate posting's detail: contact, then send or where the application stands. */
    private static List<String> seekerOps(JsonObject apply) {
        List<String> ops = new ArrayList<>();
        ops.add("contact");
        if (apply == null) ops.add("send");
        else {
            String b = str(apply, "is_browse");
            // is_browse 6 invited, 4 refused, 7 hired, 8 started work; 1, 2, 3 and 5 all show
            // "sented".
            ops.add(b.equals("6") ? "info" : b.equals("4") ? "unhire" : b.equals("7") ? "hire" : b.equals("8") ? "entry" : "sented");
        }
        return ops;
    }

    private Object jobDetail(Req r, boolean reward) {
        JsonObject job = db.get("jobs", r.get("id"));
        // A bounty id asked for on the ordinary route, or the other way round, is reported as
        // missing.
        if (job == null || !str(job, "reward").equals(reward ? "1" : "0")) throw new Fail(500, "该职位不存在或已删除");
        JsonObject me = r.meOrNull();
        String uid = me == null ? null : str(me, "id");
        JsonObject info = jobView(job);
        put(info, "fav_job", faved(uid, "1", str(job, "id")) ? "1" : "0");
        // a bounty job's details (JobDetailBountyBean) name the company under "name", the job under "jobname"
        if (reward) put(info, "name", str(info, "com_name"));
        put(info, "is_only", "0");
        put(info, "report", "0");
        JsonObject apply = uid == null ? null : db.first("applies", a -> uid.equals(str(a, "uid")) && str(a, "kind").equals("job")
                && str(job, "id").equals(str(a, "job_id")));
        List<String> ops = seekerOps(apply);
        if (reward) {
            // the bounty detail screens read the poster's keys (eidt, stop/recover) or a headhunter's (chat, join/join_ed)
            JsonObject mine = me == null ? null : myCompany(me, str(me, "usertype").equals("3") ? "3" : "2");
            boolean joined = uid != null && db.first("schemes", x -> uid.equals(str(x, "uid")) && str(job, "id").equals(str(x, "job_id"))) != null;
            ops = mine != null && str(mine, "uid").equals(str(job, "uid")) ? List.of("eidt", str(job, "status").equals("0") ? "stop" : "recover")
                    : List.of("chat", joined ? "join_ed" : "join");
            // others see the bounty in the salary's place, as the bounty list shows it; the poster (and its edit form) the salary
            if (!ops.contains("eidt")) put(info, "job_salary", str(job, "offermoney"));
        }
        // The seeker's application id is sent once one exists; the invitation block only for state
        // 6.
        if (apply != null) {
            String b = str(apply, "is_browse");
            info.add("userid_job", o("id", str(apply, "id")));
            if (b.equals("6")) {
                info.add("invite_job", o("jobname", str(job, "name"), "address", str(apply, "address"), "content", str(apply, "content"),
                        "intertime", str(apply, "intertime"), "linkman", str(apply, "linkman"), "linktel", str(apply, "linktel"),
                        "is_browse", or(str(apply, "msg_browse"), "1")));
            }
        }
        if (me != null && !str(job, "uid").equals(uid)) {
            // One look row per viewer and job: the older one is removed so the newest view is
            // kept; the company's own members are not recorded.
            db.removeAll("looks", l -> uid.equals(str(l, "uid")) && str(job, "id").equals(str(l, "job_id")));
            db.add("looks", o("uid", uid, "job_id", str(job, "id"), "com_uid", str(job, "uid"), "kind", "job"));
        }
        JsonArray env = new JsonArray();
        for (String pic : split(str(companyOf(str(job, "uid"), str(job, "kind")), "qyhj_pic"))) env.add(o("picurl", pic));
        JsonArray similar = new JsonArray();
        // Up to five other open jobs of the same kind whose categories match through jobList's
        // tree walk, with no place filter since the Req carries only job_post.
        for (JsonObject j : jobList(new Req(Map.of("job_post", str(job, "job_classid"))), reward)) {
            if (!str(j, "id").equals(str(job, "id")) && similar.size() < 5) similar.add(jobView(j));
        }
        return ok(o("job_info", info, "operation", o("operation_key", arr(ops)), "environment_list", env, "similarity_job", similar));
    }

    /**
     * Browse records by the tab's type: who viewed my company (1), my jobs (0), my cooperations (3); who
     * favourited my company (2), my cooperations (4), my jobs (5). A row is the viewer's resume; its
     * jobclassidname, which the rows show, names the job or cooperation viewed.
     */
    private Object lookJob(Req r) {
        // usertype "3" reads the headhunting firm's records, anything else the enterprise's.
        String kind = or(str(r.me(), "usertype"), "2").equals("3") ? "3" : "2";
        JsonObject c = myCompany(r.me(), kind);
        String comUid = c == null ? "-" : str(c, "uid");
        String type = or(r.get("type"), "0");
        String target = type.equals("1") || type.equals("2") ? "com" : type.equals("3") || type.equals("4") ? "cert" : "job";
        // Favourite tabs use favs rows (company fav_type 4 for an enterprise, 6 for a firm; 3
        // certificate postings; 1 jobs), the others look rows of the matching kind.
        List<JsonObject> rows = type.equals("2") || type.equals("4") || type.equals("5")
                ? db.find("favs", f -> target.equals("com") ? str(f, "fav_type").equals(kind.equals("3") ? "6" : "4") && comUid.equals(str(f, "ids"))
                        : target.equals("cert") ? str(f, "fav_type").equals("3") && comUid.equals(str(db.get("certjobs", str(f, "ids")), "uid"))
                        : str(f, "fav_type").equals("1") && comUid.equals(str(db.get("jobs", str(f, "ids")), "uid")))
                : db.find("looks", l -> comUid.equals(str(l, "com_uid")) && str(l, "kind").equals(target));
        rows.sort(newestFirst());
        return ok(page(r, rows, l -> {
            JsonObject viewer = db.get("members", str(l, "uid"));
            // Each row is the viewer's resume; a viewer whose member row is gone still gets a
            // resume row made under its old id.
            JsonObject v = resumeItem(ownResume(viewer == null ? o("id", str(l, "uid")) : viewer));
            String id = or(str(l, "ids"), or(str(l, "job_id"), str(l, "cert_id")));
            JsonObject seen = target.equals("job") ? db.get("jobs", id) : target.equals("cert") ? db.get("certjobs", id) : null;
            // jobclassidname is replaced only while the viewed job or posting still exists.
            if (seen != null) put(v, "jobclassidname", str(seen, "name"));
            put(v, "job_name", str(seen, "name"));
            put(v, "datetime_n", str(l, "ctime"));
            put(v, "uid", str(l, "uid"));
            return v;
        }));
    }

    // ==== applications: a resume sent to a job ("job"), a certificate sent to a certificate posting ("cert") ====

    private static final String[] BROWSE = {"", "未看", "看过", "等待通知", "条件不符", "无法联系", "面试邀请", "录用", "已入职"};

    /** An application's state (is_browse) and the seeker's answer to an invitation (msg_browse), with their names. */
    private static void putApplyState(JsonObject v, JsonObject a) {
        put(v, "is_browse", str(a, "is_browse"));
        put(v, "is_browse_n", browseName(str(a, "is_browse")));
        put(v, "msg_browse", str(a, "msg_browse"));
        // msg_browse 3 is the seeker's acceptance, 4 a refusal; other values give "".
        put(v, "msg_browse_n", str(a, "msg_browse").equals("3") ? "已接受" : str(a, "msg_browse").equals("4") ? "已拒绝" : "");
    }

    private static String browseName(String code) {
        int i = num(code, 0);
        // 0, non-numbers and codes past the table give "".
        return i > 0 && i < BROWSE.length ? BROWSE[i] : "";
    }

    private Object sendResume(Req r) {
        JsonObject m = r.me();
        JsonObject job = db.get("jobs", r.get("job_id"));
        // Checks run in order: job open, resume complete, integrity at least 30, not sent before.
        if (job == null || !str(job, "status").equals("0")) throw new Fail(500, "该职位已停止招聘");
        JsonObject res = ownResume(m);
        if (!isResume(res)) throw new Fail(500, "请先完善简历后再投递");
        if (integrity(res) < 30) throw new Fail(500, "简历完整度未达到30%，请先完善简历");
        String uid = str(m, "id");
        // One application per member and job.
        if (db.first("applies", a -> uid.equals(str(a, "uid")) && str(job, "id").equals(str(a, "job_id"))) != null) {
            throw new Fail(500, "您已投递过该职位");
        }
        // is_browse "1" is unread by the company; msg_read "1" means nothing new for the seeker
        // yet.
        db.add("applies", o("kind", "job", "uid", uid, "eid", str(res, "id"), "job_id", str(job, "id"), "com_uid", str(job, "uid"),
                "com_kind", str(job, "kind"), "is_browse", "1", "msg_browse", "", "msg_read", "1"));
        news(str(job, "uid"), "您发布的职位“" + str(job, "name") + "”收到了一份新简历。");
        return done("投递成功");
    }

    private void news(String uid, String content) {
        // remind_status "0" counts as unread in unreadNews.
        db.add("sysnews", o("uid", uid, "content", content, "remind_status", "0"));
    }

    private Object mySent(Req r, String kind) {
        String uid = r.uid();
        int tab = num(r.get("status"), 0);
        // Tab to is_browse: 1 viewed ("2" or any later state, see below), 2 invited (6), 3 refused
        // (4), 4 hired (7), 5 started (8); 0 or a tab past the table lists all.
        String[] codes = {"", "2", "6", "4", "7", "8"};
        List<JsonObject> rows = db.find("applies", a -> uid.equals(str(a, "uid")) && kind.equals(str(a, "kind"))
                && (tab <= 0 || tab >= codes.length || str(a, "is_browse").equals(codes[tab])
                || (tab == 1 && num(str(a, "is_browse"), 0) > 1)));
        rows.sort(newestFirst());
        // Every matching row is marked read before paging, so rows on other pages are cleared too.
        for (JsonObject a : rows) a.addProperty("msg_read", "1");
        db.touch();
        return ok(page(r, rows, a -> {
            // Job applications point at jobs by job_id; certificate ones at postings by cid.
            JsonObject target = kind.equals("job") ? db.get("jobs", str(a, "job_id")) : db.get("certjobs", str(a, "cid"));
            JsonObject c = companyOf(str(a, "com_uid"), or(str(a, "com_kind"), "2"));
            JsonObject v = a.deepCopy();
            put(v, "job_name", str(target, "name"));
            put(v, "cert_name", str(target, "name"));
            put(v, "cert_id", str(a, "cid"));
            put(v, "com_name", str(c, "name"));
            put(v, "com_logo", logo(c));
            put(v, "cityid_n", db.name("city", str(target, "cityid")));
            put(v, "three_cityid_n", db.name("city", str(target, "three_cityid")));
            put(v, "salary", target == null ? "" : kind.equals("job") ? salaryText(target) : certjobSalary(target));
            put(v, "datetime_n", str(a, "ctime"));
            put(v, "is_browse_n", browseName(str(a, "is_browse")));
            String open = target != null && str(target, "status").equals("0") ? "1" : "0"; // the app marks "0" as taken down
            put(v, "job_status", open);
            put(v, "cert_status", open);
            put(v, "status", str(a, "msg_browse"));
            return v;
        }));
    }

    /** The job seeker accepts ("3") or declines ("4") an interview invitation. */
    private Object answerInvite(Req r) {
        String uid = r.uid();
        JsonObject a = db.get("applies", r.get("id"));
        // Only the seeker who owns the application may answer.
        if (a == null || !uid.equals(str(a, "uid"))) throw new Fail(500, "邀请不存在");
        String st = r.get("status");
        if (!st.equals("3") && !st.equals("4")) throw new Fail(500, "参数错误");
        a.addProperty("msg_browse", st);
        db.touch();
        news(str(a, "com_uid"), "求职者" + (st.equals("3") ? "已接受" : "已拒绝") + "您的面试邀请。");
        return done(st.equals("3") ? "已接受面试邀请" : "已拒绝面试邀请");
    }

    /** Resumes sent to the company's jobs; with is_recom, those headhunters recommended to it (or, for a headhunter, those it recommended). */
    private Object receivedResumes(Req r, String kind) {
        String uid = r.uid();
        JsonObject c = myCompany(r.me(), kind);
        String comUid = c == null ? "-" : str(c, "uid");
        int tab = num(r.get("status"), 0);
        // Tab to is_browse: 1 invited (6), 2 refused (4), 3 hired (7), 4 started (8); 0 or past
        // the table lists all.
        String[] codes = {"", "6", "4", "7", "8"};
        boolean recom = r.get("is_recom").equals("1"), mine = recom && kind.equals("3");
        // A headhunter's own recommendations are found by recom_uid whatever company received
        // them; otherwise rows of the company acted for.
        List<JsonObject> rows = db.find("applies", a -> (mine ? uid.equals(str(a, "recom_uid")) : comUid.equals(str(a, "com_uid")))
                && str(a, "kind").equals("job") && recom == !str(a, "recom_uid").isEmpty()
                && (tab <= 0 || tab >= codes.length || str(a, "is_browse").equals(codes[tab]))
                && (!r.get("is_zph").equals("1") || !str(db.get("jobs", str(a, "job_id")), "zph_id").isEmpty()));
        rows.sort(newestFirst());
        return ok(page(r, rows, this::applyView));
    }

    private JsonObject applyView(JsonObject a) {
        JsonObject res = db.get("resumes", str(a, "eid"));
        // A deleted resume leaves an empty row that still gets the application's keys below.
        JsonObject v = res == null ? new JsonObject() : resumeItem(res);
        JsonObject job = db.get("jobs", str(a, "job_id"));
        put(v, "id", str(a, "id"));
        put(v, "eid", str(a, "eid"));
        put(v, "uid", str(a, "uid"));
        put(v, "job_id", str(a, "job_id"));
        put(v, "job_name", str(job, "name"));
        putApplyState(v, a);
        put(v, "intertime", str(a, "intertime"));
        // the received-resume row shows this as the applicant's last login ("…登录")
        put(v, "datetime_n", str(db.get("members", str(a, "uid")), "login_date"));
        put(v, "lastupdate_n", str(a, "ctime").length() >= 10 ? str(a, "ctime").substring(0, 10) : "");
        return v;
    }

    /** An application received by the company the member acts for. */
    private JsonObject receivedApply(Req r, String id) {
        JsonObject m = r.me();
        JsonObject a = db.get("applies", id);
        if (a == null) throw new Fail(500, "记录不存在");
        // The application's com_kind chooses which company the member must act for.
        JsonObject c = myCompany(m, or(str(a, "com_kind"), "2"));
        if (c == null || !str(c, "uid").equals(str(a, "com_uid"))) throw new Fail(500, "记录不存在");
        return a;
    }

    private Object deleteReceived(Req r) {
        // Comma-separated ids are removed one at a time; ids before a refused one stay removed.
        for (String id : split(r.get("id"))) db.remove("applies", receivedApply(r, id));
        return done("删除成功");
    }

    private Object editApplyStatus(Req r) {
        JsonObject a = receivedApply(r, r.get("id"));
        String st = r.get("status");
        // Only states 2 to 8 may be set; 1 (unread) cannot be restored.
        if (num(st, 0) < 2 || num(st, 0) > 8) throw new Fail(500, "参数错误");
        a.addProperty("is_browse", st);
        // msg_read "0" makes the change count as new in the seeker's member home.
        a.addProperty("msg_read", "0");
        a.addProperty("lastupdate", Store.now());
        db.touch();
        news(str(a, "uid"), "您的申请状态已更新：" + browseName(st) + "。");
        return done("操作成功");
    }

    // ==== favourites: fav_type 1 job, 2 resume, 3 certificate posting, 4 company, 5 certificate, 6 headhunter ====

    private Object favourite(Req r) {
        String uid = r.uid(), type = r.get("fav_type");
        // fav_type codes: 1 job, 2 resume, 3 certificate posting, 4 company, 5 certificate, 6
        // headhunter.
        if (!r.has("ids") || type.isEmpty()) throw new Fail(500, "参数错误");
        boolean added = false;
        // Each id is toggled on its own: ids "3,4" with 3 already saved removes 3 and adds 4.
        for (String id : split(r.get("ids"))) {
            JsonObject f = db.first("favs", x -> uid.equals(str(x, "uid")) && type.equals(str(x, "fav_type")) && id.equals(str(x, "ids")));
            if (f != null) db.remove("favs", f);
            else {
                db.add("favs", o("uid", uid, "fav_type", type, "ids", id));
                added = true;
            }
        }
        // "收藏成功" when at least one id was added, even if others were removed.
        return done(added ? "收藏成功" : "取消收藏成功");
    }

    private List<JsonObject> favs(String uid, String type) {
        List<JsonObject> out = db.find("favs", f -> uid.equals(str(f, "uid")) && type.equals(str(f, "fav_type")));
        out.sort(newestFirst());
        return out;
    }

    private Object myFavourites(Req r) {
        String uid = r.uid();
        // The tab index is clamped to 0–3 and mapped to fav types 1, 3, 4, 6: "7" gives 6 and
        // "abc" gives 1.
        String type = new String[]{"1", "3", "4", "6"}[Math.min(3, Math.max(0, num(r.get("type"), 0)))];
        return ok(page(r, favs(uid, type), f -> {
            JsonObject v;
            String id = str(f, "ids");
            if (type.equals("1")) {
                JsonObject job = db.get("jobs", id);
                // Deleted targets still list, as rows named 该职位已删除, 该信息已删除 or 该公司已注销.
                v = job == null ? o("name", "该职位已删除") : jobView(job);
            } else if (type.equals("3")) {
                JsonObject cj = db.get("certjobs", id);
                v = cj == null ? o("name", "该信息已删除") : certjobView(cj);
            } else {
                JsonObject c = companyOf(id, type.equals("4") ? "2" : "3");
                v = c == null ? o("name", "该公司已注销") : companyView(c);
            }
            // The same id goes under several keys because different rows read different names.
            put(v, "job_id", id);
            put(v, "cert_id", id);
            put(v, "sc_uid", id);
            put(v, "fav_id", str(f, "id"));
            put(v, "datetime_n", str(f, "ctime").length() >= 10 ? str(f, "ctime").substring(0, 10) : "");
            put(v, "state", "1");
            return v;
        }));
    }

    private Object companyFavourites(Req r, String kind) {
        String uid = r.uid();
        int tab = num(r.get("type"), 1);
        // Tab 2 lists certificates (5), tab 3 headhunting firms (6), anything else resumes (2).
        String type = tab == 2 ? "5" : tab == 3 ? "6" : "2";
        List<JsonObject> rows = favs(uid, type);
        // Favourites of deleted targets and keyword misses are dropped before paging, so totals
        // count only what is shown.
        rows.removeIf(f -> {
            JsonObject target = type.equals("5") ? db.get("certs", str(f, "ids")) : type.equals("2") ? db.get("resumes", str(f, "ids")) : companyOf(str(f, "ids"), "3");
            if (target == null) return true;
            if (!r.has("keyword")) return false;
            return !textMatches(r.get("keyword"), target, "name", "description");
        });
        return ok(page(r, rows, f -> {
            JsonObject v;
            String id = str(f, "ids");
            if (type.equals("2")) v = resumeItem(db.get("resumes", id));
            else if (type.equals("5")) v = certView(db.get("certs", id));
            else v = companyView(companyOf(id, "3"));
            put(v, "eid", id);
            put(v, "cert_id", id);
            put(v, "fav_id", str(f, "id"));
            put(v, "ctime_n", str(f, "ctime").length() >= 10 ? str(f, "ctime").substring(0, 10) : "");
            return v;
        }));
    }

    // ==== certificates ====

    private static final String[] CERT_FIELDS = {"name", "uname", "mobile", "cert_no", "cert_type", "cert_type_son", "cert_rating",
            "cert_state", "grant_date", "grant_unit", "join_type", "join_years", "reg_situation", "salary", "social_time",
            "social_provinceid", "social_cityid", "social_three_cityid", "provinceid", "cityid", "three_cityid", "is_resume", "status",
            "pic", "sex", "birthday", "edu", "exp", "email"};

    private String areaNames(JsonObject row, String prefix) {
        // The three names are joined without a separator.
        return db.name("city", str(row, prefix + "provinceid")) + db.name("city", str(row, prefix + "cityid")) + db.name("city", str(row, prefix + "three_cityid"));
    }

    private String certRating(String id) {
        // Falls back to certopt's rating options when the id is not in the certificate tree.
        String n = db.name("cert", id);
        return n.isEmpty() ? db.opt("certopt", "rating", id) : n;
    }

    /** A certificate row with the names every certificate screen reads; contacts only for the owner or after unlocking. */
    private JsonObject certView(JsonObject cert) {
        if (cert == null) return new JsonObject();
        // The deep copy keeps the row's own mobile and email; certDetail overwrites them with
        // masked values where needed.
        JsonObject v = cert.deepCopy();
        JsonObject owner = db.get("members", str(cert, "uid"));
        JsonObject res = owner == null ? null : ownResume(owner);
        List<String> pics = split(str(cert, "pic"));
        String day = str(cert, "lastupdate").length() >= 10 ? str(cert, "lastupdate").substring(0, 10) : "";
        put(v, "pic", pics);
        put(v, "cert_mould", pics.isEmpty() ? "" : pics.get(0));
        put(v, "cert_type_n", db.name("cert", str(cert, "cert_type")));
        put(v, "cert_type_son_n", db.name("cert", str(cert, "cert_type_son")));
        put(v, "cert_rating_n", certRating(str(cert, "cert_rating")));
        put(v, "cert_state_n", db.opt("certopt", "certstate", str(cert, "cert_state")));
        put(v, "join_type_n", db.opt("certopt", "join", str(cert, "join_type")));
        put(v, "join_years_n", db.opt("certopt", "joinyears", str(cert, "join_years")));
        put(v, "reg_situation_n", db.opt("certopt", "situation", str(cert, "reg_situation")));
        put(v, "salary_n", or(db.opt("certopt", "salary", str(cert, "salary")), str(cert, "salary")));
        put(v, "provinceid_n", db.name("city", str(cert, "provinceid")));
        put(v, "cityid_n", db.name("city", str(cert, "cityid")));
        put(v, "three_cityid_n", db.name("city", str(cert, "three_cityid")));
        put(v, "social_provinceid_n", db.name("city", str(cert, "social_provinceid")));
        put(v, "social_cityid_n", db.name("city", str(cert, "social_cityid")));
        put(v, "social_three_cityid_n", db.name("city", str(cert, "social_three_cityid")));
        put(v, "address_n", areaNames(cert, ""));
        put(v, "social_address_n", areaNames(cert, "social_"));
        put(v, "city", db.name("city", str(cert, "cityid")));
        put(v, "lastupdate_n", day);
        // Missing holder details fall back to the owner's own resume.
        put(v, "uname", or(str(cert, "uname"), str(res, "name")));
        put(v, "photo", str(res, "photo"));
        put(v, "photo_n", str(res, "photo"));
        put(v, "sex_n", sexName(or(str(cert, "sex"), str(res, "sex"))));
        put(v, "age", age(or(str(cert, "birthday"), str(res, "birthday"))));
        put(v, "edu_n", db.opt("com", "edu", or(str(cert, "edu"), str(res, "edu"))));
        put(v, "exp_n", db.opt("com", "exp", or(str(cert, "exp"), str(res, "exp"))));
        // by "3" marks certificates a headhunter added, which get the firm as join_info.
        put(v, "usertype", str(cert, "by").equals("3") ? "3" : "1");
        put(v, "is_rec", "0");
        if (str(cert, "by").equals("3")) {
            JsonObject c = companyOf(str(cert, "uid"), "3");
            v.add("join_info", o("linkman", str(res, "name"), "work_name", "猎头顾问", "com_name", str(c, "name")));
            put(v, "linkman", str(res, "name"));
        }
        return v;
    }

    private JsonObject myCert(Req r, String id) {
        String uid = r.uid();
        JsonObject cert = db.get("certs", id);
        // A missing certificate and another member's one get the same error.
        if (cert == null || !uid.equals(str(cert, "uid"))) throw new Fail(500, "证书不存在");
        return cert;
    }

    private Object saveCert(Req r) {
        JsonObject m = r.me();
        if (!r.has("cert_type")) throw new Fail(500, "请选择证书类别");
        // A headhunter's certificates start unpublished (pub "0") until pubCert; a job seeker's
        // are published at once.
        JsonObject cert = r.has("id") ? myCert(r, r.get("id")) : db.add("certs", o("uid", str(m, "id"),
                "by", str(m, "usertype").equals("3") ? "3" : "1", "status", "1", "is_top", "0", "pub", str(m, "usertype").equals("3") ? "0" : "1"));
        copy(r, cert, CERT_FIELDS);
        // Without a name the certificate type and subtype names are joined.
        if (str(cert, "name").isEmpty()) cert.addProperty("name", db.name("cert", str(cert, "cert_type")) + db.name("cert", str(cert, "cert_type_son")));
        // eid ties a headhunter's certificate to a talent resume, where resumeFull finds it.
        if (r.has("eid")) cert.addProperty("eid", r.get("eid"));
        cert.addProperty("lastupdate", Store.now());
        db.touch();
        return ok(r.has("id") ? "修改成功" : "添加成功", o("id", str(cert, "id")));
    }

    private Object myCerts(Req r) {
        String uid = r.uid();
        // Returned as a plain array, not a page.
        List<JsonObject> rows = db.find("certs", c -> uid.equals(str(c, "uid")));
        rows.sort(newestFirst());
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) out.add(certView(c));
        return ok(out);
    }

    private Object deleteCert(Req r) {
        db.remove("certs", myCert(r, r.get("id")));
        return done("删除成功");
    }

    private Object promoteCert(Req r, boolean top) {
        return promote(myCert(r, r.get("cid")), top, NO_PACKAGE);
    }

    private Object pubCert(Req r) {
        JsonObject cert = myCert(r, r.get("cid"));
        cert.addProperty("pub", "1");
        cert.addProperty("lastupdate", Store.now());
        db.touch();
        return done("发布成功");
    }

    private Object headhunterCerts(Req r) {
        String uid = r.uid();
        List<JsonObject> rows = db.find("certs", c -> uid.equals(str(c, "uid")) && str(c, "by").equals("3"));
        rows.sort(newestFirst());
        return ok(page(r, rows, this::certView));
    }

    /** Certificates on offer, filtered by the list parameters. */
    private List<JsonObject> certList(Req r) {
        JsonObject me = r.meOrNull();
        String uid = me == null ? "" : str(me, "id");
        // Published (pub "1"), not status "2", and not the caller's own.
        List<JsonObject> rows = db.find("certs", c -> str(c, "pub").equals("1") && !str(c, "status").equals("2") && !uid.equals(str(c, "uid"))
                && areaMatches(c, r.get("provinceid"), r.get("cityid"), r.get("three_cityid"))
                && idMatches(r.get("cert_type"), str(c, "cert_type")) && idMatches(r.get("cert_type_son"), str(c, "cert_type_son"))
                && idMatches(r.get("cert_state"), str(c, "cert_state")) && idMatches(r.get("join_type"), str(c, "join_type"))
                && idMatches(r.get("join_years"), str(c, "join_years")) && idMatches(r.get("reg_situation"), str(c, "reg_situation"))
                && idMatches(r.get("salary"), str(c, "salary")) && idMatches(r.get("cert_rating"), str(c, "cert_rating"))
                && textMatches(r.get("keyword"), c, "name", "uname"));
        rows.sort(newestFirst());
        return rows;
    }

    private boolean unlocked(String uid, String kind, String id) {
        // Only downs rows count; unlock() never adds one, so only rows already in the Store unlock
        // anything, and guests never do.
        return uid != null && db.first("downs", d -> uid.equals(str(d, "uid")) && kind.equals(str(d, "kind")) && id.equals(str(d, "obj_id"))) != null;
    }

    private Object certDetail(Req r) {
        JsonObject me = r.meOrNull();
        String uid = me == null ? null : str(me, "id");
        // tid is an application; the certificate then comes from it, and the contacts show
        // unmasked.
        JsonObject apply = r.has("tid") ? db.get("applies", r.get("tid")) : null;
        JsonObject cert = db.get("certs", apply != null ? str(apply, "cert_id") : r.get("id"));
        if (cert == null) throw new Fail(500, "该证书不存在或已删除");
        JsonObject v = certView(cert);
        boolean open = uid != null && (uid.equals(str(cert, "uid")) || unlocked(uid, "cert", str(cert, "id")) || apply != null);
        put(v, "down_cert", open ? "1" : "0");
        put(v, "telphone", open ? str(cert, "mobile") : mask(str(cert, "mobile")));
        put(v, "mobile", open ? str(cert, "mobile") : mask(str(cert, "mobile")));
        put(v, "email", open ? str(cert, "email") : maskMail(str(cert, "email")));
        put(v, "is_favourite", faved(uid, "5", str(cert, "id")) ? "1" : "0");
        // Only a headhunting firm's name is looked up for the holder.
        JsonObject c = companyOf(str(cert, "uid"), "3");
        put(v, "com_name", str(c, "name"));
        JsonObject operation;
        if (apply != null) {
            // Opening an unread application marks it read ("2") before its buttons are chosen.
            if (str(apply, "is_browse").equals("1")) apply.addProperty("is_browse", "2");
            db.touch();
            put(v, "userid_cert", str(apply, "id"));
            put(v, "invitesave_remark", str(apply, "remark"));
            String b = str(apply, "is_browse");
            operation = applyOperation(b, "邀请合作");
            if (b.equals("6")) {
                v.add("invite_cert", o("title", str(db.get("certjobs", str(apply, "cid")), "name"), "address", str(apply, "address"),
                        "content", str(apply, "content"), "intertime", str(apply, "intertime"), "linkman", str(apply, "linkman"),
                        "linktel", str(apply, "linktel"), "is_browse", str(apply, "msg_browse")));
                // the company's 面试信息 button shows the invitation from invite_info
                v.add("invite_info", o("address", str(apply, "address"), "content", str(apply, "content"), "intertime", str(apply, "intertime"),
                        "linkman", str(apply, "linkman"), "linktel", str(apply, "linktel")));
            }
        } else {
            // Without an application the button offers unlocking, or shows it as done.
            operation = open ? operationOf("downed", "已下载证书") : operationOf("down", "查看完整证书");
        }
        v.add("operation", operation);
        return ok(v);
    }

    /** Unlocking a resume's or certificate's contacts uses a package quota; packages are never paid here. */
    private Object unlock(Req r, String kind, String id) {
        JsonObject m = r.me();
        // Both kinds are checked for existence before the quota logic.
        if (db.get(kind.equals("cert") ? "certs" : "resumes", id) == null) throw new Fail(500, "信息不存在");
        // a certificate's reply carries {status, msg} (AjaxDownCertBean); a resume's only the msg (AjaxForLinkBean)
        Function<String[], JsonElement> data = sm -> kind.equals("cert") ? o("status", sm[0], "msg", sm[1]) : new JsonPrimitive(sm[1]);
        // Already unlocked gives success with status "0"; then an uncertified company gives status
        // "2", and a resume request from a company without open jobs status "1".
        if (unlocked(str(m, "id"), kind, id)) return ok(data.apply(new String[]{"0", "已获取"}));
        String k = str(m, "usertype").equals("3") ? "3" : "2";
        JsonObject c = myCompany(m, k);
        if (c == null || !str(c, "yyzz_status").equals("1")) {
            JsonObject out = err(500, "您的企业未通过认证，请先通过认证！");
            out.add("data", data.apply(new String[]{"2", "您的企业未通过认证，请先通过认证！"}));
            return out;
        }
        if (kind.equals("resume") && companyJobs(str(c, "uid"), false).isEmpty()) {
            JsonObject out = err(500, "还未发布职位,无法查看简历！");
            out.add("data", data.apply(new String[]{"1", "还未发布职位,无法查看简历！"}));
            return out;
        }
        // Any other case ends with the quota error, with no data.
        return err(500, "套餐使用完毕，需要去续费或联系商务人员！");
    }

    private Object downloads(Req r, String kind) {
        String uid = r.uid();
        List<JsonObject> rows = db.find("downs", d -> uid.equals(str(d, "uid")) && kind.equals(str(d, "kind")));
        rows.sort(newestFirst());
        return ok(page(r, rows, d -> {
            // Deleted targets give an empty certificate object or a 该简历已删除 resume row.
            JsonObject v = kind.equals("cert") ? certView(db.get("certs", str(d, "obj_id"))) : resumeItem(db.get("resumes", str(d, "obj_id")));
            put(v, "down_id", str(d, "id"));
            put(v, "eid", str(d, "obj_id"));
            return v;
        }));
    }

    // ==== certificate cooperation postings ====

    private static final String[] CERTJOB_FIELDS = {"name", "cert_type", "cert_type_son", "join_type", "join_years", "reg_situation",
            "minsalary", "maxsalary", "edu", "exp", "description", "tags", "provinceid", "cityid", "three_cityid", "cert_provinceid",
            "cert_cityid", "cert_three_cityid", "social_provinceid", "social_cityid", "social_three_cityid", "person_provinceid",
            "person_cityid", "person_three_cityid", "cert_rating", "cert_require", "social_time", "zph_id"};

    private String certjobSalary(JsonObject cj) {
        // Postings use the same min/max salary text as jobs.
        return salaryText(cj);
    }

    private JsonObject certjobView(JsonObject cj) {
        if (cj == null) return new JsonObject();
        String kind = or(str(cj, "kind"), "2");
        JsonObject c = companyOf(str(cj, "uid"), kind);
        JsonObject v = cj.deepCopy();
        String day = str(cj, "lastupdate").length() >= 10 ? str(cj, "lastupdate").substring(0, 10) : "";
        // Each of the four area groups (posting, certificate, social security, person) gets its
        // own *_n names.
        for (String prefix : new String[]{"", "cert_", "social_", "person_"}) {
            put(v, prefix + "provinceid_n", db.name("city", str(cj, prefix + "provinceid")));
            put(v, prefix + "cityid_n", db.name("city", str(cj, prefix + "cityid")));
            put(v, prefix + "three_cityid_n", db.name("city", str(cj, prefix + "three_cityid")));
        }
        put(v, "city", db.name("city", str(cj, "cityid")));
        put(v, "city_name", db.name("city", str(cj, "cityid")));
        put(v, "spid", str(cj, "uid"));
        put(v, "com_name", str(c, "name"));
        put(v, "com_logo", logo(c));
        put(v, "logo", logo(c));
        put(v, "cert_name", str(cj, "name"));
        put(v, "cert_type_n", db.name("cert", str(cj, "cert_type")));
        put(v, "cert_type_son_n", db.name("cert", str(cj, "cert_type_son")));
        put(v, "cert_rating_n", certRating(str(cj, "cert_rating")));
        put(v, "join_type_n", db.opt("certopt", "join", str(cj, "join_type")));
        put(v, "join_years_n", db.opt("certopt", "joinyears", str(cj, "join_years")));
        put(v, "reg_situation_n", db.opt("certopt", "situation", str(cj, "reg_situation")));
        put(v, "edu_n", db.opt("com", "edu", str(cj, "edu")));
        put(v, "exp_n", db.opt("com", "exp", str(cj, "exp")));
        put(v, "edu_name", db.opt("com", "edu", str(cj, "edu")));
        put(v, "exp_name", db.opt("com", "exp", str(cj, "exp")));
        put(v, "salary_n", certjobSalary(cj));
        put(v, "salary_format", certjobSalary(cj));
        put(v, "salary", certjobSalary(cj));
        put(v, "tags_n", split(str(cj, "tags")));
        put(v, "welfare_n", split(str(cj, "tags")));
        put(v, "lastupdate_n", day);
        put(v, "lastupdate_format", day);
        put(v, "sdate_format", str(cj, "ctime").length() >= 10 ? str(cj, "ctime").substring(0, 10) : day);
        put(v, "hy_n", db.name("industry", str(c, "hy")));
        put(v, "mun_n", db.opt("com", "mun", str(c, "mun")));
        put(v, "pr_n", db.opt("com", "pr", str(c, "pr")));
        // A posting's address is always its company's.
        put(v, "address", str(c, "address"));
        put(v, "com_provinceid_n", db.name("city", str(c, "provinceid")));
        put(v, "com_cityid_n", db.name("city", str(c, "cityid")));
        put(v, "is_rec", "0");
        return withJoinInfo(v, cj);
    }

    private Object saveCertjob(Req r) {
        JsonObject m = r.me();
        // usertype "3" posts for the headhunting firm, anything else for the enterprise.
        String kind = str(m, "usertype").equals("3") ? "3" : "2";
        JsonObject c = needCompany(m, kind);
        JsonObject in = jsonData(r, "信息格式错误");
        if (str(in, "cert_type").isEmpty()) throw new Fail(500, "请选择证书类别");
        JsonObject cj = r.has("id") ? db.get("certjobs", r.get("id")) : null;
        // Editing is allowed only for postings of the company acted for.
        if (cj != null && !str(cj, "uid").equals(str(c, "uid"))) throw new Fail(500, "信息不存在");
        if (cj == null) cj = db.add("certjobs", o("uid", str(c, "uid"), "kind", kind, "poster", str(m, "id"), "status", "0", "is_top", "0"));
        // Keys absent from json_data or JSON null keep their stored value.
        for (String k : CERTJOB_FIELDS) if (in.has(k) && !in.get(k).isJsonNull()) cj.addProperty(k, str(in, k));
        if (str(cj, "name").isEmpty()) cj.addProperty("name", db.name("cert", str(cj, "cert_type")) + db.name("cert", str(cj, "cert_type_son")));
        cj.addProperty("lastupdate", Store.now());
        db.touch();
        return ok(r.has("id") ? "修改成功" : "发布成功", o("id", str(cj, "id")));
    }

    private Object myCertjobs(Req r) {
        JsonObject m = r.me();
        JsonObject c = myCompany(m, str(m, "usertype").equals("3") ? "3" : "2");
        String comUid = c == null ? "-" : str(c, "uid");
        // The tabs send status 1 (publishing) and 2 (stopped); a row's own status is 0 or 1.
        String status = r.get("status").equals("1") ? "0" : r.get("status").equals("2") ? "1" : "";
        List<JsonObject> rows = db.find("certjobs", x -> comUid.equals(str(x, "uid")) && (status.isEmpty() || status.equals(str(x, "status"))));
        rows.sort(newestFirst());
        return ok(page(r, rows, this::certjobView));
    }

    private JsonObject myCertjob(Req r, String id) {
        JsonObject m = r.me();
        JsonObject cj = db.get("certjobs", id);
        // A missing posting leaves c null, so it gets the same error as a foreign one.
        JsonObject c = cj == null ? null : myCompany(m, str(cj, "kind"));
        if (c == null || !str(c, "uid").equals(str(cj, "uid"))) throw new Fail(500, "信息不存在");
        return cj;
    }

    private Object certjobStatus(Req r) {
        JsonObject cj = myCertjob(r, or(r.get("cert_id"), r.get("id")));
        // Toggles like jobStatus, but lastupdate is not changed.
        boolean stop = str(cj, "status").equals("0");
        cj.addProperty("status", stop ? "1" : "0");
        db.touch();
        return done(stop ? "已停止招聘" : "已恢复招聘");
    }

    private Object promoteCertjob(Req r, boolean top) {
        return promote(myCertjob(r, r.get("jobid")), top, NO_PACKAGE);
    }

    private List<JsonObject> certjobsOf(String comUid) {
        // Open postings only, newest first.
        List<JsonObject> rows = db.find("certjobs", x -> comUid.equals(str(x, "uid")) && str(x, "status").equals("0"));
        rows.sort(newestFirst());
        return rows;
    }

    private List<JsonObject> certjobList(Req r) {
        String province = or(r.get("provinceid"), r.get("cprovinceid")), city = or(r.get("cityid"), r.get("ccityid"));
        // A posting matches the chosen place either by its own area or by its certificate area
        // (cert_*), checked through a temporary object with the plain key names.
        List<JsonObject> rows = db.find("certjobs", x -> str(x, "status").equals("0")
                && (areaMatches(x, province, city, r.get("three_cityid")) || areaMatches(o("provinceid", str(x, "cert_provinceid"),
                "cityid", str(x, "cert_cityid"), "three_cityid", str(x, "cert_three_cityid")), province, city, r.get("three_cityid")))
                && idMatches(r.get("cert_type"), str(x, "cert_type")) && idMatches(r.get("cert_type_son"), str(x, "cert_type_son"))
                && idMatches(r.get("join_type"), str(x, "join_type")) && idMatches(r.get("reg_situation"), str(x, "reg_situation"))
                && idMatches(r.get("edu"), str(x, "edu"))
                && textMatches(r.get("keyword"), x, "name", "description", "tags"));
        rows.sort(newestFirst());
        return rows;
    }

    private Object certjobDetail(Req r) {
        JsonObject cj = db.get("certjobs", r.get("id"));
        if (cj == null) throw new Fail(500, "该信息不存在或已删除");
        JsonObject me = r.meOrNull();
        String uid = me == null ? null : str(me, "id");
        JsonObject info = certjobView(cj);
        put(info, "fav_cert_job", faved(uid, "3", str(cj, "id")) ? "1" : "0");
        // One look row per viewer and posting, stored under cert_id with kind "cert", which
        // lookJob reads.
        if (me != null && !str(cj, "uid").equals(uid)) {   // the poster's browse records (谁看过合作)
            db.removeAll("looks", l -> uid.equals(str(l, "uid")) && str(cj, "id").equals(str(l, "cert_id")));
            db.add("looks", o("uid", uid, "cert_id", str(cj, "id"), "com_uid", str(cj, "uid"), "kind", "cert"));
        }
        put(info, "report", "0");
        JsonObject apply = uid == null ? null : db.first("applies", a -> uid.equals(str(a, "uid")) && str(a, "kind").equals("cert")
                && str(cj, "id").equals(str(a, "cid")));
        List<String> ops = seekerOps(apply);
        if (apply != null) {
            String b = str(apply, "is_browse");
            if (b.equals("6")) {
                info.add("invite_cert", o("id", str(apply, "id"), "title", str(cj, "name"), "certname", str(cj, "name"),
                        "address", str(apply, "address"), "content", str(apply, "content"), "intertime", str(apply, "intertime"),
                        "linkman", str(apply, "linkman"), "linktel", str(apply, "linktel"), "is_browse", or(str(apply, "msg_browse"), "1"),
                        "userid_cert_id", str(apply, "id")));
            }
        }
        JsonArray similar = new JsonArray();
        // Other open postings of the same company, up to five; equals compares JSON content. The
        // same array also fills rec_certjob.
        for (JsonObject x : certjobsOf(str(cj, "uid"))) if (!x.equals(cj) && similar.size() < 5) similar.add(certjobView(x));
        return ok(o("com_name", str(info, "com_name"), "info", info, "operation", o("operation_key", arr(ops)),
                "environment_list", new JsonArray(), "similarity_certjob", similar, "rec_certjob", similar));
    }

    private Object sendCert(Req r) {
        JsonObject m = r.me();
        String uid = str(m, "id");
        // The request's cert_id names the posting and cid the holder's certificate.
        JsonObject cj = db.get("certjobs", r.get("cert_id"));
        if (cj == null || !str(cj, "status").equals("0")) throw new Fail(500, "该信息已停止招聘");
        JsonObject cert = db.get("certs", r.get("cid"));
        if (cert == null || !uid.equals(str(cert, "uid"))) throw new Fail(500, "请选择要投递的证书");
        // One application per member and posting.
        if (db.first("applies", a -> uid.equals(str(a, "uid")) && str(a, "kind").equals("cert") && str(cj, "id").equals(str(a, "cid"))) != null) {
            throw new Fail(500, "您已投递过该证书合作");
        }
        // In the stored row the names are the other way round: cert_id is the holder's certificate
        // and cid the posting.
        db.add("applies", o("kind", "cert", "uid", uid, "cert_id", str(cert, "id"), "cid", str(cj, "id"), "com_uid", str(cj, "uid"),
                "com_kind", str(cj, "kind"), "is_browse", "1", "msg_browse", "", "msg_read", "1"));
        news(str(cj, "uid"), "您发布的证书合作“" + str(cj, "name") + "”收到了新的证书投递。");
        return done("投递成功");
    }

    private Object receivedCerts(Req r) {
        JsonObject m = r.me();
        JsonObject c = myCompany(m, str(m, "usertype").equals("3") ? "3" : "2");
        String comUid = c == null ? "-" : str(c, "uid");
        int tab = num(r.get("status"), 0);
        String[] codes = {"", "6", "4", "7", "8"};
        // Tabs as in receivedResumes: 1 invited, 2 refused, 3 hired, 4 started.
        List<JsonObject> rows = db.find("applies", a -> comUid.equals(str(a, "com_uid")) && str(a, "kind").equals("cert")
                && (tab <= 0 || tab >= codes.length || str(a, "is_browse").equals(codes[tab])));
        rows.sort(newestFirst());
        return ok(page(r, rows, a -> {
            JsonObject v = certView(db.get("certs", str(a, "cert_id")));
            JsonObject cj = db.get("certjobs", str(a, "cid"));
            put(v, "id", str(a, "id"));
            put(v, "cert_id", str(a, "cid"));   // the app's names: cert_id the posting, cid the holder's certificate
            put(v, "cid", str(a, "cert_id"));
            put(v, "cname", str(cj, "name"));
            put(v, "cert_name", str(v, "name"));   // the holder's certificate; cname is the posting applied to
            put(v, "name_n", str(v, "uname"));
            putApplyState(v, a);
            put(v, "datetime_n", str(a, "ctime"));
            return v;
        }));
    }

    // ==== company profile ====

    private static final String[] COMPANY_FIELDS = {"name", "abbreviation", "legal_name", "yyzz_no", "linkman", "linktel", "linkphone",
            "linkmail", "content", "slogan", "website", "welfare", "hy", "pr", "mun", "provinceid", "cityid", "three_cityid", "address",
            "work_name"};

    /** Company rows with ids and names, as the certification and editing screens read them. */
    private JsonObject companyRaw(JsonObject c, JsonObject m) {
        // With no company yet a row with only the member's uid is built, so the form still has an
        // object to read.
        JsonObject v = c == null ? o("uid", str(m, "id")) : c.deepCopy();
        put(v, "com_name", str(c, "name"));
        put(v, "shortname", str(c, "abbreviation"));
        put(v, "logo", logo(c));
        put(v, "hy_n", db.name("industry", str(c, "hy")));
        put(v, "pr_n", db.opt("com", "pr", str(c, "pr")));
        put(v, "mun_n", db.opt("com", "mun", str(c, "mun")));
        put(v, "provinceid_n", db.name("city", str(c, "provinceid")));
        put(v, "cityid_n", db.name("city", str(c, "cityid")));
        put(v, "three_cityid_n", db.name("city", str(c, "three_cityid")));
        put(v, "format_content", str(c, "content"));
        put(v, "yyzz_pic", split(str(c, "yyzz_pic")));
        JsonArray photos = new JsonArray();
        // Photos are keyed by the company row's id, not its owner uid.
        if (c != null) for (JsonObject ph : db.find("photos", x -> str(c, "id").equals(str(x, "com")))) photos.add(o("id", str(ph, "id"), "picurl", str(ph, "pic"), "picurl_n", str(ph, "pic")));
        v.add("qyhj_pic", photos);
        // The member's own join to this company in any status; the owner has none.
        JsonObject join = c == null ? null : joinOf(str(m, "id"), str(c, "uid"), str(c, "kind"), null);
        if (join != null) {   // a member's own contact, as it joined, not the owner's
            put(v, "linkman", str(join, "name"));
            put(v, "linktel", str(join, "mobile"));
            put(v, "linkmail", str(join, "email"));
        }
        // Without a join the status is "1" and work_name the company's (default 负责人).
        v.add("join_info", o("work_name", join == null ? or(str(c, "work_name"), "负责人") : str(join, "work_name"), "status", join == null ? "1" : str(join, "status")));
        return v;
    }

    private Object companyInfo(Req r, String kind) {
        JsonObject m = r.me();
        // Without submit=1 this only reads the company acted for.
        if (!r.get("submit").equals("1")) return ok(companyRaw(myCompany(m, kind), m));
        String uid = str(m, "id");
        JsonObject c = companyOf(uid, kind);
        // A member acting for a joined company may not edit it; only the owner's own row is
        // changed.
        if (c == null && myCompany(m, kind) != null) throw new Fail(500, "只有公司管理员可以修改公司资料");
        // The first submit creates the company, uncertified until a licence is sent.
        if (c == null) c = db.add("companies", o("uid", uid, "kind", kind, "yyzz_status", "0"));
        copy(r, c, COMPANY_FIELDS);
        if (r.has("com_name")) c.addProperty("name", r.get("com_name"));
        if (str(c, "linktel").isEmpty()) c.addProperty("linktel", str(m, "mobile"));
        if (r.has("yyzz_pic")) {
            // A licence needs a company name sent with it.
            if (!r.has("name") && !r.has("com_name")) throw new Fail(500, "请填写公司名称");
            c.addProperty("yyzz_pic", String.join(",", split(r.get("yyzz_pic"))));
            // No reviewer works behind this stand-in: a complete certification is approved at once.
            c.addProperty("yyzz_status", "1");
        }
        String comId = str(c, "id");
        for (String pic : split(r.get("qyhj_pic"))) {
            // Photos are added once per picture value; sending the same one again adds nothing.
            if (db.first("photos", x -> str(x, "com").equals(comId) && pic.equals(str(x, "pic"))) == null) {
                db.add("photos", o("com", comId, "pic", pic));
            }
        }
        c.addProperty("lastupdate", Store.now());
        // Saving also makes the member act for its own company.
        m.addProperty("cur_com_" + kind, str(c, "uid"));
        db.touch();
        return ok("提交成功", companyRaw(c, m));
    }

    private Object uploadYyzz(Req r) {
        Object up = uploadImg(r);
        // The licence is stored as sent; reading its text (name, owner, credit code) is not done here,
        // so the recognition result comes back with empty fields (the app keeps what was typed).
        JsonObject data = ((JsonObject) up).getAsJsonObject("data");
        data.add("result_yyzz", o("name", "", "owner", "", "credit", "", "address", ""));
        return up;
    }

    private Object headPhoto(Req r, String kind) {
        JsonObject m = r.me();
        // The job seeker's profile (UserInfoActivity) sends its avatar here too: it becomes the resume's photo.
        if (kind.equals("2") && str(m, "usertype").equals("1")) {
            ownResume(m).addProperty("photo", r.get("uimage"));
            db.touch();
            return done("上传成功");
        }
        JsonObject c = myCompany(m, kind);
        // Only the owner may change the logo; uimage is preferred over logo.
        if (c == null || !str(c, "uid").equals(str(m, "id"))) throw new Fail(500, "请先完成认证");
        c.addProperty("logo", or(r.get("uimage"), r.get("logo")));
        db.touch();
        return done("上传成功");
    }

    private Object deletePhoto(Req r, String kind) {
        JsonObject c = myCompany(r.me(), kind);
        JsonObject ph = db.get("photos", r.get("id"));
        // The photo must belong to the company acted for.
        if (c == null || ph == null || !str(ph, "com").equals(str(c, "id"))) throw new Fail(500, "图片不存在");
        db.remove("photos", ph);
        return done("删除成功");
    }

    /** A company as the lists and detail pages show it: names in hy, pr and mun. */
    private JsonObject companyView(JsonObject c) {
        if (c == null) return new JsonObject();
        JsonObject v = c.deepCopy();
        List<String> welfare = split(str(c, "welfare"));
        String city = db.name("city", str(c, "cityid"));
        // Companies are addressed by their owner uid, so id, com_id and comid all carry it.
        put(v, "id", str(c, "uid"));
        put(v, "com_id", str(c, "uid"));
        put(v, "comid", str(c, "uid"));
        put(v, "com_name", str(c, "name"));
        put(v, "shortname", or(str(c, "abbreviation"), str(c, "name")));
        // hy, pr and mun are replaced by their names for the lists.
        put(v, "hy", db.name("industry", str(c, "hy")));
        put(v, "pr", db.opt("com", "pr", str(c, "pr")));
        put(v, "mun", db.opt("com", "mun", str(c, "mun")));
        put(v, "hy_n", db.name("industry", str(c, "hy")));
        put(v, "pr_n", db.opt("com", "pr", str(c, "pr")));
        put(v, "mun_n", db.opt("com", "mun", str(c, "mun")));
        put(v, "welfare_n", welfare);
        put(v, "welfare_arr", welfare);
        put(v, "city", city);
        put(v, "city_one", db.name("city", str(c, "provinceid")));
        put(v, "city_two", city);
        put(v, "city_three", db.name("city", str(c, "three_cityid")));
        put(v, "provinceid_n", db.name("city", str(c, "provinceid")));
        put(v, "cityid_n", city);
        put(v, "three_cityid_n", db.name("city", str(c, "three_cityid")));
        put(v, "usertype", str(c, "kind"));
        put(v, "pid", "0");
        put(v, "is_rec", "0");
        put(v, "is_top", "0");
        put(v, "lastupdate_n", str(c, "lastupdate").length() >= 10 ? str(c, "lastupdate").substring(0, 10) : "");
        // jobnum counts open ordinary jobs; salary_n shows the first of them in newestFirst order.
        List<JsonObject> jobs = companyJobs(str(c, "uid"), false);
        put(v, "jobnum", jobs.size());
        put(v, "salary_n", jobs.isEmpty() ? "" : salaryText(jobs.get(0)));
        // Licence details are not sent to other members.
        for (String k : new String[]{"yyzz_pic", "yyzz_no", "legal_name", "cur_com_2", "cur_com_3"}) v.remove(k);
        return v;
    }

    private List<JsonObject> companies(Req r, String kind) {
        JsonObject me = r.meOrNull();
        String uid = me == null ? "" : str(me, "id");
        String province = or(r.get("provinceid"), r.get("cprovinceid")), city = or(r.get("cityid"), r.get("ccityid"));
        // kind may be a comma list such as "2,3"; only certified companies, never the caller's
        // own.
        List<JsonObject> rows = db.find("companies", c -> split(kind).contains(str(c, "kind")) && str(c, "yyzz_status").equals("1")
                && !uid.equals(str(c, "uid")) && areaMatches(c, province, city, r.get("three_cityid"))
                && idMatches(r.get("mun"), str(c, "mun")) && idMatches(r.get("hy"), str(c, "hy"))
                && textMatches(or(r.get("keyword"), r.get("keywords")), c, "name", "abbreviation", "content"));
        rows.sort(newestFirst());
        return rows;
    }

    private List<JsonObject> searchCompanies(Req r, String kind) {
        String name = r.get("com_name");
        List<JsonObject> out = new ArrayList<>();
        // An empty name returns no companies rather than all.
        if (name.isEmpty()) return out;
        for (JsonObject c : db.find("companies", c -> kind.equals(str(c, "kind")) && str(c, "yyzz_status").equals("1") && str(c, "name").contains(name))) {
            out.add(companyView(c));
        }
        return out;
    }

    private Object companyDetail(Req r, String kind) {
        // The id is the owner's uid.
        JsonObject c = companyOf(r.get("id"), kind);
        if (c == null) throw new Fail(500, "该公司不存在");
        JsonObject me = r.meOrNull();
        String uid = me == null ? null : str(me, "id");
        JsonObject v = companyView(c);
        put(v, "fav_com", faved(uid, kind.equals("2") ? "4" : "6", str(c, "uid")) ? "1" : "0");
        // One look row per viewer and company, kind "com".
        if (me != null && !str(c, "uid").equals(uid)) {   // the company's browse records (谁看过我)
            db.removeAll("looks", l -> uid.equals(str(l, "uid")) && str(c, "uid").equals(str(l, "com_uid")) && str(l, "kind").equals("com"));
            db.add("looks", o("uid", uid, "com_uid", str(c, "uid"), "kind", "com"));
        }
        JsonArray env = new JsonArray();
        for (JsonObject ph : db.find("photos", x -> str(c, "id").equals(str(x, "com")))) env.add(o("picurl", str(ph, "pic")));
        v.add("environment", env);
        JsonArray jobs = new JsonArray();
        // At most ten jobs and ten postings are shown.
        for (JsonObject j : companyJobs(str(c, "uid"), false)) if (jobs.size() < 10) jobs.add(jobView(j));
        JsonArray certjobs = new JsonArray();
        for (JsonObject x : certjobsOf(str(c, "uid"))) if (certjobs.size() < 10) certjobs.add(certjobView(x));
        v.add("recruit_job", o("list", jobs));
        v.add("recruit_certjob", o("list", certjobs));
        JsonArray members = new JsonArray();
        // Approved members (joins with status "1") are listed under sub_company or sub_lietou.
        for (JsonObject j : db.find("joins", x -> str(c, "uid").equals(str(x, "com_uid")) && kind.equals(str(x, "kind")) && str(x, "status").equals("1"))) {
            members.add(o("uid", str(j, "uid"), "com_id", str(c, "uid"), "name", str(j, "name"), "logo", logo(c)));
        }
        v.add(kind.equals("2") ? "sub_company" : "sub_lietou", members);
        return ok(v);
    }

    // ==== joining a company ====

    private Object joinCompany(Req r, String kind) {
        JsonObject m = r.me();
        String uid = str(m, "id"), comUid = r.get("com_id");
        JsonObject c = companyOf(comUid, kind);
        if (c == null) throw new Fail(500, "公司不存在");
        if (comUid.equals(uid)) throw new Fail(500, "不能加入自己的公司");
        if (!r.has("name")) throw new Fail(500, "请填写姓名");
        // Pending and refused applications of this kind are replaced; an approved join stays, so a
        // member can hold one and apply again.
        db.removeAll("joins", x -> uid.equals(str(x, "uid")) && kind.equals(str(x, "kind")) && !str(x, "status").equals("1"));
        JsonObject j = db.add("joins", o("uid", uid, "com_uid", comUid, "kind", kind, "status", "0"));
        copy(r, j, "name", "work_name", "mobile", "email");
        news(comUid, str(j, "name") + "申请加入" + str(c, "name") + "，请及时审核。");
        return done("申请已提交，请等待公司管理员审核");
    }

    private Object changeCompany(Req r, String kind) {
        JsonObject m = r.me();
        String uid = str(m, "id"), spid = r.get("spid");
        // Allowed for the member's own uid or a company it joined with status "1"; myCompany then
        // acts for it.
        if (!spid.equals(uid) && joinOf(uid, spid, kind, "1") == null) throw new Fail(500, "非法操作");
        m.addProperty("cur_com_" + kind, spid);
        db.touch();
        return done("切换成功");
    }

    private Object joinList(Req r, String kind) {
        String uid = r.uid();
        // Applications to the caller's own company (com_uid is the caller), in every status.
        List<JsonObject> rows = db.find("joins", x -> uid.equals(str(x, "com_uid")) && kind.equals(str(x, "kind")));
        return ok(page(r, rows, j -> {
            JsonObject v = j.deepCopy();
            // 1 is approved, 2 refused, anything else pending.
            put(v, "status_name", str(j, "status").equals("1") ? "已通过" : str(j, "status").equals("2") ? "未通过" : "待审核");
            return v;
        }));
    }

    /** The company owner approves ("1") or refuses ("2") a member, or removes one. */
    private Object editJoin(Req r, String kind, boolean remove) {
        String uid = r.uid();
        JsonObject j = db.get("joins", r.get("join_id"));
        // Both the company owner and the applicant may remove a join; only the owner may review
        // it.
        if (j == null || !kind.equals(str(j, "kind")) || !(uid.equals(str(j, "com_uid")) || uid.equals(str(j, "uid")))) throw new Fail(500, "记录不存在");
        if (remove) {
            db.remove("joins", j);
            return done("已退出");
        }
        if (!uid.equals(str(j, "com_uid"))) throw new Fail(500, "只有公司管理员可以审核");
        String st = r.get("status");
        // Any status but "1" is stored as refused ("2").
        j.addProperty("status", st.equals("1") ? "1" : "2");
        db.touch();
        news(str(j, "uid"), st.equals("1") ? "您的加入申请已通过。" : "您的加入申请未通过。");
        return done(st.equals("1") ? "已通过" : "已拒绝");
    }

    // ==== headhunters ====

    private Object entrust(Req r) {
        JsonObject m = r.me();
        String uid = str(m, "id");
        JsonObject res = ownResume(m);
        // A job seeker can entrust only once the resume has a name and intended jobs.
        if (!isResume(res)) throw new Fail(500, "请先完善简历");
        // Each id must be a headhunting firm; entrusts added before a failing id are kept.
        for (String lt : split(r.get("ids"))) {
            if (companyOf(lt, "3") == null) throw new Fail(500, "猎头不存在");
            // An entrust that was not refused ("2") blocks a repeat to the same headhunter.
            if (db.first("entrusts", e -> uid.equals(str(e, "uid")) && lt.equals(str(e, "lt_uid")) && !str(e, "status").equals("2")) != null) {
                throw new Fail(500, "您已委托过该猎头");
            }
            db.add("entrusts", o("uid", uid, "lt_uid", lt, "eid", str(res, "id"), "status", "0"));
            news(lt, "有求职者委托您推荐工作，请及时处理。");
        }
        return done("委托成功");
    }

    private JsonObject entrustView(JsonObject e) {
        JsonObject v = resumeItem(db.get("resumes", str(e, "eid")));
        put(v, "tid", str(e, "id"));
        // id and tid carry the entrust id, which checkEntrust and resumeDetail expect; eid stays
        // the resume.
        put(v, "id", str(e, "id"));
        put(v, "entrust_id", str(e, "id"));
        put(v, "eid", str(e, "eid"));
        put(v, "status", str(e, "status"));
        put(v, "uname", str(v, "name"));
        return v;
    }

    private Object entrustList(Req r) {
        String uid = r.uid(), type = r.get("type");
        List<JsonObject> rows = db.find("entrusts", e -> uid.equals(str(e, "lt_uid")) && db.get("resumes", str(e, "eid")) != null
                && (type.isEmpty() || type.equals("0") || type.equals("5") || type.equals(str(e, "status"))));
        rows.sort(newestFirst());
        return ok(page(r, rows, this::entrustView));
    }

    private Object checkEntrust(Req r) {
        String uid = r.uid();
        JsonObject e = db.get("entrusts", r.get("tid"));
        if (e == null || !uid.equals(str(e, "lt_uid"))) throw new Fail(500, "委托不存在");
        // Anything but "1" refuses.
        String st = r.get("status").equals("1") ? "1" : "2";
        e.addProperty("status", st);
        db.touch();
        news(str(e, "uid"), st.equals("1") ? "猎头已接受您的委托。" : "猎头已拒绝您的委托。");
        return done(st.equals("1") ? "已接受委托" : "已拒绝委托");
    }

    private Object talentLibrary(Req r) {
        String uid = r.uid();
        List<JsonObject> rows = db.find("resumes", x -> uid.equals(str(x, "lt_uid")) && str(x, "kind").equals("3"));
        rows.sort(newestFirst());
        return ok(page(r, rows, this::resumeItem));
    }

    /** A headhunter recommends one of its talents or entrusted job seekers to a company. */
    private Object recommendResume(Req r) {
        JsonObject m = r.me();
        String uid = str(m, "id");
        // the entrusted list sends its row's id, the entrust record
        JsonObject entrusted = db.first("entrusts", e -> uid.equals(str(e, "lt_uid")) && r.get("eid").equals(str(e, "id")));
        JsonObject res = db.get("resumes", entrusted != null ? str(entrusted, "eid") : r.get("eid"));
        // Allowed for the caller's own talent resumes or those of an accepted ("1") entrust.
        boolean mine = res != null && (uid.equals(str(res, "lt_uid")) || db.first("entrusts", e -> uid.equals(str(e, "lt_uid"))
                && str(res, "id").equals(str(e, "eid")) && str(e, "status").equals("1")) != null);
        if (!mine) throw new Fail(500, "请选择要推荐的简历");
        // 推荐人才 shows on a headhunting firm's page (猎头详情) as well as on a company's
        JsonObject c = companyOf(r.get("comid"), "2") != null ? companyOf(r.get("comid"), "2") : companyOf(r.get("comid"), "3");
        if (c == null) throw new Fail(500, "公司不存在");
        if (db.first("applies", a -> str(res, "id").equals(str(a, "eid")) && str(c, "uid").equals(str(a, "com_uid")) && uid.equals(str(a, "recom_uid"))) != null) {
            throw new Fail(500, "您已向该公司推荐过此简历");
        }
        // Stored as a job application with no job_id and with recom_uid, which puts it in the
        // recommended lists; uid is the resume's member, "" for a talent resume.
        db.add("applies", o("kind", "job", "uid", str(res, "uid"), "eid", str(res, "id"), "job_id", "", "com_uid", str(c, "uid"),
                "com_kind", str(c, "kind"), "recom_uid", uid, "is_browse", "1", "msg_browse", "", "msg_read", "1"));
        news(str(c, "uid"), "猎头向您推荐了一份简历。");
        return done("推荐成功");
    }

    // ==== resumes for companies and headhunters ====

    private List<JsonObject> resumeList(Req r) {
        JsonObject me = r.meOrNull();
        String uid = me == null ? "" : str(me, "id");
        String jobs = String.join(",", r.get("job1"), r.get("job1_son"), r.get("job_post"));
        JsonObject myCom = me == null ? null : myCompany(me, str(me, "usertype").equals("3") ? "3" : "2");
        String comUid = myCom == null ? "-" : str(myCom, "uid");
        // a guest (no uid) sees every public resume; a member not its own nor its talents'
        List<JsonObject> rows = db.find("resumes", x -> str(x, "status").equals("1") && isResume(x)
                && (uid.isEmpty() || !uid.equals(str(x, "uid")) && !uid.equals(str(x, "lt_uid")))
                && db.first("blacklist", b -> str(x, "uid").equals(str(b, "uid")) && comUid.equals(str(b, "buid"))) == null
                && (!r.has("provinceid") || str(x, "provinceid").equals(r.get("provinceid")) || r.get("provinceid").equals("0"))
                && (!r.has("cityid") || r.get("cityid").equals("0") || split(r.get("cityid")).contains(str(x, "cityid"))
                    || split(str(x, "city_classid")).stream().anyMatch(split(r.get("cityid"))::contains))
                && (split(jobs).isEmpty() || jobMatches(str(x, "job_classid"), jobs))
                && idMatches(r.get("edu"), str(x, "edu")) && idMatches(r.get("exp"), str(x, "exp"))
                && idMatches(r.get("salary"), str(x, "salary_id")) && idMatches(r.get("report"), str(x, "report"))
                && (textMatches(r.get("keyword"), x, "name", "description")   // or the intended jobs the talent rows show
                    || String.join(",", db.names("job", str(x, "job_classid"))).contains(r.get("keyword"))));
        rows.sort(newestFirst());
        return rows;
    }

    private Object resumeDetail(Req r) {
        JsonObject me = r.me();
        String uid = str(me, "id");
        // The received-resume screens send the application as "tid"; an entrusted resume comes as
        // "send_id" with is_entrust=1.
        boolean entrusted = r.get("is_entrust").equals("1");
        // The received-resume screens open through an application; it is ignored when is_entrust
        // is set.
        JsonObject apply = !entrusted && r.has("tid") ? db.get("applies", r.get("tid")) : null;
        JsonObject entrust = entrusted ? db.get("entrusts", r.get("send_id")) : null;
        JsonObject res = db.get("resumes", apply != null ? str(apply, "eid") : entrust != null ? str(entrust, "eid") : r.get("id"));
        if (res == null) throw new Fail(500, "该简历不存在！");
        // a resume a headhunter recommended to the member's company opens from the recommended list by its id
        JsonObject myCom = myCompany(me, "2");
        boolean recommended = myCom != null && db.first("applies", a -> str(res, "id").equals(str(a, "eid"))
                && !str(a, "recom_uid").isEmpty() && str(myCom, "uid").equals(str(a, "com_uid"))) != null;
        // Access passes through an application, an entrust, a recommendation to the member's
        // enterprise, a published resume, or ownership as member or headhunter.
        if (apply == null && entrust == null && !recommended && !str(res, "status").equals("1") && !uid.equals(str(res, "uid")) && !uid.equals(str(res, "lt_uid"))) {
            throw new Fail(500, "简历未公开！");
        }
        if (apply != null) {
            JsonObject c = myCompany(me, or(str(apply, "com_kind"), "2"));
            // The application must belong to the company acted for.
            if (c == null || !str(c, "uid").equals(str(apply, "com_uid"))) throw new Fail(500, "该简历不存在或已删除");
            if (str(apply, "is_browse").equals("1")) apply.addProperty("is_browse", "2");
            db.touch();
        }
        // an employer opening a job seeker's resume is recorded for the seeker's "who viewed me"
        String vk = str(me, "usertype");
        JsonObject viewer = vk.equals("2") || vk.equals("3") ? myCompany(me, vk) : null;
        if (viewer != null && !str(res, "kind").equals("3") && !str(res, "uid").equals(uid)) {
            // One record per seeker, company and kind; the older one is removed.
            db.removeAll("resume_looks", l -> str(res, "uid").equals(str(l, "uid")) && str(viewer, "uid").equals(str(l, "com_uid")) && vk.equals(str(l, "com_kind")));
            db.add("resume_looks", o("uid", str(res, "uid"), "com_uid", str(viewer, "uid"), "com_kind", vk));
        }
        JsonObject v = resumeFull(res, uid);
        // Contacts are unmasked through an application, ownership, an unlock, or the caller's own
        // entrust.
        boolean open = apply != null || uid.equals(str(res, "uid")) || uid.equals(str(res, "lt_uid")) || unlocked(uid, "resume", str(res, "id"))
                || (entrust != null && uid.equals(str(entrust, "lt_uid")));
        put(v, "jobname", String.join(",", db.names("job", str(res, "job_classid"))));
        put(v, "salary", str(v, "salary_n"));
        // the resume detail screens show the job status and the duty time as words; they add "到岗" to the duty time
        put(v, "jobstatus", str(v, "jobstatus_n"));
        put(v, "report", str(v, "report_n").replaceFirst("到岗$", ""));
        put(v, "telphone", open ? str(res, "telphone") : mask(str(res, "telphone")));
        put(v, "email", open ? str(res, "email") : maskMail(str(res, "email")));
        put(v, "usertype", str(res, "kind").equals("3") ? "3" : "1");
        put(v, "uid", str(res, "uid"));
        // spid names the company the resume's member joined, as at login; "0" for none
        JsonObject joined = db.first("joins", x -> !str(res, "uid").isEmpty() && str(res, "uid").equals(str(x, "uid")) && str(x, "status").equals("1"));
        put(v, "spid", joined == null ? "0" : str(joined, "com_uid"));
        put(v, "is_favourite", faved(uid, "2", str(res, "id")) ? "1" : "0");
        // The detail screens read the entry lists under user_* names.
        v.add("user_edu", v.remove("edu_list"));
        v.add("user_work", v.remove("work_list"));
        v.add("user_xm", v.remove("project_list"));
        v.add("user_skill", v.remove("skill_list"));
        JsonObject operation;
        if (apply != null) {
            put(v, "userid_job_id", str(apply, "id"));
            put(v, "invitesave_remark", str(apply, "remark"));
            String b = str(apply, "is_browse");
            operation = applyOperation(b, "邀请面试");
            if (b.equals("6")) {
                v.add("invite_info", o("jobname", str(db.get("jobs", str(apply, "job_id")), "name"), "address", str(apply, "address"),
                        "content", str(apply, "content"), "intertime", str(apply, "intertime"), "linkman", str(apply, "linkman"),
                        "linktel", str(apply, "linktel")));
            }
        } else {
            operation = open ? operationOf("downed", "已下载简历") : operationOf("down", "获取完整简历");
        }
        if (entrust != null) {
            // rc_status names the state the detail's button shows before the recommendation count: 推荐（2次）
            v.add("entrust_info", o("status", str(entrust, "status"), "rc_status", str(entrust, "status").equals("2") ? "已拒绝" : "推荐",
                    "recom_num", db.find("applies", a -> str(res, "id").equals(str(a, "eid")) && !str(a, "recom_uid").isEmpty()).size()));
        }
        v.add("operation", operation);
        return ok(v);
    }

    /**
     * The employer's buttons on an applicant's certificate or resume by the application's state; an unread
     * application ("1") is marked read ("2") before this, and invite names the invite button.
     */
    private static JsonObject applyOperation(String b, String invite) {
        // 1, 2 and 3 offer refuse and invite; 5 and 8 fall through to no buttons.
        if (b.equals("1") || b.equals("2") || b.equals("3")) return operationOf("refuse", "不合适", "invite", invite);
        if (b.equals("6")) return operationOf("unhire", "不合适", "hire", "录用");
        if (b.equals("7")) return operationOf("entry", "邀请入职");
        if (b.equals("4")) return operationOf("refused", "已拒绝");
        return operationOf();
    }

    /** {operation_key: [keys], operation_value: {key: label}} from key, label pairs. */
    private static JsonObject operationOf(String... keyLabels) {
        List<String> keys = new ArrayList<>();
        // Keys sit at even positions. Example: operationOf("down", "查看完整证书") gives
        // {operation_key:["down"], operation_value:{down:"查看完整证书"}}; no arguments give an empty
        // list and object.
        for (int i = 0; i < keyLabels.length; i += 2) keys.add(keyLabels[i]);
        return o("operation_key", arr(keys), "operation_value", o((Object[]) keyLabels));
    }

    // ==== interview invitations ====

    private Object inviteForm(Req r, boolean cert) {
        JsonObject m = r.me();
        // usertype "3" invites for the headhunting firm, anything else for the enterprise.
        String kind = str(m, "usertype").equals("3") ? "3" : "2";
        JsonObject c = needCompany(m, kind);
        JsonArray list = new JsonArray();
        if (cert) for (JsonObject x : certjobsOf(str(c, "uid"))) list.add(o("id", str(x, "id"), "name", str(x, "name")));
        else for (JsonObject j : companyJobs(str(c, "uid"), false)) list.add(o("id", str(j, "id"), "name", str(j, "name")));
        // The company's contacts prefill the form; the member's mobile stands in for a missing
        // linktel.
        JsonObject link = o("linkman", str(c, "linkman"), "linktel", or(str(c, "linktel"), str(m, "mobile")), "address", str(c, "address"));
        return ok(o(cert ? "certlist" : "joblist", list, "linkinfo", link));
    }

    /** A company invites a job seeker to an interview for a job (or a certificate holder for a posting). */
    private Object invite(Req r, boolean cert) {
        JsonObject m = r.me();
        String kind = str(m, "usertype").equals("3") ? "3" : "2";
        JsonObject c = needCompany(m, kind);
        String target = cert ? r.get("certid") : r.get("jobid");
        if (target.isEmpty()) throw new Fail(500, cert ? "请选择证书合作" : "请选择面试职位");
        if (!r.has("intertime")) throw new Fail(500, "请选择面试时间");
        // An existing application of the resume (or certificate) to the chosen job (or posting) is
        // reused; otherwise the company creates one.
        JsonObject a;
        if (cert) {
            String cid = r.get("cid");
            JsonObject holder = db.get("certs", cid);
            if (holder == null) throw new Fail(500, "证书不存在");
            a = db.first("applies", x -> str(x, "kind").equals("cert") && cid.equals(str(x, "cert_id")) && target.equals(str(x, "cid")));
            if (a == null) a = db.add("applies", o("kind", "cert", "uid", str(holder, "uid"), "cert_id", cid, "cid", target,
                    "com_uid", str(c, "uid"), "com_kind", kind));
        } else {
            String eid = r.get("eid");
            JsonObject res = db.get("resumes", eid);
            if (res == null) throw new Fail(500, "简历不存在");
            a = db.first("applies", x -> str(x, "kind").equals("job") && eid.equals(str(x, "eid")) && target.equals(str(x, "job_id")));
            if (a == null) a = db.add("applies", o("kind", "job", "uid", str(res, "uid"), "eid", eid, "job_id", target,
                    "com_uid", str(c, "uid"), "com_kind", kind));
        }
        copy(r, a, "intertime", "address", "linkman", "linktel", "content");
        // is_browse 6 marks the invitation; msg_browse is cleared so the seeker answers anew, and
        // msg_read "0" flags it as new.
        a.addProperty("is_browse", "6");
        a.addProperty("msg_browse", "");
        a.addProperty("msg_read", "0");
        a.addProperty("lastupdate", Store.now());
        db.touch();
        news(str(a, "uid"), str(c, "name") + "邀请您参加面试，时间：" + r.get("intertime") + "。");
        return done("邀请已发送");
    }

    private Object remark(Req r, String applyId) {
        // The application must be received by the company acted for.
        JsonObject a = receivedApply(r, applyId);
        if (!r.has("remark")) throw new Fail(500, "请填写评价内容");
        a.addProperty("remark", r.get("remark"));
        db.touch();
        return done("评价成功");
    }

    private Object lookResume(Req r) {
        String uid = r.uid();
        // Rows where the caller is the seeker whose resume was opened; each shows the company that
        // opened it.
        List<JsonObject> rows = db.find("resume_looks", a -> uid.equals(str(a, "uid")));
        rows.sort(newestFirst());
        return ok(page(r, rows, a -> {
            JsonObject v = companyView(companyOf(str(a, "com_uid"), or(str(a, "com_kind"), "2")));
            put(v, "com_id", str(a, "com_uid"));
            return v;
        }));
    }

    // ==== bounty schemes ====

    private static final String[] SCHEME = {"待审核", "任务完成", "待完成", "未通过"};

    private Object joinReward(Req r) {
        JsonObject m = r.me();
        // Only a certified headhunting firm may join.
        JsonObject c = needCompany(m, "3");
        JsonObject job = db.get("jobs", r.get("job_id"));
        if (job == null || !str(job, "reward").equals("1") || !str(job, "status").equals("0")) throw new Fail(500, "该悬赏职位已停止");
        if (str(job, "uid").equals(str(c, "uid"))) throw new Fail(500, "不能参加自己发布的悬赏");
        String uid = str(m, "id");
        // One application per member and bounty job.
        if (db.first("schemes", x -> uid.equals(str(x, "uid")) && str(job, "id").equals(str(x, "job_id"))) != null) throw new Fail(500, "您已参加过该悬赏");
        db.add("schemes", o("uid", uid, "com_uid", str(c, "uid"), "job_id", str(job, "id"), "pub_uid", str(job, "uid"), "status", "0"));
        news(str(job, "uid"), "有猎头申请参加您的悬赏职位“" + str(job, "name") + "”。");
        return done("申请成功，请等待审核");
    }

    private Object rewardSchemes(Req r) {
        String uid = r.uid(), status = r.get("status"), jobId = r.get("job_id");
        // without a job: my own applications; with one: its applicants, as its publisher sees them
        boolean mine = !r.has("job_id");
        // Without job_id, only the caller's own applications; with one, rows where the caller
        // published or applied.
        List<JsonObject> rows = db.find("schemes", x -> (mine ? uid.equals(str(x, "uid")) : uid.equals(str(x, "pub_uid")) || uid.equals(str(x, "uid")))
                && (jobId.isEmpty() || jobId.equals(str(x, "job_id"))) && (status.isEmpty() || status.equals(str(x, "status"))));
        rows.sort(newestFirst());
        return ok(page(r, rows, x -> {
            JsonObject job = db.get("jobs", str(x, "job_id"));
            JsonObject v = job == null ? o("name", "该职位已删除") : jobView(job);
            JsonObject lt = companyOf(str(x, "com_uid"), "3");
            JsonObject pub = job == null ? null : companyOf(str(job, "uid"), str(job, "kind"));
            put(v, "id", str(x, "id"));
            put(v, "job_id", str(x, "job_id"));
            put(v, "status", str(x, "status"));
            // Statuses above 3 show 未通过: "5" gives min(3, 5) = 3.
            put(v, "status_name", SCHEME[Math.min(3, num(str(x, "status"), 0))]);
            put(v, "datetime_n", str(x, "ctime"));
            v.add("apply_com", o("uid", str(x, "com_uid"), "name", str(lt, "name")));
            v.add("publish_com", o("uid", str(pub, "uid"), "name", str(pub, "name"), "pr_n", db.opt("com", "pr", str(pub, "pr"))));
            return v;
        }));
    }

    private Object handleScheme(Req r) {
        String uid = r.uid(), st = r.get("status");
        // A single digit 0 to 3.
        if (!st.matches("[0-3]")) throw new Fail(500, "参数错误");
        for (String id : split(r.get("ids"))) {
            JsonObject x = db.get("schemes", id);
            // Only the publisher may change a scheme; a refused id ends the loop with earlier rows
            // already changed.
            if (x == null || !uid.equals(str(x, "pub_uid"))) throw new Fail(500, "记录不存在");
            x.addProperty("status", st);
            news(str(x, "uid"), "您的悬赏申请状态：" + SCHEME[num(st, 0)] + "。");
        }
        db.touch();
        return done("操作成功");
    }

    private Object deleteScheme(Req r) {
        String uid = r.uid();
        JsonObject x = db.get("schemes", r.get("id"));
        // Only the applicant may delete its scheme.
        if (x == null || !uid.equals(str(x, "uid"))) throw new Fail(500, "记录不存在");
        db.remove("schemes", x);
        return done("删除成功");
    }

    // ==== job fairs ====

    private List<JsonObject> refRows(String list) {
        List<JsonObject> out = new ArrayList<>();
        // Deep copies, so callers may change the rows without changing the reference data.
        for (JsonElement e : db.ref.getAsJsonArray(list)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private JsonObject zphView(JsonObject z, String uid) {
        JsonObject v = z.deepCopy();
        put(v, "pic_src", str(z, "is_themb"));
        put(v, "join_status", uid != null && db.first("zph_joins", j -> uid.equals(str(j, "uid")) && str(z, "id").equals(str(j, "zid"))) != null ? "1" : "0");
        // ended compares endtime with Store.now() as strings.
        put(v, "ended", str(z, "endtime").compareTo(Store.now()) < 0 ? "1" : "0");
        // The body is left out of list rows and added back by zphShow.
        v.remove("body");
        return v;
    }

    private JsonObject zphPage(Req r, boolean mine) {
        JsonObject me = mine ? r.me() : r.meOrNull();
        String uid = me == null ? null : str(me, "id");
        String status = r.get("status");
        List<JsonObject> rows = refRows("zph");
        // my_zph keeps only fairs the member signed up for.
        rows.removeIf(z -> mine && db.first("zph_joins", j -> uid.equals(str(j, "uid")) && str(z, "id").equals(str(j, "zid"))) == null);
        // Tabs: 1 ongoing, 2 refused (sign-ups are never refused here), 3 ended.
        rows.removeIf(z -> status.equals("1") && str(z, "endtime").compareTo(Store.now()) < 0 || status.equals("2")
                || status.equals("3") && str(z, "endtime").compareTo(Store.now()) >= 0);
        JsonObject out = page(r, rows, z -> zphView(z, uid));
        if (mine) {
            String kind = str(me, "usertype").equals("3") ? "3" : "2";
            JsonObject c = myCompany(me, kind);
            String comUid = c == null ? "-" : str(c, "uid");
            // job_num counts the company's jobs that carry a zph_id.
            out.add("nums", o("job_num", db.find("jobs", j -> comUid.equals(str(j, "uid")) && !str(j, "zph_id").isEmpty()).size(),
                    "top_num", "0", "down_num", "0", "breakjob_num", "0"));
        }
        return out;
    }

    private Object zphShow(Req r) {
        JsonObject z = db.refRow("zph", r.get("id"));
        if (z == null) throw new Fail(500, "招聘会不存在");
        JsonObject me = r.meOrNull();
        String uid = me == null ? null : str(me, "id");
        JsonObject info = zphView(z, uid);
        put(info, "body", str(z, "body"));
        boolean joined = str(info, "join_status").equals("1"), ended = str(info, "ended").equals("1");
        // A sign-up needs no review here, so a joined company goes straight in.
        String key = ended ? "end" : joined ? "pass" : "join";
        // operation_key is a single string here, not an array as on other detail screens.
        return ok(o("info", info, "pic", arr(List.of(o("pic", str(z, "banner")))),
                "operation", o("operation_key", key, "operation_value", ended ? "已结束" : joined ? "进入招聘会找人才" : "参加报名")));
    }

    private Object zphJoin(Req r) {
        JsonObject m = r.me();
        String uid = str(m, "id"), zid = or(r.get("zid"), r.get("id"));
        JsonObject z = db.refRow("zph", zid);
        if (z == null) throw new Fail(500, "招聘会不存在");
        // Checks: the fair exists, has not ended, the member's company is certified, and it has
        // not signed up before.
        if (str(z, "endtime").compareTo(Store.now()) < 0) throw new Fail(500, "招聘会已结束");
        needCompany(m, str(m, "usertype").equals("3") ? "3" : "2");
        if (db.first("zph_joins", j -> uid.equals(str(j, "uid")) && zid.equals(str(j, "zid"))) != null) throw new Fail(500, "您已报名该招聘会");
        db.add("zph_joins", o("uid", uid, "zid", zid));
        return done("报名成功");
    }

    private Object tenders(Req r) {
        List<JsonObject> rows = refRows("zhaobiao");
        // cid "0" or not sent means every category; the keyword searches only titles.
        rows.removeIf(t -> r.has("cid") && !r.get("cid").equals("0") && !r.get("cid").equals(str(t, "cid")) || !textMatches(r.get("keyword"), t, "title"));
        return ok(page(r, rows, t -> {
            // Only list rows lose their content; rows are copies from refRows.
            t.remove("content");
            return t;
        }));
    }

    private Object tender(Req r) {
        JsonObject t = db.refRow("zhaobiao", r.get("id"));
        if (t == null) throw new Fail(500, "信息不存在");
        return ok(o("info", t.deepCopy()));
    }

    // ==== community ====

    private JsonObject author(String uid) {
        JsonObject m = db.get("members", uid);
        // Members that no longer exist show as 已注销用户.
        if (m == null) return o("name", "已注销用户", "photo", "");
        String kind = str(m, "usertype");
        // Enterprise and headhunter members appear as their company; job seekers by resume name or
        // masked mobile.
        JsonObject c = kind.equals("1") ? null : myCompany(m, kind);
        JsonObject res = ownResume(m);
        return o("name", c != null ? str(c, "name") : or(str(res, "name"), mask(str(m, "mobile"))),
                "photo", c != null ? logo(c) : str(res, "photo"), "work_name", c != null ? "招聘负责人" : "求职者",
                "link_name", c != null ? str(c, "name") : "");
    }

    private List<String> tagNames(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : split(ids)) {
            // Unknown tag ids are skipped.
            JsonObject t = db.refRow("topic_tag", id);
            if (t != null) out.add(str(t, "name"));
        }
        return out;
    }

    private JsonObject topicView(JsonObject t, String viewer) {
        JsonObject v = t.deepCopy();
        JsonObject a = author(str(t, "uid"));
        for (String k : new String[]{"name", "photo", "work_name", "link_name"}) put(v, k, str(a, k));
        put(v, "tag_arr", tagNames(str(t, "tag")));
        // The time is cut to its first 16 characters.
        put(v, "add_time_format", str(t, "ctime").length() >= 16 ? str(t, "ctime").substring(0, 16) : str(t, "ctime"));
        put(v, "answer_num", db.find("comments", c -> str(t, "id").equals(str(c, "tid"))).size());
        put(v, "likenum", likes("1", str(t, "id")));
        put(v, "fans_num", db.find("follows", f -> str(t, "uid").equals(str(f, "to_uid"))).size());
        put(v, "is_like", viewer != null && liked(viewer, "1", str(t, "id")) ? "1" : "0");
        put(v, "is_atn", viewer != null && db.first("follows", f -> viewer.equals(str(f, "uid")) && str(t, "uid").equals(str(f, "to_uid"))) != null ? "1" : "0");
        return v;
    }

    private int likes(String type, String id) {
        // type "1" is a topic, "2" a comment.
        return db.find("likes", l -> type.equals(str(l, "type")) && id.equals(str(l, "obj_id"))).size();
    }

    private boolean liked(String uid, String type, String id) {
        return db.first("likes", l -> uid.equals(str(l, "uid")) && type.equals(str(l, "type")) && id.equals(str(l, "obj_id"))) != null;
    }

    private Object topics(Req r) {
        JsonObject me = r.meOrNull();
        String viewer = me == null ? null : str(me, "id");
        // Only open topics (is_open "1") are listed.
        List<JsonObject> rows = db.find("topics", t -> str(t, "is_open").equals("1")
                && (!r.has("cid") || r.get("cid").equals("0") || r.get("cid").equals(str(t, "cid")))
                && (!r.has("tag_id") || split(str(t, "tag")).contains(r.get("tag_id")))
                && textMatches(r.get("keyword"), t, "title", "content"));
        // is_rec=1 sorts by topic likes, most first; otherwise newest first.
        if (r.get("is_rec").equals("1")) rows.sort(Comparator.comparing((JsonObject t) -> likes("1", str(t, "id"))).reversed());
        else rows.sort(newestFirst());
        JsonObject data = page(r, rows, t -> topicView(t, viewer));
        JsonArray categories = new JsonArray();
        for (JsonObject c : refRows("topic_category")) {
            // select is a real JSON boolean, set through addProperty.
            c.addProperty("select", c.get("id").getAsString().equals(r.get("cid")));
            categories.add(c);
        }
        data.add("category", categories);
        data.add("tag", db.ref.get("topic_tag"));
        data.add("banner", new JsonArray());
        return ok(data);
    }

    private JsonObject topic(String id) {
        JsonObject t = db.get("topics", id);
        if (t == null) throw new Fail(500, "话题不存在或已删除");
        return t;
    }

    private JsonObject commentView(JsonObject c, String viewer) {
        JsonObject v = c.deepCopy();
        JsonObject a = author(str(c, "uid"));
        put(v, "name", str(a, "name"));
        put(v, "photo", str(a, "photo"));
        put(v, "add_time_format", str(c, "ctime").length() >= 16 ? str(c, "ctime").substring(0, 16) : str(c, "ctime"));
        put(v, "likenum", likes("2", str(c, "id")));
        put(v, "answer_num", db.find("comments", x -> str(c, "id").equals(str(x, "pid"))).size());
        put(v, "hit", "0");
        put(v, "is_like", viewer != null && liked(viewer, "2", str(c, "id")) ? "1" : "0");
        return v;
    }

    private Object topicDetail(Req r) {
        JsonObject t = topic(r.get("id"));
        JsonObject me = r.meOrNull();
        String viewer = me == null ? null : str(me, "id");
        // Every view adds one hit, stored back on the topic.
        t.addProperty("hit", String.valueOf(num(str(t, "hit"), 0) + 1));
        db.touch();
        // Only top-level comments (empty pid); replies open through commentDetail.
        List<JsonObject> rows = db.find("comments", c -> str(t, "id").equals(str(c, "tid")) && str(c, "pid").isEmpty());
        rows.sort(newestFirst());
        JsonObject data = page(r, rows, c -> commentView(c, viewer));
        JsonObject detail = topicView(t, viewer);
        put(detail, "is_answer", viewer != null && db.first("comments", c -> viewer.equals(str(c, "uid")) && str(t, "id").equals(str(c, "tid"))) != null ? "1" : "0");
        data.add("topic_detail", detail);
        data.addProperty("report", reported(viewer, str(t, "id")));
        return ok(data);
    }

    private Object addTopic(Req r) {
        String uid = r.uid();
        if (!r.has("title")) throw new Fail(500, "请填写标题");
        if (!r.has("content")) throw new Fail(500, "请填写内容");
        // Topics are open as soon as they are added.
        JsonObject t = db.add("topics", o("uid", uid, "is_open", "1", "hit", "0"));
        copy(r, t, "title", "content", "cid", "tag");
        return ok("发布成功", o("id", str(t, "id")));
    }

    private Object comment(Req r) {
        String uid = r.uid();
        JsonObject t = topic(r.get("tid"));
        if (!r.has("content")) throw new Fail(500, "请填写评论内容");
        // pid "0" is stored as "", making the comment top-level.
        db.add("comments", o("tid", str(t, "id"), "pid", r.get("pid").equals("0") ? "" : r.get("pid"), "uid", uid, "content", r.get("content")));
        // The topic's author is told unless it commented itself.
        if (!str(t, "uid").equals(uid)) news(str(t, "uid"), "有人评论了您的话题“" + str(t, "title") + "”。");
        return done("评论成功");
    }

    private Object commentDetail(Req r) {
        JsonObject c = db.get("comments", r.get("id"));
        if (c == null) throw new Fail(500, "评论不存在");
        JsonObject me = r.meOrNull();
        String viewer = me == null ? null : str(me, "id");
        // Replies are the comments whose pid is this comment's id.
        List<JsonObject> rows = db.find("comments", x -> str(c, "id").equals(str(x, "pid")));
        rows.sort(newestFirst());
        JsonObject data = page(r, rows, x -> commentView(x, viewer));
        data.add("comment_detail", commentView(c, viewer));
        // A guest gets the author of an empty id, the 已注销用户 entry.
        data.add("info", author(viewer == null ? "" : viewer));
        data.addProperty("report", reported(viewer, str(c, "id")));
        return ok(data);
    }

    private Object like(Req r) {
        // Any type but "2" likes a topic.
        String uid = r.uid(), type = r.get("type").equals("2") ? "2" : "1", id = r.get("obj_id");
        if ((type.equals("1") ? db.get("topics", id) : db.get("comments", id)) == null) throw new Fail(500, "内容不存在");
        // Toggles: an existing like is removed, otherwise one is added.
        JsonObject l = db.first("likes", x -> uid.equals(str(x, "uid")) && type.equals(str(x, "type")) && id.equals(str(x, "obj_id")));
        if (l != null) db.remove("likes", l);
        else db.add("likes", o("uid", uid, "type", type, "obj_id", id));
        // MTopicCAddLikeBean reads data as a string: the new like state
        return ok(l == null ? "点赞成功" : "已取消点赞", new JsonPrimitive(l == null ? "1" : "0"));
    }

    private Object follow(Req r) {
        String uid = r.uid(), to = r.get("uid");
        if (db.get("members", to) == null) throw new Fail(500, "用户不存在");
        if (to.equals(uid)) throw new Fail(500, "不能关注自己");
        // Toggles the follow like the like endpoint.
        JsonObject f = db.first("follows", x -> uid.equals(str(x, "uid")) && to.equals(str(x, "to_uid")));
        if (f != null) db.remove("follows", f);
        else db.add("follows", o("uid", uid, "to_uid", to));
        // MTopicCAddLikeBean reads data as a string: the new follow state
        return ok(f == null ? "关注成功" : "已取消关注", new JsonPrimitive(f == null ? "1" : "0"));
    }

    private Object switchTopic(Req r) {
        String uid = r.uid();
        JsonObject t = topic(r.get("tid"));
        if (!uid.equals(str(t, "uid"))) throw new Fail(500, "话题不存在或已删除");
        // Toggles between open "1" and hidden "2"; any other value becomes open.
        t.addProperty("is_open", str(t, "is_open").equals("1") ? "2" : "1");
        db.touch();
        return done(str(t, "is_open").equals("1") ? "话题已公开" : "话题已隐藏");
    }

    private JsonObject communityInfo(String uid) {
        JsonObject info = author(uid);
        put(info, "uid", uid);
        // Counts include hidden topics.
        put(info, "topic_num", db.find("topics", t -> uid.equals(str(t, "uid"))).size());
        put(info, "answer_num", db.find("comments", c -> uid.equals(str(c, "uid"))).size());
        put(info, "fans_num", db.find("follows", f -> uid.equals(str(f, "to_uid"))).size());
        put(info, "attention_num", db.find("follows", f -> uid.equals(str(f, "uid"))).size());
        return info;
    }

    private Object myTopics(Req r) {
        JsonObject me = r.meOrNull();
        String viewer = me == null ? null : str(me, "id");
        // The uid parameter, then id, then the viewer; a guest asking for nobody gets 10001.
        String uid = or(r.get("uid"), or(r.get("id"), viewer));
        if (uid == null || uid.isEmpty()) throw new Fail(10001, "请先登录");
        boolean own = uid.equals(viewer);
        // Other people's hidden topics are left out.
        List<JsonObject> rows = db.find("topics", t -> uid.equals(str(t, "uid")) && (own || str(t, "is_open").equals("1")));
        rows.sort(newestFirst());
        JsonObject data = page(r, rows, t -> topicView(t, viewer));
        data.add("info", communityInfo(uid));
        return ok(data);
    }

    private Object people(Req r, boolean fans) {
        // Another user's id may be given; otherwise login is required.
        String uid = or(r.get("id"), r.uid());
        List<JsonObject> rows = db.find("follows", f -> uid.equals(str(f, fans ? "to_uid" : "uid")));
        rows.sort(newestFirst());
        JsonObject data = page(r, rows, f -> {
            String other = str(f, fans ? "uid" : "to_uid");
            JsonObject v = author(other);
            put(v, "uid", other);
            put(v, "to_uid", other);
            return v;
        });
        data.add("info", communityInfo(uid));
        return ok(data);
    }

    private Object myComments(Req r) {
        String uid = or(r.get("id"), r.uid());
        List<JsonObject> rows = db.find("comments", c -> uid.equals(str(c, "uid")));
        rows.sort(newestFirst());
        JsonObject data = page(r, rows, c -> {
            // is_like is computed for the listed user, not the viewer.
            JsonObject v = commentView(c, uid);
            JsonObject t = db.get("topics", str(c, "tid"));
            if (t != null) v.add("topic_detail", topicView(t, uid));
            return v;
        });
        data.add("info", communityInfo(uid));
        return ok(data);
    }

    // ==== system messages ====

    private Object sysnews(Req r) {
        String uid = r.uid();
        List<JsonObject> rows = db.find("sysnews", n -> uid.equals(str(n, "uid")));
        rows.sort(newestFirst());
        return ok(page(r, rows, n -> {
            JsonObject v = n.deepCopy();
            put(v, "ctime_n", str(n, "ctime"));
            put(v, "content_all", str(n, "content"));
            return v;
        }));
    }

    private Object sysnewsDelete(Req r) {
        String uid = r.uid();
        for (String id : split(r.get("id"))) {
            JsonObject n = db.get("sysnews", id);
            // Missing ids and other members' messages are skipped silently.
            if (n != null && uid.equals(str(n, "uid"))) db.remove("sysnews", n);
        }
        return done("删除成功");
    }

    private Object sysnewsRead(Req r) {
        String uid = r.uid();
        List<String> ids = split(r.get("ids"));
        // Without ids every message of the member is marked read.
        for (JsonObject n : db.find("sysnews", n -> uid.equals(str(n, "uid")) && (ids.isEmpty() || ids.contains(str(n, "id"))))) {
            n.addProperty("remind_status", "1");
        }
        db.touch();
        return done("已读");
    }

    // ==== points ====

    private void addPoints(JsonObject m, int points, String remark) {
        // integral is kept as a string; non-numbers count as 0.
        m.addProperty("integral", String.valueOf(num(str(m, "integral"), 0) + points));
        // Every credit is logged in paylog as type "1".
        db.add("paylog", o("uid", str(m, "id"), "type", "1", "order_price", points, "pay_remark", remark, "pay_time", Store.now()));
    }

    private boolean doneTask(JsonObject m, JsonObject task) {
        String uid = str(m, "id"), flag = str(task, "flag");
        // Daily tasks count as done when a tasks row of that flag has a ctime starting with today.
        if (str(task, "daily").equals("1")) {
            return db.first("tasks", t -> uid.equals(str(t, "uid")) && flag.equals(str(t, "flag")) && str(t, "ctime").startsWith(Store.today())) != null;
        }
        JsonObject res = ownResume(m);
        // One-off tasks are checked against the member's data; unknown flags are never done.
        switch (flag) {
            case "baseInfo": return !str(res, "name").isEmpty() && !str(res, "photo").isEmpty();
            case "expectnum": return integrity(res) >= 60;
            case "phoneChecked": return !str(m, "mobile").isEmpty();
            default: return false;
        }
    }

    private Object integralTasks(Req r) {
        JsonObject m = r.me();
        JsonArray once = new JsonArray(), daily = new JsonArray();
        // Credited first so the statuses and the integral agree.
        creditNoviceTasks(m);
        for (JsonObject t : refRows("integral_tasks")) {
            t.addProperty("status", doneTask(m, t) ? "1" : "0");
            (str(t, "daily").equals("1") ? daily : once).add(t);
        }
        return ok(o("taskList", once, "todayList", daily, "integral", or(str(m, "integral"), "0"), "signstate", signstate(m)));
    }

    /** A novice task credits its points once, the first time it is seen done (member home or task list). */
    private void creditNoviceTasks(JsonObject m) {
        String uid = str(m, "id");
        for (JsonObject t : refRows("integral_tasks")) {
            // A tasks row for the flag means the points were already given; it is added before
            // crediting.
            if (!str(t, "daily").equals("1") && doneTask(m, t)
                    && db.first("tasks", x -> uid.equals(str(x, "uid")) && str(t, "flag").equals(str(x, "flag"))) == null) {
                db.add("tasks", o("uid", uid, "flag", str(t, "flag")));
                addPoints(m, num(str(t, "integral"), 0), str(t, "name"));
            }
        }
    }

    private Object sign(Req r) {
        JsonObject m = r.me();
        if (signstate(m).equals("1")) throw new Fail(500, "今天已经签到过了");
        // Points come from the integral_tasks row "4", 5 when its integral is not a number.
        int points = num(str(db.refRow("integral_tasks", "4"), "integral"), 5);
        m.addProperty("signdate", Store.today());
        addPoints(m, points, "每日签到");
        db.add("tasks", o("uid", str(m, "id"), "flag", "signin"));
        return ok("签到成功", o("integral", points));
    }

    /** Share and chat tasks (by id) credit their points once a day. */
    private Object task(Req r, String id, String message) {
        JsonObject m = r.meOrNull();
        // Guests get the message without points.
        if (m == null) return done(message);
        JsonObject t = db.refRow("integral_tasks", id);
        String flag = str(t, "flag");
        String uid = str(m, "id");
        // At most once a day per member and task flag.
        if (db.first("tasks", x -> uid.equals(str(x, "uid")) && flag.equals(str(x, "flag")) && str(x, "ctime").startsWith(Store.today())) == null) {
            db.add("tasks", o("uid", uid, "flag", flag, "obj_id", or(r.get("obj_id"), "")));
            addPoints(m, num(str(t, "integral"), 0), str(t, "name"));
        }
        return done(message);
    }

    private Object paylog(Req r) {
        String uid = r.uid(), type = r.get("type");
        // An empty type lists every entry.
        List<JsonObject> rows = db.find("paylog", p -> uid.equals(str(p, "uid")) && (type.isEmpty() || type.equals(str(p, "type"))));
        rows.sort(newestFirst());
        return ok(page(r, rows, x -> x));
    }

    // ==== packages and orders (orders are never paid here) ====

    private JsonArray packages(Req r, String kind) {
        JsonObject m = r.me();
        int points = num(str(m, "integral"), 0);
        JsonArray out = new JsonArray();
        // Package lists are grouped by kind "1", "2" and "3".
        for (JsonElement e : db.ref.getAsJsonObject("rating").getAsJsonArray(kind)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            int price = num(str(p, "service_price"), 0);
            p.add("deduction_info", deduction(price, points));
            out.add(p);
        }
        return out;
    }

    /** 10 points pay 1 yuan, at most half the price. */
    private static JsonObject deduction(int price, int points) {
        // Worked: price 199 and 2345 points: max 99, 2345/10 = 234, so 99 yuan for 990 points.
        // Price 30 and 55 points: max 15, use 5, 50 points. The "price" key is the amount
        // deducted, not the price left.
        int max = price / 2;
        int use = Math.min(max, points / 10);
        JsonObject d = new JsonObject();
        d.addProperty("integral", use * 10);
        d.addProperty("price", use);
        d.addProperty("integral_proportion", 10);
        d.addProperty("integral_deduction", use);
        d.addProperty("integral_deduction_max", max);
        d.addProperty("user_integral", String.valueOf(points));
        return d;
    }

    private Object myRating(Req r) {
        JsonObject m = r.me();
        JsonObject statis = o("uid", str(m, "id"), "integral", or(str(m, "integral"), "0"), "rating_name", ratingName(m, str(m, "usertype")),
                "vip_etime_n", "", "job_num", "0", "top_num", "0", "resume", "0", "rec_num", "0", "cert_num", "0", "cert_top_num", "0",
                "resume_top_num", "0", "reward_job_num", "0", "zph_num", "0", "sons_num", "0", "invite_resume", "0", "invite_send", "0",
                "breakjob_num", "0", "breakcert_num", "0", "breakresume_num", "0", "downcert_num", "0", "down_num", "0",
                "add_resume_num", "0", "add_cert_num", "0", "down_resume", "0", "refresh_cert_num", "0", "top_num_cert", "0",
                "top_reward_job_num", "0", "refresh_reward_job_num", "0", "chat_num", "0", "freeze_n", "0");
        // Every count is "0".
        JsonObject info = new JsonObject(); // what the package has used so far (the headhunter's package screen reads use_*)
        for (String k : new String[]{"job_num", "top_num", "breakjob_num", "down_resume", "invite_resume", "add_resume_num", "resume_top_num",
                "breakresume_num", "cert_num", "cert_top_num", "breakcert_num", "downcert_num", "reward_job_num", "top_reward_job_num",
                "refresh_reward_job_num", "zph_num", "sons_num", "chat_num"}) info.addProperty("use_" + k, "0");
        return ok(o("statis", statis, "rating", o("name", ratingName(m, str(m, "usertype")), "service_time", "0"), "info", info));
    }

    private JsonObject packageRow(String id) {
        // The first package with the id, in list order "1", "2", "3".
        for (String kind : new String[]{"1", "2", "3"}) {
            for (JsonElement e : db.ref.getAsJsonObject("rating").getAsJsonArray(kind)) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject().deepCopy();
            }
        }
        throw new Fail(500, "套餐不存在");
    }

    private Object packageDetail(Req r) {
        JsonObject m = r.me();
        JsonObject p = packageRow(r.get("id"));
        p.add("deduction_info", deduction(num(str(p, "service_price"), 0), num(str(m, "integral"), 0)));
        return ok(p);
    }

    private Object addOrder(Req r) {
        JsonObject m = r.me();
        JsonObject p = packageRow(r.get("ratingid"));
        String paytype = r.get("paytype");
        if (!paytype.equals("wxpay") && !paytype.equals("alipay")) throw new Fail(500, "请选择支付方式");
        int price = num(str(p, "service_price"), 0);
        // Example: price 199 with 2345 points and deduction=1 leaves 100; the member's points are
        // not taken here.
        if (r.get("deduction").equals("1")) price -= num(str(deduction(price, num(str(m, "integral"), 0)), "price"), 0);
        JsonObject order = db.add("orders", o("uid", str(m, "id"), "ratingid", str(p, "id"), "name", str(p, "name"), "price", price,
                "paytype", paytype, "status", "0"));
        // The order stays unpaid: paying is left to the payment SDK, which nothing here can confirm.
        JsonElement payString = paytype.equals("alipay")
                ? new JsonPrimitive("out_trade_no=" + str(order, "id") + "&total_amount=" + price + "&subject=" + str(p, "name"))
                : o("appid", "", "partnerid", "", "prepayid", str(order, "id"), "package", "Sign=WXPay", "noncestr", str(order, "id"),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
        return ok("订单已创建，待支付", o("order_id", str(order, "id"), "status", "0", "pay_string", payString));
    }

    // ==== business card ====

    private static final String[] CARD = {"name", "post_name", "company_name", "mobile", "email", "address", "intro_content", "avatar"};

    private JsonObject cardOf(String uid) {
        return db.first("cards", c -> uid.equals(str(c, "uid")));
    }

    private Object myCard(Req r) {
        // With an id any card is returned; without one, the caller's own.
        JsonObject card = r.has("id") ? db.get("cards", r.get("id")) : cardOf(r.uid());
        // no card of my own yet: the card screens show my profile instead (code 200, no data)
        if (card == null && !r.has("id")) return ok("暂无名片", null);
        if (card == null) throw new Fail(500, "暂无名片");
        JsonObject v = card.deepCopy();
        put(v, "share_code_url_format", "");
        return ok(v);
    }

    private Object saveCard(Req r) {
        String uid = r.uid();
        if (!r.has("name")) throw new Fail(500, "请填写姓名");
        if (!r.has("mobile")) throw new Fail(500, "请填写手机号");
        JsonObject card = cardOf(uid);
        // One card per member: an id parameter is ignored and the member's own card is created or
        // updated.
        if (card == null) card = db.add("cards", o("uid", uid));
        copy(r, card, CARD);
        db.touch();
        return ok("保存成功", o("id", str(card, "id")));
    }

    // ==== career tools ====

    private Object salaryAssess(Req r) {
        JsonObject m = r.me();
        String type = r.get("cert_type");
        if (type.isEmpty()) throw new Fail(500, "请选择证书类别");
        // the open jobs in the chosen place for the chosen experience that the certificate qualifies for
        // (asking for it, or for no certificate; 不限 experience fits any)
        List<JsonObject> jobs = db.find("jobs", j -> (str(j, "cert_type").isEmpty() || jobCert(j, type)) && str(j, "status").equals("0")
                && areaMatches(j, r.get("provinceid"), r.get("cityid"), "") && (idMatches(r.get("exp"), str(j, "exp")) || idMatches(str(j, "exp"), r.get("exp"))));
        List<JsonObject> all = db.find("jobs", j -> num(str(j, "maxsalary"), 0) > 0);
        int avg = average(jobs), avgAll = average(all);
        JsonArray comparison = new JsonArray();
        int year = Integer.parseInt(Store.today().substring(0, 4));
        // The comparison repeats the same two averages for each of the last three years.
        for (int y = year - 2; y <= year; y++) comparison.add(o("year", y, "have_cert", avg, "not_have_cert", avgAll));
        // surpass_num is avg*50/avgAll capped at 99: 8000 and 10000 give 40.
        return ok(o("salary", avg, "avg_salary", avgAll, "together_num", jobs.size(), "areas_num", jobs.size(),
                "seek_num", db.find("certs", c -> type.equals(str(c, "cert_type"))).size(),
                "surpass_num", avgAll == 0 ? "0" : String.valueOf(Math.min(99, avg * 50 / Math.max(1, avgAll))),
                "comparison", comparison, "list", new JsonArray(), "contact_pic", "", "photo", str(ownResume(m), "photo"),
                "mobile", "", "address", ""));
    }

    private boolean jobCert(JsonObject j, String type) {
        String t = str(j, "cert_type");
        // Matches by string prefix: type "1" matches job types "12" and "10".
        return !t.isEmpty() && (t.equals(type) || t.startsWith(type));
    }

    private static int average(List<JsonObject> jobs) {
        int sum = 0, n = 0;
        for (JsonObject j : jobs) {
            int min = num(str(j, "minsalary"), 0), max = num(str(j, "maxsalary"), 0);
            if (max > 0) {
                // Each job counts its midpoint, with integer division; jobs with maxsalary 0 are
                // skipped.
                sum += (min + max) / 2;
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private Object advancement(Req r) {
        r.me();
        JsonObject cert = db.refRow("tools_cert", r.get("cert_type"));
        String name = cert == null ? db.name("cert", r.get("cert_type")) : str(cert, "cert_name");
        if (name.isEmpty()) throw new Fail(500, "请选择证书");
        int edu = num(r.get("edu"), 0), years = num(r.get("graduation_years"), 0);
        // Requires edu and graduation_years both at least 2 as numbers.
        boolean conform = edu >= 2 && years >= 2;
        return ok(o("cert_name", name, "is_conform", conform ? "1" : "0",
                "cert_info", conform ? "您的学历与工作年限符合" + name + "报考条件。" : "您的学历或工作年限暂不符合" + name + "报考条件。",
                "cert_msg", conform ? "报考条件：大专及以上学历，从事相关工作满规定年限。" : "对不起，您的条件不符合", "pass_num", "0", "list", new JsonArray(),
                "contact_pic", "", "mobile", "", "address", ""));
    }

    private Object assessSubmit(Req r) {
        JsonObject m = r.me();
        if (r.get("submit").equals("1")) {
            JsonObject row = o("uid", str(m, "id"));
            // The form sends the mobile as "moblie".
            copy(r, row, "name", "sex", "moblie", "email", "advice_id");
            db.add("assess", row);
            return done("提交成功");
        }
        // the form asks with the advice's id: the member's last application to it fills the form again
        List<JsonObject> sent = db.find("assess", a -> str(a, "uid").equals(str(m, "id")) && str(a, "advice_id").equals(r.get("advice_id")));
        if (!sent.isEmpty()) {
            // The member's last saved entry for this advice fills the form; otherwise the resume
            // does.
            JsonObject a = sent.get(sent.size() - 1);
            return ok(o("name", str(a, "name"), "sex", str(a, "sex"), "mobile", str(a, "moblie"), "email", str(a, "email")));
        }
        JsonObject res = ownResume(m);
        return ok(o("name", str(res, "name"), "sex", str(res, "sex"), "mobile", str(m, "mobile"), "email", str(res, "email")));
    }

    /** A request for the platform's job-search help; an adviser follows up outside the app. */
    private Object jobHelp(Req r) {
        JsonObject m = r.me();
        JsonObject res = ownResume(m);
        // Needs a resume with a name and intended jobs.
        if (!isResume(res)) throw new Fail(500, "请先完善简历");
        db.add("job_help", o("uid", str(m, "id"), "eid", str(res, "id")));
        return done("提交成功");
    }

    // ==== search pages ====

    private Object searchPage(Req r) {
        JsonObject me = r.meOrNull();
        String uid = me == null ? "" : str(me, "id");
        JsonArray history = new JsonArray();
        // History is read before the current keyword is saved, so it shows from the next visit.
        for (JsonObject h : db.find("searches", x -> uid.equals(str(x, "uid")))) history.add(o("keyword", str(h, "keyword")));
        JsonArray hot = new JsonArray();
        // Hot companies are the first six certified ones found.
        for (JsonObject c : db.find("companies", c -> str(c, "yyzz_status").equals("1"))) {
            if (hot.size() < 6) hot.add(o("uid", str(c, "uid"), "shortname", or(str(c, "abbreviation"), str(c, "name"))));
        }
        // Only logged-in searches with a keyword are recorded.
        if (r.has("keyword") && !uid.isEmpty()) db.add("searches", o("uid", uid, "keyword", r.get("keyword")));
        return ok(o("history", history, "like", db.ref.get("search_hot"), "hot_company", hot));
    }

    private Object removeSearch(Req r) {
        String uid = r.uid();
        db.removeAll("searches", x -> uid.equals(str(x, "uid")));
        return done("已清空搜索记录");
    }

    // ==== sharing, chat, reports, blacklist ====

    private Object sharePoster(Req r, String what) {
        JsonObject data;
        if (what.equals("job")) {
            JsonObject job = db.get("jobs", r.get("job_id"));
            if (job == null) throw new Fail(500, "职位不存在");
            JsonObject v = jobView(job);
            data = o("job_name", str(job, "name"), "com_name", str(v, "com_name"), "welfare", str(job, "welfare"),
                    "job_address", str(v, "address"), "provinceid_n", str(v, "provinceid_n"), "cityid_n", str(v, "cityid_n"),
                    "three_cityid_n", str(v, "three_cityid_n"), "pic", str(v, "logo"), "tags", str(v, "salary_n"));
        } else if (what.equals("cert")) {
            JsonObject cj = db.get("certjobs", r.get("cert_id"));
            if (cj == null) throw new Fail(500, "信息不存在");
            JsonObject v = certjobView(cj);
            data = o("cert_name", str(cj, "name"), "com_name", str(v, "com_name"), "welfare", str(cj, "tags"), "tags", str(cj, "tags"),
                    "provinceid_n", str(v, "provinceid_n"), "cityid_n", str(v, "cityid_n"), "three_cityid_n", str(v, "three_cityid_n"),
                    "pic", str(v, "logo"));
        } else {
            // Enterprises are tried first, then headhunting firms.
            JsonObject c = companyOf(r.get("com_id"), "2");
            if (c == null) c = companyOf(r.get("com_id"), "3");
            if (c == null) throw new Fail(500, "公司不存在");
            JsonObject v = companyView(c);
            data = o("com_name", str(c, "name"), "welfare", str(c, "welfare"), "job_address", str(c, "address"),
                    "provinceid_n", str(v, "provinceid_n"), "cityid_n", str(v, "cityid_n"), "three_cityid_n", str(v, "three_cityid_n"),
                    "pic", logo(c), "tags", str(v, "hy_n"));
        }
        put(data, "content", r.get("content"));
        put(data, "photo", "");
        put(data, "back_img", "");
        JsonObject me = r.meOrNull();
        if (me != null) put(data, "photo", str(ownResume(me), "photo"));
        return ok(data);
    }

    /** The IM ids are "pdq" + uid, with "_com" for an enterprise and "_hr" for a headhunter. */
    private JsonObject chatUser(String imuser) {
        // Example: "pdq12_com" gives uid "12" and kind "2"; "pdq7" gives uid "7" and kind "1".
        String rest = imuser.startsWith("pdq") ? imuser.substring(3) : imuser;
        String kind = rest.endsWith("_com") ? "2" : rest.endsWith("_hr") ? "3" : "1";
        String uid = rest.replaceAll("_(com|hr)$", "");
        JsonObject m = db.get("members", uid);
        JsonObject ext;
        if (kind.equals("1")) {
            JsonObject res = m == null ? new JsonObject() : ownResume(m);
            ext = o("name", or(str(res, "name"), "求职者"), "head", str(res, "photo"),
                    "r_ext", o("exp", db.opt("com", "exp", str(res, "exp")), "age", age(str(res, "birthday")),
                            "edu", db.opt("com", "edu", str(res, "edu")), "salary", salaryName(str(res, "salary_id")),
                            "work", String.join(",", db.names("job", str(res, "job_classid"))), "sex", sexName(str(res, "sex")),
                            "cityname", String.join(",", db.names("city", str(res, "city_classid"))), "school", "", "txt", ""));
        } else {
            JsonObject c = m == null ? null : myCompany(m, kind);
            ext = o("name", or(str(c, "name"), kind.equals("2") ? "企业" : "猎头"), "head", logo(c));
        }
        return o("imuser", imuser, "uid", uid, "usertype", kind, "ext", ext);
    }

    private Object chatInfo(Req r) {
        JsonObject m = r.me();
        String kind = or(str(m, "usertype"), "1");
        // The caller's own IM id is built the same way from its usertype.
        String mine = "pdq" + str(m, "id") + (kind.equals("2") ? "_com" : kind.equals("3") ? "_hr" : "");
        if (!r.has("id")) throw new Fail(500, "参数错误");
        return ok(o("userinfo", chatUser(mine), "touserinfo", chatUser(r.get("id"))));
    }

    /** "1" once the viewer has reported the topic or comment, which the app then refuses to report again. */
    private String reported(String viewer, String objId) {
        // Matched by object id only, whatever was reported.
        return viewer != null && db.first("reports", x -> viewer.equals(str(x, "uid")) && objId.equals(str(x, "obj_id"))) != null ? "1" : "0";
    }

    private Object report(Req r) {
        String uid = r.uid();
        if (!r.has("id")) throw new Fail(500, "参数错误");
        if (!r.has("r_type")) throw new Fail(500, "请选择举报类型");
        JsonObject row = o("uid", uid);
        copy(r, row, "id", "type", "r_type", "reason", "pic_path");
        // The request's id is stored as obj_id, which reported() looks up.
        row.add("obj_id", row.remove("id"));
        db.add("reports", row);
        return done("举报成功，我们会尽快处理");
    }

    private Object canBlacklist(Req r) {
        String uid = r.uid(), kw = or(r.get("keywords"), r.get("keyword"));
        JsonArray out = new JsonArray();
        // An empty keyword matches every certified enterprise; check is a real JSON boolean.
        for (JsonObject c : db.find("companies", c -> str(c, "kind").equals("2") && str(c, "yyzz_status").equals("1") && str(c, "name").contains(kw))) {
            boolean blocked = db.first("blacklist", b -> uid.equals(str(b, "uid")) && str(c, "uid").equals(str(b, "buid"))) != null;
            JsonObject v = o("uid", str(c, "uid"), "id", str(c, "uid"), "name", str(c, "name"));
            v.addProperty("check", blocked);
            out.add(v);
        }
        return ok(out);
    }

    private Object addBlacklist(Req r) {
        String uid = r.uid();
        // Existing entries are skipped; an unknown company throws after earlier ones were added.
        for (String b : split(r.get("buid"))) {
            if (companyOf(b, "2") == null) throw new Fail(500, "公司不存在");
            if (db.first("blacklist", x -> uid.equals(str(x, "uid")) && b.equals(str(x, "buid"))) == null) db.add("blacklist", o("uid", uid, "buid", b));
        }
        return done("已屏蔽");
    }

    private Object delBlacklist(Req r) {
        String uid = r.uid();
        JsonObject b = db.get("blacklist", r.get("id"));
        // Only the member's own entries can be removed.
        if (b == null || !uid.equals(str(b, "uid"))) throw new Fail(500, "记录不存在");
        db.remove("blacklist", b);
        return done("已取消屏蔽");
    }

    private Object blacklist(Req r) {
        String uid = r.uid();
        JsonArray out = new JsonArray();
        for (JsonObject b : db.find("blacklist", x -> uid.equals(str(x, "uid")))) {
            out.add(o("id", str(b, "id"), "buid", str(b, "buid"), "com_name", str(companyOf(str(b, "buid"), "2"), "name")));
        }
        return ok(out);
    }
    //METHODS
}
