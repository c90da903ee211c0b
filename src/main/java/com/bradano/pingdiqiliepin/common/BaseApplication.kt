/*
 * Starts third-party services when the process starts, gated by the "FIRST" boolean in the
 * "Sysini1" shared preferences. While that flag is missing or true, JCollectionAuth is set to
 * false and Umeng is only pre-initialized. Once the flag is false, Baidu stats, JPush, Bugly
 * upgrade checks, the update library with an OkHttp-backed downloader, and full Umeng init also
 * run. onCreate sets the companion context before anything else because the JCollectionAuth, JPush
 * and Baidu calls read it. Umeng sharing and EasyFloat are set up on every launch whatever the
 * flag says.
 */
package com.bradano.pingdiqiliepin.common

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Environment

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.baidu.mobstat.StatService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.UpdateModel
import com.bradano.pingdiqiliepin.common.utils.OkHttp3Connection
import com.bradano.pingdiqiliepin.easeim.DemoApplication
import com.bradano.pingdiqiliepin.easeim.MainActivity
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import com.liulishuo.filedownloader.util.FileDownloadHelper
import com.lzf.easyfloat.EasyFloat
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

import cretinautoupdatelibrary.model.UpdateConfig
import cretinautoupdatelibrary.utils.AppUpdateUtils

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

open class BaseApplication : DemoApplication() {
    /**
     * Assigned in onCreate; the private setter means only this class writes it.
     */
    var instance: BaseApplication? = null
        private set

    /**
     * Held as a String and starts at "0" until other code replaces it.
     */
    var balance = "0"

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Must run before the branch below: context is a lateinit in the companion, and reading it
        // before this point throws UninitializedPropertyAccessException.
        context = this

        val sysini1 = getSharedPreferences("Sysini1", MODE_PRIVATE)//获取文件中对象
        // The default of true means a fresh install with no stored value takes the first-run path.
        // Nothing in this class writes "FIRST" back.
        val isFirst = sysini1.getBoolean("FIRST", true)
        if (isFirst) {
            JCollectionAuth.setAuth(context, false)
        } else {
            val baiduMobAdStatId: String
            val baiduMobAdChannel: String
            try {
                val info: ApplicationInfo = packageManager
                        .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                // The !! throws NullPointerException if either meta-data key is missing from the
                // manifest, which stops startup.
                baiduMobAdStatId = info.metaData.getString("BaiduMobAd_STAT_ID")!!
                baiduMobAdChannel = info.metaData.getString("BaiduMobAd_CHANNEL")!!
            } catch (e: PackageManager.NameNotFoundException) {
                // Wrapped so the checked lookup of the app's own package fails loudly instead of
                // leaving the two ids unassigned.
                throw RuntimeException(e)
            }
            StatService.init(context, baiduMobAdStatId, baiduMobAdChannel)
            StatService.setDebugOn(false)
            // 极光通讯
            initJPush()
            initBuglyUpdate(MainEnterpriseActivity::class.java, R.mipmap.ic_app_logo)

            initX5Web()

            // Connect, read and write timeouts are 30 s each, with retries on connection failure.
            // The builder is not built here; it goes to OkHttp3Connection.Creator, which the
            // update library uses to open download connections.
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)

            AppUpdateUtils.init(this,
                    UpdateConfig()
                            .setDebug(true)
                            .setBaseUrl("")
                            .setMethodType(20)
                            .setDataSourceType(11)
                            .setShowNotification(true)
                            .setNotificationIconRes(R.mipmap.ic_app_logo)
                            .setUiThemeType(300)
                            .setRequestHeaders(null)
                            .setRequestParams(null)
                            .setAutoDownloadBackground(false)
                            .setCustomActivityClass(MainActivity::class.java)
                            .setNeedFileMD5Check(false)
                            .setCustomDownloadConnectionCreator(
                                    OkHttp3Connection.Creator(builder) as FileDownloadHelper.ConnectionCreator)
                            .setModelClass(UpdateModel()))
        }

        //友盟分享
        initUMCon()

        EasyFloat.init(this, true)
    }

    /**
     * 注册事件通知监听
     */
    protected open fun registerEventListener() {}

    /**
     * 当前用户账户移除
     */
    protected open fun onCurrentAccountRemoved() {

    }

    /**
     * Both branches pre-initialize Umeng, but only the non-first-run branch calls
     * UMConfigure.init. Any exception is swallowed, so a failure leaves sharing unconfigured with
     * no sign.
     */
    fun initUMCon() {
        try {
            UMConfigure.setLogEnabled(true)
            val sysini1 = getSharedPreferences("Sysini1", MODE_PRIVATE)//获取文件中对象
            val isFirst = sysini1.getBoolean("FIRST", true)
            if (isFirst) {
                UMConfigure.preInit(
                        this,
                        "YOUR_UMENG_APP_KEY",
                        null)
            } else {
                UMConfigure.preInit(
                        this,
                        "YOUR_UMENG_APP_KEY",
                        null)
                UMConfigure.init(
                        this,
                        "YOUR_UMENG_APP_KEY",
                        "",
                        1,
                        null)
            }
            //微信
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            // This authority has to match a FileProvider declared in the manifest for file sharing
            // to WeChat and QQ to work.
            PlatformConfig.setWXFileProvider("com.bradano.pingdiqiliepin.fileprovider");

            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setQQFileProvider("com.bradano.pingdiqiliepin.fileprovider");
        } catch (e: Exception) {
        }

    }


    /**
     * Sets collection consent to true before JPushInterface.init, the opposite of the first-run
     * path in onCreate. Exceptions are swallowed.
     */
    fun initJPush() {
        try {
            JPushInterface.setDebugMode(true)
            JCollectionAuth.setAuth(context, true)

            JPushInterface.init(context)
        } catch (e: Exception) {
        }
    }


    /**
     * @param resId 通知栏小图标及Dialog顶部图片
     */
    fun initBuglyUpdate(className: Class<out Activity>, resId: Int) {
        //全局默认开启自动检查更新
        Beta.autoInit = true
        //是否自动检查更新
        Beta.autoCheckUpgrade = true
        //检查更新的周期
        Beta.upgradeCheckPeriod = 0
        //启动延时
        Beta.initDelay = 2000
        //通知栏大图标
        Beta.largeIconId = R.mipmap.ic_app_logo
        //通知栏小图标
        Beta.smallIconId = resId
        //是否显示消息通知
        Beta.enableNotification = true
        //Dialog顶部图片
        Beta.defaultBannerId = resId
        //设置存储路径
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        Beta.showInterruptedStrategy = true
        //只允许在以下Activity上显示更新弹窗
        Beta.canShowUpgradeActs.add(MainUserActivity::class.java)
        Beta.canShowUpgradeActs.add(MainEnterpriseActivity::class.java)
        // Every Beta field is assigned above so the settings are in place when Bugly starts.
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", true)
    }


    /**
     * context is assigned only in onCreate, so any static use has to happen after the Application
     * has been created.
     */
    companion object {
        var instance: BaseApplication? = null
        lateinit var context: Application
    }

    fun initX5Web() {}
}
