package ro.brasator.box.logic.services.billing;

/**
 * In-app products sold through the store.
 */
public enum BillingProductsSkus {
    REMOVE_ADS("remove_ads");

    private final String sku;

    BillingProductsSkus(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
