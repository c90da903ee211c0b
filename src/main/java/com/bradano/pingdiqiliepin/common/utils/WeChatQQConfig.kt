/*
 * Compile-time WeChat and QQ app constants; const values are inlined into callers, so changing one
 * requires recompiling them.
 */
package com.bradano.pingdiqiliepin.common.utils

object WeChatQQConfig {

    // 微信商户号及appid
    const val PARTNERID = "YOUR_WECHAT_PARTNER_ID"
    const val USERNAME = "YOUR_WECHAT_MINIPROGRAM_USERNAME"
    const val WXAPPID = "YOUR_WECHAT_APP_ID"
    const val WXAPPSECRET = "YOUR_WECHAT_APP_SECRET"
    /**
     * A fixed literal, unlike the account-specific IDs above.
     */
    const val PACKAGE_VALUE = "Sign=WXPay"

    // qq id
    const val QQAPPID = "YOUR_QQ_APP_ID"
    const val QQAPPSECRET = "YOUR_QQ_APP_SECRET"

}
