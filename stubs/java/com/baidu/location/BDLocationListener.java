// Stand-in for the Baidu location SDK's listener, which no registry here serves.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
