/*
 * Sends one HTTP request on a background thread and reports the outcome through
 * WebConnectCallBacks. The values map is turned into a URL-encoded query string, which is appended
 * to the address for GET or written as the request body for POST, and the Authorization header is
 * set on every request. The response body is read line by line and joined, and onPostExecute
 * passes the address, status code and body to finish on the main thread. On failure, onError is
 * called from the background thread and the task returns null, so finish still runs afterward with
 * a null body.
 */
package com.brarofen.januspro.Util;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.brarofen.januspro.Define.ErrorCode;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 참고 : 통신하기위한 Class
 */
public class WebConnectUtil extends AsyncTask<String, String, String> {
    public static final String AUTH_KEY = "Authorization";
    public static final String AUTH_VAL = "YOUR_AUTH_TOKEN";
    public HashMap<String, String> values;
    public WebConnectCallBacks callBacks;
    public RequestMethod method;
    public String address;
    /**
     * Stays 0 until getResponseCode returns, so an IOException thrown earlier reports 0 to both
     * onError and finish.
     */
    public int responseCode;
    public HttpURLConnection conn;

    /**
     * 참고 : method는 RequestMethod 이용해서 get과 post로 넣으시면 됩니다.
     */
    public WebConnectUtil(WebConnectCallBacks callBacks, RequestMethod method, String address, HashMap<String, String> values) {
        this.callBacks = callBacks;
        this.method = method;
        this.address = address;
        this.values = values;
    }

    @Override
    public String doInBackground(String... strings) {
        StringBuilder result = new StringBuilder();

        try {
            // Built once and used as the query for GET or as the body for POST. Keys and values
            // are URL-encoded in UTF-8.
            String valuesStr = getValuesString(values);
            URL url;
            if (method == RequestMethod.GET) {
                // With a null or empty map the URL still ends in a bare question mark.
                url = new URL(address + "?" + valuesStr);
            } else {
                url = new URL(address);
            }

            conn = (HttpURLConnection) url.openConnection();
            // The enum constant names are the HTTP verbs, so toString yields GET or POST.
            conn.setRequestMethod(method.toString());
            conn.setRequestProperty(AUTH_KEY, AUTH_VAL);

            if (method == RequestMethod.POST) {
                // Must be set before getOutputStream. The encoded string is pure ASCII, so the
                // writer's default charset does not change its bytes.
                conn.setDoOutput(true);
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
                bw.write(valuesStr, 0, valuesStr.length());
                bw.flush();
                bw.close();
            }

            responseCode = conn.getResponseCode();

            // For statuses of 400 and above, getInputStream throws an IOException, so those
            // responses go to onError with the real status code.
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String readLine;
            while ((readLine = br.readLine()) != null) {
                // Lines are joined with no separator, so line breaks in the body are lost.
                result.append(readLine);
            }

            br.close();
        } catch (IOException e) {
            // This branch passes the HTTP status, or 0, as the error code, not an ErrorCode
            // constant.
            callBacks.onError(responseCode, e);
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } catch (Exception e) {
            // ERROR_CODE_EXCEPTION_WEBCONNECT marks any non-IO failure.
            callBacks.onError(ErrorCode.ERROR_CODE_EXCEPTION_WEBCONNECT, e);
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } finally {
            // Also runs on success, once the body has been fully read.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result.toString();
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        callBacks.finish(address, responseCode, s);
    }


    /**
     * 참고 : HashMap에 입력된 값들을 Query형태로 변환한다.
     */
    private String getValuesString(@Nullable HashMap<String, String> map) throws UnsupportedEncodingException {
        StringBuilder valuesStr = new StringBuilder();

        if (map != null) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // String.valueOf turns a null value into the text null before it is encoded, while
                // a null key makes URLEncoder throw, and that lands in the general Exception
                // branch. Pair order follows HashMap iteration, not insertion. For example, a=1
                // and b=x y give a=1&b=x+y, in either order.
                valuesStr.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                if (iterator.hasNext()) {
                    // The ampersand goes only between pairs, never at the end.
                    valuesStr.append("&");
                }
            }
        }

        return valuesStr.toString();
    }

    public enum RequestMethod {
        GET, POST
    }

    public interface WebConnectCallBacks {
        void finish(String address, int responseCode, String response);

        void onError(int errorCode, Exception e);
    }
}
