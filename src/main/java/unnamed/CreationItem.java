package unnamed;

/** The element type of CreationActivity.items; nothing in the app reads a member of it. */
public class CreationItem {
}
