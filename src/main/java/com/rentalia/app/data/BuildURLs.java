/*
 * Snapshot of the app key, the API base and the page URLs, each copied from an AppUrls getter once
 * in the constructor. An existing instance keeps those values even if AppUrls would return
 * different ones later.
 */
package com.rentalia.app.data;

import com.rentalia.app.base.AppUrls;

public class BuildURLs {
    public String secretKey;                // 接口签名key
    public String apiDomain;
    public String apiURL;                   // API域名
    public String eulaURL;                  // 用户协议
    public String privacyURL;               // 隐私政策
    public String shareURL;                 // 分享链接
    public String versionURL;               // 版本升级链接
    public String educationURL;             // 教育环境配置
    public String certificationURL;         //认证
    public String certificationTermsURL;    //认证条款
    public String chargeURL;                //充值协议
    public String taskUR;                   //任务规范
    public String withdrawURL;              //取现规范
    public String inviteURL;                //邀请规则
    public String redPackURL;               //红包规则配置

    /**
     * All fields are public and non-final, so callers can replace any URL after construction.
     */
    public BuildURLs() {
        secretKey = AppUrls.getAppKey();
        apiDomain = AppUrls.getH5BaseUrl();
        apiURL = AppUrls.getApiBaseUrl();
        eulaURL = AppUrls.getUserAgreementUrl();
        privacyURL = AppUrls.getPrivacyPolicyUrl();
        // shareURL and apiDomain both read getH5BaseUrl, while apiURL reads getApiBaseUrl.
        shareURL = AppUrls.getH5BaseUrl();
        versionURL = AppUrls.getNewVersionUrl();
        educationURL = AppUrls.getCourseUrl();
        certificationURL = AppUrls.getCertificationUrl();
        certificationTermsURL = AppUrls.getCertificationAgreementUrl();
        chargeURL = AppUrls.getRechargeAgreementUrl();
        taskUR = AppUrls.getTaskSpecificationUrl();
        withdrawURL = AppUrls.getWithdrawSpecificationUrl();
        inviteURL = AppUrls.getInviteRuleUrl();
        redPackURL = AppUrls.getRedPackUrl();
    }
}
