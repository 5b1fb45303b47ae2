/*
 * Turns doubles into text. toInt truncates, so 3.9 gives "3".
 */
package com.syvonia.weather.util;

public class NumberUtil {

    public static String toZero2(){
        return "";
    }

    public static String toInt(double num){
        return ((Double)num).intValue() + "";
    }

}
