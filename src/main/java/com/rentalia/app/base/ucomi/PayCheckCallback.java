/*
 * Handles the server reply to a batch payment check sent by UcomiActivity.sendPendingPayChecks. A
 * zero code with a non-null order list passes the list to reportBatchPayResult, posts a payment
 * success event and refreshes user info. Any other code shows the server message, or a fallback
 * string when that is empty. onEnd clears the activity's payChecking flag, which lets the next
 * check run.
 */
package com.rentalia.app.base.ucomi;

import android.text.TextUtils;

import com.rentalia.app.R;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.BatchPayCheckInfo;
import com.rentalia.app.data.BatchPayOrders;
import com.rentalia.app.data.event.UcomiEventPaySuccess;
import com.rentalia.http.rsp.CommonRsp;

import utils.ToastUtils;

import callback.RequestCallback;

import java.util.List;

class PayCheckCallback extends RequestCallback<CommonRsp<BatchPayOrders>> {
    private final com.rentalia.app.base.ucomi.UcomiActivity activity;
    PayCheckCallback(com.rentalia.app.base.ucomi.UcomiActivity ac) {
        activity = ac;
    }

    @Override
    public void onSuccess(CommonRsp<BatchPayOrders> resp) {
        if (resp.getCode() == 0) {
            List<BatchPayCheckInfo> resultList = resp.getData().getOrders();
            if (resultList != null) {
                activity.reportBatchPayResult(resultList);
                UcomiApplication.getEventBus().post(new UcomiEventPaySuccess());
                UcomiApplication.getApplication().refreshUserInfo();
            }
        } else {
            String errMsg = resp.getMsg();
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = activity.getString(R.string.ucomi_string_recharge_fail);
            }
            ToastUtils.show(errMsg);
        }
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        // A network failure shows a delay message rather than a failure message. No saved order is
        // removed on this path, so a later postPayCheck sends the same orders again.
        ToastUtils.show(activity.getString(R.string.ucomi_string_recharge_delay));
    }

    @Override
    public void onEnd() {
        super.onEnd();
        activity.payChecking = false;
    }

}
