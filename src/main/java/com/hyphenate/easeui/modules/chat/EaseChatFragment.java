/*
 * Hosts the chat layout of one conversation and configures it from the fragment arguments.
 * onViewCreated reads the arguments, builds the header, registers itself as the layout's chat,
 * menu and before-send listener, then registers three extend items, loads the list and may send a
 * card. The arguments decide which header buttons show and which r_ext addMsgAttrsBeforeSend
 * attaches to every outgoing message. The header views and the parsed beans are exposed through
 * getters for callers to act on. Picture and camera results come back through onActivityResult and
 * are sent as image messages.
 */
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.RetrofitHttpApi.bean.EsmCertBean;
import com.bradano.RetrofitHttpApi.bean.EsmJobBean;
import com.bradano.RetrofitHttpApi.bean.ExtBean;
import com.bradano.RetrofitHttpApi.bean.TBaseBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.RetrofitHttpApi.utils.ShareUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.ShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat screen of one conversation. Besides the messages and the input it has a header with
 * the action of the page the chat was opened from, chosen by json_type:
 * "job_t" (a job: deliver the résumé), "job_c" (a certificate listing: deliver a certificate),
 * "resume_en" (send one of the company's jobs), "Cert_en" (send a certificate cooperation),
 * "cert_resume" (both). json_data is the JSON of that job or certificate; its r_ext (the sender's
 * résumé summary) goes along with every message. "resume_send" and "cert_send" open the chat to
 * send the résumé or certificate in json_data, which is sent once as a card.
 */
public class EaseChatFragment extends EaseBaseFragment implements OnChatLayoutListener,
        OnMenuChangeListener, OnAddMsgAttrsBeforeSendEvent {
    public static final String EXTRA_CONVERSATION_ID = "conversationId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_JSON_DATA = "json_data";
    public static final String EXTRA_JSON_TYPE = "json_type";
    public static final String EXTRA_CHAT_NAME = "chat_name";
    public static final String EXTRA_CHAT_HEAD = "chat_head";
    /**
     * Written into the argument bundle itself once the card goes out. Fragment arguments survive
     * the fragment being recreated, so a rotated or restored screen sees the flag and sends
     * nothing again.
     */
    private static final String KEY_CARD_SENT = "card_sent";
    /**
     * onActivityResult uses these request codes to tell the camera result from the gallery result.
     */
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_LOCAL = 3;

    protected EaseChatLayout chatLayout;
    protected String conversationId;
    /** 1 one-to-one, 2 group, 3 chat room. */
    protected int chatType = EaseCommonUtils.CHATTYPE_SINGLE;
    /** The sender's résumé summary taken from json_data, sent as each message's "r_ext". */
    protected ExtBean r_ext;
    private String json_type = "";
    private String json_data = "";
    private EsmJobBean jobDetailBean;
    private EsmCertBean certDetailBean;
    private TextView tv_left;
    private View ll_left;
    private View ll_left_enterprise;
    private View ll_right_enterprise;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initView needs json_type, conversationId and chatType from the
        // arguments. initListener must run before initData, so the before-send hook is in place
        // when sendCardOnce sends.
        initArguments();
        initView();
        initListener();
        initData();
    }

    private void initArguments() {
        Bundle args = getArguments();
        // With no arguments, conversationId stays null and json_type stays empty, so the header is
        // hidden.
        if (args == null) {
            return;
        }
        conversationId = args.getString(EXTRA_CONVERSATION_ID);
        chatType = args.getInt(EXTRA_CHAT_TYPE, EaseCommonUtils.CHATTYPE_SINGLE);
        json_type = args.getString(EXTRA_JSON_TYPE, "");
        json_data = args.getString(EXTRA_JSON_DATA, "");
        // Empty json_data leaves both beans null and r_ext unset.
        if (!TextUtils.isEmpty(json_data)) {
            // The same JSON is read as both beans; only the one matching json_type is meaningful.
            try {
                jobDetailBean = new Gson().fromJson(json_data, EsmJobBean.class);
                certDetailBean = new Gson().fromJson(json_data, EsmCertBean.class);
            } catch (RuntimeException e) {
                jobDetailBean = null;
                certDetailBean = null;
            }
        }
        // The job bean's r_ext wins when present. Otherwise the certificate bean's is taken, and
        // it may itself be null, leaving r_ext null.
        if (jobDetailBean != null && jobDetailBean.getR_ext() != null) {
            r_ext = jobDetailBean.getR_ext();
        } else if (certDetailBean != null) {
            r_ext = certDetailBean.getR_ext();
        }
    }

    public void initView() {
        View view = requireView();
        chatLayout = view.findViewById(R.id.layout_chat);
        chatLayout.init(conversationId, chatType);
        tv_left = view.findViewById(R.id.tv_left);
        ll_left = view.findViewById(R.id.ll_left);
        ll_left_enterprise = view.findViewById(R.id.ll_left_enterprise);
        ll_right_enterprise = view.findViewById(R.id.ll_right_enterprise);
        TextView tvLeftEnterprise = view.findViewById(R.id.tv_left_enterprise);
        TextView tvRightEnterprise = view.findViewById(R.id.tv_right_enterprise);
        boolean header = true;
        // json_type is never null here: it starts as "", and getString with a default returns ""
        // for a missing or null value. This matters because switching on a null String throws.
        switch (json_type) {
            case "job_t":
                ll_left.setVisibility(View.VISIBLE);
                tv_left.setText("投递简历");
                break;
            case "job_c":
                ll_left.setVisibility(View.VISIBLE);
                tv_left.setText("投递证书");
                break;
            case "resume_en":
                ll_left_enterprise.setVisibility(View.VISIBLE);
                tvLeftEnterprise.setText("发送职位");
                break;
            case "Cert_en":
                ll_left_enterprise.setVisibility(View.VISIBLE);
                tvLeftEnterprise.setText("证书合作");
                break;
            case "cert_resume":
                ll_left_enterprise.setVisibility(View.VISIBLE);
                tvLeftEnterprise.setText("发送职位");
                ll_right_enterprise.setVisibility(View.VISIBLE);
                tvRightEnterprise.setText("证书合作");
                break;
            default:
                // An empty or unknown type hides the whole header strip.
                header = false;
        }
        view.findViewById(R.id.ll_chat_header).setVisibility(header ? View.VISIBLE : View.GONE);
    }

    public void initListener() {
        chatLayout.setOnChatLayoutListener(this);
        chatLayout.setOnPopupWindowItemClickListener(this);
        chatLayout.setOnAddMsgAttrsBeforeSend(this);
    }

    public void initData() {
        IChatExtendMenu extendMenu = chatLayout.getChatInputMenu().getChatExtendMenu();
        // Clearing first makes the grid hold exactly the three items below, in this order.
        extendMenu.clear();
        extendMenu.registerMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector, R.id.extend_item_picture);
        extendMenu.registerMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_selector, R.id.extend_item_take_picture);
        extendMenu.registerMenuItem(R.string.attach_video, R.drawable.em_chat_video_selector, R.id.extend_item_video);
        chatLayout.loadDefaultData();
        // Opening a group chat counts as seeing its mentions, so the group's mark in
        // EaseAtMessageHelper is dropped.
        if (chatType == EaseCommonUtils.CHATTYPE_GROUP) {
            EaseAtMessageHelper.get().removeAtMeGroup(conversationId);
        }
        // This runs after the listeners are wired and the list is loaded, so the card passes
        // through the presenter with name, head and r_ext attached.
        sendCardOnce();
    }

    /**
     * Messages may have been sent to this conversation from elsewhere while the screen was covered
     * (a job or certificate picked on another screen is sent as a card), so the list is read again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatLayout != null) {
            // chatLayout is null only if the view was never created.
            chatLayout.getChatMessageListLayout().refreshToLatest();
        }
    }

    /** "resume_send" and "cert_send" carry a résumé or certificate to send; it goes out once. */
    private void sendCardOnce() {
        Bundle args = getArguments();
        // Returns when there are no arguments, the card was already sent, or there is nothing to
        // send.
        if (args == null || args.getBoolean(KEY_CARD_SENT) || TextUtils.isEmpty(json_data)) {
            return;
        }
        String text;
        String label;
        if ("resume_send".equals(json_type)) {
            // The visible body is only the label. The full JSON travels in the "text" attribute
            // behind a prefix naming its kind: "resume_send" with json_data {"id":"7"} gives body
            // "[简历]" and text uResume:{"id":"7"}.
            text = "uResume:" + json_data;
            label = "[简历]";
        } else if ("cert_send".equals(json_type)) {
            text = "uCert:" + json_data;
            label = "[证书]";
        } else {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(label, conversationId);
        message.setAttribute("text", text);
        message.setAttribute("json_type", json_type);
        chatLayout.getPresenter().sendMessage(message);
        // The flag is set only after sendMessage returns, so an exception thrown by the send
        // leaves it unset.
        args.putBoolean(KEY_CARD_SENT, true);
    }

    public String getJson_type() {
        return json_type;
    }

    /** The peer's IM id, which is the conversation id of a one-to-one chat. */
    public String getChat_uid() {
        return conversationId;
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public View getLl_left() {
        return ll_left;
    }

    public View getLl_left_enterprise() {
        return ll_left_enterprise;
    }

    public View getLl_right_enterprise() {
        return ll_right_enterprise;
    }

    /** The certificate the chat was opened from (json_data read as a certificate). */
    public EsmCertBean getCertDetailBean() {
        return certDetailBean;
    }

    /** The résumé summary as the JSON object sent in "r_ext"; null when there is none. */
    public JSONObject setJsonObjectExt(ExtBean ext) {
        // Null in gives null out, and addMsgAttrsBeforeSend then attaches no r_ext.
        if (ext == null) {
            return null;
        }
        try {
            // The bean goes through its Gson JSON text to become an org.json JSONObject, which is
            // the form setAttribute takes below. A JSONException yields null.
            return new JSONObject(new Gson().toJson(ext));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Delivers the user's résumé to the job the chat was opened from. */
    public void loadDataDelivery() {
        // Nothing is sent without a job id.
        if (jobDetailBean == null || TextUtils.isEmpty(jobDetailBean.getId())) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("job_id", jobDetailBean.getId());
        // params is replaced by the map that putAddConstantParams returns, and the token is added
        // to that returned map.
        params = Constant.putAddConstantParams(params);
        String token = new ShareUtil(mContext).GetContent("token");
        // The token is added only when one is stored.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        service.getSendResume(params).enqueue(new Callback<TBaseBean>() {
            @Override
            public void onResponse(Call<TBaseBean> call, Response<TBaseBean> response) {
                // The reply can arrive after the fragment is detached, and the toast needs it
                // attached. Retrofit gives a null body for unsuccessful HTTP responses, so those
                // show nothing.
                if (!isAdded() || response.body() == null) {
                    return;
                }
                String message = response.body().getMessage();
                // The server's message is preferred. Code "200" with no message shows the default
                // success text; any other code with an empty message shows nothing.
                if ("200".equals(response.body().getCode()) && TextUtils.isEmpty(message)) {
                    message = "投递成功";
                }
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TBaseBean> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(mContext, "投递失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Every message sent from here carries the sender's name and avatar ("name", "head") and the
     * résumé summary ("r_ext"), which the other side shows in its conversation list.
     */
    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
        ShareUtils shareUtils = new ShareUtils(mContext);
        // Each attribute is filled only when it is not already set, so values the caller put on
        // the message are kept. A missing stored value becomes "" rather than null.
        if (message.getStringAttribute("name", null) == null) {
            String nickname = shareUtils.GetContent(ShareUtils.nickname);
            message.setAttribute("name", nickname == null ? "" : nickname);
        }
        if (message.getStringAttribute("head", null) == null) {
            String avatar = shareUtils.GetContent(ShareUtils.avatar);
            message.setAttribute("head", avatar == null ? "" : avatar);
        }
        JSONObject ext = setJsonObjectExt(r_ext);
        // r_ext is attached only when a summary exists and the message has no r_ext yet.
        if (ext != null && message.getStringAttribute("r_ext", null) == null) {
            message.setAttribute("r_ext", ext);
        }
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Returning false leaves the click unhandled here.
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        // Returning false lets EaseChatLayout go on to show its own delete, recall and forward
        // popup.
        return false;
    }

    @Override
    public void onUserAvatarClick(String username) {
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        // Picture and camera results return through onActivityResult under their request codes.
        // Video is left to the subclass hook.
        if (itemId == R.id.extend_item_picture) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        } else if (itemId == R.id.extend_item_take_picture) {
            // With no output location given, the camera returns only a small bitmap under the
            // "data" extra, which onActivityResult saves.
            startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
        } else if (itemId == R.id.extend_item_video) {
            selectVideoFromLocal();
        }
    }

    /** Subclasses open their video picker here. */
    protected void selectVideoFromLocal() {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onChatError(int code, String errorMsg) {
    }

    @Override
    public void onOtherTyping(String action) {
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message) {
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        // Returning false lets the layout's default delete and recall run.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The gallery returns a content Uri that can be sent directly. The camera branch requires
        // a Bitmap under "data" and first writes it to a file.
        if (requestCode == REQUEST_CODE_LOCAL && data.getData() != null) {
            chatLayout.sendImageMessage(data.getData());
        } else if (requestCode == REQUEST_CODE_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            Uri uri = saveCameraPicture((Bitmap) data.getExtras().get("data"));
            if (uri != null) {
                chatLayout.sendImageMessage(uri);
            }
        }
    }

    /** The camera hands back a small picture; it is kept in the cache to be sent from there. */
    private Uri saveCameraPicture(Bitmap bitmap) {
        // A timestamped name keeps successive pictures from overwriting each other; two pictures
        // taken in the same millisecond would share a file.
        File file = new File(mContext.getCacheDir(), "ease_camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            // When writing fails, null is returned and onActivityResult sends nothing.
            return null;
        }
    }
}
