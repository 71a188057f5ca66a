/*
 * One ad network row with its versions, check results and ad types. getAdsType turns the types
 * Banner and Interstitial into "Banner, Interstitial".
 */
package com.mitavio.testsuite.adinspector;

import java.util.ArrayList;
import java.util.List;

public class AdnItem implements ListItem {
    public String name;
    public int adnId;
    public String adapterVersion;
    public String sdkVersion;
    public CheckResult checkResult = new CheckResult();
    public List<String> adsTypes = new ArrayList<>();

    public String getAdsType() {
        return CommonUtils.join(adsTypes, ", ");
    }
}
