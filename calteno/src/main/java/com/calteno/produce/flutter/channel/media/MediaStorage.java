/*
 * Collects the media reported by MediaLoadManager and indexes it by folder so it can be queried.
 * The constructor starts loading at once. Each non-null item from onLoadProgress is converted with
 * MediaInfo.transform, filed under its parent folder by addMedia and appended to allMedia, and
 * onLoadComplete then calls the OnCompletion callback. The loader callback and the query methods
 * share dirs, mediaByDir and allMedia, so a query made before completion sees only the items
 * loaded so far. Folder id -1 stands for an all-media entry, and type 0 stands for every media
 * type.
 */
package com.calteno.produce.flutter.channel.media;

import android.content.Context;

import com.calteno.open.media.callback.MediaStorageCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MediaLoadManager;

public class MediaStorage {

    private MediaLoadManager loader;
    /**
     * Keyed by MediaDir, whose equality uses only dirName; the all-media entry is never added as a
     * key.
     */
    public HashMap<MediaDir, List<MediaInfo>> mediaByDir;
    public List<MediaInfo> allMedia;
    public List<MediaDir> dirs;
    private OnCompletion completion;

    public MediaStorage(Context context, OnCompletion completion) {
        mediaByDir = new HashMap<>();
        allMedia = new ArrayList<>();
        dirs = new ArrayList<>();
        // completion is assigned before startLoading runs, so onLoadComplete sees the caller's
        // callback.
        this.completion = completion;
        loader = new MediaLoadManager(context, 3 * 1000L, 2147483647L);
        startLoading();
    }

    /**
     * Groups each file by the second-to-last path segment. For example,
     * "/sdcard/DCIM/Camera/a.jpg" splits into [..., "Camera", "a.jpg"], giving folder "Camera" and
     * videoDirPath "/sdcard/DCIM/Camera". Folders are matched by name alone, so two paths that end
     * in the same folder name share one entry, which keeps the id, path and thumbnail of the first
     * file seen.
     */
    private void addMedia(MediaInfo mi) {
        String[] pathItems = mi.filePath.split("/");
        String dirTitle = pathItems[pathItems.length - 2];

        MediaDir curDir = findDir(dirTitle);
        if (curDir == null) {
            curDir = new MediaDir();
            // A folder's id is the id of the first media item seen in it, and queryMedia finds
            // folders by this id.
            curDir.id = mi.id;
            curDir.type = mi.type;
            curDir.dirName = dirTitle;
            curDir.thumbnailUrl = mi.thumbnailPath;
            curDir.videoDirPath = mi.filePath.substring(0, mi.filePath.lastIndexOf("/"));
            // When the first real folder is created, an all-media entry with id -1 and type 0 is
            // inserted at index 0, so it comes before every real folder.
            if (dirs.size() == 0) {
                MediaDir allDir = new MediaDir();
                allDir.thumbnailUrl = mi.thumbnailPath;
                allDir.id = -1;
                allDir.type = 0;
                dirs.add(allDir);
            }
            dirs.add(curDir);
        } else {
            // A folder that holds more than one media type is marked 0, the same value that means
            // all types.
            if (curDir.type != mi.type) {
                //含有其他类型媒体
                curDir.type = 0;
            }
        }

        //往对应的媒体分组内添加数据
        List<MediaInfo> mediaList;
        if (mediaByDir.containsKey(curDir)) {
            mediaList = mediaByDir.get(curDir);
            if (mediaList == null) {
                mediaList = new ArrayList<>();
            }
        } else {
            mediaList = new ArrayList<>();
            mediaByDir.put(curDir, mediaList);
        }
        mediaList.add(mi);
        // fileCount follows the list size after each add; for example, the third file filed under
        // Camera sets it to 3.
        curDir.fileCount = mediaList.size();
    }

