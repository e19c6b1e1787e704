package core;

/**
 * Values shared by the chat code.
 */
public final class Constants {
    /**
     * The picture name a chat user without a picture gets.
     */
    public static final String DEFAULT_IMAGE = "default";

    /**
     * The signed-in user's id on the chat database: the uid stored at registration, set again
     * whenever the chat use case starts.
     */
    public static String CURRENT_USER_ID = "";

    private Constants() {
    }
}
