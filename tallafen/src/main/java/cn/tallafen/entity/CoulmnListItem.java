/*
 * Serializable bean for one column entry: its ids, titles, images, channel logo and time, two play
 * addresses and a sort key. Identity rests on columnID alone. equals and hashCode ignore every
 * other field, so sets and list lookups treat two entries with the same columnID as one.
 */
package cn.tallafen.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Transient;

/**栏目信息item
*/
public class CoulmnListItem implements Serializable {
    /**
     * Carries afinal's sqlite Transient annotation, which marks a field as not stored.
     */
    @Transient
    private static final long serialVersionUID = -8957703721258278656L;

    private String columnID;  //栏目id
    private String columnName; //栏目名称
    /**
     * Read and written only through getBrief and setBrief.
     */
    private String biref;
    private String columnType; //栏目类型
    private String columnImage;
    private String channelLogo;//频道logo
    private String channelTime;//频道时间
    private String columnListImage;//栏目listImage
    private String columnVideoUrl;//栏目视频播放地址
    private String sortKey;// 手动排序用到的key
    /**
     * An int that stays 0 until set.
     */
    private int id;// 表id
    private String columnTitle;// 栏目现实标题
    private String catalog;// 栏目类型：电影、电视剧
    private String columnNo;
    private String columnVideoDateUrl;//栏目视频播放地址

    public String getColumnNo() {
        return columnNo;
    }

    public void setColumnNo(String columnNo) {
        this.columnNo = columnNo;
    }

    public String getColumnVideoDateUrl() {
        return columnVideoDateUrl;
    }

    public void setColumnVideoDateUrl(String columnVideoDateUrl) {
        this.columnVideoDateUrl = columnVideoDateUrl;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColumnID() {
        return columnID;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getBrief() {
        return biref;
    }

    public void setBrief(String biref) {
        this.biref = biref;
    }
    
    public String getColumnName() {
        return columnName;
    }
    
    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
    
    public String getColumnType() {
        return columnType;
    }
    
    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }
    
    public String getColumnImage() {
        return columnImage;
    }
    
    public void setColumnImage(String columnImage) {
        this.columnImage = columnImage;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public String getChannelTime() {
        return channelTime;
    }

    public void setChannelTime(String channelTime) {
        this.channelTime = channelTime;
    }

    public String getColumnListImage() {
        return columnListImage;
    }

    public void setColumnListImage(String columnListImage) {
        this.columnListImage = columnListImage;
    }

    public String getColumnVideoUrl() {
        return columnVideoUrl;
    }

    public void setColumnVideoUrl(String columnVideoUrl) {
        this.columnVideoUrl = columnVideoUrl;
    }

    @Override
    public boolean equals(Object o) {
        // The argument is cast without a type check and its columnID is read directly, so callers
        // must pass a non-null CoulmnListItem with a non-null columnID. If this item's own
        // columnID is null, the result is false. For example, two items with columnID "12" but
        // different names are equal.
        CoulmnListItem item = (CoulmnListItem)o;
        return item.getColumnID().equals(getColumnID());
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal items always share a hash; a null
        // columnID hashes to 0.
        return columnID == null ? 0 : columnID.hashCode();
    }
}
