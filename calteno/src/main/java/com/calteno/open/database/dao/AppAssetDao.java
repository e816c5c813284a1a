/*
 * Declares the Room operations on the app_asset_list table: read every row, insert, update or
 * delete one entity or a collection, and clear the table.
 */
package com.calteno.open.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calteno.open.database.table.AssetEntity;

import java.util.Collection;
import java.util.List;

@Dao
public interface AppAssetDao {

    @Query("SELECT * FROM app_asset_list")
    public List<AssetEntity> getAll();

    /**
     * REPLACE overwrites a stored row with the same key instead of failing, so inserting the same
     * asset twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAsset(AssetEntity asset);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAssets(Collection<AssetEntity> assetList);

    /**
     * Rows are matched on type, id and version, so an entity whose key fields differ from every
     * stored row updates nothing.
     */
    @Update
    public void updateAsset(AssetEntity asset);

    @Update
    public void updateAssets(Collection<AssetEntity> assetList);

    @Delete
    public void deleteAsset(AssetEntity asset);

    @Delete
    public void deleteAssets(Collection<AssetEntity> assetList);

    @Query("DELETE FROM app_asset_list")
    public void deleteAll();
}
