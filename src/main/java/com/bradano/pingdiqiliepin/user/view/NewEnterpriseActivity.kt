/*
 * Shows a searchable list of companies from the blacklist-candidate endpoint, lets the user tick
 * some or all of them, and submits the ticked ones. Pressing send on the keyboard runs loadData,
 * which refills companyList and hands it to the adapter. Ticks made on a row come back as
 * "check_item" events and are copied into companyList. The shield button runs loadAddData, which
 * joins the ticked uids into buid, posts them, and on success broadcasts "refresh_data" and closes
 * the screen. The select-all state lives only in the string tag on iv_add_select.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CanBlacklistBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter2

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Clicks are routed through onClick, which identifies the source by comparing it with fresh
 * findViewById lookups.
 */
class NewEnterpriseActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Shared state for the whole screen: it is cleared and refilled in place by searches, cancel
     * and select-all, then passed to the adapter again through updatalist.
     */
    private val companyList =
        mutableListOf<CanBlacklistBean.DataBean>()
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter2
    /**
     * Rebuilt from scratch on every loadAddData call; for example, ticked uids 7 and 9 give "7,9".
     */
    var buid = ""
    lateinit var retrofitHttpService: RetrofitHttpService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_enterprise)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        // Created here only, so loadData and loadAddData depend on onCreate having run first.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<LinearLayout>(R.id.ll_select_all).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_shield).setOnClickListener(this)
        // Vertical scrolling is switched off on the layout manager, so the RecyclerView never
        // scrolls its rows itself.
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    //设置recycleview不可以竖向滚动
                    return false
                }
            }
        // The adapter starts with the empty companyList; rows appear only after the first search.
        homeOfficeItemPage = HomeOfficeItemPageAdapter2(context!!, companyList)
        // Sets the keyboard action to send; the listener below also accepts an Enter key event, so
        // a hardware keyboard triggers the search too.
        findViewById<EditText>(R.id.tv_edit).imeOptions = EditorInfo.IME_ACTION_SEND
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    // Each send runs a new search with the current text, and returning true
                    // consumes the action.
                    loadData()
                    return true
                }
                return false
            }
        })
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_f3))
            )
        )
        findViewById<RecyclerView>(R.id.rv_view).setHasFixedSize(true)
        // Tag "1" means the next select-all tap ticks every row, and "0" means it unticks them; it
        // starts at "1" because nothing is ticked yet.
        findViewById<ImageView>(R.id.iv_add_select).tag = "1"
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_shield)) {
            loadAddData()
        } else if (v == findViewById<TextView>(R.id.tv_cancel)) {
            // Cancel empties both the search box and the list but leaves the select-all tag as it
            // was.
            findViewById<EditText>(R.id.tv_edit).setText("")
            companyList.clear()
            homeOfficeItemPage.updatalist(companyList)
            if (companyList.size > 0) {
                findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_select_all)) {
            // The progress dialog wraps the toggle loop and the adapter refresh.
            onDialogStart()
            if (findViewById<ImageView>(R.id.iv_add_select).tag != null) {
                val tag: Any = findViewById<ImageView>(R.id.iv_add_select).tag
                // The tag is compared through toString, so any tag object whose text is "1"
                // counts.
                val equals = tag.toString().equals("1")
                if (equals) {
                    if (companyList.size > 0) {
                        for (i in companyList.indices) {
                            companyList[i].check = true
                        }
                    }
                    findViewById<ImageView>(R.id.iv_add_select).tag = "0"
                    findViewById<ImageView>(R.id.iv_add_select).setImageResource(R.mipmap.ic_choose_sel)
                } else {
                    val tagCheck = findViewById<ImageView>(R.id.iv_add_select).tag
                    // Only "0" unticks; any other tag text leaves the rows unchanged, though the
                    // list is still refreshed below.
                    if (tagCheck.toString().equals("0")) {
                        if (companyList.size > 0) {
                            for (i in companyList.indices) {
                                companyList[i].check = false
                            }
                        }
                        findViewById<ImageView>(R.id.iv_add_select).tag = "1"
                        findViewById<ImageView>(R.id.iv_add_select).setImageResource(R.mipmap.ic_choose_sel_white)
                    }
                }
            }
            // Runs on every select-all tap, including when the tag was null.
            homeOfficeItemPage.updatalist(companyList)
            onDialogEnd()
        }
    }

    //屏蔽的可选企业
    private fun loadData() {
        // A TreeMap keeps the request keys in sorted order; keywords is left out when the box is
        // empty.
        var params = TreeMap<String, String>()
        var tvEdit = findViewById<EditText>(R.id.tv_edit).text.toString()
        if (!TextUtils.isEmpty(tvEdit)) {
            params.put("keywords", tvEdit)
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // With no stored token, the search is not sent and the method returns after onDialogEnd.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
            return
        }
        onDialogStart()
        retrofitHttpService.getCCanBlacklist(params)
            .enqueue(object : Callback<CanBlacklistBean> {
                override fun onResponse(
                    call: Call<CanBlacklistBean>,
                    response: Response<CanBlacklistBean>
                ) {
                    // The dialog is closed before the body is read, so it ends even if reading the
                    // body throws.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val data1 = response.body()!!.data
                            if (data1 != null) {
                                // The list is replaced only when data is non-null; a null data
                                // keeps the previous rows, which are still pushed to the adapter.
                                companyList.clear()
                                if (data1.size > 0) {
                                    companyList.addAll(data1)
                                }
                            }
                            homeOfficeItemPage.updatalist(companyList)
                        } else {
                            // A code other than 200 shows the server message and keeps the old
                            // list.
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                        if (companyList.size > 0) {
                            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }
                }

                // A network failure only closes the dialog; the list stays as it was.
                override fun onFailure(call: Call<CanBlacklistBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    //添加屏蔽
    private fun loadAddData() {
        var params = TreeMap<String, String>()
        //buid	屏蔽的企业id，多个用,拼装
        buid = ""
        if (companyList.size > 0) {
            val data1 = mutableListOf<CanBlacklistBean.DataBean>()
            for (i in companyList.indices) {
                if (companyList[i].check) {
                    data1.add(companyList[i])
                }
            }
            //buid	屏蔽的企业id，多个用,拼装
            if (data1.size > 0) {
                for (j in data1.indices) {
                    // Only the last id gets no trailing comma: ticked uids a, b, c become "a,b,c".
                    if (j == data1.size - 1) {
                        buid += data1[j].uid
                    } else {
                        buid += data1[j].uid + ","
                    }
                }
            }
        }

        // With nothing ticked, buid stays empty and the key is omitted, but the request is still
        // sent.
        if (!TextUtils.isEmpty(buid)) {
            params.put("buid", buid)
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        } else {
            onDialogEnd()
            return
        }
        onDialogStart()
        retrofitHttpService.getCAddBlacklist(params)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        // On success, the "refresh_data" event lets subscribers reload before this
                        // screen closes.
                        if (response.body()!!.code.equals("200")) {
                            EventBusUtil.sendEvent(Event("refresh_data", ""))
                            finish()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Tells MBaseActivity to register this activity with EventBus, so onEventReceived receives
     * events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread because the handler updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) {
            return
        }
        // Only "check_item" events are handled, and their data must be a CanBlacklistBean.DataBean
        // or the cast below throws.
        if ("check_item" == event.scode) {
            if (event.data == null) {
                return
            }
            var data1 = event.data
            var bean = data1 as CanBlacklistBean.DataBean
            if (companyList.size > 0) {
                for (i in companyList.indices) {
                    // Rows are matched by name, not uid, and the loop stops at the first match, so
                    // with duplicate names only the first row takes the new check state.
                    if (bean.name.equals(companyList.get(i).name)) {
                        companyList.get(i).check = bean.check
                        homeOfficeItemPage.notifyItemChanged(i)
                        // After notifyItemChanged redraws that one row, the list is handed back
                        // without a full refresh.
                        homeOfficeItemPage.updatalistDonTRefresh(companyList)
                        break
                    }
                }
            }
        }
    }
}
