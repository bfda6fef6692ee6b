/*
 * Plain holder for one item's id, category, date, image, audio and title.
 */
package com.mirimex.mirimex.server;

public final class HzItem {
    public int hzId;
    public String categoryTitle;
    public String regDate;
    public String image;
    public String audio;
    public String title;
}
