/*
 * Shows a screen whose only handled action is the back button, which finishes the activity.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.view.View
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import kotlinx.android.synthetic.main.activity_user_location.*

class UserLocationActivity : MBaseActivity(), View.OnClickListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_location)

        // Registering the activity itself routes the tap to onClick, which matches the view by
        // identity.
        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            iv_back -> {
                finish()
            }
        }
    }
}
