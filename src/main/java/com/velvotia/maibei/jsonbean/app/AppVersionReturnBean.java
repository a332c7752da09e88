/*
 * Response bean that extends BaseBean with one nested AppVersionRelease object, which the getter
 * returns and the setter replaces as the same instance.
 */
package com.velvotia.maibei.jsonbean.app;

import com.velvotia.maibei.jsonbean.BaseBean;

public class AppVersionReturnBean extends BaseBean {

    private AppVersionRelease appVersionRelease;

    public AppVersionRelease getAppVersionRelease() {
        return appVersionRelease;
    }

    public void setAppVersionRelease(AppVersionRelease appVersionRelease) {
        this.appVersionRelease = appVersionRelease;
    }
}
