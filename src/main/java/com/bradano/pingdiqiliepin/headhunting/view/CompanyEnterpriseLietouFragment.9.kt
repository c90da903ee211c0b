package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import java.util.TreeMap

//关于【企业版-猎头】page
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
	private var options1ItemsSalary: ArrayList<String>? = null //工资范围 一
	/**
	 * Parallel to options1ItemsSalary: entry i holds the second-column values shown when the first
	 * column is at index i.
	 */
	private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList() //工资范围 二
	private var options1ItemsPost: ArrayList<String>? = null //期望职位类别 一
	private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList() //期望职位类别 二
	private var options1ItemsCity: ArrayList<String>? = null //期望工作城市 一
	private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList() //期望工作城市 二
	/**
	 * Entry [i][j] holds the districts of city j in province i, matching options2ItemsCity[i][j].
	 */
	private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList() //期望工作城市 三
	private var options1ItemsCert: ArrayList<String>? = null //证书项目 一
	private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList() //证书项目 二
	
	/**
	 * An empty string means nothing has been chosen at that level yet.
	 */
	private var provinceid = "" //省级id
	private var cityid = "" //市级id
	private var three_cityid = "" //区级id
	private var cert1_id = "" //证书类型id
	private var cert2_id = "" //证书id
	private var minsalary = "" //最小工资
	private var maxsalary = "" //最大工资
	
	private var pvOptionsSalary: OptionsPickerView<Any>? = null //工资范围 对象
	private var pvOptionsPost: OptionsPickerView<Any>? = null //期望职位类别 对象
	private var pvOptionsCity: OptionsPickerView<Any>? = null //期望工作城市 对象
	
	/**
	 * Must be set before the city picker is confirmed, because the callback dereferences it with
	 * !!.
	 */
	private var CityBean: MultiCityBean.DataBean? = null //期望工作城市实体
	
	/**
	 * Must be set before the certificate picker is confirmed, because the callback dereferences it
	 * with !!.
	 */
	private var certCategoryBean: CertCategoryBean.DataBean? = null //证书分类实体
	
	/**
	 * 初始化Picker 工资范围
	 */
	private fun initOptionPickerSalary() {
		pvOptionsSalary =
			OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, _: View? ->
				//返回的分别是三个级别的选中位置
				val tx1 =
					if (options1ItemsSalary != null && options1ItemsSalary!!.size > options1) {
						options1ItemsSalary!![options1].toString().also {
							minsalary = it
						}
					} else {
						""
					}
				
				val tx2 = if (options2ItemsSalary != null && options2ItemsSalary.size > options1) { //返回对应二级标签（选项二）
					// The second index can run past the shorter inner list, so a failed lookup
					// gives "" instead of throwing.
					try {
						options2ItemsSalary[options1][options2].toString().also {
							maxsalary = it
						}
					} catch (e: Exception) {
						""
					}
				} else {
					""
				}
				
				/**
				 * 最终选择
				 */
				var tx = ""
				if (!TextUtils.isEmpty(tx1)) { //选择了一级标签（选项一）
					tx = "$tx1 - "
				}
				if (!TextUtils.isEmpty(tx2)) { //选择了二级标签（选项二）
					tx += tx2
				}
				
				// Equal bounds show one value, so "5000" and "5000" display as "5000" rather than
				// "5000 - 5000".
				if (tx1 == tx2) {
					minsalary = maxsalary
					tx = tx1
				}
				
				
				// Requires the fragment's view to still exist when the picker is confirmed.
				view!!.findViewById<TextView>(R.id.tv_salary_range).text =
					tx
				
				
			}
				.setTitleText("")
				.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
				.isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSelectOptions(0, 1) //设置默认选中项
				.setOutSideColor(0x00000000) //设置外部遮罩颜色
				.setContentTextSize(20) //滚轮文字大小
				.setDividerColor(Color.LTGRAY) //设置分割线的颜色
				.setTitleColor(Color.LTGRAY) //标题文字颜色
				.setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //取消按钮文字颜色
				.setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //确定按钮文字颜色
				.setOptionsSelectChangeListener { _, _, _ ->  }.build()
		pvOptionsSalary!!.setPicker(
			options1ItemsSalary as MutableList<Any>?,
			options2ItemsSalary as MutableList<MutableList<Any>>?
		)
	}
	
	/**
	 * 初始化Picker 期望工作城市
	 */
	private fun initOptionPickerCity() {
		pvOptionsCity =
			OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, _: View? ->

				//返回的分别是三个级别的选中位置
				val tx1 =
					if (options1ItemsCity != null && options1ItemsCity!!.size > options1) {
						options1ItemsCity!![options1].toString()
					} else {
						""
					}
				
				val tx2 =
					if (options2ItemsCity != null && options2ItemsCity!!.size > options2) { //返回对应二级标签（选项二）
						options2ItemsCity[options1][options2].toString()
					} else {
						""
					}
				val tx3 =
					if (options3ItemsCity != null && options3ItemsCity!!.size > options3) { //返回对应三级标签（选项三）
						options3ItemsCity[options1][options2][options3].toString()
					} else {
						""
					}
				
				var cityname_id = ""

				// These locals shadow the fields, so a level that finds no name match leaves the
				// stored id untouched.
				var provinceid = ""
				var cityid = ""
				var three_cityid = ""

				if(!TextUtils.isEmpty(tx1)){
					for(index in CityBean!!.city!!.indices){
						//匹配
						if(tx1 == CityBean!!.city[index].name){
							provinceid = CityBean!!.city[index].id

							if(!TextUtils.isEmpty(tx2)){//二 市
								for(index2 in CityBean!!.city[index].list!!.indices){
									if(tx2 == CityBean!!.city[index].list!![index2].name){
										cityid = CityBean!!.city[index].list!![index2].id
									}

									if(!TextUtils.isEmpty(tx3)){//三 区

										// A city with no districts stops the city scan at that
										// city.
										if(CityBean!!.city[index].list[index2].list == null){
											break
										}

										if(CityBean!!.city[index].list[index2].list.size == 0){
											break
										}

										for(index3 in CityBean!!.city[index].list[index2].list.indices){//匹配
											if(tx3 == CityBean!!.city[index].list[index2].list[index3].name){
												three_cityid = CityBean!!.city[index].list[index2].list[index3].id
												// The first district with a matching name wins.
												break
											}
										}
									}
								}
							}
						}
					}
				}

				val params = TreeMap<String, String>()

				// Fields are updated only for levels that matched, so earlier ids persist for
				// unmatched levels.
				if(!TextUtils.isEmpty(provinceid)){
					this@CompanyEnterpriseLietouFragment.provinceid = provinceid
					params["provinceid"] = provinceid
				}

				if(!TextUtils.isEmpty(cityid)){
					this@CompanyEnterpriseLietouFragment.cityid = cityid
					params["cityid"] = cityid
				}

				if(!TextUtils.isEmpty(three_cityid)){
					this@CompanyEnterpriseLietouFragment.three_cityid = three_cityid
					params["three_cityid"] = three_cityid
				}

				// Names are joined with no separator, e.g. province "A", city "B" and district "C"
				// give "ABC".
				if (!TextUtils.isEmpty(tx1)) { //选择了一级标签（选项一）
					cityname_id = tx1
				}
				
				if (!TextUtils.isEmpty(tx2)) { //选择了二级标签（选项二）
					cityname_id += tx2
				}
				if (!TextUtils.isEmpty(tx3)) { //选择了三级标签（选项三）
					cityname_id += tx3
				}
				
				view!!.findViewById<TextView>(R.id.tv_city).text =
					cityname_id

			}
				.setTitleText("")
				.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
				.isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSelectOptions(0, 1) //设置默认选中项
				.setOutSideColor(0x00000000) //设置外部遮罩颜色
				.setContentTextSize(20) //滚轮文字大小
				.setDividerColor(Color.LTGRAY) //设置分割线的颜色
				.setTitleColor(Color.LTGRAY) //标题文字颜色
				.setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //取消按钮文字颜色
				.setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //确定按钮文字颜色
				.setOptionsSelectChangeListener { _, _, _ ->  }.build()
		
		pvOptionsCity!!.setPicker(
			options1ItemsCity as MutableList<Any>?,
			options2ItemsCity as MutableList<MutableList<Any>>?,
			options3ItemsCity as MutableList<MutableList<MutableList<Any>>>?
		)
	}
	
	/**
	 * 初始化Picker 期望职位类别
	 */
	private fun initOptionPickerPost() {
		pvOptionsPost =
			OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, _: View? ->
				//返回的分别是三个级别的选中位置
				val tx1 =
					if (options1ItemsPost != null && options1ItemsPost!!.size > options1) {
						options1ItemsPost!![options1].toString()
					} else {
						""
					}
				
				val tx2 =
					if (options2ItemsPost != null && options2ItemsPost!!.size > options1) { //返回对应二级标签（选项二）
						options2ItemsPost[options1][options2].toString()
					} else {
						""
					}
				
				var tx = "" //最终选择
				if (!TextUtils.isEmpty(tx1)) { //选择了一级标签（选项一）
					tx = tx1
					minsalary = tx1
				}
				if (!TextUtils.isEmpty(tx2)) { //选择了二级标签（选项二）
					tx += tx2
					maxsalary = tx2
				}
				
				if (tx1 == tx2) {
					maxsalary = minsalary
					tx = tx1
				}
				
				view!!.findViewById<TextView>(R.id.tv_salary_range).text =
					tx
				
				
			}
				.setTitleText("")
				.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
				.isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSelectOptions(0, 1) //设置默认选中项
				.setOutSideColor(0x00000000) //设置外部遮罩颜色
				.setContentTextSize(20) //滚轮文字大小
				.setDividerColor(Color.LTGRAY) //设置分割线的颜色
				.setTitleColor(Color.LTGRAY) //标题文字颜色
				.setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //取消按钮文字颜色
				.setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //确定按钮文字颜色
				.setOptionsSelectChangeListener { _, _, _ ->  }.build()
		pvOptionsPost!!.setPicker(
			options1ItemsPost as MutableList<Any>?,
			options2ItemsPost as MutableList<MutableList<Any>>?
		)
	}
	
	/**
	 * 初始化Picker 证书
	 */
	private fun initOptionPickerCert() {
		val pvOptionsCert =
			OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, _: View? ->

				val tx1 = if (options1ItemsCert != null && options1ItemsCert!!.size > options1) {
					options1ItemsCert!![options1].toString()
				} else {
					""
				}
				
				// options2ItemsCert is non-null from construction, so only the size and index need
				// checking.
				val tx2 = if (options2ItemsCert.size > options1) { //返回对应二级标签（选项二）
					try {
						options2ItemsCert[options1][options2].toString()
					} catch (e: Exception) {
						""
					}
				} else {
					""
				}

				val cert1 = certCategoryBean!!.cert

				// cert1_id is set for a matching category even if no certificate in it matches;
				// cert2_id then keeps its earlier value.
				if( cert1 != null && cert1.size > 0 ){
					for(idx_0 in cert1.indices){
						if(tx1 == cert1[idx_0].name){//判定类别是否相同
							cert1_id = cert1[idx_0].id

							val cert2 = cert1[idx_0].list

							if( cert2 != null && cert2.size > 0){
								for(idx_1 in cert2.indices){
									if(tx2 == cert2[idx_1].name){//判定证书是否相同
										cert2_id = cert2[idx_1].id
										// The first certificate with a matching name wins.
										break
									}
								}
							}
						}
					}
				}
				
				// The certificate name is shown when one is picked; the category is shown alone
				// when no certificate is.
				var tx = "" //最终选择
				//添加证书
				if (!TextUtils.isEmpty(tx2)) { //选择了二级标签（选项二）
					tx += tx2
				}
				// Identical category and certificate names collapse to a single name.
				if (tx1 == tx2) {
					tx = tx1
				}
				//只选了类别时显示类别
				if(TextUtils.isEmpty(tx2) && !TextUtils.isEmpty(tx1)){
					tx = tx1
				}
				
				view!!.findViewById<TextView>(R.id.tv_certificate_type).text =
					tx
				
				
			}
				.setTitleText("")
				.setTextColorCenter(Color.BLACK) //设置选中项文字颜色
				.isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
				.isCenterLabel(false)
				.setLabels("", "", "")
				.setSelectOptions(0, 1) //设置默认选中项
				.setOutSideColor(0x00000000) //设置外部遮罩颜色
				.setContentTextSize(20) //滚轮文字大小
				.setDividerColor(Color.LTGRAY) //设置分割线的颜色
				.setTitleColor(Color.LTGRAY) //标题文字颜色
				.setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //取消按钮文字颜色
				.setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b)) //确定按钮文字颜色
				.setSelectOptions(0, 1)
				.setOptionsSelectChangeListener { _, _, _ ->  }.build()
		pvOptionsCert.setPicker(
			options1ItemsCert as MutableList<Any>?,
			options2ItemsCert as MutableList<MutableList<Any>>?
		)
	}
	
}
