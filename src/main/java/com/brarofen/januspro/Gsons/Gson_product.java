/*
 * One product entry parsed by Gson: name, image name and price, all as strings, so the price is
 * not checked or converted here.
 */
package com.brarofen.januspro.Gsons;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gson_product implements Serializable {

    @SerializedName("Name")
    public String productName;
    @SerializedName("ImgName")
    public String imageName;
    @SerializedName("Price")
    public String price;
}
