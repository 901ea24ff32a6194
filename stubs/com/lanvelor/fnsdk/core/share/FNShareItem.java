// Stand-in for the FN SDK (not served by any registry): what to share.
package com.lanvelor.fnsdk.core.share;

import java.util.LinkedHashMap;

public class FNShareItem {
    public String shareTo;
    public String shareType;
    public String title;
    public String desc;
    public String link;
    public String imageUrl;
    public String imagePath;
    public String thumbPath;
    public String uid;
    public String roleId;
    public String roleName;
    public String serverId;
    public String shareScene;
    public String action;
    public final LinkedHashMap<String, String> extras = new LinkedHashMap<>();

    public void add(String key, String value) {
        extras.put(key, value);
    }

    public void put(String key, String value) {
        extras.put(key, value);
    }
}
