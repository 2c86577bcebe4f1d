/*
 * Pairs a server time, in the same En_ServerTime string and long forms that Gson_key carries, with
 * a face number, available through getters as well as public fields.
 */
package com.brarofen.januspro.Holders;

public class TimeFaceHolder {

    public String En_ServerTime;
    public long serverTime;
    public int face_no;

    public TimeFaceHolder(String en_serverTime, long serverTime, int face_no) {
        En_ServerTime   = en_serverTime;
        this.serverTime = serverTime;
        this.face_no    = face_no;
    }

    public String getEn_ServerTime(){
        return En_ServerTime;
    }

    public long getServerTime(){
        return serverTime;
    }

    public int getFace(){
        return face_no;
    }
}
