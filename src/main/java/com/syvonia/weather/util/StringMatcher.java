package com.syvonia.weather.util;

public class StringMatcher {

    // Looks for finger as a contiguous run in str; gives up once a started match breaks.
    public static boolean match(String str, String finger) {
        boolean r = false;
        int fIndex = 0;
        int sIndex = 0;

        if(str == null || finger == null || finger.length() > str.length())
            return r;
        // Reached only after the length check, so null and over-long fingers are already false and
        // an empty finger always matches.
        if(finger.length() == 0)
            return true;
        do{
            if(finger.charAt(fIndex) == str.charAt(sIndex)){
                fIndex++;
                sIndex++;
            }else{
                if(fIndex > 0) break;
                sIndex ++;
            }
        }while(sIndex < str.length() && fIndex < finger.length());
        // True only when every char of finger was consumed, including a match that ends exactly at
        // the end of str.
        if(fIndex == finger.length()) r = true;
        return r;
    }
}
