package unnamed;

/** One of the maker's apps in the "more apps" feed. */
public class StoreItem {
    public String name;
    public String packageName;
    public String icon;
    public String banner;
}
