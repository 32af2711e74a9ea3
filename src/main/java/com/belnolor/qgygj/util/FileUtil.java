/*
 * Writes a byte array to a file and copies a named asset into a directory once. Failures are
 * logged or printed instead of thrown. copyFileFromAssets returns true only when it copied during
 * this call, so an existing target gives false.
 */
package com.belnolor.qgygj.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static void copyFile(byte[] data, File dstFile) {

        OutputStream fos = null;
        try {
            // The parent directory must already exist; neither createNewFile nor FileOutputStream
            // creates it.
            if (!dstFile.exists()) {
                dstFile.createNewFile();
            }

            fos = new FileOutputStream(dstFile);

            fos.write(data, 0, data.length);
            // Closing here and again in finally is harmless, since closing a closed
            // FileOutputStream does nothing.
            fos.close();
        } catch (Exception e) {
            // A null data or dstFile throws inside the try and is only logged.
            Log.e("wandoon", "FileUtil" + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("wandoon", "FileUtil" + e.getMessage());
                }
            }
        }
    }

    public static boolean copyFileFromAssets(Context context, String path, String dbName){

        boolean re = false;
        try{
                // path is joined to dbName with no separator, so it must end with one: "dir/" +
                // "a.db" gives "dir/a.db".
                File targetFile = new File( path + dbName);
                if (!targetFile.exists()) {
                        File dir = new File(path);
                        if (!dir.exists()) {
                            // mkdir makes only the last level. When a parent is missing, opening
                            // the output throws, and the method returns false.
                            dir.mkdir();
                        }
                        try {
                            InputStream stream = context.getAssets().open(
                                            dbName);
                            OutputStream output = new FileOutputStream(
                                            path + dbName);

                            byte[] buffer = new byte[1024];
                            int length;
                            // read returns -1 at end of stream, which also ends this loop.
                            while ((length = stream.read(buffer)) > 0) {
                                    output.write(buffer, 0, length);
                            }

                            output.flush();
                            output.close();
                            stream.close();
                            LogUtil.i("拷贝结束");
                            re = true;
                        } catch (Exception e) {
                            // A copy error is printed and leaves re false.
                            e.printStackTrace();
                        }
                }else{
                    // An existing file is never overwritten, even if it differs from the asset.
                    LogUtil.i("本地存在数据文件，无需拷贝");
                }
        }catch(Exception e){
            // 失败时返回false
        }finally{
                File file = new File(path + dbName);
                // The size is logged on every path and is 0 when the file does not exist.
                LogUtil.i("目标文件大小：" + file.length());
        }

        return re;
    }
}
