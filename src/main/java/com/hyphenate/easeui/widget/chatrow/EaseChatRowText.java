/*
 * Renders one text chat message as a chat row, and when the message text carries a typed JSON
 * payload it swaps the plain text bubble for a job card or a certificate card. onInflateView picks
 * the sent or received layout and onFindViewById caches the views of both cards. onSetUpView then
 * resets the row to plain text, takes the text from the "text" attribute, the "txt" attribute or
 * the body, parses the prefixed payload with Gson and fills the matching card, loading its image
 * with Glide. A second pass over the "text" attribute repeats the job, resume and cert rendering,
 * and the body text is then written into the content view. The status callbacks toggle the
 * progress and error views, and for sent ding messages they show a group read count that the ack
 * listener keeps current.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.RetrofitHttpApi.bean.EsmCertBean;
import com.bradano.RetrofitHttpApi.bean.EsmJobBean;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.ShareUtils;
import com.hyphenate.exceptions.HyphenateException;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 文本样式
 */

public class EaseChatRowText extends EaseChatRow {
    // 一条消息的内容textview
    private TextView contentView;
    /**
     * Outer bubble. The sender's background switches between the normal send drawable for plain
     * text and the white variant whenever a card is shown.
     */
    RelativeLayout bubble;
    /**
     * Card shared by the job, resume and uResume payloads; the views below it up to tv_chat_tips
     * belong to this card.
     */
    RelativeLayout bubble_job_c;
    CircleImageView civ_user_header;
    TextView tv_name;
    TextView tv_status;
    TextView tv_company_name;
    TextView tv_company_name2;
    TextView tv_introduction;
    TextView tv_time;
    TextView tv_chat_tips;

    /**
     * Card shared by the cert and uCert payloads, with its own set of text views and image.
     */
    RelativeLayout bubble_cert_c;
    CircleImageView civ_user_header_cert;
    TextView tv_name_cert;
    TextView tv_status_cert;
    TextView tv_company_name_cert;
    TextView tv_introduction_cert;
    TextView tv_time_cert;
    /**
     * Hold the bean parsed by the latest card branch, so each one is overwritten by every
     * successful parse of its type.
     */
    private EsmJobBean jobDetailBean = null;
    private EsmCertBean certDetailBean = null;
    /**
     * Optional marker view; the code checks it for null before each use.
     */
    TextView tv_type;
    String json_type = "";
    TextView tv_type_cert;

    public EaseChatRowText(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // showSenderType false inflates the received layout and true inflates the sent one, and
        // the views below are looked up in whichever layout was inflated.
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_message
                : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        // Each of these stays null when the inflated layout has no view with that id. The first
        // setup step in onSetUpView would then throw and take its fallback, which shows only the
        // body text.
        bubble = findViewById(R.id.bubble);
        bubble_job_c = findViewById(R.id.bubble_job_c);
        civ_user_header = findViewById(R.id.civ_user_header);
        tv_name = findViewById(R.id.tv_name);
        tv_status = findViewById(R.id.tv_status);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_company_name2 = findViewById(R.id.tv_company_name2);
        tv_introduction = findViewById(R.id.tv_introduction);
        tv_time = findViewById(R.id.tv_time);
        tv_chat_tips = findViewById(R.id.tv_chat_tips);

        bubble_cert_c = findViewById(R.id.bubble_cert_c);
        civ_user_header_cert = findViewById(R.id.civ_user_header_cert);
        tv_name_cert = findViewById(R.id.tv_name_cert);
        tv_status_cert = findViewById(R.id.tv_status_cert);
        tv_company_name_cert = findViewById(R.id.tv_company_name_cert);
        tv_introduction_cert = findViewById(R.id.tv_introduction_cert);
        tv_time_cert = findViewById(R.id.tv_time_cert);
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        // tv_type is the only lookup wrapped in a try, and every later use of it checks it for
        // null first.
        try {
            tv_type = findViewById(R.id.tv_type);
        } catch (Exception e) {

        }

    }

