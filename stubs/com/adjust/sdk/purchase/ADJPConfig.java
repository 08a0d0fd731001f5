// Stand-in for the configuration of Adjust's purchase verification SDK (see AdjustPurchase).
package com.adjust.sdk.purchase;

public class ADJPConfig {

    final String appToken;
    final String environment;

    public ADJPConfig(String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }
}
