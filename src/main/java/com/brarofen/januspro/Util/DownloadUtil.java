/*
 * AsyncTask that downloads downloadURL to downloadFolder/fileName and reports through
 * DownloadCallbacks. doInBackground opens the connection, records the HTTP response code, checks
 * free space, streams the body into the file and returns it; onPostExecute then calls
 * downloadFinish on the main thread for a non-null result. Failures call downloadError from the
 * background thread and return null, so downloadFinish is skipped. Construct with all four
 * arguments, then execute; execute's own arguments are not read.
 */
package com.brarofen.januspro.Util;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.brarofen.januspro.Define.ErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtil extends AsyncTask<String, String, File> {

    public String downloadURL, downloadFolder, fileName;
    public int     responseCode;
    public DownloadCallbacks callBacks;

    public interface DownloadCallbacks{
        void downloadFinish(File file);
        void downloadError(int responseCode, Exception e);
    }

    public DownloadUtil(DownloadCallbacks callBacks, String downloadURL, String downloadFolder, String fileName) {
        this.callBacks      = callBacks;
        this.downloadURL    = downloadURL;
        this.downloadFolder = downloadFolder;
        this.fileName       = fileName;
    }


    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }


    @Override
    public File doInBackground(String... strings) {

        File download;

        download    = new File(downloadFolder + "/" + fileName);

        HttpURLConnection conn = null;
        try {
            URL url = new URL(this.downloadURL);
            conn = (HttpURLConnection) url.openConnection();

            // Read before the space check so that a later IOException still reports the HTTP
            // status; it stays 0 if the connection fails before this.
            responseCode = conn.getResponseCode();

            // getContentLength is -1 when the length is unknown, and -1 always passes this check.
            if (!compareAvailSpace(conn.getContentLength())){
                throw new Exception("No Space");
            }

            try (InputStream in  = conn.getInputStream();
                 FileOutputStream fos = new FileOutputStream(download)) {
                byte[] data = new byte[1024];
                int length;

                while((length = in.read(data)) > 0){
                    fos.write(data, 0, length);
                }
                fos.flush();
            }
        } catch (IOException e) {
            // Any IOException is passed on with the HTTP code; other exceptions, including the
            // space failure, use ErrorCode.ERROR_CODE_EXCEPTION_DOWNLOAD.
            callBacks.downloadError(responseCode, e);
            return null;
        } catch (Exception e){
            callBacks.downloadError(ErrorCode.ERROR_CODE_EXCEPTION_DOWNLOAD, e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }

        return download;
    }



    @Override
    public void onPostExecute(File s) {
        super.onPostExecute(s);

        if (s != null){
            callBacks.downloadFinish(s);
        }
    }

    private boolean compareAvailSpace(int ContentsLength){

        return ContentsLength < getAvailableByte();
    }

    private long getAvailableByte(){

        // Measured on the external storage directory, as available blocks times block size.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());

        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
