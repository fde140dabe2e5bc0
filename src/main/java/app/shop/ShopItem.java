/*
 * Describes a shop entry by id, drawable resource name and title, with a static default array that
 * the adapter displays.
 */
package app.shop;

public class ShopItem {
    //region Default values
    public static ShopItem[] ALL_ITEMS = {
            new ShopItem(1, "ref123", "Small Heart", true),
            new ShopItem(2, "ref456", "Big Heart")
    };
    //endregion Default values

    public long itemId;
    /**
     * Resource name that is looked up at bind time as a drawable in the app's package.
     */
    public String drawableName;
    public String title;

    public ShopItem(long itemId, String drawableName, String title) {
        this.itemId = itemId;
        this.drawableName = drawableName;
        this.title = title;
    }

    public ShopItem(long itemId, String drawableName, String title, boolean isUnlocked) {
        this.itemId = itemId;
        this.drawableName = drawableName;
        this.title = title;
    }
}