    @Override
    public void onSetUpView() {

        // Text to check for a payload prefix; it stays empty when no source below yields any text.
        String txt = "";
        try {
            // Each setup starts from the plain text layout, so only the branch matching this
            // message's payload turns a card on and no card from an earlier call stays visible.
            bubble_job_c.setVisibility(GONE);
            bubble_cert_c.setVisibility(GONE);
            bubble.setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);
            if (tv_type != null) {
                tv_type.setVisibility(GONE);
            }
            if (tv_company_name2 != null) {
                tv_company_name2.setVisibility(GONE);
            }
            // Senders get the normal send bubble here; each card branch below swaps it to the
            // white variant, and the parse catches swap it back.
            if (showSenderType == true) {
                bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
            }

            // The body is read as a text body; it is the last source for txt and also supplies the
            // text set at the end.
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();


            // Sources are tried in order "text", "txt", then the body, and each later one is used
            // only while txt is still empty. Example: with no "text" attribute and "txt" set to
            // "cert:{...}", the lookup below throws, is caught, and the next block takes "txt".
            try {
                if (!TextUtils.isEmpty(message.getStringAttribute("text"))) {
                    txt = message.getStringAttribute("text");
                }
            } catch (HyphenateException e) {

            }
            // Reached only when "text" gave nothing; an exception from the lookup is printed and
            // leaves txt empty.
            try {
                if (TextUtils.isEmpty(txt)) {
                    if (!TextUtils.isEmpty(message.getStringAttribute("txt"))) {
                        txt = message.getStringAttribute("txt");
                    }
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Last resort: the plain body message, which may itself start with a payload prefix.
            try {
                if (TextUtils.isEmpty(txt)) {
                    if (txtBody != null && !TextUtils.isEmpty(txtBody.getMessage())) {
                        txt = txtBody.getMessage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Fall back to showing only the plain message body
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            // Any failure in the reset or text lookup ends the setup here: the body is shown with
            // its emoji codes turned into images, and both payload passes are skipped.
            Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
            contentView.setText(span, TextView.BufferType.SPANNABLE);
            return;
        }

        // Any exception in this pass, including a Gson syntax error on a malformed payload, is
        // swallowed by the catch below. The catch restores the plain-text layout, and the method
        // still goes on to the second pass.
        try {
            // An empty txt skips the parsing; the row stays plain text and the body is set at the
            // end.
            if (!TextUtils.isEmpty(txt)) {
                // The JSON payload follows the type prefix
                String json = "";
                // The prefixes are tested with startsWith() in this order, so only a prefix at the
                // start of the text yields a payload, and the cut length drops that prefix:
                // "job:{...}" drops 4 chars and keeps "{...}". The other cuts match "resume:" (7),
                // "cert:" (5), "uResume:" (8) and "uCert:" (6). Matching is case-sensitive, so
                // "uResume:" and "uCert:" never fall into the "resume:" or "cert:" tests.
                if (txt.startsWith("job:")) {
                    json = txt.substring(4, txt.length());
                } else if (txt.startsWith("resume:")) {
                    json = txt.substring(7, txt.length());
                } else if (txt.startsWith("cert:")) {
                    json = txt.substring(5, txt.length());
                } else if (txt.startsWith("uResume:")) {
                    json = txt.substring(8, txt.length());
                } else if (txt.startsWith("uCert:")) {
                    json = txt.substring(6, txt.length());
                }
                // The branch test repeats the prefix test above, so each branch sees the payload
                // that was cut for its own prefix.
                if (txt.startsWith("job:")) {
                    // A payload must be longer than 5 characters to become a card. Example:
                    // "job:{}" leaves json "{}" of length 2, so the row stays plain text.
                    if (!TextUtils.isEmpty(json) && json.length() > 5) {
                        // Showing the card hides the plain text view, but the content view still
                        // gets the body text at the end of the method.
                        bubble_job_c.setVisibility(VISIBLE);
                        contentView.setVisibility(GONE);
                        if (showSenderType == true) {
                            bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_white);
                        }

                        // Malformed JSON makes Gson throw, and the catch at the end of this pass
                        // restores the plain text layout.
                        jobDetailBean = new Gson().fromJson(json, EsmJobBean.class);
                        if (jobDetailBean != null) {
                            EsmJobBean bean = jobDetailBean;
                            // Fields are cleared first so that a value this bean lacks shows as
                            // blank instead of text from an earlier message.
                            tv_name.setText("");
                            tv_status.setText("");
                            tv_company_name.setText("");
                            tv_introduction.setText("");
                            tv_time.setText("");
                            // Job payloads in this pass map uname to the name line, lastupdate_n
                            // to the time, salary_n to the status and com_name to the company
                            // line.
                            if (!TextUtils.isEmpty(bean.getUname())) {
                                tv_name.setText(bean.getUname());
                            }
                            if (!TextUtils.isEmpty(bean.getLastupdate_n())) {
                                tv_time.setText(bean.getLastupdate_n());
                            }
                            if (!TextUtils.isEmpty(bean.getSalary_n())) {
                                tv_status.setText(bean.getSalary_n());
                            }
                            if (!TextUtils.isEmpty(bean.getCom_name())) {
                                tv_company_name.setText(bean.getCom_name());
                            }
                            // Each non-empty attribute is appended with a " | " separator, in the
                            // order sex, age, education, experience and job_edu.
                            String value = "";
                            if (!TextUtils.isEmpty(bean.getSex_n())) {
                                value = value + bean.getSex_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getAge())) {
                                value = value + bean.getAge() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getEdu_n())) {
                                value = value + bean.getEdu_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getJob_exp())) {
                                value = value + bean.getJob_exp() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getJob_edu())) {
                                value = value + bean.getJob_edu() + " | ";
                            }

                            if (!TextUtils.isEmpty(value)) {
                                // Dropping the last two characters removes "| " from the final
                                // separator. Example: sex "M" and age "30" build "M | 30 " plus "|
                                // " (9 characters), which is cut to "M | 30 " (7 characters,
                                // trailing space kept).
                                if (value.length() > 2) {
                                    value = value.substring(0, value.length() - 2);
                                }
                            }
                            tv_introduction.setText(value);
                            // A logo containing "http" is used as given; any other non-empty value
                            // is prefixed with Constant.url_local, and an empty logo leaves
                            // com_logo as "".
                            String com_logo = "";
                            if (!TextUtils.isEmpty(bean.getLogo())) {
                                if (bean.getLogo().contains("http")) {
                                    com_logo = bean.getLogo();
                                } else {
                                    com_logo = Constant.url_local + bean.getLogo();
                                }
                            }
                            // The image load has its own catch, so a failure starting it does not
                            // skip the tv_type check that follows.
                            try {
                                RequestOptions options = new RequestOptions();
                                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(context).
                                        load(com_logo).
                                        error(R.mipmap.ic_def2).
                                        apply(options).
                                        dontAnimate().
                                        into(civ_user_header);
                            } catch (Exception e) {
                            }
                            // The tv_type marker is shown only when the bean type is "1" and the
                            // stored "usertype" preference is "2". The reset at the top of this
                            // method hides it again.
                            if (!TextUtils.isEmpty(bean.getType())) {
                                if (bean.getType().equals("1")) {
                                    String type = "";
                                    // The preference is read once to test it and again to store
                                    // it; an empty or missing value leaves type empty, so the
                                    // marker stays hidden.
                                    if (!TextUtils.isEmpty(new ShareUtils(context).GetContent("usertype"))) {
                                        type = new ShareUtils(context).GetContent("usertype");
                                    }

                                    if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                                        if (tv_type != null) {
                                            tv_type.setVisibility(VISIBLE);
                                        }
                                    }


                                }
                            }
                        }
                    }
                } else if (txt.startsWith("resume:")) {
                    // Resume payloads use the same card and views as job payloads but read other
                    // fields: name, lastupdate_format, salary_format and com_name, and city,
                    // experience and education for the introduction line.
                    if (!TextUtils.isEmpty(json) && json.length() > 5) {
                        bubble_job_c.setVisibility(VISIBLE);
                        contentView.setVisibility(GONE);
                        if (showSenderType == true) {
                            bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_white);
                        }
                        jobDetailBean = new Gson().fromJson(json, EsmJobBean.class);
                        if (jobDetailBean != null) {
                            EsmJobBean bean = jobDetailBean;
                            tv_name.setText("");
                            tv_status.setText("");
                            tv_company_name.setText("");
                            tv_introduction.setText("");
                            tv_time.setText("");
                            if (!TextUtils.isEmpty(bean.getName())) {
                                tv_name.setText(bean.getName());
                            }
                            if (!TextUtils.isEmpty(bean.getLastupdate_format())) {
                                tv_time.setText(bean.getLastupdate_format());
                            }
                            if (!TextUtils.isEmpty(bean.getSalary_format())) {
                                tv_status.setText(bean.getSalary_format());
                            }
                            if (!TextUtils.isEmpty(bean.getCom_name())) {
                                tv_company_name.setText(bean.getCom_name());
                            }
                            String value = "";
                            if (!TextUtils.isEmpty(bean.getCity_name())) {
                                value = value + bean.getCity_name() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getExp_name())) {
                                value = value + bean.getExp_name() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getEdu_name())) {
                                value = value + bean.getEdu_name() + " | ";
                            }
                            if (!TextUtils.isEmpty(value)) {
                                if (value.length() > 2) {
                                    value = value.substring(0, value.length() - 2);
                                }
                            }
                            tv_introduction.setText(value);
                            String com_logo = "";
                            // The company logo goes through the same rule as the job branch: full
                            // URLs pass through and other values get Constant.url_local in front.
                            if (!TextUtils.isEmpty(bean.getCom_logo())) {
                                if (bean.getCom_logo().contains("http")) {
                                    com_logo = bean.getCom_logo();
                                } else {
                                    com_logo = Constant.url_local + bean.getCom_logo();
                                }
                            }
                            try {
                                RequestOptions options = new RequestOptions();
                                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(context).
                                        load(com_logo).
                                        error(R.mipmap.ic_def2).
                                        apply(options).
                                        dontAnimate().
                                        into(civ_user_header);
                            } catch (Exception e) {
                            }

                            // Same marker rule as the job branch: bean type "1" together with a
                            // stored "usertype" of "2".
                            if (!TextUtils.isEmpty(bean.getType())) {
                                if (bean.getType().equals("1")) {
                                    String type = "";
                                    if (!TextUtils.isEmpty(new ShareUtils(context).GetContent("usertype"))) {
                                        type = new ShareUtils(context).GetContent("usertype");
                                    }

                                    if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                                        if (tv_type != null) {
                                            tv_type.setVisibility(VISIBLE);
                                        }
                                    }


                                }
                            }
                        }
                    }
                } else if (txt.startsWith("uResume:")) {
                    // uResume payloads also use the job card, but lay it out differently: personal
                    // attributes take the company line and a second, HTML-formatted line shows the
                    // job.
                    if (!TextUtils.isEmpty(json) && json.length() > 5) {
                        bubble_job_c.setVisibility(VISIBLE);
                        contentView.setVisibility(GONE);
                        if (showSenderType == true) {
                            bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_white);
                        }
                        jobDetailBean = new Gson().fromJson(json, EsmJobBean.class);
                        if (jobDetailBean != null) {
                            EsmJobBean bean = jobDetailBean;
                            // tv_company_name2 is used here with no null check, unlike the reset
                            // at the top; if it is null this throws and the catch restores plain
                            // text.
                            tv_company_name2.setText("");
                            tv_name.setText("");
                            tv_status.setText("");
                            tv_company_name.setText("");
                            tv_introduction.setText("");
                            tv_time.setText("");
                            // Name, time and status come from uname, lastupdate_n and salary_n, as
                            // in the job branch.
                            if (!TextUtils.isEmpty(bean.getUname())) {
                                tv_name.setText(bean.getUname());
                            }
                            if (!TextUtils.isEmpty(bean.getLastupdate_n())) {
                                tv_time.setText(bean.getLastupdate_n());
                            }
                            if (!TextUtils.isEmpty(bean.getSalary_n())) {
                                tv_status.setText(bean.getSalary_n());
                            }
                            // The attribute list here is sex, age, education, exp_n and city;
                            // after the trailing cut it goes to the company line, and
                            // tv_introduction stays cleared.
                            String value = "";
                            if (!TextUtils.isEmpty(bean.getSex_n())) {
                                value = value + bean.getSex_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getAge())) {
                                value = value + bean.getAge() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getEdu_n())) {
                                value = value + bean.getEdu_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getExp_n())) {
                                value = value + bean.getExp_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getCity())) {
                                value = value + bean.getCity() + " | ";
                            }

                            if (!TextUtils.isEmpty(value)) {
                                if (value.length() > 2) {
                                    value = value.substring(0, value.length() - 2);
                                }
                            }
                            tv_company_name.setText(value);

                            String value2 = "";
                            // Bean values are HTML-escaped before the <strong> tag is added, so
                            // only that tag is read as markup when the line is parsed.
                            if (!TextUtils.isEmpty(bean.getJob_name())) {
                                value2 = value2 + "<strong>" + TextUtils.htmlEncode(bean.getJob_name()) + "</strong> | ";
                            }

                            if (!TextUtils.isEmpty(bean.getJobstatus_n())) {
                                value2 = value2 + TextUtils.htmlEncode(bean.getJobstatus_n()) + " | ";
                            }

                            // tv_company_name2 stays hidden unless this second line has content.
                            // The reset at the top of this method also hides it for other payloads.
                            tv_company_name2.setVisibility(GONE);
                            if (!TextUtils.isEmpty(value2)) {
                                if (value2.length() > 2) {
                                    tv_company_name2.setVisibility(VISIBLE);
                                    // The same two-character cut applies to the HTML string.
                                    // Example: job name "Dev" alone builds "<strong>Dev</strong> |
                                    // ", which becomes "<strong>Dev</strong> " and shows "Dev" in
                                    // bold.
                                    value2 = value2.substring(0, value2.length() - 2);
                                    tv_company_name2.setText(Html.fromHtml(value2 + ""));
                                }
                            }


                            String com_logo = "";
                            // The avatar comes from photo_n, under the same "http" or
                            // Constant.url_local rule as the logos.
                            if (!TextUtils.isEmpty(bean.getPhoto_n())) {
                                if (bean.getPhoto_n().contains("http")) {
                                    com_logo = bean.getPhoto_n();
                                } else {
                                    com_logo = Constant.url_local + bean.getPhoto_n();
                                }
                            }
                            try {
                                RequestOptions options = new RequestOptions();
                                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(context).
                                        load(com_logo).
                                        error(R.mipmap.ic_def2).
                                        apply(options).
                                        dontAnimate().
                                        into(civ_user_header);
                            } catch (Exception e) {
                            }
                            // Same marker rule as the job branch.
                            if (!TextUtils.isEmpty(bean.getType())) {
                                if (bean.getType().equals("1")) {
                                    String type = "";
                                    if (!TextUtils.isEmpty(new ShareUtils(context).GetContent("usertype"))) {
                                        type = new ShareUtils(context).GetContent("usertype");
                                    }

                                    if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                                        if (tv_type != null) {
                                            tv_type.setVisibility(VISIBLE);
                                        }
                                    }


                                }
                            }
                        }
                    }
                } else if (txt.startsWith("cert:")) {
                    // Cert payloads switch to the cert card and fill its own views from an
                    // EsmCertBean.
                    if (!TextUtils.isEmpty(json) && json.length() > 5) {
                        bubble_cert_c.setVisibility(VISIBLE);
                        contentView.setVisibility(GONE);
                        if (showSenderType == true) {
                            bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_white);
                        }
                        certDetailBean = new Gson().fromJson(json, EsmCertBean.class);
                        if (certDetailBean != null) {
                            EsmCertBean bean = certDetailBean;
                            tv_name_cert.setText("");
                            tv_status_cert.setText("");
                            tv_company_name_cert.setText("");
                            tv_introduction_cert.setText("");
                            tv_time_cert.setText("");
                            // Name, lastupdate_format and com_name fill the cert card; the status
                            // line is cleared and never filled in this branch.
                            if (!TextUtils.isEmpty(bean.getName())) {
                                tv_name_cert.setText(bean.getName());
                            }
                            if (!TextUtils.isEmpty(bean.getLastupdate_format())) {
                                tv_time_cert.setText(bean.getLastupdate_format());
                            }
                            tv_status_cert.setText("");
                            if (!TextUtils.isEmpty(bean.getCom_name())) {
                                tv_company_name_cert.setText(bean.getCom_name());
                            }
                            String value = "";
                            // Introduction order here is city, education, experience, joined and
                            // cut as in the job branch.
                            if (!TextUtils.isEmpty(bean.getCity_name())) {
                                value = value + bean.getCity_name() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getEdu_name())) {
                                value = value + bean.getEdu_name() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getExp_name())) {
                                value = value + bean.getExp_name() + " | ";
                            }
                            if (!TextUtils.isEmpty(value)) {
                                if (value.length() > 2) {
                                    value = value.substring(0, value.length() - 2);
                                }
                            }
                            tv_introduction_cert.setText(value);
                            String com_logo = "";
                            if (!TextUtils.isEmpty(bean.getCom_logo())) {
                                if (bean.getCom_logo().contains("http")) {
                                    com_logo = bean.getCom_logo();
                                } else {
                                    com_logo = Constant.url_local + bean.getCom_logo();
                                }
                            }
                            // This image load is not wrapped, so a failure here reaches the catch
                            // of this pass, which hides the card that was just filled.
                            RequestOptions options = new RequestOptions();
                            options.diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(context).
                                    load(com_logo).
                                    error(R.mipmap.ic_def2).
                                    apply(options).
                                    dontAnimate().
                                    into(civ_user_header_cert);
                        }

                    }
                } else if (txt.startsWith("uCert:")) {
                    // uCert payloads use the cert card with their own mapping: lastupdate_n for
                    // the time, salary_n for the status, and two composed lines.
                    if (!TextUtils.isEmpty(json) && json.length() > 5) {
                        bubble_cert_c.setVisibility(VISIBLE);
                        contentView.setVisibility(GONE);
                        if (showSenderType == true) {
                            bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_white);
                        }
                        certDetailBean = new Gson().fromJson(json, EsmCertBean.class);
                        if (certDetailBean != null) {
                            EsmCertBean bean = certDetailBean;
                            tv_name_cert.setText("");
                            tv_status_cert.setText("");
                            tv_company_name_cert.setText("");
                            tv_introduction_cert.setText("");
                            tv_time_cert.setText("");
                            if (!TextUtils.isEmpty(bean.getName())) {
                                tv_name_cert.setText(bean.getName());
                            }
                            if (!TextUtils.isEmpty(bean.getLastupdate_n())) {
                                tv_time_cert.setText(bean.getLastupdate_n());
                            }
                            tv_status_cert.setText("");
                            if (!TextUtils.isEmpty(bean.getSalary_n())) {
                                tv_status_cert.setText(bean.getSalary_n());
                            }
                            String value = "";
                            // The company line gets the certificate type and subtype; when both
                            // are empty it keeps the "" from the clear above.
                            if (!TextUtils.isEmpty(bean.getCert_type_n())) {
                                value = value + bean.getCert_type_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getCert_type_son_n())) {
                                value = value + bean.getCert_type_son_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(value)) {
                                if (value.length() > 2) {
                                    value = value.substring(0, value.length() - 2);
                                }
                            }
                            if (!TextUtils.isEmpty(value)) {
                                tv_company_name_cert.setText(value);
                            }
                            // value is reset and reused for the introduction line: registration
                            // situation, certificate state and province.
                            value = "";
                            if (!TextUtils.isEmpty(bean.getReg_situation_n())) {
                                value = value + bean.getReg_situation_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getCert_state_n())) {
                                value = value + bean.getCert_state_n() + " | ";
                            }
                            if (!TextUtils.isEmpty(bean.getProvinceid_n())) {
                                // The province is followed by two spaces instead of " | ", so the
                                // two-character cut removes exactly that padding. Example: "A | B
                                // | P  " becomes "A | B | P"; with no province, "A | B | " becomes
                                // "A | B ".
                                value = value + bean.getProvinceid_n() + "  ";
                            }
                            if (!TextUtils.isEmpty(value)) {
                                if (value.length() > 2) {
                                    value = value.substring(0, value.length() - 2);
                                }
                            }
                            tv_introduction_cert.setText(value);
                            String com_logo = "";
                            // The card image comes from cert_mould, under the same "http" or
                            // Constant.url_local rule.
                            if (!TextUtils.isEmpty(bean.getCert_mould())) {
                                if (bean.getCert_mould().contains("http")) {
                                    com_logo = bean.getCert_mould();
                                } else {
                                    com_logo = Constant.url_local + bean.getCert_mould();
                                }
                            }
                            // Not wrapped either: an exception here ends this pass in the catch
                            // below, which switches the row back to plain text.
                            RequestOptions options = new RequestOptions();
                            options.diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(context).
                                    load(com_logo).
                                    error(R.mipmap.ic_def2).
                                    apply(options).
                                    dontAnimate().
                                    into(civ_user_header_cert);
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Texts written into the card fields before the failure stay in those views; they are
            // hidden along with their cards.
            bubble_job_c.setVisibility(GONE);
            bubble_cert_c.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            if (showSenderType == true) {
                bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
            }
        }


        // Second pass over the "text" attribute; keeps the previous value when it is absent
        try {
            try {
                // Only the "text" attribute is re-read. If it exists but is empty, txt becomes ""
                // and this pass renders nothing, while whatever the first pass showed stays on
                // screen.
                txt = message.getStringAttribute("text");
            } catch (HyphenateException e) {

            }
            if (txt != null) {
                if (!TextUtils.isEmpty(txt)) {
                    String json = "";
                    // This pass knows only the job, resume and cert prefixes, so uResume and uCert
                    // payloads keep the layout the first pass gave them.
                    if (txt.startsWith("job:")) {
                        json = txt.substring(4, txt.length());
                    } else if (txt.startsWith("resume:")) {
                        json = txt.substring(7, txt.length());
                    } else if (txt.startsWith("cert:")) {
                        json = txt.substring(5, txt.length());
                    }
                    // A payload in the "text" attribute with one of these prefixes is rendered
                    // twice; this pass runs later, so its values are the ones left on screen.
                    if (txt.startsWith("job:")) {
                        if (!TextUtils.isEmpty(json) && json.length() > 5) {
                            bubble_job_c.setVisibility(VISIBLE);
                            contentView.setVisibility(GONE);
                            if (showSenderType == true) {
                                bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_white);
                            }

                            // This pass sets no reset before parsing, so a card shown by the first
                            // pass is already visible when these lines run.
                            jobDetailBean = new Gson().fromJson(json, EsmJobBean.class);
                            if (jobDetailBean != null) {
                                EsmJobBean bean = jobDetailBean;
                                // The clear below also wipes values the first pass wrote for the
                                // same payload.
                                tv_name.setText("");
                                tv_status.setText("");
                                tv_company_name.setText("");
                                tv_introduction.setText("");
                                tv_time.setText("");
                                // Job payloads in this pass read name, datetime_n and job_salary
                                // instead of uname, lastupdate_n and salary_n. Example: a "text"
                                // payload with uname but no name first shows uname, then ends with
                                // a blank name line after this clear.
                                if (!TextUtils.isEmpty(bean.getName())) {
                                    tv_name.setText(bean.getName());
                                }
                                if (!TextUtils.isEmpty(bean.getDatetime_n())) {
                                    tv_time.setText(bean.getDatetime_n());
                                }
                                if (!TextUtils.isEmpty(bean.getJob_salary())) {
                                    tv_status.setText(bean.getJob_salary());
                                }
                                if (!TextUtils.isEmpty(bean.getCom_name())) {
                                    tv_company_name.setText(bean.getCom_name());
                                }
                                String value = "";
                                // The introduction here starts from job_city_two, followed by
                                // job_exp and job_edu, and is cut the same way.
                                if (!TextUtils.isEmpty(bean.getJob_city_two())) {
                                    value = value + bean.getJob_city_two() + " | ";
                                }
                                if (!TextUtils.isEmpty(bean.getJob_exp())) {
                                    value = value + bean.getJob_exp() + " | ";
                                }
                                if (!TextUtils.isEmpty(bean.getJob_edu())) {
                                    value = value + bean.getJob_edu() + " | ";
                                }
                                if (!TextUtils.isEmpty(value)) {
                                    if (value.length() > 2) {
                                        value = value.substring(0, value.length() - 2);
                                    }
                                }
                                tv_introduction.setText(value);
                                String com_logo = "";
                                // The logo uses the same rule as the first pass: full URLs pass
                                // through, other values get Constant.url_local in front.
                                if (!TextUtils.isEmpty(bean.getLogo())) {
                                    if (bean.getLogo().contains("http")) {
                                        com_logo = bean.getLogo();
                                    } else {
                                        com_logo = Constant.url_local + bean.getLogo();
                                    }
                                }
                                // Wrapped like the first pass, so a failed image load still lets
                                // the marker check run.
                                try {
                                    RequestOptions options = new RequestOptions();
                                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    Glide.with(context).
                                            load(com_logo).
                                            error(R.mipmap.ic_def2).
                                            apply(options).
                                            dontAnimate().
                                            into(civ_user_header);
                                } catch (Exception e) {
                                }
                                // Same marker rule as the first-pass job branch.
                                if (!TextUtils.isEmpty(bean.getType())) {
                                    if (bean.getType().equals("1")) {
                                        String type = "";
                                        if (!TextUtils.isEmpty(new ShareUtils(context).GetContent("usertype"))) {
                                            type = new ShareUtils(context).GetContent("usertype");
                                        }

                                        if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                                            if (tv_type != null) {
                                                tv_type.setVisibility(VISIBLE);
                                            }
                                        }


                                    }
                                }
                            }
                        }
                    } else if (txt.startsWith("resume:")) {
                        // The resume mapping here matches the first pass field for field, so the
                        // second rendering writes the same values again.
                        if (!TextUtils.isEmpty(json) && json.length() > 5) {
                            bubble_job_c.setVisibility(VISIBLE);
                            contentView.setVisibility(GONE);
                            if (showSenderType == true) {
                                bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_white);
                            }
                            jobDetailBean = new Gson().fromJson(json, EsmJobBean.class);
                            if (jobDetailBean != null) {
                                EsmJobBean bean = jobDetailBean;
                                tv_name.setText("");
                                tv_status.setText("");
                                tv_company_name.setText("");
                                tv_introduction.setText("");
                                tv_time.setText("");
                                if (!TextUtils.isEmpty(bean.getName())) {
                                    tv_name.setText(bean.getName());
                                }
                                if (!TextUtils.isEmpty(bean.getLastupdate_format())) {
                                    tv_time.setText(bean.getLastupdate_format());
                                }
                                if (!TextUtils.isEmpty(bean.getSalary_format())) {
                                    tv_status.setText(bean.getSalary_format());
                                }
                                if (!TextUtils.isEmpty(bean.getCom_name())) {
                                    tv_company_name.setText(bean.getCom_name());
                                }
                                String value = "";
                                if (!TextUtils.isEmpty(bean.getCity_name())) {
                                    value = value + bean.getCity_name() + " | ";
                                }
                                if (!TextUtils.isEmpty(bean.getExp_name())) {
                                    value = value + bean.getExp_name() + " | ";
                                }
                                if (!TextUtils.isEmpty(bean.getEdu_name())) {
                                    value = value + bean.getEdu_name() + " | ";
                                }
                                if (!TextUtils.isEmpty(value)) {
                                    if (value.length() > 2) {
                                        value = value.substring(0, value.length() - 2);
                                    }
                                }
                                tv_introduction.setText(value);
                                String com_logo = "";
                                if (!TextUtils.isEmpty(bean.getCom_logo())) {
                                    if (bean.getCom_logo().contains("http")) {
                                        com_logo = bean.getCom_logo();
                                    } else {
                                        com_logo = Constant.url_local + bean.getCom_logo();
                                    }
                                }
                                try {
                                    RequestOptions options = new RequestOptions();
                                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    Glide.with(context).
                                            load(com_logo).
                                            error(R.mipmap.ic_def2).
                                            apply(options).
                                            dontAnimate().
                                            into(civ_user_header);
                                } catch (Exception e) {
                                }

                                if (!TextUtils.isEmpty(bean.getType())) {
                                    if (bean.getType().equals("1")) {
                                        String type = "";
                                        if (!TextUtils.isEmpty(new ShareUtils(context).GetContent("usertype"))) {
                                            type = new ShareUtils(context).GetContent("usertype");
                                        }

                                        if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                                            if (tv_type != null) {
                                                tv_type.setVisibility(VISIBLE);
                                            }
                                        }


                                    }
                                }
                            }
                        }
                    } else if (txt.startsWith("cert:")) {
                        // The cert mapping also matches the first pass, including the cleared
                        // status line.
                        if (!TextUtils.isEmpty(json) && json.length() > 5) {
                            bubble_cert_c.setVisibility(VISIBLE);
                            contentView.setVisibility(GONE);
                            if (showSenderType == true) {
                                bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg_white);
                            }
                            certDetailBean = new Gson().fromJson(json, EsmCertBean.class);
                            if (certDetailBean != null) {
                                EsmCertBean bean = certDetailBean;
                                tv_name_cert.setText("");
                                tv_status_cert.setText("");
                                tv_company_name_cert.setText("");
                                tv_introduction_cert.setText("");
                                tv_time_cert.setText("");
                                if (!TextUtils.isEmpty(bean.getName())) {
                                    tv_name_cert.setText(bean.getName());
                                }
                                if (!TextUtils.isEmpty(bean.getLastupdate_format())) {
                                    tv_time_cert.setText(bean.getLastupdate_format());
                                }
                                tv_status_cert.setText("");
                                if (!TextUtils.isEmpty(bean.getCom_name())) {
                                    tv_company_name_cert.setText(bean.getCom_name());
                                }
                                String value = "";
                                if (!TextUtils.isEmpty(bean.getCity_name())) {
                                    value = value + bean.getCity_name() + " | ";
                                }
                                if (!TextUtils.isEmpty(bean.getEdu_name())) {
                                    value = value + bean.getEdu_name() + " | ";
                                }
                                if (!TextUtils.isEmpty(bean.getExp_name())) {
                                    value = value + bean.getExp_name() + " | ";
                                }
                                if (!TextUtils.isEmpty(value)) {
                                    if (value.length() > 2) {
                                        value = value.substring(0, value.length() - 2);
                                    }
                                }
                                tv_introduction_cert.setText(value);
                                String com_logo = "";
                                if (!TextUtils.isEmpty(bean.getCom_logo())) {
                                    if (bean.getCom_logo().contains("http")) {
                                        com_logo = bean.getCom_logo();
                                    } else {
                                        com_logo = Constant.url_local + bean.getCom_logo();
                                    }
                                }
                                // Unwrapped, so a failure here reaches the catch below.
                                RequestOptions options = new RequestOptions();
                                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(context).
                                        load(com_logo).
                                        error(R.mipmap.ic_def2).
                                        apply(options).
                                        dontAnimate().
                                        into(civ_user_header_cert);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            // This catch hides both cards even if the first pass filled one of them, so a failure
            // in the second pass leaves the row as plain text.
            bubble_job_c.setVisibility(GONE);
            bubble_cert_c.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            if (showSenderType == true) {
                bubble.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
            }
        }

        // The body text, with emoji codes turned into images, is set even when a card has hidden
        // the content view, so the view always holds the body.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());

        // 设置内容
        contentView.setText(span, TextView.BufferType.SPANNABLE);

    }

    @Override
    protected void onMessageCreate() {
        // setStatus takes the progress visibility first and the error status visibility second; a
        // new message shows only the progress view.
        setStatus(VISIBLE, GONE);
    }

    @Override
    protected void onMessageSuccess() {
        // A finished send hides both the progress and error views.
        setStatus(GONE, GONE);
        // The read count is shown only on sent ding messages, using the ack count the message
        // holds at this point.
        if (isSender() && EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
            ackedView.setVisibility(View.VISIBLE);
            int groupAckCount = message.groupAckCount();
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), groupAckCount));
        }
        // Registers the listener for this message so later ack updates reach onAckUserUpdate.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    @Override
    protected void onMessageError() {
        // A failed send hides the progress view and shows the error status.
        setStatus(GONE, VISIBLE);
    }

    @Override
    protected void onMessageInProgress() {
        // While sending, the row shows the same state as a newly created message.
        setStatus(VISIBLE, GONE);
    }

    /**
     * Called with the number of users who acked; it returns at once when the layout has no ack
     * view.
     */
    public void onAckUserUpdate(int count) {
        if (ackedView == null) {
            return;
        }

        // The update is posted to the ack view, so it runs on the UI thread whichever thread
        // delivered the count, and the sender check is made when it runs.
        ackedView.post(() -> {
            if (isSender()) {
                ackedView.setVisibility(View.VISIBLE);
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        });
    }

    /**
     * Adapts the helper's callback by passing only the size of the users collection on.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = users -> onAckUserUpdate(users.size());

    /**
     * Both views come from the base row and either may be null, so each is checked before its
     * visibility is set.
     */
    private void setStatus(int progressVisibility, int statusVisibility) {
        if (progressBar != null)
            progressBar.setVisibility(progressVisibility);
        if (statusView != null) {
            statusView.setVisibility(statusVisibility);
        }
    }
}
