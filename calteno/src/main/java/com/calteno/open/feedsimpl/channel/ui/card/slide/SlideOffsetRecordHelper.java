/*
 * Keeps one process-wide map from a slide card's feed item id to the first visible position and
 * pixel offset it was last left at. The map is read when a strip is bound and written when it is
 * unbound.
 */
package com.calteno.open.feedsimpl.channel.ui.card.slide;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringUtils5;

public final class SlideOffsetRecordHelper {

    public Map<String, OffsetRecord> offsetRecords; // 滑动卡的FeedItem.id作为key值

    public static class OffsetRecord {
        public int position;
        public int offset;

        public OffsetRecord(int p, int f) {
            position = p;
            offset = f;
        }
    }

    public static SlideOffsetRecordHelper getInstance() {
        return SlideOffsetRecordHelper.InstanceHolder.INSTANCE;
    }

    public interface InstanceHolder {
        /**
         * Created on the first getInstance call, when the interface constant is initialized.
         */
        SlideOffsetRecordHelper INSTANCE = new SlideOffsetRecordHelper();
    }

    private SlideOffsetRecordHelper() {
        offsetRecords = new HashMap<>(2);
    }

    /**
     * Returns a new (0, 0) record for an empty id or an id with nothing saved, so callers never
     * get null.
     */
    public OffsetRecord getOffsetRecord(String id) {
        OffsetRecord record = StringUtils5.isEmpty(id) ? null : offsetRecords.get(id);
        if (record == null) {
            record = new OffsetRecord(0, 0);
        }
        return record;
    }

    /**
     * Empty ids are ignored. A later save for the same id replaces the earlier record.
     */
    public void saveOffsetRecord(String id, int position, int offset) {
        if (StringUtils5.isEmpty(id)) {
            return;
        }
        offsetRecords.put(id, new OffsetRecord(position, offset));
    }
}
