package unnamed;

/**
 * The file type that the upload init request names for an upload type: 1 is a video, 2 an image and 3 an audio file
 * (as MediaTypeHelper gives them); any other type is sent as its number.
 */
public class UploadTypeMapper {
    public static String toFileType(int uploadType) {
        switch (uploadType) {
            case 1:
                return "video";
            case 2:
                return "image";
            case 3:
                return "audio";
            default:
                return String.valueOf(uploadType);
        }
    }
}
