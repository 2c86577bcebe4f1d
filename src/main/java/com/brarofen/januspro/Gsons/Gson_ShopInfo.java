/*
 * Holds one shop's record as Gson reads it from JSON, each field filled from the key named in its
 * @SerializedName, with keys absent from the JSON left null. Every value, including phone, web
 * site, opening times and images, is kept as text, and the class is Serializable so a whole record
 * can be passed as one object.
 */
package com.brarofen.januspro.Gsons;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gson_ShopInfo implements Serializable {

    @SerializedName("ShopCode")
    public String ShopCode;
    @SerializedName("Subject")
    public String Subject;
    @SerializedName("ExplainSimple")
    public String ExplainSimple;
    @SerializedName("ExplainDetail")
    public String ExplainDetail;
    @SerializedName("ShopAddress")
    public String ShopAddress;
    @SerializedName("ShopAddressDetail")
    public String ShopAddressDetail;
    @SerializedName("ShopPhone")
    public String ShopPhone;
    @SerializedName("ShopWebSite")
    public String ShopWebSite;
    @SerializedName("ShopEmail")
    public String ShopEmail;
    @SerializedName("AvailableTime")
    public String AvailableTime;
    /**
     * The JSON keys must match these spellings exactly, ImgThumnail included.
     */
    @SerializedName("ImgThumnail")
    public String ImgThumnail;
    @SerializedName("ImgContents")
    public String ImgContents;
}
