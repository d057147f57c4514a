// Stand-in for Google Mobile Ads' InitializationStatus (an ad service: not rebuilt here; see README "Stand-ins"): the state of each ad network adapter, by name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * The SDK's is an interface whose map holds AdapterStatus values.
 */
public class InitializationStatus {
    private final Map<String, Object> adapterStatusMap;

    public InitializationStatus(Map<String, Object> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, Object> getAdapterStatusMap() {
        return adapterStatusMap;
    }

    @Override
    public String toString() {
        return "InitializationStatus(adapters=" + adapterStatusMap + ")";
    }
}
