package unnamed;

/**
 * The upload type for a media type named by the Flutter pages ("video", "image", "audio", the kinds the manuscript
 * editor offers): 1 is a video and 2 an image, as the uploader reads them; a number is taken as it is, anything else
 * gives 0, which the uploader refuses.
 */
public class MediaTypeHelper {
    public static int toUploadType(String mediaType) {
        if ("video".equals(mediaType)) {
            return 1;
        }
        if ("image".equals(mediaType)) {
            return 2;
        }
        if ("audio".equals(mediaType)) {
            return 3;
        }
        return NumberUtils.parseInt(mediaType);
    }
}
