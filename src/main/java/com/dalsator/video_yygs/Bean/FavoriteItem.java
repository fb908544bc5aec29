/*
 * Holds the fields saved for one favourite video; the constructor fills them once, and
 * FavoriteStore writes them as JSON under the name.
 */
package com.dalsator.video_yygs.Bean;

public class FavoriteItem {
    public String pic, name, actor, remarks, year, cjUrl;
    public int vodId;

    public FavoriteItem(String pic, String name, String actor, String remarks, String year, String cjUrl, int vodId) {
        this.pic = pic;
        this.name = name;
        this.actor = actor;
        this.remarks = remarks;
        this.year = year;
        this.cjUrl = cjUrl;
        this.vodId = vodId;
    }
}