    /**
     * Folder id -1 returns all media, filtered by type unless type is 0, and type 0 returns the
     * shared allMedia list itself rather than a copy. Any other id returns that folder's list from
     * mediaByDir and ignores type, while an unknown id returns null.
     */
    public List<MediaInfo> queryMedia(int folderId, int type) {
        if (folderId == -1) {
            if (type == 0) {
                return getAllMedia();
            } else {
                List<MediaInfo> filteredMedia = new ArrayList<>();
                for (MediaInfo mi : getAllMedia()) {
                    if (mi.type == type) {
                        filteredMedia.add(mi);
                    }
                }
                return filteredMedia;
            }
        } else {
            MediaDir curDir = null;
            for (MediaDir dir : dirs) {
                if (dir.id == folderId) {
                    curDir = dir;
                }
            }
            if (curDir == null) {
                return null;
            }
            List<MediaInfo> mediaList = mediaByDir.get(curDir);
            return mediaList;
        }
    }

    /**
     * Narrows queryMedia's result by type and a duration limit, where a limit of 0 means no limit.
     * Type 0 keeps everything except type-1 items longer than the limit. Type 1 keeps type-1 items
     * no longer than the limit, type 2 keeps type-2 items, and any other type gives an empty list.
     * For example, with duration 15000 a type-1 item of 20000 is dropped and one of 15000 is kept.
     */
    public List<MediaInfo> filterMedia(int folderId, int type, int duration) {
        List<MediaInfo> allMedia = queryMedia(folderId, type);
        List<MediaInfo> filterMedia = new ArrayList<>();
        for (MediaInfo mi : allMedia) {
            if (type == 0) {
                if (duration != 0) {
                    if (mi.type == 1 && mi.duration > duration) {
                        continue;
                    }
                }
                filterMedia.add(mi);
            } else if (type == 2) {
                if (mi.type == 2) {
                    filterMedia.add(mi);
                }
            } else if (type == 1) {
                if (mi.type == 1) {
                    if (duration != 0) {
                        if (mi.duration <= duration) {
                            filterMedia.add(mi);
                        }
                    } else {
                        filterMedia.add(mi);
                    }
                }
            }
        }
        return filterMedia;
    }

    /**
     * Linear search by exact name. The all-media entry has a null dirName and never matches.
     */
    private MediaDir findDir(String folderName) {
        if (dirs != null) {
            for (int i = 0; i < dirs.size(); i++) {
                MediaDir md = dirs.get(i);
                if (folderName.equals(md.dirName)) {
                    return md;
                }
            }
        }
        return null;
    }

    /**
     * Type 0 returns the live dirs list, including its leading all-media entry. Any other type
     * returns a new list of folders with exactly that type, which leaves out mixed folders and the
     * original all-media entry. A fresh entry with id -1 and that type is appended last, with no
     * name, thumbnail or count.
     */
    public List<MediaDir> getDirsByType(int type) {
        if (type == 0) {
            return dirs;
        }
        List<MediaDir> filterDirs = new ArrayList<>();
        for (MediaDir md : dirs) {
            if (md.type == type) {
                filterDirs.add(md);
            }
        }
        MediaDir allDir = new MediaDir();
        allDir.id = -1;
        allDir.type = type;
        filterDirs.add(allDir);
        return filterDirs;
    }

    public List<MediaInfo> getAllMedia() {
        return allMedia;
    }

    /**
     * Counts over allMedia; type 0 counts every item.
     */
    public int countMedia(int type) {
        if(type == 0) {
            return getAllMedia().size();
        }
        int count = 0;
        for(MediaInfo mi: getAllMedia()){
            if(mi.type == type) {
                count += 1;
            }
        }
        return count;
    }

    private void startLoading() {
        loader.startLoad(3, new MediaStorageCallback() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadProgress(com.calteno.open.media.bean.MediaInfo values) {
                // Each non-null item is both filed under its folder and appended to allMedia, so
                // the two views grow together.
                if(null != values) {
                    MediaInfo mi = MediaInfo.transform(values);
                    addMedia(mi);
                    allMedia.add(mi);
                }
            }

            @Override
            public void onLoadComplete(List<com.calteno.open.media.bean.MediaInfo> mediaList) {
                if(null != completion) {
                    completion.onCompletion();
                }
            }
        });
    }

    /**
     * Cancels the loader; the media already collected stays in the lists.
     */
    public void release() {
        if(null != loader) {
            loader.cancelLoad();
        }
    }

    /**
     * Called from onLoadComplete. A null completion passed to the constructor is simply skipped.
     */
    public interface OnCompletion {
        void onCompletion();
    }
}
