// Stand-in for the Baidu map's overlay description.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
