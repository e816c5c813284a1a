/*
 * Holds the fields of one tracked share event: action name, category, label, an int value and two
 * extra strings. It is filled either through the constructor or from an Item by the static
 * factory.
 */
package cn.tallafen.entity;

import java.io.Serializable;

public class ShareTrackData implements Serializable {

    public String actionName;
    public String category;
    public String label;
    public int value;
    public String ex1;
    public String ex2;

    /**
     * @param actionName
     *            动作的名字
     * @param category
     *            事件类型
     * @param label
     *            事件的标签
     * @param value
     *            value
     * @param screenName
     *            当前activity的名字
     * @param exinfo
     *            额外信息
     */

    public ShareTrackData(String actionName, String category, String label,
                          int value, String screenName, String exinfo, Item item){
        // screenName is stored in ex1 and exinfo in ex2.
        this.actionName = actionName;
        this.category = category;
        this.label = label;
        this.value = value;
        this.ex1 = screenName;
        this.ex2 = exinfo;
    }

    public ShareTrackData(){
    }

    public static ShareTrackData getShareDataVarItem(String url, Item item) {
        if (item == null) {
            return null;
        }
        ShareTrackData share = new ShareTrackData();
        // Maps the item's title, category, header-bar title and ID into actionName, category,
        // label and ex1, then sets a fixed share label in ex2 and the value 0x0F.
        share.actionName = item.getItemTitle();
        share.category = item.getCategory();
        share.label = item.getHeaderBarTitle();
        share.ex1 = item.getItemID();
        share.ex2 = "分享";
        share.value = 0x0F;
        return share;
    }

    public String toString(){
        // value is left out of this text.
        return "ShareTrackData: actionName=" + actionName + ", category=" + category + ", label=" + label
                + ", ex1=" + ex1 + ", ex2=" + ex2;
    }
}
