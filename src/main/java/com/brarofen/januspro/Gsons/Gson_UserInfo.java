/*
 * Holds a user record parsed by Gson, mapping capitalised JSON keys such as "SecureKey" onto
 * lower-camel fields, with absent keys leaving the field null. Dates and IDs stay strings, so
 * Birth and RecordTime are not parsed here.
 */
package com.brarofen.januspro.Gsons;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gson_UserInfo implements Serializable {

    @SerializedName("SecureKey")
    public String secureKey;
    @SerializedName("UserKey")
    public String userKey;
    @SerializedName("Name")
    public String name;
    @SerializedName("Gender")
    public String gender;
    @SerializedName("Birth")
    public String birth;
    @SerializedName("PhoneNumber")
    public String phoneNumber;
    @SerializedName("JoinShopID")
    public String joinShopID;
    @SerializedName("LastShopID")
    public String lastShopID;
    @SerializedName("RecordTime")
    public String recordTime;
}
