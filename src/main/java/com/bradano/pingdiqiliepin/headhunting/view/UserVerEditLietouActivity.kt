package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implementing EasyPermissions.PermissionCallbacks lets this screen receive grant and deny results
 * for the permissions in PERMS.
 */
class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    public var RenewShowDialog: MainListItemDialog? = null //续费展示弹框
    public var OperationTipsShowDialog: MainListItemDialog? = null //上下线操作提示
    public var OperationPushShowDialog: MainListItemDialog? = null //上下线操作提示
    private var permissionShowDialog2: MainListItemDialog? = null//权限弹框
    private var deleteShowDialog: MainListItemDialog? = null //删除弹框

    var upload_img_size = 0//上传图片数量
    var defaultGenderSelection = 0//默认性别选项
    var defaultEduSelection = 0//默认学历选项
    var reg_situation_default = 0//默认登记状态选项
    var join_type_default = 0//默认合作方式选项
    var join_years_default = 0//默认合作时长选项
    var cert_state_default = 0//默认证书状态选项
    var is_resume_default = 0//默认是否展示简历选项
    var cert_type_n_default = 0//默认证书类型选项
    var cert_type_son_default = 0//默认证书子类型选项
    var cert_rating_default = 0//默认证书级别选项

    private var pvCustomOptions: OptionsPickerView<String>? = null//通用类型类型
    private var pvCustomOptionsCom: OptionsPickerView<String>? = null//所属公司
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null//所属学历
    private var pvOptionsAddress: OptionsPickerView<Any>? = null//地址
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null//登记状态选项
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null//合作方式选项
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null//合作时长选项
    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null//证书状态选项
    private var pvOptionsShowResume: OptionsPickerView<Any>? = null// 是否展示简历
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null//证书类别选择
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null//子级联
    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null//子子级联
    private var pvOptions: OptionsPickerView<Any>? = null//三级联动选项器
    private var pvTime: TimePickerView? = null //时间对象
    private var bpvTime: TimePickerView? = null //时间对象

    var cert_type = ""
    var cert_type_n = ""
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var social_cityid = ""
    var cert_state = ""
    var join_type = ""
    var join_years = ""
    var reg_situation = ""
    var is_resume = ""
    var defaultJobSelection = 0
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    var social_provinceid = ""
    var social_three_cityid = ""

    private var certBean: CertBean.DataBean? = null //证书列表
    private var RegistrationStatusList: MutableList<String> = ArrayList()//登记状态
    private var CooperationMethodList: MutableList<String> = ArrayList()//合作方式
    private var DurationCooperationList: MutableList<String> = ArrayList()//合作时长
    private var CertificateStatusList: MutableList<String> = ArrayList()//证书状态
    private var ShowResumeList: MutableList<String> = ArrayList()//是否展示简历
    private var certCategoryList: MutableList<String> = ArrayList()//证书类别
    private var certCategoryListSub: MutableList<String> = ArrayList()//子级联
    private var certCategoryListSubSub: MutableList<String> = ArrayList()//子子级联

    var social_time = ""//社保缴纳时间
    var uname = ""//用户名
    var salary = ""//月薪
    var status = ""//状态
    var cert_no = ""//证书编号
    var mobile = ""//手机号
    var name = ""//姓名
    var pic = ""//涉及截图
    var REQUEST_FILE_PICKER = 1//文件类型标识码

    private var CityBean: MultiCityBean.DataBean? = null
    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    private var DataComBean: ComBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null //证书类别
    /**
     * The three lists form a linked three-level picker. options2Items[i] holds the second-level
     * entries under options1Items[i], and options3Items[i][j] holds the third-level entries under
     * options2Items[i][j]. The outer sizes must line up, so index i means the same first-level
     * entry in every list.
     */
    private var options1Items: ArrayList<String>? = null
    private var options2Items: ArrayList<java.util.ArrayList<String>> = java.util.ArrayList()
    private var options3Items: ArrayList<java.util.ArrayList<java.util.ArrayList<String>>> =
        java.util.ArrayList()

    var content = ""//证书关键字
    var key = ""  //行内查询key
    var join_type_n = ""
    var join_years_n = ""
    var reg_situation_n = ""
    var is_resume_n = ""
    var grant_unit = ""  //发证机关
    var cer_id = ""
    var title = ""
    var grant_date = ""
    var cert_type_son = ""
    var cert_rating_n = ""
    var cert_type_son_n = ""
    var cert_state_n = ""
    var cert_rating = ""
    var is_my_location = true
    var jsonData = ""//json文件
    private var pictureListAdapter: PictureListAdapter? = null

    private var pictureNetList: MutableList<String> = ArrayList()//图片网络地址
    private var pictureList: MutableList<PictureBean> = ArrayList()//图片列表本地地址

    var UploadImgPictureStringList: MutableList<String> = ArrayList()//上传图片列表地址

    public var add_cert_num = ""//待添加撸证次数
    public var top_num_cert = ""//置顶次数
    public var refresh_cert_num = ""//刷新次数

    var uid = ""
    var cert_num = ""
    var email = ""
    var birthday = ""
    var telphone = ""
    var sex_n = ""
    var exp_n = ""
    var edu_n = ""
    var sex = ""
    var exp = ""
    var edu = ""
    private var cardItem: MutableList<String> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduItemList: MutableList<EduItemBean> = ArrayList()
    var integral = "0"

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it has to
     * be set before any request goes out.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * These are runtime permissions on API 23 and later, so declaring them in the manifest is not
     * enough. Camera and storage are requested together as one group.
     */
    private var PERMS = arrayOf(
        "android.permission.CAMERA",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    private val PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能"
    /**
     * This request code identifies this permission request in the result callback. It needs to
     * stay distinct from any other permission request code used on this screen.
     */
    private val PERMISSION_STORAGE_CODE = 10001//拍照权限
}
