/*
 * Extends the SDK conversation list screen with a search header, an empty-list layout, long-press
 * actions (pin, unpin, delete after confirmation) and reloads driven by view-model and bus events.
 * initView builds the header and registers the observers, and initData performs the first load.
 * Tapping a non-system conversation works out the peer's name and avatar from several local
 * sources in a fixed order, with later sources overriding earlier ones. The id "admin_pdq" then
 * opens the chat at once. Any other id first fetches both users' profiles over Retrofit, caches
 * them through PushHXBeanUtils and only then opens ChatActivity.
 */
package com.bradano.pingdiqiliepin.easeim.section.conversation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.bradano.RetrofitHttpApi.Constant;
import com.bradano.RetrofitHttpApi.bean.ChatInfoBean;
import com.bradano.RetrofitHttpApi.bean.ExtBean;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.RetrofitHttpApi.utils.ShareUtil;
import com.bradano.pingdiqiliepin.R;
import com.bradano.pingdiqiliepin.easeim.DemoHelper;
import com.bradano.pingdiqiliepin.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.bradano.pingdiqiliepin.easeim.common.livedatas.LiveDataBus;
import com.bradano.pingdiqiliepin.easeim.common.net.Resource;
import com.bradano.pingdiqiliepin.easeim.common.utils.ToastUtils;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;
import com.bradano.pingdiqiliepin.easeim.section.chat.activity.ChatActivity;
import com.bradano.pingdiqiliepin.easeim.section.chat.viewmodel.MessageViewModel;
import com.bradano.pingdiqiliepin.easeim.section.conversation.viewmodel.ConversationListViewModel;
import com.bradano.pingdiqiliepin.easeim.section.dialog.DemoDialogFragment;
import com.bradano.pingdiqiliepin.easeim.section.dialog.SimpleDialogFragment;
import com.bradano.pingdiqiliepin.easeim.section.search.SearchConversationActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.HXBean;
import com.hyphenate.easeui.utils.PushHXBeanUtils;
import com.hyphenate.easeui.utils.ShareUtils;
import com.hyphenate.easeui.widget.EaseSearchTextView;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The list widget, llRoot and the item callbacks come from the base fragment, and this subclass
 * only adds to them or overrides them.
 */
