/*
 * Immutable holder whose constructor takes title, imgId, text, text2, imgId2, with the second
 * image id last. Both ids are ints and both texts are Strings, so swapped arguments still compile
 * and show the wrong picture or text.
 */
package com.CyraLor.GachaLifeGlitchAdvice.Adapter;

/**
 * One guide entry: its title, the picture above the first text, the two texts and the picture
 * between them.
 */
public class MyListData {
    private String title;
    private int imgId;
    private String text;
    private String text2;
    private int imgId2;

    public MyListData(String title, int imgId, String text, String text2, int imgId2) {
        this.title = title;
        this.imgId = imgId;
        this.text = text;
        this.text2 = text2;
        this.imgId2 = imgId2;
    }

    public String getTitle() {
        return title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }

    public int getImgId2() {
        return imgId2;
    }
}
