// Stand-in for Baidu's ad SDK (an ad service, not served): the banner size the bridge asks for.
package com.baidu.mobads;

public enum AdSize {
    Banner
}
