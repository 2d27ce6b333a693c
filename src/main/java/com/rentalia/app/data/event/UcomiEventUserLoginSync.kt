package com.rentalia.app.data.event

import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.rsp.CommonRsp

/**
 * 新的用户登陆
 *
 */
class UcomiEventUserLoginSync(var resp: CommonRsp<CommonLoginData>) {
}
