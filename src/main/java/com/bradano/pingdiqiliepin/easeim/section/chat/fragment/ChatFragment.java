/*
 * Adds job and certificate cards, card taps and certificate delivery to the EaseUI chat screen. A
 * card is a text message whose "text" attribute holds a prefix such as "job:" or "cert:" followed
 * by Gson JSON; showCard and showCardcert build these messages, and onBubbleClick parses them back
 * and opens a detail screen chosen by the stored usertype. Certificate delivery goes from
 * loadDataCertList through the Retrofit service to loadDataDeliveryCert, either directly or
 * through the picker dialog, whose choice comes back as an EventBus event. initView registers for
 * EventBus and wires the header buttons, and onDestroyView unregisters and closes the dialogs.
 * LiveDataBus channels trigger list refreshes, and the unsent draft is stored per conversation
 * when the host activity finishes and restored in initData.
 */
package com.bradano.pingdiqiliepin.easeim.section.chat.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.RetrofitHttpApi.bean.EsmCertBean;
import com.bradano.RetrofitHttpApi.bean.EsmJobBean;
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean;
import com.bradano.RetrofitHttpApi.bean.TBaseBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.RetrofitHttpApi.utils.ShareUtil;
import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.common.bean.Event;
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil;
import com.bradano.pingdiqiliepin.easeim.DemoHelper;
import com.bradano.pingdiqiliepin.easeim.common.livedatas.LiveDataBus;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ForwardMessageActivity;
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ImageGridActivity;
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.PickAtUserActivity;
import com.bradano.pingdiqiliepin.easeim.section.chat.viewmodel.MessageViewModel;
import com.bradano.pingdiqiliepin.easeim.section.conference.ConferenceInviteActivity;
import com.bradano.pingdiqiliepin.easeim.section.dialog.DemoDialogFragment;
import com.bradano.pingdiqiliepin.easeim.section.dialog.DemoListDialogFragment;
import com.bradano.pingdiqiliepin.easeim.section.dialog.FullEditDialogFragment;
import com.bradano.pingdiqiliepin.easeim.section.dialog.SimpleDialogFragment;
import com.bradano.pingdiqiliepin.enterprise.view.EnterpriseJobManagementDetailsActivity;
import com.bradano.pingdiqiliepin.enterprise.view.HXCertListActivity;
import com.bradano.pingdiqiliepin.enterprise.view.HXJobListActivity;
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertDetailsActivity;
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseJobDetailsLietouActivity;
import com.bradano.pingdiqiliepin.user.adapter.CertListItemPageAdapter2;
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity;
import com.bradano.pingdiqiliepin.user.view.UserCertDetailsActivity2;
import com.bradano.pingdiqiliepin.user.view.UserCertificateListActivity;
import com.bradano.pingdiqiliepin.user.view.UserJobDetailsActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.utils.ExtFieldBean;
import com.hyphenate.easeui.utils.MainListItemDialog;
import com.hyphenate.easeui.utils.NormalLLRVDecoration;
import com.hyphenate.easeui.utils.PushHXBeanUtils;
import com.hyphenate.easeui.utils.ShareUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.UriUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered in initListener as the chat layout's recall listener, so recallSuccess and recallFail
 * can close the progress dialog that onMenuItemClick opens before starting a recall.
 */
public class ChatFragment extends EaseChatFragment implements OnRecallMessageResultListener {
    private static final String TAG = ChatFragment.class.getSimpleName();
    /**
     * Request code passed to PickAtUserActivity. onActivityResult matches it to insert the picked
     * name; request code 11 is used separately for the local video picker.
     */
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    /**
     * Rows of the call-type dialog in showSelectDialog. Index 0 starts a video call and index 1 a
     * voice call, so reordering this array also requires changing the switch there.
     */
    private final static String[] calls = new String[]{"视频通话", "语音通话"};
    private MessageViewModel viewModel;
    protected ClipboardManager clipboard;
    /**
     * Progress dialog shown while a recall is pending. Each showProgressBar call replaces it, and
     * recallSuccess or recallFail dismisses it only if it is still showing.
     */
    private Dialog dialog;

    /**
     * Job taken from the last "interview_invitation_hx" event; showCard serializes it into the
     * "job:" card payload.
     */
    private EsmJobBean jobDetailBean2 = null;
    /**
     * Certificate taken from the last "interview_invitation_cert" event; showCardcert serializes
     * it into the "cert:" card payload.
     */
    private EsmCertBean certDetailBean2 = null;

    /**
     * Id of the user's own certificate to deliver, sent by loadDataDeliveryCert as "cid". It is
     * set from a single-item list response or from a picker selection event; until then it is
     * empty and is still sent as an empty value.
     */
    private String cid = "";

    /**
     * Certificate picker dialog. ToastCertLstView builds it only on first use and reuses it
     * afterwards; a pick event and onDestroyView dismiss it.
     */
    private MainListItemDialog certListShowDialog = null;
    /**
     * "No certificate" dialog from ToastNoListView. Its buttons set it back to null after
     * dismissing, so onDestroyView only dismisses a dialog that is still open.
     */
    private MainListItemDialog showDialog = null;
    private CertListItemPageAdapter2 certListItemPageAdapter;
    /**
     * This is the backing list of the certificate picker. loadDataCertList replaces it with each
     * multi-item response.
     */
    private List<MyJobCertBean.DataBean> ItemList;
    /**
     * Page number for picker requests made by loadDataCertList2. Pull-to-refresh resets it to 1
     * and each load-more adds one: from a fresh refresh, two load-mores request page 3.
     */
    private int page = 1;
    /**
     * Equals 1 until the first greeting has been sent by showCard or showCardcert, then 0 for the
     * life of this fragment. Because both methods share it, a job card sent first also suppresses
     * the greeting before a later certificate card.
     */
    private int firt_tips  = 1;

    private String cert_id = "";
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (certListShowDialog != null)
            certListShowDialog.dismiss();

