/*
 * Holds configuration values and answers three questions from them: whether a chat price is shown,
 * whether iav matches the channel from ToastUtils, and which integers apply to a busy-page status.
 */
package com.rentalia.app.data;

import android.text.TextUtils;

import com.rentalia.app.UcomiApplication;
import com.rentalia.base.BaseApplication;
import com.rentalia.http.model.SocketUrl;

import utils.ToastUtils;

import java.util.List;
import java.util.Map;

public class ConfigRsp {

    private String iav;

    private List<Integer> track_types;

    public List<SocketUrl> socket_addresses;

    private Map<String, List<Integer>> busy_page_config;

    public List<Integer> getTrackTypes() { return track_types; }

    private int hide_price_when_amount_zero; //当用户没有充值，且此字段为1时，隐藏价格
    /**
     * False whenever count is 0 or less; otherwise true unless hide_price_when_amount_zero is 1
     * and the current user has not charged. Example: flag 1, not charged, count 5 gives false;
     * flag 1, charged, count 5 gives true.
     */
    public boolean showUserChatPrice(int count) {
        boolean hase_charge = UcomiApplication.getApplication().getCurrentUser().hasCharged();
        return ((hide_price_when_amount_zero != 1) || hase_charge) && count > 0;
    }

    private AppExtensions extensions;

    public AppExtensions getExtensions() {
        return extensions;
    }

    public void setExtensions(AppExtensions extensions) {
        this.extensions = extensions;
    }

    public String getIav() {
        return iav;
    }

    public void setIav(String iav) {
        this.iav = iav;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null iav with a null channel returns true.
     */
    public boolean isAppAudit() {
        ToastUtils.getChannel(BaseApplication.getInstance());
        new StringBuilder().append("ConfigRsp isAppAudit == ").append(TextUtils.equals(iav, ToastUtils.getChannel(BaseApplication.getInstance())));
        return TextUtils.equals(iav, ToastUtils.getChannel(BaseApplication.getInstance()));
    }

    public List<SocketUrl> getSocket_addresses() {
        return socket_addresses;
    }

    public void setSocket_addresses(List<SocketUrl> socket_addresses) {
        this.socket_addresses = socket_addresses;
    }

    /**
     * Returns null both when the map is absent and when status has no entry.
     */
    public List<Integer> getBusyPageConfig(String status) {
        if (busy_page_config == null) {
            return null;
        }
        return busy_page_config.get(status);
    }

    public void setBusy_page_config(Map<String, List<Integer>> busy_page_config) {
        this.busy_page_config = busy_page_config;
    }
}
