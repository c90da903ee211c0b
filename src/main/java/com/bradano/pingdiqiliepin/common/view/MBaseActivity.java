/*
 * Provides a shared base for activities. onCreate reads the first-launch flag, builds two Retrofit
 * services, registers the activity with ActivityManager and optionally with EventBus, and applies
 * the immersive status bar. The lifecycle overrides keep ActivityManager and Baidu page statistics
 * in step, and the statistics run only when the "BAIDU" flag in "Sysini1" is true. onDestroy
 * undoes the onCreate registrations and closes any open dialogs. Subclasses call onDialogStart and
 * onDialogEnd around their work to show and hide one shared loading dialog.
 */
package com.bradano.pingdiqiliepin.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.baidu.mobstat.StatService;
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService;
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils;
import com.bradano.pingdiqiliepin.common.utils.ActivityManager;
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil;
import com.bradano.RetrofitHttpApi.utils.ShareUtil;
import com.bradano.pingdiqiliepin.common.utils.StatusBarUtils;
import com.bradano.pingdiqiliepin.common.weiget.LoadingDialog;
import com.bradano.pingdiqiliepin.easeim.section.base.BaseActivity;

public abstract class MBaseActivity extends BaseActivity {
    public RetrofitHttpService retrofitHttpService;
    public RetrofitHttpService retrofitHttpServiceLietou;
    public LoadingDialog loading_dialog = null;
    /**
     * Resolves to the runtime subclass name, not MBaseActivity.
     */
    public String TAG = getClass().getSimpleName();
    public Boolean isObservable = true;
    public Context context;
    public Context mContext;
    public Boolean user_first = false;
    private AlertDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure while reading preferences is only logged, and user_first then keeps its
        // default of false.
        try{
            ShareUtil spUtil = new ShareUtil(this, "Sysini1");//储存APP配置
            user_first = spUtil.GetStatus("FIRST");
        }catch (Exception e){
            e.printStackTrace();
        }
            mContext = this;//将当前Context赋值给mContext
            // Both static Retrofit fields are nulled just before the getters are called, so each
            // activity's services are created after this reset.
            RetrofitUtils.retrofitHeadhunter = null;
            RetrofitUtils.retrofit = null;
            retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService.class);
            retrofitHttpServiceLietou = RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService.class);
            // Registration here is paired with RemoveActivity in onDestroy.
            ActivityManager.getInstance().addActivity(this);
            if (isRegisterEventBus()) {
                EventBusUtil.register(this);
            }
            // The lifecycle callbacks read preferences through context, so it must be set here
            // before onResume runs.
            context = this;
            IsShowimmersive(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Does nothing when passed false, and the only call passes true.
     */
    private void IsShowimmersive(Boolean ShowImmersive) {
        if (ShowImmersive) {
            // The window colour setters need API 21. Below that level only StatusBarUtils is
            // applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                View decorView = getWindow().getDecorView();
                //隐藏导航栏，布局延伸到导航栏区域，状态栏与导航栏透明
                int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; //Hides navigation bar;
                decorView.setSystemUiVisibility(option);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtils.with(this)
                    .clearActionBarShadow()
                    .init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().RemoveActivity(this);
        // Calls the same hook as onCreate, so an override must return the same value every time or
        // the unregister will not match the register.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (loading_dialog != null) loading_dialog.dismiss();
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
        try {
            Boolean BAIDU = context.getSharedPreferences("Sysini1", MODE_PRIVATE).getBoolean("BAIDU", false);
            if (BAIDU) {
                StatService.onPageEnd(this, this.getLocalClassName());
            }
        } catch (Exception e) {
            // Unlike onPause, a failure here is rethrown unchecked rather than ignored.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        // ActivityManager is told before super.onResume, and the same order is kept in onPause.
        ActivityManager.getInstance().onActivityResumed(this);
        super.onResume();
        try {
            Boolean BAIDU = context.getSharedPreferences("Sysini1", MODE_PRIVATE).getBoolean("BAIDU", false);
            if (BAIDU) {
                StatService.onResume(this);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onPause() {
        ActivityManager.getInstance().onActivityPaused(this);
        super.onPause();
        try{
            Boolean BAIDU = context.getSharedPreferences("Sysini1", MODE_PRIVATE).getBoolean("BAIDU", false);
            if (BAIDU) {
                StatService.onPause(this);
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Subclasses return true to be registered with EventBus in onCreate and unregistered in
     * onDestroy.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void finishOtherActivities() {this.finish();}

    /**
     * An earlier loading dialog is dismissed first, so only one shows at a time. The delayed task
     * closes only the dialog shown by the same call, after 15000 ms.
     */
    public void onDialogStart() {
        if (loading_dialog != null) loading_dialog.dismiss();
        loading_dialog = new LoadingDialog(MBaseActivity.this);
        loading_dialog.show();
        final LoadingDialog shownDialog = loading_dialog;
        try {
            //15秒后关闭加载层
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        shownDialog.dismiss();
                    }catch (Exception e){
                    }
                }
            }, 15000);//1000 = 1秒
        }catch (Exception e){
        }


    }

    public void onDialogEnd() {
        if (loading_dialog != null) loading_dialog.dismiss();
    }

    /**
     * Only builds and labels the dialog. The caller must show and dismiss it.
     */
    public static LoadingDialog loadingDialog(Context mContext,String text) {
        LoadingDialog ld = new LoadingDialog(mContext);
        ld.setText(text);
        return ld;
    }
}
