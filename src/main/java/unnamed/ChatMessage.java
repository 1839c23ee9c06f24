package unnamed;

/** One message of a conversation: its text and time. */
public class ChatMessage {
    public String message;
    public String time;

    public ChatMessage(String message, String time) {
        this.message = message;
        this.time = time;
    }
}
