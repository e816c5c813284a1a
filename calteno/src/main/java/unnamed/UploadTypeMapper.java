package unnamed;

/**
 * The file type that the upload init request names for an upload type: 1 is a video and 2 an image (as UploadReporter
 * reads them); any other type is sent as its number.
 */
public class UploadTypeMapper {
    public static String toFileType(int uploadType) {
        switch (uploadType) {
            case 1:
                return "video";
            case 2:
                return "image";
            default:
                return String.valueOf(uploadType);
        }
    }
}
