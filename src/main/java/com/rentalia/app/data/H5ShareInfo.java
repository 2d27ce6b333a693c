/*
 * Holds share details for a web page and derives display text from them: a description that falls
 * back from source to the link's host, and a title that falls back to a string resource.
 */
package com.rentalia.app.data;

import android.text.TextUtils;

import com.rentalia.app.R;
import com.rentalia.base.BaseApplication;

import java.net.MalformedURLException;
import java.net.URL;

public class H5ShareInfo {
    public String icon_url;
    public String link_url;
    public int show_share;
    public String desc;
    public String source;
    public String title;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getShow_share() {
        return show_share;
    }

    public void setShow_share(int show_share) {
        this.show_share = show_share;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * With source null or empty, link_url is parsed and only its host is returned, without scheme,
     * port or path; a link that fails to parse is returned unchanged after its stack trace is
     * printed.
     */
    public String getShareDesc() {
        if (TextUtils.isEmpty(source)) {
            try {
                URL url = new URL(link_url);
                return url.getHost();//获取主机名
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return link_url;
            }
        } else {
            return source;
        }
    }

    /**
     * A null or empty title gives the ucomi_string_share_link resource text instead.
     */
    public String getShareTitle() {
        if (TextUtils.isEmpty(title)) {
            return BaseApplication.getInstance().getString(R.string.ucomi_string_share_link);
        } else {
            return title;
        }
    }
}
