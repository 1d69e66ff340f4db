// Stand-in for Baidu's ad SDK (an ad service, not served): what the stand-in banner tells its listener.
package com.baidu.mobads;

public interface AdViewListener {
    void onAdReady(AdView adView);
}