        if (showDialog != null) {
            showDialog.dismiss();
        }
    }

    @Override
    public void initView() {
        super.initView();

        try {
            ItemList = new ArrayList<>();
            // Registration must happen here, before other screens post the card or picker events
            // that onRegisterSuccess handles.
            EventBusUtil.register(this);
            clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            viewModel = new ViewModelProvider(this).get(MessageViewModel.class);

            // The left enterprise button opens a list chosen by the conversation's json type at
            // click time. "resume_en" and "cert_resume" open the job list, "Cert_en" opens the
            // certificate list, and any other type does nothing.
            if (getLl_left_enterprise() != null) {
                getLl_left_enterprise().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A headhunter (usertype "3") picks from the headhunter's own job and certificate lists.
                        boolean lietou = "3".equals(new ShareUtils(getActivity()).GetContent("usertype"));
                        // Each variant has a same-named class in a headhunting package and an
                        // enterprise package. The flag picks the package, so the rest of the click
                        // code stays the same for both roles.
                        Class<?> jobList = lietou ? com.bradano.pingdiqiliepin.headhunting.view.HXJobListActivity.class : HXJobListActivity.class;
                        Class<?> certList = lietou ? com.bradano.pingdiqiliepin.headhunting.view.HXCertListActivity.class : HXCertListActivity.class;
                        if (!TextUtils.isEmpty(getJson_type()) && getJson_type().equals("resume_en")) {
                            startActivity(new Intent(getContext(), jobList));
                        } else if (!TextUtils.isEmpty(getJson_type()) && getJson_type().equals("Cert_en")) {
                            startActivity(new Intent(getContext(), certList));
                        } else if (!TextUtils.isEmpty(getJson_type()) && getJson_type().equals("cert_resume")) {
                            startActivity(new Intent(getContext(), jobList));
                        }
                    }
                });

            }

            // The right button is wired only when the json type is already "cert_resume" during
            // setup. The click re-checks the type, so a later change of type turns the button into
            // a no-op.
            if (!TextUtils.isEmpty(getJson_type()) && getJson_type().equals("cert_resume")) {
                if (getLl_right_enterprise() != null) {
                    getLl_right_enterprise().setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                  if (!TextUtils.isEmpty(getJson_type()) && getJson_type().equals("cert_resume")) {
                                      boolean lietou = "3".equals(new ShareUtils(getActivity()).GetContent("usertype"));
                                      startActivity(new Intent(getContext(), lietou ? com.bradano.pingdiqiliepin.headhunting.view.HXCertListActivity.class : HXCertListActivity.class));
                                  }
                              }
                          });
                }
            }

            // The left button starts one of two delivery flows based on its label text. "投递证书" in
            // a "job_c" conversation starts certificate delivery through loadDataCertList, and
            // "投递简历" calls loadDataDelivery. Since the labels differ, at most one flow runs per
            // click.
            if (getLl_left() != null) {
                getLl_left().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            if (!TextUtils.isEmpty(getJson_type()) && getJson_type().equals("job_c") &&
                                    getTv_left() != null && !TextUtils.isEmpty(getTv_left().getText()) &&
                                    getTv_left().getText().equals("投递证书")) {
                                loadDataCertList();
                            }

                        if (!TextUtils.isEmpty(getTv_left().getText()) && getTv_left().getText().equals("投递简历")) {
                            loadDataDelivery();
                        }
                    }
                });
            }

        } catch (Exception e) {

        }

    }

    private void addItemMenuAction() {
        MenuItemBean item = new MenuItemBean(0, R.id.action_chat_forward, 11, getString(R.string.action_forward));
        item.setResourceId(R.drawable.ease_chat_item_menu_forward);
    }

    /**
     * Replaces the base menu with three items: picture, take picture and video. clear runs first,
     * so calling this again does not add duplicate entries.
     */
    private void resetChatExtendMenu() {
        IChatExtendMenu chatExtendMenu = chatLayout.getChatInputMenu().getChatExtendMenu();
        chatExtendMenu.clear();
        chatExtendMenu.registerMenuItem(R.string.attach_picture, R.drawable.ease_chat_image_selector
                , R.id.extend_item_picture);
        chatExtendMenu.registerMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_takepic_selector
                , R.id.extend_item_take_picture);
        chatExtendMenu.registerMenuItem(R.string.attach_video, R.drawable.em_chat_video_selector
                , R.id.extend_item_video);
    }

    /**
     * Hooks this fragment into recall results after the base listeners are set, which lets
     * recallSuccess and recallFail close the progress dialog.
     */
    @Override
    public void initListener() {
        super.initListener();
        chatLayout.setOnRecallMessageResultListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        try {
            //增加extend菜单
            resetChatExtendMenu();

            //设置item长按menu
            addItemMenuAction();

            //输入框内容
            chatLayout.getChatInputMenu().getPrimaryMenu().getEditText().setText(getUnSendMsg());

            //开关“正在输入”
            chatLayout.turnOnTypingMonitor(DemoHelper.getInstance().getModel().isShowMsgTyping());

            // refresh message list
            LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));

            // refresh message list when call message is saved
            LiveDataBus.get().with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), shouldRefresh -> {
                // Observers are bound to the view lifecycle owner, so they detach in onDestroyView
                // and are registered again when the view is recreated. A null value is ignored.
                if (shouldRefresh == null) return;
                if (shouldRefresh) {
                    chatLayout.getChatMessageListLayout().refreshToLatest();
                }
            });

            // OB for delete message
            LiveDataBus.get().with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                // Deletions and read-state changes reload the list in place with refreshMessages.
                // New-message and call-save signals use refreshToLatest instead.
                if (event == null) {
                    return;
                }
                if (event.isMessageChange()) {
                    chatLayout.getChatMessageListLayout().refreshMessages();
                }
            });

            // Handles both the signal posted above and later message_change posts from elsewhere.
            // Only events whose isMessageChange is true trigger a refresh.
            LiveDataBus.get().with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                if (event == null) {
                    return;
                }
                if (event.isMessageChange()) {
                    chatLayout.getChatMessageListLayout().refreshToLatest();
                }
            });

            LiveDataBus.get().with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), (event) -> {
                if (event == null) {
                    return;
                }
                if (event.isMessageChange()) {
                    chatLayout.getChatMessageListLayout().refreshMessages();
                }
            });

        } catch (Exception e) {

        }
    }
    /**
     * Reached from the extend item extend_item_delivery. The confirmed text is sent straight
     * through chatLayout.sendTextMessage with true as the second argument. The cast of mContext to
     * BaseActivity is inside the try block, so a host of another type shows nothing.
     */
    private void showDeliveryDialog() {
        try {
            //输入框，全面屏效果
            new FullEditDialogFragment.Builder((BaseActivity) mContext)
                    .setTitle(R.string.em_chat_group_read_ack)
                    .setOnConfirmClickListener(R.string.em_chat_group_read_ack_send, new FullEditDialogFragment.OnSaveClickListener() {
                        @Override
                        public void onSaveClick(View view, String content) {
                            //直接发
                            chatLayout.sendTextMessage(content, true);
                        }
                    })
                    .setConfirmColor(R.color.em_color_brand)
                    .setHint(R.string.em_chat_group_read_ack_hint)
                    .show();
        } catch (Exception e) {

        }


    }

    /**
     * Both call types go to conversationId as a single call. Positions other than 0 and 1 fall
     * through the switch without starting a call.
     */
    private void showSelectDialog() {
        //dialog，更多效果，List
        new DemoListDialogFragment.Builder((BaseActivity) mContext)
                .setData(calls)
                .setCancelColorRes(R.color.black)
                .setWindowAnimations(R.style.animate_dialog)
                .setOnItemClickListener(new DemoListDialogFragment.OnDialogItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        switch (position) {
                            case 0:
                                EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, conversationId, null);
                                break;
                            case 1:
                                EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, conversationId, null);
                                break;
                        }
                    }
                })
                .show();
    }
    @Override
    public void onUserAvatarClick(String username) {
        try {
            if (!TextUtils.equals(username, DemoHelper.getInstance().getCurrentUser())) {
                EaseUser easeUser = new EaseUser();
                easeUser.setUsername(username);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!chatLayout.getChatMessageListLayout().isGroupChat()) {
            return;
        }
        if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
            PickAtUserActivity.actionStartForResult(this, conversationId, REQUEST_CODE_SELECT_AT_USER);
        }
    }

    @Override
    protected void selectVideoFromLocal() {
        super.selectVideoFromLocal();
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, 11);
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        if (message != null && message.getBody() != null && message.getType() == EMMessage.Type.TXT) {
            try {
            EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
            String msg = "";
            // The payload is taken from the first non-empty source among the "text" attribute, the
            // "txt" attribute and the body text. A missing attribute is reported by
            // getStringAttribute as a HyphenateException, which leaves msg empty so the next
            // source is tried.
            try {
                if (!TextUtils.isEmpty(message.getStringAttribute("text"))) {
                    msg = message.getStringAttribute("text");
                }
            } catch (HyphenateException e) {
                msg = "";
            }


            try {
                if (TextUtils.isEmpty(msg) && !TextUtils.isEmpty(message.getStringAttribute("txt"))) {
                    msg = message.getStringAttribute("txt");
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }

            try {
                if (TextUtils.isEmpty(msg) && textMessageBody != null && !TextUtils.isEmpty(textMessageBody.getMessage())) {
                    msg = textMessageBody.getMessage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (msg != null) {
                if (msg != null) {
                    if (!TextUtils.isEmpty(msg)) {
                        // Prefixes are tested with contains, in the order job:, resume:, uResume:,
                        // cert:, uCert:, and the first match wins. The cut below assumes the
                        // prefix starts at index 0.
                        if (msg.contains("job:")) {

                            if (msg.contains("job:")) {
                                // The offset 4 is the length of "job:". For example,
                                // "job:{"id":"7"}" becomes {"id":"7"}, which Gson maps to an
                                // EsmJobBean with id "7".
                                String job_json = msg.substring(4, msg.length());
                                EsmJobBean esmJobBean = new Gson().fromJson(job_json, EsmJobBean.class);

                                String par_usertype = "";
                                /**
                                 *
                                 * usertype ; 1 -- 求职者
                                 *            2 -- 入职
                                 *            3 -- 猎聘
                                 */
                                if (!TextUtils.isEmpty(new ShareUtils(getActivity()).GetContent("usertype"))) {
                                    par_usertype = new ShareUtils(getActivity()).GetContent("usertype");
                                }

                                // For job cards, usertype "1" opens UserJobDetailsActivity and "2"
                                // opens EnterpriseJobManagementDetailsActivity. Any other
                                // usertype, including "3", opens nothing, as does an empty id.
                                if (!TextUtils.isEmpty(par_usertype)) {
                                    if (par_usertype.equals("1")) {
                                        if (esmJobBean != null && !TextUtils.isEmpty(esmJobBean.getId())) {
                                            startActivity(new Intent(getActivity(), UserJobDetailsActivity.class)
                                                    .putExtra("id", esmJobBean.getId())
                                                    .putExtra("title", ""));
                                        }
                                    } else if (par_usertype.equals("2")) {
                                        /**
                                         * 入职的用户
                                         */
                                        if (esmJobBean != null && !TextUtils.isEmpty(esmJobBean.getId())) {
                                            startActivity(new Intent(getActivity(), EnterpriseJobManagementDetailsActivity.class)
                                                    .putExtra("id", esmJobBean.getId()).putExtra("title", "详情"));
                                        }
                                    }
                                }
                            }

                        } else if (msg.contains("resume:")) {

                            if (msg.contains("resume:")) {
                                // The offset 7 is the length of "resume:". Resume cards use the
                                // same EsmJobBean and the same usertype routing as job cards.
                                String job_json = msg.substring(7, msg.length());
                                EsmJobBean esmJobBean = new Gson().fromJson(job_json, EsmJobBean.class);

                                String par_usertype = "";
                                /**
                                 *
                                 * usertype ; 1 -- 求职者
                                 *            2 -- 入职
                                 *            3 -- 猎聘
                                 */
                                if (!TextUtils.isEmpty(new ShareUtils(getActivity()).GetContent("usertype"))) {
                                    par_usertype = new ShareUtils(getActivity()).GetContent("usertype");
                                }

                                if (!TextUtils.isEmpty(par_usertype)) {
                                    if (par_usertype.equals("1")) {
                                        if (esmJobBean != null && !TextUtils.isEmpty(esmJobBean.getId())) {
                                            startActivity(new Intent(getActivity(), UserJobDetailsActivity.class)
                                                    .putExtra("id", esmJobBean.getId())
                                                    .putExtra("title", ""));
                                        }
                                    } else if (par_usertype.equals("2")) {
                                        /**
                                         * 入职的用户
                                         */
                                        if (esmJobBean != null && !TextUtils.isEmpty(esmJobBean.getId())) {
                                            startActivity(new Intent(getActivity(), EnterpriseJobManagementDetailsActivity.class).putExtra("id", esmJobBean.getId()).putExtra("title", "详情"));
                                        }
                                    }
                                }
                            }

                        }  else if (msg.contains("uResume:")) {

                            if (msg.contains("uResume:")) {
                                // The offset 8 is the length of "uResume:". This branch adds a
                                // route for usertype "3".
                                String job_json = msg.substring(8, msg.length());
                                EsmJobBean esmJobBean = new Gson().fromJson(job_json, EsmJobBean.class);

                                String par_usertype = "";
                                /**
                                 *
                                 * usertype ; 1 -- 求职者
                                 *            2 -- 入职
                                 *            3 -- 猎聘
                                 */
                                if (!TextUtils.isEmpty(new ShareUtils(getActivity()).GetContent("usertype"))) {
                                    par_usertype = new ShareUtils(getActivity()).GetContent("usertype");
                                }

                                if (!TextUtils.isEmpty(par_usertype)) {
                                    if (par_usertype.equals("1")) {
                                        if (esmJobBean != null && !TextUtils.isEmpty(esmJobBean.getId())) {
                                            startActivity(new Intent(getActivity(), UserJobDetailsActivity.class)
                                                    .putExtra("id", esmJobBean.getId())
                                                    .putExtra("title", ""));
                                        }
                                    } else if (par_usertype.equals("2")) {
                                        /**
                                         * 入职的用户
                                         */
                                        if (esmJobBean != null && !TextUtils.isEmpty(esmJobBean.getId())) {
                                            startActivity(new Intent(getActivity(), EnterpriseJobManagementDetailsActivity.class).putExtra("id", esmJobBean.getId()).putExtra("title", "详情"));
                                        }
                                    }  else if (par_usertype.equals("3")) {
                                        // For a headhunter (usertype "3"), the id opens
                                        // EnterpriseJobDetailsLietouActivity with the title "简历".
                                        if (esmJobBean != null && !TextUtils.isEmpty(esmJobBean.getId())) {
                                            startActivity(new Intent(getActivity(), EnterpriseJobDetailsLietouActivity.class).putExtra("id", esmJobBean.getId()).putExtra("title", "简历"));
                                        }
                                    }
                                }
                            }

                        } else if (msg.contains("cert:")) {

                            if (msg.contains("cert:")) {
                                // The offset 5 is the length of "cert:". For certificate cards,
                                // usertype "1" opens UserCertDetailsActivity and "2" opens
                                // UserCertDetailsActivity2; other usertypes open nothing.
                                String cert_json = msg.substring(5, msg.length());
                                EsmCertBean esmCertBean = new Gson().fromJson(cert_json, EsmCertBean.class);
                                String par_usertype = "";
                                /**
                                 *
                                 * usertype ; 1 -- 求职者
                                 *            2 -- 入职
                                 *            3 -- 猎聘
                                 */
                                if (!TextUtils.isEmpty(new ShareUtils(getActivity()).GetContent("usertype"))) {
                                    par_usertype = new ShareUtils(getActivity()).GetContent("usertype");
                                }

                                if (!TextUtils.isEmpty(par_usertype)) {
                                    if (par_usertype.equals("1")) {
                                        if (esmCertBean != null && !TextUtils.isEmpty(esmCertBean.getId())) {
                                            startActivity(new Intent(getActivity(), UserCertDetailsActivity.class)
                                                    .putExtra("id", esmCertBean.getId())
                                                    .putExtra("title", ""));
                                        }
                                    } else if (par_usertype.equals("2")) {
                                        /**
                                         * 入职的用户
                                         */
                                        if (esmCertBean != null && !TextUtils.isEmpty(esmCertBean.getId())) {
                                            startActivity(new Intent(getActivity(), UserCertDetailsActivity2.class).putExtra("id", esmCertBean.getId()).putExtra("title", "证书详情"));
                                        }
                                    }
                                }
                            }
                        } else if (msg.contains("uCert:")) {

                            if (msg.contains("uCert:")) {
                                // The offset 6 is the length of "uCert:". This branch matches the
                                // cert: routing and adds usertype "3", which opens
                                // EnterpriseCertDetailsActivity.
                                String cert_json = msg.substring(6, msg.length());
                                EsmCertBean esmCertBean = new Gson().fromJson(cert_json, EsmCertBean.class);
                                String par_usertype = "";
                                /**
                                 *
                                 * usertype ; 1 -- 求职者
                                 *            2 -- 入职
                                 *            3 -- 猎聘
                                 */
                                if (!TextUtils.isEmpty(new ShareUtils(getActivity()).GetContent("usertype"))) {
                                    par_usertype = new ShareUtils(getActivity()).GetContent("usertype");
                                }

                                if (!TextUtils.isEmpty(par_usertype)) {
                                    if (par_usertype.equals("1")) {
                                        if (esmCertBean != null && !TextUtils.isEmpty(esmCertBean.getId())) {
                                            startActivity(new Intent(getActivity(), UserCertDetailsActivity.class)
                                                    .putExtra("id", esmCertBean.getId())
                                                    .putExtra("title", ""));
                                        }
                                    } else if (par_usertype.equals("2")) {
                                        /**
                                         * 入职的用户
                                         */
                                        if (esmCertBean != null && !TextUtils.isEmpty(esmCertBean.getId())) {
                                            startActivity(new Intent(getActivity(), UserCertDetailsActivity2.class).putExtra("id", esmCertBean.getId()).putExtra("title", "证书详情"));
                                        }
                                    } else if (par_usertype.equals("3")) {
                                        if (esmCertBean != null && !TextUtils.isEmpty(esmCertBean.getId())) {
                                            startActivity(new Intent(getActivity(), EnterpriseCertDetailsActivity.class).putExtra("id", esmCertBean.getId()).putExtra("title", "证书详情"));
                                        }
                                    }
                                }
                            }
                        }
                        // Reached after any non-empty payload, whether or not a prefix matched or
                        // a screen opened.
                        return false;
                    }
                }
            }
            } catch (JsonSyntaxException e) {
            }

        }
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, final EMMessage message) {
        return false;
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        super.onChatExtendMenuItemClick(view, itemId);

        switch (itemId) {
            case R.id.extend_item_conference_call:
                Intent intent = new Intent(getContext(), ConferenceInviteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("group_id", conversationId);

                // only start the invite page when this is not the first launch
                if (!Boolean.valueOf(getContext().getSharedPreferences("Sysini1",Context.MODE_PRIVATE).getBoolean("FIRST", true))) {
                    // The "FIRST" flag in the "Sysini1" preferences defaults to true when missing,
                    // so the invite screen opens only after that flag has been stored as false.
                    // FLAG_ACTIVITY_NEW_TASK is added because the intent is started from the
                    // context.
                    getContext().startActivity(intent);
                }
                break;
            case R.id.extend_item_video_call:
                showSelectDialog();
                break;
            case R.id.extend_item_delivery:
                showDeliveryDialog();
                break;
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        chatLayout.inputAtUsername(username, false);
                    }
                    break;
                // Request code 11 comes from selectVideoFromLocal. The duration defaults to 0 when
                // "dur" is missing.
                case 11:
                    //If is sending video file
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        String uriString = data.getStringExtra("uri");
                        if (Constant.isLog == "1")
                            EMLog.d(TAG, "path = " + videoPath + " uriString = " + uriString);
                        // A non-empty file path takes priority and is parsed directly. Otherwise
                        // the "uri" string is converted by UriUtils.getLocalUriFromString.
                        if (!TextUtils.isEmpty(videoPath)) {
                            Uri uri = Uri.parse(videoPath);
                            chatLayout.sendVideoMessage(uri, duration);
                        } else {
                            Uri uri = UriUtils.getLocalUriFromString(uriString);
                            chatLayout.sendVideoMessage(uri, duration);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mContext != null && mContext.isFinishing()) {
            if (chatLayout.getChatInputMenu() != null) {
                saveUnSendMsg(chatLayout.getInputContent());
                LiveDataBus.get().with("message_not_send").postValue(true);
            }
        }
    }

    /**
     * Drafts are stored per conversationId, so each conversation keeps its own unsent text.
     */
    private void saveUnSendMsg(String inputUnSendMsgStr) {
        DemoHelper.getInstance().getModel().saveUnSendMsg(conversationId, inputUnSendMsgStr);
    }

    /**
     * Returns the draft that saveUnSendMsg stored for this conversationId; initData puts it into
     * the input box.
     */
    private String getUnSendMsg() {
        return DemoHelper.getInstance().getModel().getUnSendMsg(conversationId);
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message) {
        //超过两分钟，消息不可撤回
        if ((System.currentTimeMillis() - message.getMsgTime()) > 2 * 60 * 1000) {
            helper.findItemVisible(R.id.action_chat_recall, false);
        }

        EMMessage.Type itemType = message.getType();
        // Forward starts hidden and is turned back on per type. Plain text that is not a video or
        // voice call record gets it, and so do images.
        helper.findItemVisible(R.id.action_chat_forward, false);
        switch (itemType) {
            case TXT:
                if (!message.getBooleanAttribute("is_video_call", false) &&
                        !message.getBooleanAttribute("is_voice_call", false)) {
                    helper.findItemVisible(R.id.action_chat_forward, true);
                }
                break;
            case IMAGE:
                helper.findItemVisible(R.id.action_chat_forward, true);
                break;
            default:
                break;
        }
        // 3 -- chat room
        if (chatType == 3) {
            // In a chat room (chatType 3), forward is shown for every message type, overriding the
            // type checks above.
            helper.findItemVisible(R.id.action_chat_forward, true);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean itemBean, EMMessage message) {
        if (itemBean.getItemId() == R.id.action_chat_delete) {
            showDeleteDialog(message);
            return true;
        }
        if (itemBean.getItemId() == R.id.action_chat_recall) {
            // The progress dialog must be shown before recallMessage starts the asynchronous
            // recall, because the recall callbacks only dismiss a dialog that already exists.
            showProgressBar();
            chatLayout.recallMessage(message);//该方法是异步方法，结果通过recallSuccess/recallFail返回
            return true;
        }
        if (itemBean.getItemId() == R.id.action_chat_forward) {
            ForwardMessageActivity.actionStart(mContext, message.getMsgId());
            return true;
        }
        return false;
    }

    private void showProgressBar() {
        // A new dialog is built on each call and stored in the dialog field, replacing any earlier
        // reference. The recall callbacks act on that field.
        View progressView = View.inflate(mContext, R.layout.demo_layout_progress_recall, null);

        dialog = new Dialog(mContext, R.style.dialog_recall);// 创建自定义样式dialog
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(progressView, layoutParams);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showDeleteDialog(EMMessage message) {
        // The message is deleted only when the red confirm button is pressed; cancel leaves it in
        // place.
        new SimpleDialogFragment.Builder((BaseActivity) mContext)
                .setTitle(getString(R.string.em_chat_delete_title))
                .setConfirmColor(R.color.red)
                .setOnConfirmClickListener(getString(R.string.delete), new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        chatLayout.deleteMessage(message);
                    }
                })
                .showCancelButton(true)
                .show();
    }

    /**
     * Set by the host to receive chat errors and typing notices; it may stay null.
     */
    private OnFragmentInfoListener infoListener;
    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        this.infoListener = listener;
    }

    /**
     * Callback contract for the host. onChatError and onOtherTyping each forward one event
     * unchanged.
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);
        void onOtherTyping(String action);
    }

    @Override
    public void recallSuccess(EMMessage message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    @Override
    public void recallFail(int code, String error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the job card to getChat_uid(), preceded by a greeting on the first call only. The card
     * body is the display text "[职位]", and its "text" attribute is "job:" plus the Gson JSON of
     * jobDetailBean2, the format onBubbleClick parses back.
     */
    private void showCard() {
        String UserNickname = new ShareUtils(getActivity()).GetContent(ShareUtils.nickname);
        String UserImg = new ShareUtils(getActivity()).GetContent(ShareUtils.avatar);

        if (firt_tips == 1) {
            EMMessage message1 = EMMessage.createTxtSendMessage("您好，有兴趣聊聊这个职位吗？", getChat_uid());

            String usertype = new ShareUtil(getActivity()).GetContent("usertype");
            /**
             * uid
             */
            String uid = new ShareUtil(getActivity()).GetContent("uid");
            // Builds the IM id whose stored profile supplies the sender nickname. Usertype "1"
            // gives "pdq" + uid and "2" gives "pdq" + uid + "_com"; for uid "42" these are "pdq42"
            // and "pdq42_com". Any other usertype keeps the raw uid.
            if (!TextUtils.isEmpty(usertype) && usertype.equals("1")) {
                uid = "pdq" + uid;
            } else if (!TextUtils.isEmpty(usertype) && usertype.equals("2")) {
                uid = "pdq" + uid + "_com";
            }

            // The nickname from PushHXBeanUtils replaces the stored ShareUtils nickname only when
            // it is non-empty.
            if (!TextUtils.isEmpty(new PushHXBeanUtils().getHXBean(getContext(), uid).getNick_name())) {
                UserNickname = new PushHXBeanUtils().getHXBean(getContext(), uid).getNick_name();
            }

            //获取 sender:  nickname, avatar,
            // 如果没有获取到的话，再获取UserNickname,  UserNickname
            chatLayout.getPresenter().setChat_name(UserNickname);
            // name, head and json_type are set on the message so the receiver can show the sender
            // and tell the message kind.
            message1.setAttribute("name", UserNickname);
            message1.setAttribute("head", UserImg);
            message1.setAttribute("json_type", "job_t");
            // 2 -- group chat, 3 -- chat room
            if (chatType == 2) {
                message1.setChatType(EMMessage.ChatType.GroupChat);
            } else if (chatType == 3) {
                message1.setChatType(EMMessage.ChatType.ChatRoom);
            }

            message1.setAttribute("r_ext",setJsonObjectExt(r_ext));
            EMClient.getInstance().chatManager().sendMessage(message1);
            // Set to 0 only after a successful send call, so the greeting is not repeated for
            // later cards from this fragment.
            firt_tips = 0;
        }

        String message = "job:" + new Gson().toJson(jobDetailBean2);
        // job:
        EMMessage haveMessage = null;
        // The id derivation and nickname lookup below repeat the greeting's steps because the card
        // is also sent when no greeting was sent.
        haveMessage = EMMessage.createTxtSendMessage("[职位]", getChat_uid());
        haveMessage.setAttribute("text", message);
        String usertype = new ShareUtil(getActivity()).GetContent("usertype");
        /**
         * uid
         */
        String uid = new ShareUtil(getActivity()).GetContent("uid");
        if (!TextUtils.isEmpty(usertype) && usertype.equals("1")) {
            uid = "pdq" + uid;
        } else if (!TextUtils.isEmpty(usertype) && usertype.equals("2")) {
            uid = "pdq" + uid + "_com";
        }

        if (!TextUtils.isEmpty(new PushHXBeanUtils().getHXBean(getContext(), uid).getNick_name())) {
            UserNickname = new PushHXBeanUtils().getHXBean(getContext(), uid).getNick_name();
        }

        haveMessage.setAttribute("name", UserNickname);
        haveMessage.setAttribute("head", UserImg);
        haveMessage.setAttribute("json_type", "job_t");
        if (chatType == 2) {
            haveMessage.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            haveMessage.setChatType(EMMessage.ChatType.ChatRoom);
        }

        // Stores the peer's chat uid, the sender's head image and name in the conversation's ext
        // field. Any failure, such as a missing conversation, is ignored and the card is still
        // sent.
        try {
            ExtFieldBean extFieldBean = new ExtFieldBean();
            extFieldBean.setChat_uid(haveMessage.getTo());
            extFieldBean.setHead(UserImg);
            extFieldBean.setName(UserNickname);
            new Gson().toJson(extFieldBean);
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(getChat_uid());
            conversation.setExtField(new Gson().toJson(extFieldBean));
        } catch (Exception e) {

        }

        haveMessage.setAttribute("r_ext",setJsonObjectExt(r_ext));
        EMClient.getInstance().chatManager().sendMessage(haveMessage);

    }

    /**
     * Follows the same steps as showCard for certDetailBean2. The card text is "[证书合作]", the
     * payload prefix is "cert:" and the card's json_type is "job_c". Unlike showCard, the greeting
     * here does not set the presenter's chat name.
     */
    private void showCardcert() {
        String UserNickname = new ShareUtils(getActivity()).GetContent(ShareUtils.nickname);
        String UserImg = new ShareUtils(getActivity()).GetContent(ShareUtils.avatar);

        if (firt_tips == 1) {
            EMMessage message1 = EMMessage.createTxtSendMessage("您好，有兴趣聊聊这个合作吗？", getChat_uid());
            String usertype = new ShareUtil(getActivity()).GetContent("usertype");
            /**
             * uid
             */
            String uid = new ShareUtil(getActivity()).GetContent("uid");
            if (!TextUtils.isEmpty(usertype) && usertype.equals("1")) {
                uid = "pdq" + uid;
            } else if (!TextUtils.isEmpty(usertype) && usertype.equals("2")) {
                uid = "pdq" + uid + "_com";
            }

            if (!TextUtils.isEmpty(new PushHXBeanUtils().getHXBean(getContext(), uid).getNick_name())) {
                UserNickname = new PushHXBeanUtils().getHXBean(getContext(), uid).getNick_name();
            }

            //获取 sender:  nickname, avatar,
            // 如果没有获取到的话，再获取UserNickname,  UserNickname
            message1.setAttribute("name", UserNickname);
            message1.setAttribute("head", UserImg);
            message1.setAttribute("json_type", "job_t");
            if (chatType == 2) {
                message1.setChatType(EMMessage.ChatType.GroupChat);
            } else if (chatType == 3) {
                message1.setChatType(EMMessage.ChatType.ChatRoom);
            }

            message1.setAttribute("r_ext",setJsonObjectExt(r_ext));
            EMClient.getInstance().chatManager().sendMessage(message1);
            firt_tips = 0;
        }

        String message = "cert:" + new Gson().toJson(certDetailBean2);
        // cert:
        EMMessage haveMessage = null;
        haveMessage = EMMessage.createTxtSendMessage("[证书合作]", getChat_uid());
        haveMessage.setAttribute("text", message);
        String usertype = new ShareUtil(getActivity()).GetContent("usertype");
        /**
         * uid
         */
        String uid = new ShareUtil(getActivity()).GetContent("uid");
        if (!TextUtils.isEmpty(usertype) && usertype.equals("1")) {
            uid = "pdq" + uid;
        } else if (!TextUtils.isEmpty(usertype) && usertype.equals("2")) {
            uid = "pdq" + uid + "_com";
        }

        if (!TextUtils.isEmpty(new PushHXBeanUtils().getHXBean(getContext(), uid).getNick_name())) {
            UserNickname = new PushHXBeanUtils().getHXBean(getContext(), uid).getNick_name();
        }

        haveMessage.setAttribute("name", UserNickname);
        haveMessage.setAttribute("head", UserImg);
        // The greeting above is tagged "job_t" while this card is tagged "job_c".
        haveMessage.setAttribute("json_type", "job_c");
        if (chatType == 2) {
            haveMessage.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            haveMessage.setChatType(EMMessage.ChatType.ChatRoom);
        }

        try {
            ExtFieldBean extFieldBean = new ExtFieldBean();
            extFieldBean.setChat_uid(haveMessage.getTo());
            extFieldBean.setHead(UserImg);
            extFieldBean.setName(UserNickname);
            new Gson().toJson(extFieldBean);
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(getChat_uid());
            conversation.setExtField(new Gson().toJson(extFieldBean));
        } catch (Exception e) {

        }

        haveMessage.setAttribute("r_ext",setJsonObjectExt(r_ext));
        EMClient.getInstance().chatManager().sendMessage(haveMessage);

    }


    /**
     * Asks the server for the user's own certificates, always for page 1. The result decides the
     * flow: a single certificate is delivered at once, several open the picker, and none opens the
     * "no certificate" dialog.
     */
    private void loadDataCertList() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page","20");
        int par_page = 1;
        params.put("page",par_page + "");

        // Constant parameters are merged first and the token is added last, and only when a token
        // is stored.
        params = (TreeMap<String, String>) Constant.putAddConstantParams(params);
        String token = new ShareUtil(getActivity()).GetContent("token");

        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        RetrofitHttpService mineApi= RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        Call<MyJobCertBean> call = mineApi.getMyJobCert(params);
        // Callbacks arrive after the request completes. Exceptions inside them, such as a null
        // body or a detached activity, are caught and nothing is shown.
        call.enqueue(new Callback<MyJobCertBean>() {
            @Override
            public void onResponse(Call<MyJobCertBean> call, Response<MyJobCertBean> response) {
                try {
                    // This response type's code is compared as a number, while TBaseBean in
                    // loadDataDeliveryCert is compared as the string "200".
                    if (response.body().getCode() == 200) {
                        List<MyJobCertBean.DataBean> data = response.body().getData();
                        if (data != null && data.size() > 0) {
                            // With exactly one certificate its id becomes cid and delivery starts
                            // without a picker. If that single entry has an empty id, nothing
                            // happens.
                            if (data.size() == 1) {
                                if (data.get(0) != null && !TextUtils.isEmpty(data.get(0).getId())) {
                                    cid = data.get(0).getId();
                                    loadDataDeliveryCert();
                                }

                            } else {
                                // ItemList is replaced with a new list here rather than changed in
                                // place, which is why ToastCertLstView passes the new list to the
                                // adapter.
                                ItemList = new ArrayList<>(data);
                                ToastCertLstView();
                            }
                        } else {
                            ToastNoListView("");
                        }


                    } else {
                        // Any code other than 200 shows the server's message as a toast. A network
                        // failure reaches onFailure and shows nothing.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MyJobCertBean> call, Throwable t) {
            }
        });
    }

    /**
     * Delivers certificate cid against the certificate bean returned by getCertDetailBean. cert_id
     * is added only when that bean exists and has an id.
     */
    private void loadDataDeliveryCert() {
        TreeMap<String, String> params = new TreeMap<>();
        if (getCertDetailBean() != null && !TextUtils.isEmpty(getCertDetailBean().getId())) {
            params.put("cert_id", getCertDetailBean().getId());
        }

        // Sent in every case, so an empty cid from an earlier failed step still goes out as an
        // empty parameter.
        params.put("cid", cid);

        params = (TreeMap<String, String>) Constant.putAddConstantParams(params);
        String token = new ShareUtil(getActivity()).GetContent("token");

        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        RetrofitHttpService mineApi= RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        Call<TBaseBean> call = mineApi.getSendCert(params);
        call.enqueue(new Callback<TBaseBean>() {
            @Override
            public void onResponse(Call<TBaseBean> call, Response<TBaseBean> response) {
                try {
                    // A string code of "200" shows "投递成功". Any other code shows the server's
                    // message, and a network failure shows nothing.
                    if (response.body().getCode().equals("200")) {
                        Toast.makeText(getActivity(), "投递成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TBaseBean> call, Throwable t) {
            }
        });

    }



    /**
     * Shows a centered dialog saying there are no certificates to deliver. It cannot be dismissed
     * by back or by tapping outside, so its two buttons are the only ways to close it.
     */
    private void ToastNoListView(String hintText) {
        View dialogV2 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout_inter_content2, null, false);
        showDialog = new MainListItemDialog(getActivity(), dialogV2, true, Gravity.CENTER, R.style.DialogCenterEnter);

        dialogV2.bringToFront();
        showDialog.setCancelable(false);
        showDialog.setCanceledOnTouchOutside(false);
        try {
            showDialog.show();

            TextView textView = dialogV2.findViewById(R.id.cb_service_rules);



            TextView tv_hint_1 = (TextView) dialogV2.findViewById(R.id.tv_hint_1);
            textView.setText("暂无可投递的证书");

            TextView tv_hint_2 = (TextView) dialogV2.findViewById(R.id.tv_hint_2);

            tv_hint_2.setText("添加证书");

            // The first button only closes the dialog. Clearing the field keeps onDestroyView from
            // dismissing a dialog that is already closed.
            tv_hint_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog.dismiss();
                    showDialog = null;
                }
            });

            // The second button opens UserCertificateListActivity so the user can add a
            // certificate, then closes the dialog.
            tv_hint_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().startActivity(new Intent(getActivity(), UserCertificateListActivity.class));
                    showDialog.dismiss();
                    showDialog = null;
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Shows the certificate picker over ItemList. The dialog and its RecyclerView keep their state
     * between calls, so the adapter and the item decoration are created only on the first show.
     */
    private void ToastCertLstView() {
        View dialogV2 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout_inter_cert_list, null, false);
        // Cancel settings are applied only when the dialog is first created; later calls reuse the
        // same dialog.
        if (certListShowDialog == null) {
            certListShowDialog = new MainListItemDialog(getActivity(), dialogV2, true, Gravity.CENTER, R.style.DialogCenterEnter);
            dialogV2.bringToFront();
            certListShowDialog.setCancelable(false);
            certListShowDialog.setCanceledOnTouchOutside(false);
        }

        try {
            certListShowDialog.show();

            // The views are looked up on the dialog, so they belong to the dialog's content in
            // both the first and later calls.
            RecyclerView rv = (RecyclerView) certListShowDialog.findViewById(com.hyphenate.easeui.R.id.rv);
            SmartRefreshLayout refreshLayout = certListShowDialog.findViewById(com.hyphenate.easeui.R.id.refresh_layout);
            //设置 Header 为经典样式
            refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
            //设置 Footer 为经典样式
            refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
            //监听刷新
            refreshLayout.setOnRefreshListener(refreshlayout -> {
                // Pull-to-refresh goes back to page 1 before the request.
                page = 1;
                loadDataCertList2();
            });

            //加载更多
            refreshLayout.setOnLoadMoreListener(refreshlayout -> {
                // Load-more advances the page before the request, so the request asks for the next
                // page.
                page++;
                loadDataCertList2();
            });

            // The first show attaches the adapter, layout manager and 10dp divider. Adding the
            // decoration only here keeps the spacing from stacking on repeated shows.
            if (rv.getAdapter() == null) {
                certListItemPageAdapter = new CertListItemPageAdapter2(getActivity(), ItemList);
                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv.setAdapter(certListItemPageAdapter);

                rv.addItemDecoration(new NormalLLRVDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_10), new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.co_tr))));
            } else {
                // Later shows pass the new list object, because loadDataCertList replaces ItemList
                // instead of changing the list the adapter already holds.
                certListItemPageAdapter.updatalist(ItemList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Requests page this.page of the user's certificates for the picker's refresh and load-more
     * gestures. Constant parameters and the token are added as in loadDataCertList.
     */
    private void loadDataCertList2() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("page","20");
        params.put("page",this.page + "");

        params = (TreeMap<String, String>) Constant.putAddConstantParams(params);
        String token = new ShareUtil(getActivity()).GetContent("token");

        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        RetrofitHttpService mineApi= RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
        Call<MyJobCertBean> call = mineApi.getMyJobCert(params);
        call.enqueue(new Callback<MyJobCertBean>() {
            @Override
            public void onResponse(Call<MyJobCertBean> call, Response<MyJobCertBean> response) {
                try {
                    if (response.body().getCode() == 200) {

                        List<MyJobCertBean.DataBean> data = response.body().getData();

                        if (data != null) {
                            data.size();
                        }

                    } else {
                        // A code other than 200 shows the server's message as a toast.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<MyJobCertBean> call, Throwable t) {
            }
        });
    }
    /**
     * Receives on the main thread because the handlers send chat messages, open dialogs and start
     * network calls that report through toasts. Events with an empty scode are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterSuccess(Event event) {

        if (event != null && !TextUtils.isEmpty(event.getScode())) {
            // A job bean from another screen is stored and sent as a job card. A wrong payload
            // type raises a ClassCastException, which is caught so no card is sent.
            if (event.getScode().equals("interview_invitation_hx")) {
                if (event.getData() != null) {
                    try {
                        jobDetailBean2 = (EsmJobBean) event.getData();
                        showCard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (event.getScode().equals("interview_invitation_cert")) {
                if (event.getData() != null) {
                    try {
                        // A certificate bean is stored and sent as a certificate card, with the
                        // same cast handling as the job case.
                        certDetailBean2 = (EsmCertBean) event.getData();
                        showCardcert();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if(event.getScode().equals("cert_list_item_cert")) {
                // Posted when a row in the certificate picker is chosen. The picker is closed
                // before delivery starts.
                MyJobCertBean.DataBean dataBean = (MyJobCertBean.DataBean) event.getData();
                if (certListShowDialog != null)
                    certListShowDialog.dismiss();
                if (dataBean != null) {
                    // The chosen certificate's id becomes cid, and loadDataDeliveryCert then
                    // delivers it in the same way as the single-certificate path.
                    cid = dataBean.getId();
                    loadDataDeliveryCert();
                }
            }
        }

    }
}
