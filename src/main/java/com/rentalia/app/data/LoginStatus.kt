/*
 * Pairs a login flag with an optional CommonRsp carrying CommonLoginData.
 */
package com.rentalia.app.data

import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.rsp.CommonRsp

class LoginStatus(
    var isLogin: Boolean,
    var data: CommonRsp<CommonLoginData>?
) {

}
