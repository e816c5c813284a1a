/*
 * Stores one column as a LitePal row and links it to its video rows through its id. saveDbColumn
 * finds the row by columnID or creates and saves one from a CoulmnListItem. getDbVideos queries
 * the database on each call for that column's finished videos instead of reading the dbVideos
 * field, so callers always see the current stored state.
 */
package cn.ixtato.player.cache.db;

import cn.tallafen.entity.CoulmnListItem;

import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class DbColumn extends DataSupport {
    /**
     * Unique, so a second row with the same columnID cannot be stored; saveDbColumn looks the id
     * up first to avoid that.
     */
    @Column(defaultValue = "unknown",unique = true)
    private String columnID;

    private String biref;
    private String channelLogo;
    private String channelTime;
    private String columnImage;
    private String columnListImage;
    private String columnName;
    private String columnTitle;
    private String columnType;
    private String columnVideoUrl;
    /**
     * Row id; getDbVideos passes it as the dbColumn_id value when looking up videos.
     */
    private long id;
    /**
     * Only set through setDbVideos; getDbVideos does not read it.
     */
    private List<DbVideo> dbVideos;

    public List<DbVideo> getDbVideos() {
        // Keeps only videos whose state equals Has_Cache (4), so waiting, running or paused
        // downloads never appear in the result.
        return DataSupport.where("dbColumn_id = ? and state=?",String.valueOf(id),
                String.valueOf(DbConst.Has_Cache)).find(DbVideo.class);
    }

    public void setDbVideos(List<DbVideo> dbVideos) {
        this.dbVideos = dbVideos;
    }

    public static DbColumn saveDbColumn(CoulmnListItem coulmnListItem){
        DataSupport.findAll(DbColumn.class);
        DbColumn dbColumn = DataSupport.where("columnid=?",coulmnListItem.getColumnID())
                .findFirst(DbColumn.class);
        // An existing row is returned as stored: the item's current values are not written to it,
        // and columnTitle is not copied in either case.
        if(dbColumn==null){
            dbColumn = new DbColumn();
            dbColumn.setColumnID(coulmnListItem.getColumnID());
            dbColumn.setColumnName(coulmnListItem.getColumnName());
            dbColumn.setChannelLogo(coulmnListItem.getChannelLogo());
            dbColumn.setChannelTime(coulmnListItem.getChannelTime());
            dbColumn.setColumnImage(coulmnListItem.getColumnImage());
            dbColumn.setColumnListImage(coulmnListItem.getColumnListImage());
            dbColumn.setColumnType(coulmnListItem.getColumnType());
            dbColumn.setBiref(coulmnListItem.getBrief());
            dbColumn.setColumnVideoUrl(coulmnListItem.getColumnVideoUrl());
            dbColumn.save();
        }
        return  dbColumn;
    }

    public String getColumnID() {
        return columnID;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getBiref() {
        return biref;
    }

    public void setBiref(String biref) {
        this.biref = biref;
    }
}
