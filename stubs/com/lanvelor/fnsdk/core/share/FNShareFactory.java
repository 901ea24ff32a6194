// Stand-in for the FN SDK (not served by any registry): builds share items.
package com.lanvelor.fnsdk.core.share;

public class FNShareFactory {
    private static FNShareItem item(String shareType) {
        FNShareItem item = new FNShareItem();
        item.shareType = shareType;
        return item;
    }

    public static FNShareItem createText(String desc) {
        FNShareItem item = item("text");
        item.desc = desc;
        return item;
    }

    public static FNShareItem createLink(String title, String desc, String link, String thumbPath) {
        FNShareItem item = item("link");
        item.title = title;
        item.desc = desc;
        item.link = link;
        item.thumbPath = thumbPath;
        return item;
    }

    public static FNShareItem createImageByUrl(String imageUrl) {
        FNShareItem item = item("imageUrl");
        item.imageUrl = imageUrl;
        return item;
    }

    public static FNShareItem createImage(String imagePath) {
        FNShareItem item = item("image");
        item.imagePath = imagePath;
        return item;
    }

    public static FNShareItem createImageWithText(String imagePath, String desc) {
        FNShareItem item = item("imageWithText");
        item.imagePath = imagePath;
        item.desc = desc;
        return item;
    }
}
