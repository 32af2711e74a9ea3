package com.belnolor.qgygj.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 输入输出处理
 */
public class IOUtil {

    /**
     * 字符转输入流
     * @param str
     * @return
     */
    public static InputStream str2IS(String str){

        // Uses the platform default charset, which is UTF-8 on Android.
        byte[] data = str.getBytes();
        return new ByteArrayInputStream(data);
    }

    /**
     * 字符串转输入流
     * @param str
     * @param encodeName
     * @return
     */
    public static InputStream str2IS(String str, String encodeName){

        try {
            // Returns null when the charset name is not supported.
            byte[] data = str.getBytes(encodeName);
            return new ByteArrayInputStream(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 通过按行读取输入流解为字符串
     *
     * @param is
     * @return
     */
    public static String is2StrByLine(InputStream is) {

        // Decodes with the default charset. Each line gets "\n", so the result always ends with a
        // newline and "\r\n" becomes "\n". The stream is closed at the end. A read error gives
        // null, as in the other readers, not the lines read so far.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 通过按bye数组读取输入流解为字符串
     * @param is
     * @return
     */
    public static String is2StrByByte(InputStream is){

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            // The stream is not closed here, so the caller still owns it. The bytes are decoded
            // once at the end, so a character split between two reads stays whole.
            byte[] buffer = new byte[4096];
            int length = 0;
            while( (length = is.read(buffer)) != -1 ) {
                baos.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null on a read error and discards whatever was read so far.
            return null;
        }
        return baos.toString();
    }

    /**
     * 通过按byte输出流读取输入流解为字符串
     * @param is
     * @return
     */
    public static String is2StrByByteAry(InputStream is){

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            int read;
            // Reads one byte at a time and leaves the stream open. The whole buffer is decoded at
            // once with the default charset.
            while ((read = is.read()) != -1) {
                baos.write(read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return baos.toString();
    }
}
