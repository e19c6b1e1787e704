package app.core;

/**
 * Addresses of the videos that the app's own notifications carry as a "video_id".
 */
public class VideoUtils {

    /** The still image shown for the video in a conversation. */
    public static String getThumbnailUrl(String videoId) {
        return "https://img.youtube.com/vi/" + videoId + "/0.jpg";
    }

    /** The page that plays the video. */
    public static String getVideoUrl(String videoId) {
        return "https://www.youtube.com/watch?v=" + videoId;
    }
}
