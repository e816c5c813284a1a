/*
 * Response body that returns the media type, length and buffered source given to its constructor,
 * each stored by reference.
 */
package unnamed;

import javax.annotation.Nullable;

public final class ContentResponseBody extends ResponseBody2 {
    public final MediaType2 contentType;
    public final long contentLength;
    public final BufferedSource2 source;

    public ContentResponseBody(MediaType2 contentType, long contentLength, BufferedSource2 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long getContentLength() {
        return this.contentLength;
    }

    @Override
    @Nullable
    public MediaType2 getContentType() {
        // May return null, as the annotation permits; no default type is substituted.
        return this.contentType;
    }

    @Override
    public BufferedSource2 getSource() {
        return this.source;
    }
}
