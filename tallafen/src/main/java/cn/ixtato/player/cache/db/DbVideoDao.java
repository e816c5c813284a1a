/*
 * Stores and reads video download records (DbVideo rows) through LitePal's DataSupport, each
 * linked to a DbColumn by dbcolumn_id and carrying an integer state of 1 to 4. Queries mostly
 * split rows by whether the state is 4, the value updateStateToFinish writes, and by column.
 * Updates build a fresh DbVideo holding only the fields to change and apply it by id or by a where
 * condition. Deletions remove a video's local folder and its segment rows through the shared
 * dbTsDao before the video rows themselves.
 */
package cn.ixtato.player.cache.db;

import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.entity.ToEntity;
import cn.ixtato.player.cache.utils.FileUtils;
import cn.tallafen.entity.ColumnInfo;
import cn.tallafen.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DbVideoDao {
	
	/**
	 * Used only by the delete methods to remove the segment rows stored under a video's id.
	 */
	private DbTsDao dbTsDao=new DbTsDao();
	
	public DbVideoDao(){
		
	}
	
	/**
	 * Returns the row that matches both the column's id and the item's video id, or null when
	 * there is none. The same video id in another column does not match.
	 */
	public DbVideo getDbVideo(DbColumn dbColumn,ColumnInfo.VideoInfo item){
		DbVideo video=DataSupport.where("videoid=?",item.getVideoID()).findFirst(DbVideo.class);
		DbVideo dbVideo=DataSupport.where("dbcolumn_id=? and videoid=?",String.valueOf(dbColumn.getId()),
				item.getVideoID()).findFirst(DbVideo.class, false);
		return dbVideo;
	}
	
	public DbVideo getDbVideo(long id){
		return DataSupport.find(DbVideo.class, id);
	}
	
	/**
	 * Keeps only state-4 rows of the column, sorted by ascending id, and converts each to a
	 * CacheVideo in that order.
	 */
	public List<CacheVideo> getHasCacheVideos(long columnId){
		List<CacheVideo> datas=new ArrayList<CacheVideo>();
		List<DbVideo> videos=DataSupport.where("dbcolumn_id=? and state=?",
				String.valueOf(columnId),String.valueOf(4)).order("id asc").find(DbVideo.class, false);
		for(DbVideo dbVideo:videos){
			CacheVideo video=ToEntity.toCacheVideo(dbVideo);
			datas.add(video);
		}
		return datas;
	}
	
	/**
	 * Selects the same rows as getHasCacheVideos but has no order clause, so row order is whatever
	 * the database returns.
	 */
	public List<DbVideo> getDbVideos(long columnId){
		List<DbVideo> videos=DataSupport.where("dbcolumn_id=? and state=?",
				String.valueOf(columnId),String.valueOf(4)).find(DbVideo.class, false);
		return videos;
	}
	
	public List<DbVideo> getDbNoCacheVideos(long columnId){
		List<DbVideo> videos=DataSupport.where("dbcolumn_id=? and state!=?",
				String.valueOf(columnId),String.valueOf(4)).find(DbVideo.class, false);
		return videos;
	}
	
	public List<DbVideo> getNoCacheDbVideos(){
		List<DbVideo> videos=DataSupport.where("state!=?",
				String.valueOf(4)).order("id asc").find(DbVideo.class, false);
		return videos;
	}
	
	/**
	 * Takes the first row in state 2. There is no order clause, so if several rows match, which
	 * one is returned is not fixed.
	 */
	public CacheVideo isHaveCacheingVideo(){
		CacheVideo video;
		List<CacheVideo> datas=new ArrayList<CacheVideo>();
		DbVideo dbVideo=DataSupport.where("state=?",
				String.valueOf(2)).findFirst(DbVideo.class, false);
		video=ToEntity.toCacheVideo(dbVideo);
		return video;
	}
	
	/**
	 * Selects states 1 and 2, the same set that updateStateToNoCache(int) resets to state 1.
	 */
	public List<DbVideo> getCacheingVideos(){
		List<DbVideo> videos=DataSupport.where("state=? or state=?",
				String.valueOf(1),
				String.valueOf(2)).order("id asc").find(DbVideo.class, false);
		return videos;
	}
	
	public List<CacheVideo> getNoCacheVideos(){
		List<CacheVideo> datas=new ArrayList<CacheVideo>();
		List<DbVideo> videos=DataSupport.where("state!=?",
				String.valueOf(4)).order("id asc").find(DbVideo.class, false);
		for(DbVideo dbVideo:videos){
			CacheVideo video=ToEntity.toCacheVideo(dbVideo);
			datas.add(video);
		}
		return datas;
	}
	
	/**
	 * Copies the item's fields into a new row linked to dbColumn. The caller supplies the state,
	 * bitrate, stop reason and main m3u8 address. Returns null if save() reports failure.
	 */
	public DbVideo saveDbVideo(DbColumn dbColumn,ColumnInfo.VideoInfo item,
			int bite,String mainM3u8Address,int reason,int state){
		DbVideo tempObject = new DbVideo();
		tempObject.setVideoID(item.getVideoID());
		tempObject.setPubDate(item.getPubDate());
		tempObject.setVideoTitle(item.getVideoTitle());
		tempObject.setVideoPlayID(item.getVideoPlayID());
		tempObject.setVideoTag(item.getVideoTag());
		tempObject.setCommentNum(item.getCommentNum());
		tempObject.setVideoImage(item.getVideoImage());
		tempObject.setVideoPageId(item.getVideoPageId());
		tempObject.setVideoLength(item.getVideoLength());
		tempObject.setBrief(item.getBrief());
		tempObject.setVideoType(item.getVideoType());
		tempObject.setVideoUrl(item.getVideoUrl());
		tempObject.setDbColumn(dbColumn);
		tempObject.setState(state);
		tempObject.setBite(bite);
		tempObject.setStopReason(reason);
		tempObject.setMainM3u8Address(mainM3u8Address);
		if(tempObject.save()){
			return tempObject;
		}
		return null;
	}
	
	/**
	 * Same copy as the other overload, but the state is fixed at 1 and no main m3u8 address is
	 * set.
	 */
	public DbVideo saveDbVideo(DbColumn dbColumn,ColumnInfo.VideoInfo item,
			int bite,int reason){
		DbVideo tempObject = new DbVideo();
		tempObject.setVideoID(item.getVideoID());
		tempObject.setPubDate(item.getPubDate());
		tempObject.setVideoTitle(item.getVideoTitle());
		tempObject.setVideoPlayID(item.getVideoPlayID());
		tempObject.setVideoTag(item.getVideoTag());
		tempObject.setCommentNum(item.getCommentNum());
		tempObject.setVideoImage(item.getVideoImage());
		tempObject.setVideoPageId(item.getVideoPageId());
		tempObject.setVideoLength(item.getVideoLength());
		tempObject.setBrief(item.getBrief());
		tempObject.setVideoType(item.getVideoType());
		tempObject.setVideoUrl(item.getVideoUrl());
		tempObject.setDbColumn(dbColumn);
		tempObject.setState(1);
		tempObject.setBite(bite);
		tempObject.setStopReason(reason);
		if(tempObject.save()){
			return tempObject;
		}
		return null;
	}
	
	
	/**
	 * The update methods all follow this pattern. LitePal's update(id) writes only fields whose
	 * values differ from Java defaults, so the row's other columns are left untouched.
	 */
	public boolean updateUrL(long id,String downloadUrl,String localUrL){
		DbVideo tempObject = new DbVideo();
		tempObject.setDownloadUrl(downloadUrl);
		tempObject.setLocalUrl(localUrL);
		int row=tempObject.update(id);
		return row>0;
	}
	
	/**
	 * Marks one row as state 4, which moves it out of every "state!=4" query in this class.
	 */
	public boolean updateStateToFinish(long id){
		DbVideo tempObject = new DbVideo();
		tempObject.setState(4);
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "updateStateToFinish-row="+row);
		return row>0;
	}
	
	public boolean updateStateToCacheing(long id){
		DbVideo tempObject = new DbVideo();
		tempObject.setState(2);
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "updateStateToCacheing-row="+row);
		return row>0;
	}
	
	public boolean updateStateToStop(long id){
		DbVideo tempObject = new DbVideo();
		tempObject.setState(3);
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "updateStateToStop-row="+row);
		return row>0;
	}
	
	public boolean updateStateToNoCache(long id){
		DbVideo tempObject = new DbVideo();
		tempObject.setState(1);
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "updateStateToNoCache-row="+row);
		return row>0;
	}
	/**
	 * Bulk form: every row not in state 4 becomes state 3. It returns false when no row matched.
	 */
	public boolean updateStateToStop(){
		DbVideo tempObject = new DbVideo();
		tempObject.setState(3);
		int row=tempObject.updateAll("state!=?", String.valueOf(4));
		LogUtil.e("cxfTag", "updateStateToStop-row="+row);
		return row>0;
	}
	/**
	 * Like the bulk stop, but resets unfinished rows to state 1 and writes stop reason 100.
	 */
	public boolean updateStateToNoCache(){
		DbVideo tempObject = new DbVideo();
		tempObject.setState(1);
		tempObject.setStopReason(100);
		int row=tempObject.updateAll("state!=?", String.valueOf(4));
		LogUtil.e("cxfTag", "updateStateToNoCache-row="+row);
		return row>0;
	}
	/**
	 * 修改全部缓存视频状态,添加停止原因
	 * @param reason
	 * @return
	 */
	public boolean updateAllStateToNoCache(int reason){
		// Matches every row except state 4, including state-3 rows. Those rows are also set to
		// state 1.
		DbVideo tempObject = new DbVideo();
		tempObject.setState(1);
		tempObject.setStopReason(reason);
		int row=tempObject.updateAll("state!=?", String.valueOf(4));
		LogUtil.e("cxfTag", "updateAllStateToNoCache-row="+row);
		return row>0;
	}
	
	
	/**
	 * 修改全部正在缓存的视频状态,添加停止原因
	 * @param reason
	 * @return
	 */
	public boolean updateStateToNoCache(int reason){
		// Unlike updateAllStateToNoCache, rows in state 3 or 4 keep their state and reason. For
		// example, with rows in states 1, 2 and 3, only the first two are rewritten.
		DbVideo tempObject = new DbVideo();
		tempObject.setState(1);
		tempObject.setStopReason(reason);
		int row=tempObject.updateAll("state=? or state=?",
				String.valueOf(1),
				String.valueOf(2));
		LogUtil.e("cxfTag", "updateStateToNoCache-row="+row);
		return row>0;
	}
	
	public boolean updateVideoSize(long id,long fileSize,long totalTime){
		DbVideo tempObject = new DbVideo();
		tempObject.setFileSize(fileSize);
		tempObject.setTotalTime(totalTime);
		int row=tempObject.update(id);
		return row>0;
	}
	
	public boolean updateStartTime(long id,long startTime){
		DbVideo tempObject = new DbVideo();
		tempObject.setStartTime(startTime);
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "updateStartTime-row="+row);
		return row>0;
	}
	
	public boolean updateFinishSize(long id,long finishSize){
		DbVideo tempObject = new DbVideo();
		tempObject.setFinishSize(finishSize);
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "updateFinishSize-row="+row);
		return row>0;
	}
	
	/**
	 * Only state 2 also writes stop reason 100. For example, updateState(7, 2) writes state 2 and
	 * reason 100, while updateState(7, 3) leaves the reason as stored. Because of LitePal's
	 * default-value rule, a state of 0 would not be written.
	 */
	public boolean updateState(long id,int state){
		DbVideo tempObject = new DbVideo();
		tempObject.setState(state);
		if(state==2){
			tempObject.setStopReason(100);
		}
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "updateState-row="+row);
		return row>0;
	}
	
	/**
	 * Copies only finishSize and state from the CacheVideo. A finishSize of 0 is a default value,
	 * so it would not be written.
	 */
	public boolean update(long id,CacheVideo video){
		DbVideo tempObject = new DbVideo();
		tempObject.setFinishSize(video.getFinishSize());
		tempObject.setState(video.getState());
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "update-row="+row);
		return row>0;
	}
	
	/**
	 * Every reason update also resets the row to state 1.
	 */
	public boolean updateReason(long id,int reason){
		DbVideo tempObject = new DbVideo();
		tempObject.setStopReason(reason);
		tempObject.setState(1);
		int row=tempObject.update(id);
		LogUtil.e("cxfTag", "updateReason-row="+row);
		return row>0;
	}
	
	/**
	 * Removes the folder derived from the row's local URL first, then its segment rows, and last
	 * the video row. The row must exist because its local URL is needed before anything is
	 * deleted.
	 */
	public boolean delete(long id){
		DbVideo dbVideo=DataSupport.find(DbVideo.class, id);
		String deleteDir = DBHelper.getDelDir(dbVideo.getLocalUrl());
		FileUtils.delFolder(deleteDir);
		
		dbTsDao.deleteAll(id);
		int row=DataSupport.delete(DbVideo.class, id);
		return row>0;
	}
	
	/**
	 * Clears folders and segment rows for every row not in state 4, then deleteNoHasCache removes
	 * those video rows with the same condition. The result reflects only that final row delete.
	 */
	public boolean deleteNoCacheVideo(){
		List<DbVideo> dbVideos=getNoCacheDbVideos();
		for(DbVideo dbVideo:dbVideos){
			dbTsDao.deleteAll(dbVideo.getId());
			
			String deleteDir = DBHelper.getDelDir(dbVideo.getLocalUrl());
			FileUtils.delFolder(deleteDir);
		}
		boolean row=deleteNoHasCache();
		return row;
	}
	
	/**
	 * Only finished (state 4) videos of the column are removed, along with their folders and
	 * segment rows. Rows of that column in other states stay.
	 */
	public boolean deleteByColoumnId(long id){
		List<DbVideo> dbVideoList=getDbVideos(id);
		for(DbVideo dbVideo:dbVideoList){
			dbTsDao.deleteAll(dbVideo.getId());
			
			String deleteDir = DBHelper.getDelDir(dbVideo.getLocalUrl());
			FileUtils.delFolder(deleteDir);
		}
		int row=DataSupport.deleteAll(DbVideo.class, "dbcolumn_id=? and state=?",
				String.valueOf(id),String.valueOf(4));
		return row>0;
	}
	
	/**
	 * Deletes only the video rows. Their segment rows and folders are left unless the caller
	 * cleared them first, as deleteNoCacheVideo does.
	 */
	public boolean deleteNoHasCache(){
		int row=DataSupport.deleteAll(DbVideo.class, "state!=?",String.valueOf(4));
		
		return row>0;
		
	}
	
	
}
