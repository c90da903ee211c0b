/*
 * Reuses the enterprise member-application screen for a headhunting firm by overriding its hooks
 * for the title, the row adapter and the three request calls.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.bradano.RetrofitHttpApi.bean.CheckJoinCompanyBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.enterprise.view.JoinTheCompanyListActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.JoinTheCompanyListAdapter
import retrofit2.Call

/**
 * 猎头-我的公司：申请加入本猎头公司的人和已加入的成员。
 * 同意、拒绝、移除由列表项通过 EventBus 发来，这里调接口后从第一页重新加载。
 * 与企业的成员申请页相同，只是标题、列表项（可点开子公司详情）和猎头的三个接口不同。
 */
class JoinTheCompanyListLietouActivity2 : JoinTheCompanyListActivity() {

    override fun screenTitle(): String = "我的公司"

    override fun newAdapter(list: List<CheckJoinCompanyBean.DataBean.ListBean>): BaseRvAdapter<CheckJoinCompanyBean.DataBean.ListBean> =
        JoinTheCompanyListAdapter(context, list)

    /**
     * Each call override only picks the headhunting endpoint for the given map and returns the
     * Call unstarted, so enqueuing it is left to the caller.
     */
    override fun editJoinStatusCall(map: Map<String, String>): Call<TBaseBean> = retrofitHttpService.getEditJoinStatusLietou(map)

    override fun editJoinMoveOutCall(map: Map<String, String>): Call<TBaseBean> = retrofitHttpService.getEditJoinMoveOutLietou(map)

    override fun checkJoinCompanyCall(map: Map<String, String>): Call<CheckJoinCompanyBean> = retrofitHttpService.getCheckJoinCompanyLietou(map)
}
