/*
 * Shows a list of tools, where cl_type_1 opens the salary evaluation screen and cl_type_2 opens
 * the certificate evaluation screen. The screen also overrides isRegisterEventBus to return true
 * and closes itself when a "submit_application_success" event arrives on the main thread.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserUsefulGadgetsActivity:MBaseActivity(),View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_useful_gadgets)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_type_1).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_type_2).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_type_3).setOnClickListener(this)
    }
    /**
     * The when compares the tapped view with fresh findViewById lookups, so each id selects its
     * own branch.
     */
    override fun onClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ConstraintLayout>(R.id.cl_type_1) -> {
                startActivity(Intent(context,UserSalaryEvaluationActivity::class.java))

            }
            findViewById<ConstraintLayout>(R.id.cl_type_2) -> {
                startActivity(Intent(context,UserCertEvaluationActivity::class.java))

            }
        }
    }
    
    /**
     * A null event is ignored. Any scode other than "submit_application_success" leaves the screen
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if(event!=null){
            var code=event.scode //标识
            if (code.equals("submit_application_success")){ //申请提交成功
                finish()
            }
        }
    }
    
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
