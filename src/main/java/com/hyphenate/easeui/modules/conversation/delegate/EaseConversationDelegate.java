package com.hyphenate.easeui.modules.conversation.delegate;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradano.RetrofitHttpApi.bean.ExtBean;
import com.bradano.RetrofitHttpApi.utils.ShareUtil;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.manager.EasePreferenceManager;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.HXBean;
import com.hyphenate.easeui.utils.PushHXBeanUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Date;
import java.util.Map;

/**
 * Binds rows backed by an EMConversation. The name, avatar and tag line come from the last
 * message's ext attributes and from the local cache, and depend on the "usertype" value stored in
 * ShareUtil.
 */
public class EaseConversationDelegate extends EaseDefaultConversationDelegate {

    public EaseConversationDelegate(EaseConversationSetStyle setModel) {
        super(setModel);
    }

    @Override
    public boolean isForViewType(EaseConversationInfo item, int position) {
        // The cast in onBindConViewHolder relies on this check: only rows whose info is an
        // EMConversation reach it.
        return item != null && item.getInfo() instanceof EMConversation;
    }


    @Override
    protected void onBindConViewHolder(ViewHolder holder, int position, EaseConversationInfo conversationInfo) {
        EMConversation conversation = (EMConversation) conversationInfo.getInfo();
        Context mContext = holder.itemView.getContext();
        // This is the peer user id for one-to-one chats and the group or room id otherwise. The
        // cache lookups, the "_com" test and the name fallback all key on it.
        String emUserId = conversation.conversationId();
        try {
            // Only usertype "2" and "3" fill the tag line. Any exception here, including a null
            // last message, skips the rest of the tag block without affecting the binding below.
            String userType = new ShareUtil(mContext).GetContent("usertype");
            if (!TextUtils.isEmpty(userType)) {
                if (userType.equals("2")) {
                    //获取最后一条消息中的扩展字段信息
                    Map<String, Object> ext = conversation.getLastMessage().ext();
                    String ext_str = "";
                    // The last message's "r_ext" takes priority. The local cache is read only when
                    // "r_ext" is missing or empty.
                    if (ext != null && ext.get("r_ext") != null && !TextUtils.isEmpty(ext.get("r_ext").toString())) {
                        //从消息中解析出bean数据,
                        try {
                            ExtBean extBean = new Gson().fromJson(ext.get("r_ext").toString(), ExtBean.class);
                            holder.name_tip.setVisibility(View.GONE);
                            if (extBean != null) {
                                if (!TextUtils.isEmpty(extBean.getExp())) {
                                    // Each piece ends in "|". For example, exp "E", age "30", edu
                                    // "D" build "E|30岁|D|".
                                    ext_str += extBean.getExp() + "|";
                                }
                                if (!TextUtils.isEmpty(extBean.getAge())) {
                                    ext_str += extBean.getAge() + "岁|";
                                }
                                if (!TextUtils.isEmpty(extBean.getEdu())) {
                                    ext_str += extBean.getEdu() + "|";
                                }
                            }
                        } catch (JsonSyntaxException jsonSyntaxException) {
                        }
                    } else {
                        //获取缓存中的消息内容,然后进行解析
                        try {
                            /*直接获取本地缓存的扩展字段信息*/
                            HXBean hxBean = new PushHXBeanUtils().getHXBean(mContext, emUserId);
                            if (hxBean != null) {
                                String r_ext_str = hxBean.getR_ext_str();
                                if (!TextUtils.isEmpty(r_ext_str)) {
                                    try {
                                        ExtBean extBean = new Gson().fromJson(r_ext_str.toString(), ExtBean.class);
                                        holder.name_tip.setVisibility(View.GONE);
                                        if (extBean != null) {
                                            if (!TextUtils.isEmpty(extBean.getExp())) {
                                                ext_str += extBean.getExp() + "|";
                                            }
                                            if (!TextUtils.isEmpty(extBean.getAge())) {
                                                ext_str += extBean.getAge() + "岁|";
                                            }
                                            if (!TextUtils.isEmpty(extBean.getEdu())) {
                                                ext_str += extBean.getEdu() + "|";
                                            }
                                        }
                                    } catch (JsonSyntaxException jsonSyntaxException) {
                                    }
                                }
                            }
                        } catch (Exception exception) {
                        }
                    }
                    // A length over 1 means at least one piece was added. Dropping the last
                    // character removes the trailing bar, so "E|30岁|D|" becomes "E|30岁|D". If
                    // nothing was added, name_tip keeps its current visibility and text.
                    if (ext_str.length() > 1) {
                        ext_str = ext_str.substring(0, ext_str.length() - 1);
                        holder.name_tip.setVisibility(View.VISIBLE);
                        holder.name_tip.setText(ext_str);
                    }
                } else if (userType.equals("3")) {
                    Map<String, Object> extr = conversation.getLastMessage().ext();
                    String extr_str = "";
                    if (extr != null && extr.get("r_ext") != null && !TextUtils.isEmpty(extr.get("r_ext").toString())) {
                        //根据环信ID拼接的信息进行解析，_com代表代理公司 单独处理
                        try {
                            ExtBean extBean = new Gson().fromJson(extr.get("r_ext").toString(), ExtBean.class);
                            holder.name_tip.setVisibility(View.GONE);
                            // Ids containing "_com" never get a tag from "r_ext".
                            if (extBean != null && !emUserId.contains("_com")) {
                                if (!TextUtils.isEmpty(extBean.getExp())) {
                                    extr_str += extBean.getExp() + "|";
                                }
                                if (!TextUtils.isEmpty(extBean.getAge())) {
                                    extr_str += extBean.getAge() + "岁|";
                                }
                                if (!TextUtils.isEmpty(extBean.getEdu())) {
                                    extr_str += extBean.getEdu() + "|";
                                }
                            }
                        } catch (JsonSyntaxException jsonSyntaxException) {
                        }
                        // The cache fallback also runs when "r_ext" held no usable fields or was
                        // not valid JSON. For "_com" ids, obtainingLocalData also returns "", so
                        // those rows end up without a tag.
                        if (extr_str.length() <= 1) {
                            extr_str = obtainingLocalData(mContext, emUserId, holder);
                        }
                    } else {
                        //从本地获取的，数据库获取数据根据环信ID拼接的信息进行解析
                        try {
                            /*直接获取本地缓存的扩展字段信息*/
                            HXBean hxBean = new PushHXBeanUtils().getHXBean(mContext, emUserId);
                            if (hxBean != null) {
                                String r_ext_str = hxBean.getR_ext_str();
                                if (!TextUtils.isEmpty(r_ext_str)) {
                                    try {
                                        ExtBean extBean = new Gson().fromJson(r_ext_str.toString(), ExtBean.class);
                                        holder.name_tip.setVisibility(View.GONE);
                                        if (extBean != null) {
                                            if (!TextUtils.isEmpty(extBean.getExp())) {
                                                extr_str += extBean.getExp() + "|";
                                            }
                                            if (!TextUtils.isEmpty(extBean.getAge())) {
                                                extr_str += extBean.getAge() + "岁|";
                                            }
                                            if (!TextUtils.isEmpty(extBean.getEdu())) {
                                                extr_str += extBean.getEdu() + "|";
                                            }
                                        }
                                    } catch (JsonSyntaxException jsonSyntaxException) {
                                    }
                                }
                            }
                        } catch (Exception exception) {
                        }
                    }
                    if (extr_str.length() > 1) {
                        extr_str = extr_str.substring(0, extr_str.length() - 1);
                        holder.name_tip.setVisibility(View.VISIBLE);
                        holder.name_tip.setText(extr_str);
                    }
                }
            }
        } catch (Exception exception) {
        }

        // Any non-empty ext field gives the row the top background. It is cleared otherwise so a
        // reused row does not keep it.
        if (!TextUtils.isEmpty(conversation.getExtField())) {
            holder.listIteaseLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ease_conversation_top_bg));
        } else {
            holder.listIteaseLayout.setBackground(null);
        }

        // show at list
        holder.mentioned.setVisibility(View.GONE);
        String groupName = emUserId;
        int defaultAvatar = R.drawable.ease_default_avatar;
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            // The mention label applies only to group chats. It was set to GONE just before so
            // reused rows start clear.
            if (EaseAtMessageHelper.get().hasAtMeMsg(emUserId)) {
                holder.mentioned.setText(R.string.were_mentioned);
                holder.mentioned.setVisibility(View.VISIBLE);
            }
            defaultAvatar = R.drawable.ease_group_icon;
            EMGroup group = EMClient.getInstance().groupManager().getGroup(emUserId);
            if (group != null) {
                groupName = group.getGroupName();
            }
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            defaultAvatar = R.drawable.ease_chat_room_icon;
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(emUserId);
            if (room != null && !TextUtils.isEmpty(room.getName())) {
                groupName = room.getName();
            }
        } else {
            if (holder.name != null) {
                String nickname = "";
                if (!TextUtils.isEmpty(nickname)) {
                    holder.name.setText(nickname);
                    if (!TextUtils.isEmpty(nickname)) {
                        String usertype = new ShareUtil(mContext).GetContent("usertype");
                    }
                }
            }
            if (holder.avatar != null) {
                String head = "";
                if (!TextUtils.isEmpty(head)) {
                    Glide.with(holder.mContext).load(head).error(R.mipmap.ic_def2).into(holder.avatar);
                }
            }
        }

        //set unread count
        if (!setModel.isHideUnreadDot()) {
            // When the style hides the dot, the unread view is not touched here.
            showUnreadNum(holder, conversation.getUnreadMsgCount());
        }

        //set message info
        if (conversation.getAllMsgCount() != 0) {
            // With zero messages, the message, time and failure-state views are left as they are.
            EMMessage lastMessage = conversation.getLastMessage();
            holder.message.setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(lastMessage, mContext)));
            holder.time.setText(EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime())));
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.mMsgState.setVisibility(View.VISIBLE);
            } else {
                holder.mMsgState.setVisibility(View.GONE);
            }
        }

        String draft = "";
        // A mention takes priority over a draft. The draft label, and the draft text in place of
        // the digest, appear only when no mention is shown.
        if (holder.mentioned.getVisibility() != View.VISIBLE) {
            draft = EasePreferenceManager.getInstance().getUnSendMsgInfo(emUserId);
            if (!TextUtils.isEmpty(draft)) {
                holder.mentioned.setText(R.string.were_not_send_msg);
                holder.message.setText(draft);
                holder.mentioned.setVisibility(View.VISIBLE);
            }
        }

        String head = "";
        String nickname = "";
        try {
            // The "head" and "name" attributes are taken only when the last message came from the
            // peer itself. A missing "head" reads as empty; a missing "name" throws
            // HyphenateException, which leaves the empty default.
            if (conversation.getLastMessage() != null && conversation.getLastMessage().getFrom() != null && conversation.getLastMessage().getFrom().equals(emUserId)) {
                if (conversation.getLastMessage() != null && conversation.getLastMessage().getStringAttribute("head", "") != null && !TextUtils.isEmpty(conversation.getLastMessage().getStringAttribute("head", ""))) {
                    head = conversation.getLastMessage().getStringAttribute("head", "");
                }
                if (conversation.getLastMessage() != null && conversation.getLastMessage().getStringAttribute("name") != null && !TextUtils.isEmpty(conversation.getLastMessage().getStringAttribute("name"))) {
                    nickname = conversation.getLastMessage().getStringAttribute("name");
                }
            }
        } catch (HyphenateException e) {
        }

        /*直接获取本地缓存的扩展字段信息*/
        String r_ext_str = "";
        try {
            // This runs after the message attributes, so a cache entry overrides both head and
            // nickname, even with empty values.
            HXBean hxBean = new PushHXBeanUtils().getHXBean(mContext, emUserId);
            if (hxBean != null) {
                head = hxBean.getAvatar();
                nickname = hxBean.getNick_name();
                r_ext_str = hxBean.getR_ext_str();
            }
        } catch (Exception exception) {
        }


        // The nickname wins, otherwise the group name is used. The text set here is then restyled
        // below when it contains "-".
        if (holder.name != null) {
            if (!TextUtils.isEmpty(nickname)) {
                holder.name.setText(nickname);
            } else {
                holder.name.setText(groupName);
            }
            String name = holder.name.getText().toString();
            if (!TextUtils.isEmpty(name)){
                SpannableString ellipsize = null;
                String userType = new ShareUtil(mContext).GetContent("usertype");
                // The part before the first "-" is the tag and the rest is the info. Names without
                // "-" keep the plain text set above.
                if (name.contains("-")) {
                    try {
                        if (!TextUtils.isEmpty(userType)&&userType.equals("1")) {
                            /*经纪人*/
                            String tag = name.substring(0, name.indexOf("-"));
                            String einfo = name.substring(name.indexOf("-") + 1, name.length());
                            //1.1:获取单位和地区信息,并进行字体类型改变
                            String dw = "";
                            String dq = "";
                            // Info is split at the first "·". For example, "T-U·R" gives dw "U"
                            // and dq "R", so the result is "U T R". Info without "·" gives "U T "
                            // with a trailing space.
                            if (!TextUtils.isEmpty(einfo) && einfo.contains("·")) {
                                dw = einfo.substring(0, einfo.indexOf("·"));
                                dq = einfo.substring(einfo.indexOf("·") + 1, einfo.length());
                            } else if (!TextUtils.isEmpty(einfo) && !einfo.contains("·")) {
                                dw = einfo.substring(0, einfo.length());
                                dq = "";
                            }

                            String tag_name = dw + " " + tag + " " + dq;
                            ellipsize = new SpannableString(tag_name);
                            // Everything after dw, that is the tag and region, is drawn at 0.7
                            // size in gray, so dw stays the prominent part.
                            ellipsize.setSpan(new RelativeSizeSpan(0.7f), dw.length(), tag_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ellipsize.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), dw.length(), tag_name.length(), 0);
                        } else if (!TextUtils.isEmpty(userType)&&userType.equals("2")){
                            /*业主*/
                            String tag = name.substring(0, name.indexOf("-"));
                            String einfo = name.substring(name.indexOf("-") + 1, name.length());
                            //1.1:获取单位和地区信息,并进行字体类型改变
                            String tag_name = tag + " " + einfo;
                            ellipsize = new SpannableString(tag_name);
                            //1.2:获取标签类别并进行字体的更改
                            ellipsize.setSpan(new RelativeSizeSpan(0.7f), tag.length(), tag_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ellipsize.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), tag.length(), tag_name.length(), 0);
                            TextUtils.isEmpty(r_ext_str);
                        } else if (!TextUtils.isEmpty(userType)&&userType.equals("3") && !TextUtils.isEmpty(emUserId)){
                            // In usertype "3", "_com" ids use the tag-first layout and all other
                            // ids use the dw-first layout.
                            boolean company = emUserId.contains("_com");
                            if (company){
                                String tag = name.substring(0, name.indexOf("-"));
                                String einfo = name.substring(name.indexOf("-") + 1, name.length());
                                //1.1:获取单位和地区信息,并进行字体类型改变
                                String tag_name = tag + " " + einfo;
                                ellipsize = new SpannableString(tag_name);
                                //1.2:获取标签类别并进行字体的更改
                                ellipsize.setSpan(new RelativeSizeSpan(0.7f), tag.length(), tag_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ellipsize.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), tag.length(), tag_name.length(), 0);
                                TextUtils.isEmpty(r_ext_str);
                            } else {
                                /*经纪人*/
                                String tag = name.substring(0, name.indexOf("-"));
                                String einfo = name.substring(name.indexOf("-") + 1, name.length());
                                //1.1:获取单位和地区信息,并进行字体类型改变
                                String dw = "";
                                String dq = "";
                                if (!TextUtils.isEmpty(einfo) && einfo.contains("·")) {
                                    dw = einfo.substring(0, einfo.indexOf("·"));
                                    dq = einfo.substring(einfo.indexOf("·") + 1, einfo.length());
                                } else if (!TextUtils.isEmpty(einfo) && !einfo.contains("·")) {
                                    dw = einfo.substring(0, einfo.length());
                                    dq = "";
                                }

                                String tag_name = dw + " " + tag + " " + dq;
                                ellipsize = new SpannableString(tag_name);
                                ellipsize.setSpan(new RelativeSizeSpan(0.7f), dw.length(), tag_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ellipsize.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), dw.length(), tag_name.length(), 0);
                            }
                        }
                    } catch (Exception e) {
                        // whatever was built so far is still shown below
                    }
                    try {
                        // If usertype matches none of the branches, ellipsize is still null here
                        // and the name text is cleared.
                        holder.name.setText(ellipsize);
                        holder.name.setMovementMethod(LinkMovementMethod.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (holder.avatar != null) {
            // A failed load shows ic_def2. An empty head uses the type's default avatar, which
            // also resets a reused row.
            if (!TextUtils.isEmpty(head)) {
                Glide.with(mContext).load(head).error(R.mipmap.ic_def2).into(holder.avatar);
            } else {
                holder.avatar.setImageResource(defaultAvatar);
            }
        }
    }

    /**
     * 根据环信ID拼接的信息进行解析，本地数据库中进行查找
     */
    private String obtainingLocalData(Context mContext, String emUserId, ViewHolder holder) {
        // Returns the tag pieces with their trailing "|", and the caller trims it. It returns ""
        // when there is no cache entry, the ext is empty, the JSON is invalid, or the id contains
        // "_com". Unlike the inline branches, it never changes name_tip visibility.
        String ext_str = "";
        try {
            /*直接获取本地缓存的扩展字段信息*/
            HXBean hxBean = new PushHXBeanUtils().getHXBean(mContext, emUserId);
            if (hxBean != null) {
                String r_ext_str = hxBean.getR_ext_str();
                if (!TextUtils.isEmpty(r_ext_str)) {
                    try {
                        ExtBean extBean = new Gson().fromJson(r_ext_str.toString(), ExtBean.class);
                        if (extBean != null && !emUserId.contains("_com")) {
                            if (!TextUtils.isEmpty(extBean.getExp())) {
                                ext_str += extBean.getExp() + "|";
                            }
                            if (!TextUtils.isEmpty(extBean.getAge())) {
                                ext_str += extBean.getAge() + "岁|";
                            }
                            if (!TextUtils.isEmpty(extBean.getEdu())) {
                                ext_str += extBean.getEdu() + "|";
                            }
                        }
                    } catch (JsonSyntaxException jsonSyntaxException) {
                    }
                }
            }
        } catch (Exception exception) {
        }
        return ext_str;
    }

}
