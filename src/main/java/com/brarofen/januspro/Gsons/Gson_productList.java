/*
 * Groups a Type label with the array of Gson_product entries that Gson fills from the JSON
 * "ProductList" key.
 */
package com.brarofen.januspro.Gsons;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gson_productList implements Serializable {

    @SerializedName("Type")
    public String type;
    @SerializedName("ProductList")
    public Gson_product[] product;
}
