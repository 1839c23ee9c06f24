package unnamed;

/** One conversation of the chat list: its icon (PNG bytes, may be null), name, last time and text. */
public class ChatItem {
    public byte[] icon;
    public String name;
    public String time;
    public String message;

    public ChatItem(byte[] icon, String name, String time, String message) {
        this.icon = icon;
        this.name = name;
        this.time = time;
        this.message = message;
    }
}
