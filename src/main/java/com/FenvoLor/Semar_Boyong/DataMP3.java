/*
 * Holds one song's URL, lyrics and title as plain strings. MyAdapter reads only the title, one per
 * list row.
 */
package com.FenvoLor.Semar_Boyong;

public class DataMP3 {
    private String urlLagu,lirikLagu,judulLagu;

    public String getJudulLagu() {
        return judulLagu;
    }
    public void setJudulLagu(String judulLagu) {
        this.judulLagu = judulLagu;
    }

    public String getLirikLagu() {
        return lirikLagu;
    }
    public void setLirikLagu(String lirikLagu) {
        this.lirikLagu = lirikLagu;
    }

    public String getUrlLagu() {
        return urlLagu;
    }
    public void setUrlLagu(String urlLagu) {
        this.urlLagu = urlLagu;
    }

}
