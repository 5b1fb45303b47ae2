/*
 * Declares a callback that receives the position of a deleted item.
 */
package com.syvonia.weather.event;

public interface OnDeleteListener {
    void onDelete(int position);
}
