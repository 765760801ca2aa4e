/*
 * Holds one points-shop product through plain getters and setters: its id, title, cost in points,
 * list price and picture addresses. points is the shop cost and is separate from the money price
 * in originalPrice and priceUnit.
 */
package cn.belvatix.be.model.mall;

/**
 * A points-shop product. originalPrice is in cents of the priceUnit currency (1 is yuan).
 */
public class GoodsInfo {
    private int id;
    private String title;
    private int points;
    /**
     * For example, 1999 with priceUnit 1 stands for 19.99 yuan. Keeping whole cents in an int
     * avoids fractional amounts.
     */
    private int originalPrice;
    private int priceUnit;
    private String[] imageUrls;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    /**
     * The array is kept as given, not copied, so later writes to it show through getImageUrls().
     */
    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Product list kinds, asked for by code.
     */
    public enum SalesType {
        /**
         * RETAIL is sent as its code 1 when asking for a product list.
         */
        RETAIL(1);

        private final int value;

        SalesType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
