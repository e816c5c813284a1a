/*
 * Holds the state of one download segment: its start offset, expected size, bytes downloaded so
 * far, and several ids. The factories fill in the unique id, offset, size and index but leave
 * segId at 0, so objects that have not had setSegId called all compare equal and share one hash
 * bucket. Progress is judged by comparing dlSize against segSize.
 */
package unnamed;

/**
 * 分段下载信息
 */
public class SegmentInfo {
    public int segId;
    public String uniqueId;
    public long offset; //分段起始offset
    public long segSize; //分段大小
    public long dlSize;
    public int assistId;
    public int segIndex;

    public static SegmentInfo of(String uniqueId, long offset) {
        // A size of -1 marks the segment size as unknown; isDownloaded then always returns false.
        return create(uniqueId, offset, -1L, 0);
    }

    public static SegmentInfo create(String uniqueId, long offset, long segSize, int segIndex) {
        SegmentInfo it = new SegmentInfo();
        it.setUniqueId(uniqueId);
        it.setOffset(offset);
        it.setSegSize(segSize);
        it.setSegIndex(segIndex);
        return it;
    }

    public int getAssistId() {
        return assistId;
    }

    public long getDlSize() {
        return dlSize;
    }

    public long getOffset() {
        return offset;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SegmentInfo) {
            // Identity is segId alone, so the offset, sizes and unique id are ignored.
            return ((SegmentInfo) o).segId == this.segId;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, keeping the two consistent.
        return segId;
    }

    public int getSegId() {
        return segId;
    }

    public int getSegIndex() {
        return segIndex;
    }

    public long getSegSize() {
        return segSize;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isDownloaded() {
        // For example, segSize 1000 with dlSize 1000 gives true and dlSize 999 gives false.
        if (segSize != -1) {
            return dlSize >= segSize;
        }
        return false;
    }

    public void setAssistId(int assistId) {
        this.assistId = assistId;
    }

    public void setDlSize(long dlSize) {
        this.dlSize = dlSize;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setSegId(int segId) {
        this.segId = segId;
    }

    public void setSegIndex(int segIndex) {
        this.segIndex = segIndex;
    }

    public void setSegSize(long segSize) {
        this.segSize = segSize;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String toString() {
        return "DSegInfo{" +
                "segId=" + segId +
                ", uniqueID='" + uniqueId + '\'' +
                ", offset=" + offset +
                ", segSize=" + segSize +
                ", dlSize=" + dlSize +
                ", assistId=" + assistId +
                ", segIndex=" + segIndex +
                '}';
    }
}
