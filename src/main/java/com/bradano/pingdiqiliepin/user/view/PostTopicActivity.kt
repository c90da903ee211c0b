/*
 * Runs a screen for writing and posting a topic. onCreate fills the poster header from stored
 * profile values, then loadData fetches the page's tags and categories. Tags feed a bottom popup
 * with a three-column multi-select grid, and categories feed a single-choice picker; the chosen
 * values are kept in tag and cid. Tapping the bottom bar calls loadPublishData, which checks the
 * content, posts it and, on success, clears the form and finishes. EventBus events with code
 * rv_item_tag toggle a tag's select flag, and destroying the screen broadcasts is_refresh_topic.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicAddTopicPageBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.TopicItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.TopicItemAdapter
import com.hyphenate.easeui.utils.ShareUtils

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostTopicActivity : MBaseActivity(), View.OnClickListener {

    // Activity already declares getTitle(): CharSequence
    @get:JvmName("getTitle_2")
    var title = ""
    /**
     * Filled from the "id" intent extra in onCreate and sent as the "id" parameter of the page
     * request only when it is non-empty.
     */
    var id = ""
    var uid = ""
    /**
     * Comma-joined ids of the selected tag items, built by the popup's confirm button and sent as
     * "tag" when publishing.
     */
    var tag = ""
    /**
     * Id of the category picked in the picker; cid_name holds its display name and is used to
     * restore the picker position.
     */
    var cid = ""
    var cid_name = ""

    private lateinit var adapter_cooperation: TopicItemAdapter
    private var showCooperationDialog: PopupWindow? = null
    /**
     * Index into cardItem that the picker preselects when it opens; it stays at its previous value
     * (initially 0) if cid_name matches no entry.
     */
    var cid_default = 0

    /**
     * Category names kept index-aligned with CategoryBeanList, because both are filled in the same
     * order from data.category, so the picker's options1 index picks the name from one and the id
     * from the other.
     */
    private val cardItem: MutableList<String> = ArrayList()
    private val TopicItemList: MutableList<TopicItemBean> = ArrayList()
    private val CategoryBeanList: MutableList<MTopicAddTopicPageBean.DataBean.CategoryBean> = ArrayList()

    private var pvCustomOptions: OptionsPickerView<String>? = null
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onDestroy() {
        super.onDestroy()
        // Sent on every destroy, whether or not a post was made; a successful publish also sends
        // this event before finishing, so listeners receive it twice in that case.
        EventBusUtil.sendEvent(Event<Any>("is_refresh_topic", ""))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_topic)
        initView()
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )

        if (intent != null && intent.getStringExtra("id") != null) {
            id = intent.getStringExtra("id")!!


        }
        // The progress dialog opened here is closed in both loadData callbacks.
        onDialogStart()
        loadData()
    }

    private fun initView() {
        findViewById<EditText>(R.id.ed_tag).setOnClickListener(this);
        findViewById<TextView>(R.id.tv_topic_classification).setOnClickListener(this);
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this);
        findViewById<ConstraintLayout>(R.id.cl_bottom).setOnClickListener(this);



        uid = ShareUtil(context).GetContent("uid")
        var userphoto = ShareUtil(context).GetContent(ShareUtil.avatar)
        var nickname = ShareUtil(context).GetContent(ShareUtil.nickname)
        // A stored avatar that does not contain "http" anywhere is treated as relative and
        // prefixed with Constant.url_local, e.g. "img/a.png" becomes url_local + "img/a.png"; an
        // empty value becomes "".
        if (!TextUtils.isEmpty(userphoto)) {
            if (!userphoto.contains("http")) {
                userphoto = Constant.url_local + userphoto
            }
        } else {
            userphoto = ""
        }

        findViewById<TextView>(R.id.tv_name_push).text = ""
        if(!TextUtils.isEmpty(nickname)){
            findViewById<TextView>(R.id.tv_name_push).text = nickname
        }
        // For usertype "2" the name line shows the stored linkman value and the second line shows
        // the nickname; any other usertype shows only the nickname. The avatar loads the same way
        // in both branches.
        if (ShareUtil(context).GetContent("usertype")!=null && ShareUtil(context).GetContent("usertype")=="2") {
            findViewById<TextView>(R.id.tv_name_push).text =
                ShareUtil(context).GetContent(ShareUtils.linkmanX)
            findViewById<TextView>(R.id.tv_name_com).text = nickname
            GlideUtils.loadImageView(
                context,
                userphoto,
                findViewById(R.id.civ_user_header_push)
            )
        } else {
            findViewById<TextView>(R.id.tv_name_push).text = nickname
            GlideUtils.loadImageView(
                context,
                userphoto,
                findViewById(R.id.civ_user_header_push)
            )
        }

    }

    private fun loadData() {
        // A TreeMap keeps the request parameters sorted by key.
        var params: TreeMap<String?, String?> = TreeMap<String?, String?>()
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id)
        }

        // usertype "1" sends type 0 and "2" sends type 1; any other value sends no type parameter.
        when (ShareUtil(this).GetContent("usertype")) {
            "1" -> params.put("type", "0")
            "2" -> params.put("type", "1")
        }


        // The result is cast back to TreeMap, so the helper must return one for the later put
        // calls to work.
        params = Constant.putAddConstantParams(params) as TreeMap<String?, String?>

        // The token is added after the shared parameters and only when a non-empty token is
        // stored.
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            params.put("token", ShareUtil(context).GetContent("token"))
        }

        retrofitHttpService.getMTopicAddTopicPage(params as Map<String, String>).enqueue(object :
            Callback<MTopicAddTopicPageBean?> {
            override fun onResponse(
                call: Call<MTopicAddTopicPageBean?>?,
                response: Response<MTopicAddTopicPageBean?>?
            ) {
                // Closed before parsing, so a parse exception cannot leave the progress dialog
                // showing.
                onDialogEnd()
                try {

                    // A null response or body throws inside the try, and the catch shows 加载失败.
                    // This endpoint's code is compared as an Int; the publish call
                    // compares a String.
                    if (response!!.body()!!.code == 200) {
                        // Only CategoryBeanList is cleared here; TopicItemList and cardItem are
                        // appended to, which stays consistent because loadData runs once, from
                        // onCreate.
                        CategoryBeanList.clear()
                        if (response.body()!!.data != null) {
                            var data: MTopicAddTopicPageBean.DataBean =
                                response.body()!!.data as MTopicAddTopicPageBean.DataBean
                            // Each tag is copied into a new TopicItemBean carrying only id and
                            // name. The popup is built only when at least one tag arrives;
                            // otherwise showCooperationDialog stays null and tapping ed_tag does
                            // nothing.
                            if (data.tag != null && data.tag.size > 0) {
                                if (data.tag.size > 0) {
                                    for (i in 0..data.tag.size - 1) {
                                        var TopicItemBean: TopicItemBean = TopicItemBean()

                                        TopicItemBean.id = data.tag.get(i).id
                                        TopicItemBean.name = data.tag.get(i).name
                                        TopicItemList.add(TopicItemBean)
                                    }

                                }
                                CooperationToastView("话题分类")
                            }
                            // The picker is built only when categories arrive; without them
                            // pvCustomOptions stays null and tapping the classification field does
                            // nothing.
                            if (data.category != null && data.category.size > 0) {
                                CategoryBeanList.addAll(data.category);

                                if (data.category!!.size > 0) {
                                    for (i in 0..data.category!!.size - 1) {
                                        cardItem.add(data.category!!.get(i).name);
                                    }
                                    initCustomOptionPicker()

                                }

                            }
                        }
                    } else {
                        // A non-200 code shows the server's message and leaves the lists
                        // untouched.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                } catch (e: Exception) {
                    ToastUtil.showToast(context, "加载失败")
                }

            }

            // A network failure only closes the dialog, without a toast.
            override fun onFailure(call: Call<MTopicAddTopicPageBean?>?, t: Throwable?) {
                onDialogEnd()
            }

        })
    }

    private fun loadPublishData() {
        var params: TreeMap<String?, String?> = TreeMap<String?, String?>()
        // This local title hides the title property inside this method.
        val title =findViewById<EditText>(R.id.ed_title).text.toString()
        val content = findViewById<EditText>(R.id.ed_content).text.toString()
        // Empty content and content over 1600 characters show the same message; for example, 1600
        // characters pass and 1601 are rejected. The title is optional.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit3))
            return

        }
        if (!TextUtils.isEmpty(content) && content.length > 1600) {
            ToastUtil.showToast(context, getString(R.string.txt_word_limit3))
            return
        }

        if (!TextUtils.isEmpty(content)) {
            params.put("content", content)
        }
        // Optional fields are sent only when non-empty, so a post with no tags and no category
        // sends neither key.
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title)
        }

        if (!TextUtils.isEmpty(tag)) {
            params.put("tag", tag)
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid)
        }



        params = Constant.putAddConstantParams(params) as TreeMap<String?, String?>

        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        // The dialog starts only after validation, so the early returns above never leave it open.
        onDialogStart()
        retrofitHttpService.getMTopicCAddTop(params as Map<String, String>).enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(
                call: Call<TBaseBean?>?,
                response: Response<TBaseBean?>?
            ) {
                onDialogEnd()
                try {

                    // Unlike the page request, this response code is compared as the String "200".
                    if (response!!.body()!!.code == "200") {
                        ToastUtil.showToast(context,  response.body()!!.message)
                        EventBusUtil.sendEvent(Event<Any>("is_refresh_topic", ""))
                        // Resets the text fields, the tag and cid values and every item's select
                        // flag, so the popup shows nothing selected if it is displayed again
                        // before finish takes effect.
                        findViewById<EditText>(R.id.ed_title).setText("");
                        findViewById<EditText>(R.id.ed_content).setText("")
                        tag=""
                        cid=""
                        findViewById<TextView>(R.id.tv_topic_classification).setText("");
                        findViewById<EditText>(R.id.ed_tag).setText("");
                        if (TopicItemList.size > 0) {
                            for (i in 0..TopicItemList.size - 1) {
                                TopicItemList.get(i).select = false
                            }
                        }
                        // The adapter exists only if the popup was built, that is, only if the
                        // page returned tags.
                        if (::adapter_cooperation.isInitialized) {
                            adapter_cooperation.updatalist(TopicItemList)
                        }
                        finish()
                    } else {
                        ToastUtil.showToast(context,  response!!.body()!!.message)
                    }

                } catch (e: Exception) {
                    // Shown when the response or its body is null, or when any step above throws.
                    ToastUtil.showToast(context, "发布失败")
                }

            }

            override fun onFailure(call: Call<TBaseBean?>?, t: Throwable?) {
                onDialogEnd()
            }

        })
    }
    override fun onClick(v: View?) {
        // Each branch compares the clicked view by identity against the four views registered in
        // initView.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<EditText>(R.id.ed_tag)) {
            if (showCooperationDialog != null) {
                var dm: DisplayMetrics =  DisplayMetrics()
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                val view: View = window.decorView
                // The popup is full-screen sized and anchored to the bottom of the window's decor
                // view.
                showCooperationDialog!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        } else if (v == findViewById<TextView>(R.id.tv_topic_classification)) {
            // Finds the index of the current category name so the picker reopens on it; with
            // duplicate names the last match wins, e.g. ["A","B","B"] with cid_name "B" gives 2.
            if(cardItem.size>0){
                for (i in 0..cardItem.size-1){
                    if (cid_name.equals(cardItem[i])){
                        cid_default=i
                    }
                }
            }
            if (pvCustomOptions != null) {
                pvCustomOptions!!.setSelectOptions(cid_default)
                pvCustomOptions!!.show()
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_bottom)) {
           loadPublishData()
        }
    }


    /**
     * Creates the PopupWindow only on the first call, with the view inflated then, and wires its
     * title, grid and buttons; data becomes the title text only when it is non-empty.
     */
    private fun CooperationToastView(data: String?) {
        val mView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            //设置弹窗动画
            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter
            //设置键盘模式
            showCooperationDialog!!.isFocusable = false
            showCooperationDialog!!.isOutsideTouchable = false
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            showCooperationDialog!!.setBackgroundDrawable(colorDrawable)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            // An alpha of 1.0 leaves the activity undimmed while the popup is used.
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val ll: LinearLayout  = mView.findViewById(R.id.ll_content)
            val cl_item: ConstraintLayout  = mView.findViewById(R.id.cl_item)
            val tv_top_reset: TextView  = mView.findViewById(R.id.tv_top_reset)
            val tv_top_sure: TextView  = mView.findViewById(R.id.tv_top_sure)
            val rv: RecyclerView  = mView.findViewById(com.hyphenate.easeui.R.id.rv)
            val tv_title: TextView  = mView.findViewById(R.id.tv_title)


            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility=View.VISIBLE
                tv_title.text=data
            }

            // A freshly inflated view has no adapter, so this branch sets up the three-column
            // grid, the adapter over TopicItemList and a dp_10 spacing decoration.
            if(rv.adapter==null){
                adapter_cooperation = TopicItemAdapter(context, TopicItemList)
                var layoutManager:GridLayoutManager= GridLayoutManager(context,3)
                rv.layoutManager=layoutManager
                rv.adapter = adapter_cooperation
                var dp10: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                var color:Int=ContextCompat.getColor(context,R.color.co_tr)
                var drawable:Drawable= ColorDrawable(color)
                rv.addItemDecoration(NormalVerGLRVDecoration(dp10,drawable))
            }else{
                rv.adapter = adapter_cooperation

            }


            // Tapping the cl_item area closes the popup without changing tag.
            cl_item.setOnClickListener{ showCooperationDialog!!.dismiss()}
            // Reset clears tag, the ed_tag text and every select flag but keeps the popup open.
            tv_top_reset.setOnClickListener {
                tag=""
                findViewById<EditText>(R.id.ed_tag).setText("");
                if (TopicItemList.size > 0) {
                    for (i in 0..TopicItemList.size - 1) {
                        TopicItemList.get(i).select = false
                    }
                }
                adapter_cooperation.updatalist(TopicItemList)

            }
                // Confirm joins the ids and names of the selected items with commas, e.g. selected
                // ids 3 and 5 build "3,5," before trimBothEndsChars is applied with ",". The names
                // go to ed_tag, and the popup then closes.
                tv_top_sure.setOnClickListener {

                    tag=""
                    var tags = ""
                    if (TopicItemList.size > 0) {
                        for (i in 0..TopicItemList.size - 1) {
                            var select:Boolean=TopicItemList.get(i).select;

                            if (select) {
                                tag += TopicItemList.get(i).id+","
                                tags += TopicItemList.get(i).name+","
                            }
                        }

                    }
                    tags=MyUtil.trimBothEndsChars(tags, ",")
                    tag=MyUtil.trimBothEndsChars(tag, ",")
                findViewById<EditText>(R.id.ed_tag).setText(tags);
                    showCooperationDialog!!.dismiss()

                }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Builds a single-column picker over cardItem. Selecting a row writes its name to the
     * classification field and to cid_name, and the id at the same index in CategoryBeanList to
     * cid.
     */
    private fun initCustomOptionPicker() {
        pvCustomOptions = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, options2, options3, v ->
                val cname = cardItem[options1]
                findViewById<TextView>(R.id.tv_topic_classification).text = cname;
                //返回的分别是三个级别的选中位置
                cid = CategoryBeanList[options1].id
                cid_name=cname

            })
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                val tvCancel: TextView = v.findViewById(R.id.tv_cancel)
                // Finish calls returnData, which runs the select listener above, and then
                // dismisses the picker; cancel only dismisses it, so cid stays unchanged.
                tvFinish.setOnClickListener {
                    pvCustomOptions!!.returnData()
                    pvCustomOptions!!.dismiss()
                }
                tvCancel.setOnClickListener {
                    pvCustomOptions!!.dismiss()
                }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(cid_default)
            .build()
        // The picker reads cardItem as it is at this call, after all category names have been
        // added.
        pvCustomOptions!!.setPicker(cardItem)

        val mDialog: Dialog = pvCustomOptions!!.dialog
        // The picker's container is set to the full screen width with zero side margins and bottom
        // gravity, so it spans the screen edge to edge.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dm = DisplayMetrics();
        windowManager.defaultDisplay.getMetrics(dm);
        params.width =dm.widthPixels

        pvCustomOptions!!.dialogContainerLayout.layoutParams = params
        val dialogWindow: Window? = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            // A dim of 0.1 only slightly darkens the screen behind the bottom picker.
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Runs on the main thread, so the adapter can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        if (event == null) {
            return
        }
        if (event.getScode() == "rv_item_tag") {
            if (event.data != null) {
                // The event data is cast to TopicItemBean. Every list item with the same id has
                // its select flag flipped, so a second event for the same id deselects it.
                var TopicItemBean =event.data as TopicItemBean
                if (TopicItemList!= null && TopicItemList.size > 0) {
                    for (i in 0..TopicItemList.size - 1) {
                        if (TopicItemList.get(i).id.equals(TopicItemBean.id)) {
                            var select:Boolean=TopicItemList.get(i).select;
                            if (select) {
                                TopicItemList.get(i).select = false
                            } else {
                                TopicItemList.get(i).select = true
                            }
                        }
                    }
                    adapter_cooperation.updatalist(TopicItemList)

                }

            }

        }else if (event.getScode() == "back_to_topic_homepage") {
            // Another screen asking to return to the topic homepage closes this one.
            finish()

        }
    }
}
