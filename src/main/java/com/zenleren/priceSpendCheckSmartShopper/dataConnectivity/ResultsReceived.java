/*
 * Carries one product's id, brand, section and model together with a list of per-store string
 * maps, and is Serializable so it can be passed around whole; only the store list can be changed
 * after construction.
 */
package com.zenleren.priceSpendCheckSmartShopper.dataConnectivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ResultsReceived implements Serializable
{
    private String productId, productBrand, productModel, productSection ;
    private ArrayList<HashMap<String, String>> stores ;

    /**
     * Parameter order is brand, section, then model, so callers must pass section before model.
     */
    public ResultsReceived(String productId, String productBrand,
                           String productSection,
                           String productModel,
                           ArrayList<HashMap<String, String>> stores)
    {
        this.productId = productId ;
        this.productBrand = productBrand ;
        this.productModel = productModel ;
        this.productSection = productSection ;
        // The list is kept by reference, not copied.
        this.stores = stores ;
    }

    /**
     * Replaces the whole list reference.
     */
    public void setStores(ArrayList<HashMap<String, String>> stores) {
        this.stores = stores ;
    }

    public String getProductId()
    {
        return productId ;
    }

    public String getProductBrand()
    {
        return productBrand ;
    }
    public String getProductSection ()
    {
        return productSection ;
    }
    public String getProductModel()
    {
        return productModel ;
    }
    /**
     * Returns the stored list itself, so changes made by a caller show up here.
     */
    public ArrayList<HashMap<String, String>> getStores()
    {
        return stores ;
    }
}
