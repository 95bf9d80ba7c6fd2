// Stand-in for the maker's payment-sign SDK (com.didi.payment.sign.constant.KFSignParms): the token
// and request params a sign call carries.
package com.didi.payment.sign.constant

class KFSignParms {
    @JvmField
    var token: String? = null

    @JvmField
    var requestParams: Map<String, Any?>? = null
}
