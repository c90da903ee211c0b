/*
 * Shows the user edit layout, wiring only the back icon, whose click finishes the activity.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

class UserEditActivity : MBaseActivity(),View.OnClickListener  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_edit)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against the back icon found by id.
        if(v== findViewById<ImageView>(R.id.iv_back)){
            finish()
        }
    }
}