public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {
    private ExtBean extBean;
    /**
     * Set in initView and used in initListener, so initView must have reached the lookup before
     * the listener is attached.
     */
    private EaseSearchTextView tvSearch;
    /**
     * Created in initViewModel and used there to register observers; no other method reads it.
     */
    private ConversationListViewModel mViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base call has to run first because it creates llRoot and conversationListLayout,
        // which the lines below use.
        super.initView(savedInstanceState);
        try {
            View view = LayoutInflater.from(mContext).inflate(R.layout.demo_layout_search,null);
            // Index 0 places the search header above the conversation list inside the root layout.
            llRoot.addView(view,0);
            tvSearch = view.findViewById(R.id.tv_search);
            // Shown in place of rows when the adapter has no items, for example on a fresh install
            // where initData skips the load.
            conversationListLayout.getListAdapter().setEmptyLayoutId(R.layout.ease_layout_default_no_data);
            initViewModel();
        }
        catch (Exception e){
        }
    }

    /**
     * Only rows whose info is an EMConversation get the pin, unpin and delete actions; other rows
     * and other menu ids fall through to the base handler.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        EaseConversationInfo conversationInfo = conversationListLayout.getItem(position);
        if(conversationInfo.getInfo() instanceof EMConversation) {
            switch (item.getItemId()) {
                case R.id.action_con_make_top:
                    conversationListLayout.makeConversationTop(position, conversationInfo);
                    return true;
                case R.id.action_con_cancel_top:
                    conversationListLayout.cancelConversationTop(position, conversationInfo);
                    return true;
                case R.id.action_con_delete:
                    // Deletion waits for the user to confirm in a dialog, and returning true marks
                    // the click as handled.
                    showDeleteDialog(position, conversationInfo);
                    return true;
            }
        }
        return super.onMenuItemClick(item, position);
    }



    /**
     * The host context is cast to BaseActivity, so this fragment must be hosted by a BaseActivity
     * or the cast fails before the dialog appears.
     */
    private void showDeleteDialog(int position, EaseConversationInfo info) {
        new SimpleDialogFragment.Builder((BaseActivity) mContext)
                .setTitle(R.string.delete_conversation)
                .setOnConfirmClickListener(R.string.delete, new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // The row is removed through the list layout first, and the bus event that
                        // follows lets other screens that observe "conversation_delete" update as
                        // well.
                        conversationListLayout.deleteConversation(position, info);
                        LiveDataBus.get().with("conversation_delete").postValue(new EaseEvent("conversation_delete", EaseEvent.TYPE.MESSAGE));

                    }
                }).showCancelButton(true)
                .show();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The click goes to this fragment's onClick, which checks the view id before opening
        // search.
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        try {
            // Loads only when the app is not on its first install or the SDK already holds
            // conversations. Example: a first install with zero local conversations skips the base
            // load and leaves the empty layout showing.
            if(!DemoHelper.getInstance().isFirstInstall() || !EMClient.getInstance().chatManager().getAllConversations().isEmpty()){
                super.initData();
            }
        }catch (Exception e){
        }

    }

    /**
     * Every observer is tied to getViewLifecycleOwner, so they stop when the view is destroyed;
     * that is why this runs from initView, after the view exists.
     */
    private void initViewModel(){
        try {
            mViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
            // After a delete succeeds, a "message_change" event is posted for other screens and
            // this list reloads its default data.
            mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(), response -> {
                parseResource(response, new OnResourceParseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                        conversationListLayout.loadDefaultData();
                    }
                });
            });

            // A successful mark-as-read is handled the same way as a delete: broadcast, then
            // reload.
            mViewModel.getReadObservable().observe(getViewLifecycleOwner(), response -> {
                parseResource(response, new OnResourceParseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {

                        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                        conversationListLayout.loadDefaultData();
                    }
                });
            });

            // Unlike the two observers above, this one replaces the whole list with the view
            // model's data rather than reloading from the SDK.
            mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(), response -> {
                parseResource(response, new OnResourceParseCallback<List<EaseConversationInfo>>(true) {
                    @Override
                    public void onSuccess(List<EaseConversationInfo> data) {
                        // setData swaps in the list built by the view model.
                        conversationListLayout.setData(data);
                    }
                });
            });
            // Each EaseEvent key below goes to loadList, which reloads only when the event's own
            // flags match, so the key alone does not force a refresh.
            LiveDataBus messageChange = new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();
            messageChange.with("notify_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);
            });
            messageChange.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);

            });
            messageChange.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);
            });
            messageChange.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);              
            });
            messageChange.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);
            });
            messageChange.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);
            });
            messageChange.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);
            });
            messageChange.with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);
            });
            messageChange.with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
                loadList(event);
            });
            // These two keys carry a Boolean rather than an EaseEvent and go to refreshList.
            messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), event -> {
                refreshList(event);
            });
            messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(),this::refreshList);
        }
        catch (Exception e){
        }
    }

    /**
     * Null is ignored and false does nothing; only true reloads the default data.
     */
    private void refreshList(Boolean event){
        if (event == null) {
            return;
        }
        try {
            if(event){
                conversationListLayout.loadDefaultData();
            }
        }catch (Exception e){
        }
    }

    /**
     * Reloads when the event reports a message, notify, group, chat-room or contact change, a
     * group or chat-room leave, or has type CHAT_ROOM; any other event leaves the list unchanged.
     */
    private void loadList(EaseEvent event){
        if (event == null) {
            return;
        }
        if (event.isMessageChange() || event.isNotifyChange() || event.isGroupLeave()
                || event.isChatRoomLeave() || event.isContactChange() || event.type == EaseEvent.TYPE.CHAT_ROOM || event.isGroupChange()) {
            conversationListLayout.loadDefaultData();
        }
    }

    /**
     * Hands the resource to the host's parser only when the host is a BaseActivity; otherwise the
     * resource is dropped and the callback never runs.
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity)mContext).parseResource(response, callback);
        }
    }

    /**
     * A thin wrapper so that code in this fragment can show a toast without referring to
     * ToastUtils.
     */
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onClick(View view) {
        // The search header is the only view registered with this listener, and the id check keeps
        // stray clicks from opening search.
        if(view.getId() == R.id.tv_search){
            SearchConversationActivity.actionStart(mContext);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The base handling runs first, and the lookup below then works on the same row.
        super.onItemClick(view, position);
        EaseConversationInfo bean = conversationListLayout.getItem(position);
        Object item = bean.getInfo();
        if(item instanceof EMConversation){
            // System conversations get only the base handling; none of the name lookup or chat
            // opening below runs for them.
            if(!EaseSystemMsgManager.getInstance().isSystemConversation((EMConversation)item)){
                String json_type = "";
                ShareUtil shareUtil = new ShareUtil(getActivity());
                // usertype and uid come from local preferences; usertype "1" or "2" and the host
                // activity decide which extras the chat is opened with.
                String usertype = shareUtil.GetContent("usertype");
                String uid = shareUtil.GetContent("uid");
                String chat_name = "";
                String chat_head = "";
                if(!TextUtils.isEmpty(usertype) && usertype.equals("1")){
                    json_type = "pdq" + uid;
                }else if(!TextUtils.isEmpty(usertype) &&usertype.equals("2")){
                    json_type = "pdq" + uid + "_com";
                }
                if(!TextUtils.isEmpty(new ShareUtils(mContext).GetContent("hx_name"))){
                    new ShareUtils(mContext).GetContent("hx_name");
                }

                // When a local profile exists for the conversation id, its non-empty nickname and
                // avatar seed chat_name and chat_head.
                if(EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()) != null){
                    if(!TextUtils.isEmpty(EaseUserUtils.createUser(((EMConversation) item).conversationId()).getNickname())){
                        chat_name = EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()).getNickname();
                    }
                    if(!TextUtils.isEmpty(EaseUserUtils.createUser(((EMConversation) item).conversationId()).getAvatar())){
                        chat_head = EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()).getAvatar();
                    }
                }else {
                    // take name and avatar from the first message sent by the other side
                    try {
                        // getStringAttribute without a default throws HyphenateException when
                        // "name" is missing, and the catch then ends the scan while keeping any
                        // head that was already read.
                        for(int i = 0 ; i < ((EMConversation) item).getAllMessages().size() ; i++){
                            if(((EMConversation) item).conversationId().equals(((EMConversation) item).getAllMessages().get(i).getFrom())){
                                if(!TextUtils.isEmpty(((EMConversation) item).getAllMessages().get(i).getStringAttribute("head", ""))){
                                    chat_head = ((EMConversation) item).getAllMessages().get(i).getStringAttribute("head", "");
                                }
                                if(!TextUtils.isEmpty(((EMConversation) item).getAllMessages().get(i).getStringAttribute("name"))){
                                    chat_name = ((EMConversation) item).getAllMessages().get(i).getStringAttribute("name");
                                }
                                break;
                            }
                        }
                    } catch (HyphenateException e){

                    }
                    // Whatever was found, even empty strings, is saved as a contact for this
                    // conversation id through the helper's model.
                    EaseUser easeUser = EaseUserUtils.createUser(((EMConversation) item).conversationId());
                    easeUser.setAvatar(chat_head);
                    easeUser.setNickname(chat_name);
                    DemoHelper.getInstance().getModel().saveContact(easeUser);
                }
                try {
                    // A second pass fills only values that are still empty from the local profile,
                    // so non-empty values found earlier are kept.
                    if(TextUtils.isEmpty(chat_head) && EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()) != null){
                        if(!TextUtils.isEmpty(EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()).getAvatar())){
                            chat_head = EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()).getAvatar();
                        }
                    }
                } catch (Exception e){
                }
                try {
                    if(TextUtils.isEmpty(chat_name) && EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()) != null){
                        if(!TextUtils.isEmpty(EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()).getNickname())){
                            chat_name = EaseUserUtils.getUserInfo(((EMConversation) item).conversationId()).getNickname();
                        }
                    }
                } catch (Exception e){
                }
                // A registered profile provider overrides the name and the avatar, each only when
                // its own value is non-empty.
                EaseUserProfileProvider easeUserProfileProvider = EaseIM.getInstance().getUserProvider();
                if(easeUserProfileProvider != null){
                    EaseUser user = easeUserProfileProvider.getUser(((EMConversation) item).conversationId());
                    if(user != null){
                        if(!TextUtils.isEmpty(user.getNickname())){
                            chat_name = user.getNickname();
                        }
                        if(!TextUtils.isEmpty(user.getAvatar())){
                            chat_head = user.getAvatar();
                        }
                    }

                }
                // This override also posts "message_change", so the tapped row and other screens
                // are refreshed before the chat opens.
                notifyItemChange(position);
                try {
                    // A cached HXBean for this id, written by an earlier profile fetch, wins over
                    // every earlier source, and it replaces both values even when its fields are
                    // empty.
                    HXBean hxBean = new PushHXBeanUtils().getHXBean(getActivity(),((EMConversation) item).conversationId());
                    if(hxBean != null){
                        chat_head = hxBean.getAvatar();
                        chat_name = hxBean.getNick_name();
                    }
                }catch (Exception e){

                }
                String json_type_content = "";
                getActivity().getClass().getName();
                // "cert_resume" is sent only when the host is the enterprise main activity,
                // usertype is "2" and the id is neither empty nor "admin_pdq"; in every other case
                // an empty string is passed.
                if(getActivity().getClass().getName().equals("com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity")
                        && !TextUtils.isEmpty(usertype) && usertype.equals("2") && !TextUtils.isEmpty(((EMConversation) item).conversationId()) && !((EMConversation) item).conversationId().equals("admin_pdq")){
                    json_type_content = "cert_resume";
                }
                // The "admin_pdq" conversation opens straight away with no network call and no
                // extra type.
                if(((EMConversation) item).conversationId() != null && ((EMConversation) item).conversationId().equals("admin_pdq")){
                    ChatActivity.actionStart(mContext, ((EMConversation) item).conversationId(), "",
                            "", chat_name, chat_head,
                            EaseCommonUtils.getChatType((EMConversation) item));
                }else {
                    // Any other conversation first fetches both users' profiles, and the chat
                    // opens only when that fetch succeeds.
                    if(!TextUtils.isEmpty(usertype) && usertype.equals("1")){
                        loadMyChatData(mContext,((EMConversation) item).conversationId(),"",json_type_content,chat_name, chat_head,EaseCommonUtils.getChatType((EMConversation) item));
                    }else {
                        loadMyChatData(mContext,((EMConversation) item).conversationId(),"", json_type_content,chat_name, chat_head,EaseCommonUtils.getChatType((EMConversation) item));
                    }
                }
            }
        }

    }


    /**
     * The base refresh runs first, and the broadcast after it lets observers of "message_change"
     * reload as well.
     */
    @Override
    public void notifyItemChange(int position) {
        super.notifyItemChange(position);
        try {
            LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
        }catch (Exception e){
        }

    }


    @Override
    public void notifyAllChange() {
        // Defers fully to the base class; no extra broadcast is sent for a full refresh.
        super.notifyAllChange();
    }

    // fetches both users' profiles, caches them, then opens the chat
    private void loadMyChatData(Context context, String to_userid, String ext_id, String json_type, String chat_name, String chat_head, int type){
        // The same "admin_pdq" shortcut as in onItemClick, so callers may pass that id too and
        // still skip the request.
        if(to_userid.equals("admin_pdq")){

            ChatActivity.actionStart(mContext, to_userid, "",
                    json_type, chat_name, chat_head,
                    type);
            return;
        }else {
            // At this point the id is never "admin_pdq", so to_userid_new always ends up equal to
            // to_userid.
            String to_userid_new = null;
            if(!to_userid.equals("admin_pdq")){
                to_userid_new = to_userid;
            }

            // TreeMap keeps the request keys in sorted order, and the shared constant parameters
            // are merged in before the token is added.
            Map<String, String> params = new TreeMap<>();
            params.put("id",to_userid_new);

            Map<String, String> params2 = new TreeMap<>();
            params2.putAll(Constant.putAddConstantParams(params));
            // The token is sent only when a non-empty one is stored; without it the request
            // carries just the id and the shared parameters.
            if(!TextUtils.isEmpty(new ShareUtil(context).GetContent("token"))){
                params2.put("token",new ShareUtil(context).GetContent("token").toString());
            }
            RetrofitHttpService service = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
            Call<ChatInfoBean> call = service.getChatInfo(params2);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so showing toasts and starting activities here is
            // allowed.
            call.enqueue(new Callback<ChatInfoBean>() {
                @Override
                public void onResponse(Call<ChatInfoBean> call, Response<ChatInfoBean> response) {
                    try {
                        if(response != null && response.body() != null){
                            // Only a body code of 200 opens the chat. Any other code shows the
                            // server message. A null body or an exception opens nothing and shows
                            // nothing; a network failure shows a toast.
                            if(response.body().getCode() == 200){
                                ChatInfoBean.DataBean bean = response.body().getData();
                                if(bean != null){
                                    // Collects the peer's extra profile fields from touserinfo,
                                    // and is serialized to JSON when the peer is cached below.
                                    ExtBean extBean = new ExtBean();
                                    // Start from the values resolved in onItemClick; server data
                                    // replaces them only where it supplies a value.
                                    String _chat_name = chat_name;
                                    String _chat_head = chat_head;
                                    String to_imuser = "";
                                    // This block caches the current user's own head, name and IM
                                    // id, and caches them a second time with JSON extras when
                                    // r_ext is present.
                                    if(bean.getUserinfo() != null && bean.getUserinfo().getExt() != null){

                                        // These locals shadow the method's chat_head and
                                        // chat_name, so the user's own profile does not leak into
                                        // the peer's values.
                                        String chat_head = "";
                                        String chat_name = "";
                                        String imuser = "";
                                        if(bean.getUserinfo().getExt().getHead() != null){
                                            chat_head = bean.getUserinfo().getExt().getHead();
                                        }
                                        if(bean.getUserinfo().getExt().getName() != null){
                                            chat_name = bean.getUserinfo().getExt().getName();
                                        }
                                        if(bean.getUserinfo().getImuser() != null){
                                            imuser = bean.getUserinfo().getImuser();
                                        }
                                        new PushHXBeanUtils().setHXBean(context,chat_head,chat_name,imuser);
                                        if(bean.getUserinfo().getExt().getR_ext() != null){
                                            ChatInfoBean.DataBean.UserinfoBean.ExtBean.RExtBean ext = bean.getUserinfo().getExt().getR_ext();
                                            ExtBean extBean1 = new ExtBean();
                                            if(ext.getExp() != null) extBean1.setExp(ext.getExp());
                                            if(ext.getTxt() != null) extBean1.setTxt(ext.getTxt());
                                            // Age is stored as a String, so a numeric age such as
                                            // 30 becomes "30".
                                            if(ext.getAge() != null) extBean1.setAge(String.valueOf(ext.getAge()));
                                            if(ext.getEdu() != null) extBean1.setEdu(ext.getEdu());
                                            if(ext.getWork() != null) extBean1.setWork(ext.getWork());
                                            if(ext.getSalary() != null) extBean1.setSalary(ext.getSalary());
                                            if(ext.getSchool() != null) extBean1.setSchool(ext.getSchool());
                                            if(ext.getSex() != null) extBean1.setSex(ext.getSex());
                                            if(ext.getCityname() != null) extBean1.setCityname(ext.getCityname());
                                            new PushHXBeanUtils().setHXBean(context,chat_head,chat_name,imuser,new Gson().toJson(extBean1));
                                        }
                                    }
                                    if(bean.getTouserinfo() != null){
                                        if(bean.getTouserinfo().getExt() != null ){
                                            if(!TextUtils.isEmpty(bean.getTouserinfo().getExt().getHead())){

                                                // A head without "http" is treated as a relative
                                                // path and prefixed with Constant.url_local, so
                                                // "/img/a.png" becomes url_local + "/img/a.png",
                                                // while full URLs are kept unchanged.
                                                if(bean.getTouserinfo().getExt().getHead().contains("http")){
                                                    _chat_head = bean.getTouserinfo().getExt().getHead();
                                                }else {
                                                    _chat_head = Constant.url_local+bean.getTouserinfo().getExt().getHead();
                                                }
                                            }
                                            // A null name keeps the value resolved in onItemClick,
                                            // but an empty string from the server does replace it.
                                            if(bean.getTouserinfo().getExt().getName() != null){
                                                _chat_name = bean.getTouserinfo().getExt().getName();
                                            }
                                            if(bean.getTouserinfo().getImuser() != null){
                                                to_imuser = bean.getTouserinfo().getImuser() ;
                                            }
                                            // Only the peer's r_ext fills extBean; when it is
                                            // missing, extBean stays as newly constructed.
                                            if(bean.getTouserinfo().getExt().getR_ext() != null){
                                                ChatInfoBean.DataBean.TouserinfoBean.ExtBeanX.RExtBeanX rExtBeanX = bean.getTouserinfo().getExt().getR_ext();
                                                if(rExtBeanX.getExp() != null) extBean.setExp(rExtBeanX.getExp());
                                                if(rExtBeanX.getTxt() != null) extBean.setTxt(rExtBeanX.getTxt());
                                                if(rExtBeanX.getAge() != null) extBean.setAge(String.valueOf(rExtBeanX.getAge()));
                                                if(rExtBeanX.getWork() != null) extBean.setWork(rExtBeanX.getWork());
                                                if(rExtBeanX.getSalary() != null) extBean.setSalary(rExtBeanX.getSalary());
                                                if(rExtBeanX.getSchool() != null) extBean.setSchool(rExtBeanX.getSchool());
                                                if(rExtBeanX.getEdu() != null) extBean.setEdu(rExtBeanX.getEdu());
                                                if(rExtBeanX.getSex() != null) extBean.setSex(rExtBeanX.getSex());
                                                if(rExtBeanX.getCityname() != null) extBean.setCityname(rExtBeanX.getCityname());
                                            }
                                        }
                                    }
                                    // The peer is cached even without touserinfo; in that case
                                    // to_imuser stays "" and the name and head remain those passed
                                    // in.
                                    new PushHXBeanUtils().setHXBean(context,_chat_head,_chat_name,to_imuser,new Gson().toJson(extBean));
                                    // The chat opens on the conversation id passed in rather than
                                    // on to_imuser, so the IM id from the server is only cached.
                                    ChatActivity.actionStart(mContext, to_userid, "",
                                            json_type, _chat_name, _chat_head,
                                            type);
                                }
                            }else {
                                // A non-200 code shows the server's message instead of opening the
                                // chat.
                                ToastUtils.showToast(response.body().getMessage());
                            }
                        }
                    }catch (Exception e){
                        // Any exception while reading the body is only printed, and neither a
                        // toast nor a chat follows.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ChatInfoBean> call, Throwable e) {
                    // Transport failures, such as no network or a response that cannot be parsed,
                    // show a fixed toast and leave the list as it was.
                    ToastUtils.showToast("获取聊天信息失败");
                }
            });
        }
    }
}
