/*
 * Applies a position-keyed byte mix: decryptFile reads a whole file into memory and transforms it
 * in place with the key's bytes, and encryptString combines a key with a string and returns hex.
 * Both let the shorter sequence repeat and choose add or subtract by index modulo 3.
 */
package com.brarofen.januspro.Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class EncryptUtil {

    public byte[] decryptFile(String filePath, String key) {

        byte[] rawData = null;

        File file = new File(filePath);

        try (FileInputStream in = new FileInputStream(file)) {

            long fileSize = in.getChannel().size();

            // The array size is an int, so larger files are refused; this IOException is printed
            // and null is returned.
            if (fileSize > Integer.MAX_VALUE) {
                throw new IOException("File is too big.");
            }

            rawData = new byte[(int) fileSize];

            int i = 0;
            byte[] buf = new byte[1024];
            int length;

            while ((length = in.read(buf)) > 0) {
                System.arraycopy(buf, 0, rawData, i, length);
                i += length;
            }


            // Runs only after the read loop, so after a read error partway through, the partly
            // filled array is returned untransformed.
            decryptByteArray(rawData, key);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return rawData;
    }

    private void makeByteArrayToFile(byte[] data, String targetPath, String fileName){
        try {
            File file = new File(targetPath + "/" + fileName);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));

            bufferedOutputStream.write(data);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] decryptByteArray(byte[] data, String key){

        byte[] cipher = key.getBytes();
        int cipherLength = cipher.length;

        // Byte arithmetic wraps mod 256. With key bytes 97, 98, 99: index 0 adds 97, index 1
        // subtracts 98, index 2 adds 99, and index 3 adds 97 again.
        for (int i=0; i<data.length; i++){
            if (i%3==1) {
                data[i] -= cipher[i%cipherLength];
            }else {
                data[i] += cipher[i%cipherLength];
            }
        }

        return data;
    }

    public String encryptString(String encString, String cipherByKey){

        StringBuilder result    = new StringBuilder();

        byte[] encBytes         = encString.getBytes();
        byte[] cipherBytes      = cipherByKey.getBytes();
        int encLength           = encBytes.length;
        int cipherLength        = cipherBytes.length;
        int[] encInt            = new int[encLength];
        int[] cipherInt         = new int[cipherLength];

        for (int i=0; i<encLength; i++){
            encInt[i] = encBytes[i] & 0xFF;
        }
        for (int i=0; i<cipherLength; i++){
            cipherInt[i] = cipherBytes[i] & 0xFF;
        }

        // Output has one hex pair per key byte, whatever the text length, with the text repeating.
        // Example with key byte 65 and one-byte text 48: index 0 gives 65-48=17, "11"; index 1
        // gives 113, "71"; a negative result such as -17 is masked to 239, "EF".
        for (int i=0;i<cipherLength; i++){
            if (i%3 == 1){
                cipherInt[i] = cipherInt[i] + encInt[i%encLength];
            }else{
                cipherInt[i] = cipherInt[i] - encInt[i%encLength];
            }
            result.append(String.format("%02X", (byte)cipherInt[i] & 0xFF));
        }

        return result.toString();
    }
}
