/*
 * Holds one theme download's state and copies it field by field.
 */
package com.calteno.open.theme.download.model

class DownloadRecord() {

    var dataVer = 0

    var taskId = 0

    var storagePath: String? = null

    var fileName: String? = null

    var themeMeta: ThemeMeta? = null

    constructor(source: DownloadRecord?) : this() {
        if (source != null) {
            dataVer = source.dataVer
            taskId = source.taskId
            storagePath = source.storagePath
            fileName = source.fileName
            // Going through ThemeMeta's constructor means the copy shares no ThemeMeta with the
            // source, and a null source theme becomes a default ThemeMeta, not null.
            themeMeta = ThemeMeta(source.themeMeta)
        }
    }

    companion object {
        const val DATA_VER = 1
    }
}
