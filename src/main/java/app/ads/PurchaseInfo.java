/*
 * Immutable value object holding one purchase's fields; toString gives a one-line summary for
 * logs.
 */
package app.ads;

/**
 * One completed in-app purchase, as the game hands it to SDKAgent.verifyPurchase.
 */
public class PurchaseInfo {

    public final String orderId;
    public final String itemSku;
    public final String itemToken;
    public final String developerPayload;
    /**
     * A double, so it prints in Java's double form, for example 1.0 rather than 1.
     */
    public final double price;
    public final String priceCurrencyCode;

    public PurchaseInfo(String orderId, String itemSku, String itemToken, String developerPayload, double price, String priceCurrencyCode) {
        this.orderId = orderId;
        this.itemSku = itemSku;
        this.itemToken = itemToken;
        this.developerPayload = developerPayload;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    @Override
    public String toString() {
        // Every field is printed as it is, and price and currency are joined by a space: price
        // 0.99 with "USD" gives "price=0.99 USD".
        return "orderId=" + orderId + ", sku=" + itemSku + ", token=" + itemToken + ", payload=" + developerPayload
                + ", price=" + price + " " + priceCurrencyCode;
    }
}
