/*
 * Gson target for a server time reply: ServerTime parses as a long, 0 if missing, while En_Token
 * and En_ServerTime stay strings.
 */
package com.brarofen.januspro.Gsons;

import com.google.gson.annotations.SerializedName;

public class Gson_key {

    @SerializedName("ServerTime")
    public long ServerTime;
    @SerializedName("En_Token")
    public String En_Token;
    @SerializedName("En_ServerTime")
    public String En_ServerTime;
}
