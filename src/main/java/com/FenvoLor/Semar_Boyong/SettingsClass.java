/*
 * Holds app-wide static settings: the song list shared with MyAdapter, a data file name, an
 * interstitial frequency and two web addresses.
 */
package com.FenvoLor.Semar_Boyong;

import java.util.ArrayList;
import java.util.List;

public class SettingsClass {

    public  static int interstitialFrequence=6;


    public static List<DataMP3> data = new ArrayList<>();
    public static String ourDataFilenameNoSlash="db.json";

    public static String moreApp="https://play.google.com/store/apps/developer?id=Example+Studio";
    public static String privacyURL="https://privacy.example/privacy-policy.html";
}
