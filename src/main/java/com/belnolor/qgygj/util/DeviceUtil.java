/*
 * Reads device facts from Android's Build constants, Environment and TelephonyManager. Each one is
 * either returned singly or written to the app log. The getters return static values.
 * getDeviceInfo and showtt each build one multi-line string, pass it to LogUtil.i and return
 * nothing, so their output is only in the log.
 */
package com.belnolor.qgygj.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

/**
 * 手机设备参数信息
 *
 */
public class DeviceUtil {

    /**
     * 判断SD卡是否存在
     */
    public static boolean hasSDCard(){
        // Only MEDIA_MOUNTED counts, so a card mounted read-only is reported as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取手机型号 ro.product.model
     * @return
     */
    public static String getMODEL(){
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机版本 ro.build.version.sdk
     * @return
     */
    public static String getSDKVersion(){
        // The API level as text, such as "23".
        return android.os.Build.VERSION.SDK;
    }

    /**
     * 获取系统版本 ro.build.version.release
     * @return
     */
    public static String getOSVersion(){
        return android.os.Build.VERSION.RELEASE;
    }


    /**
     * 获取手机信息
     */
    public static void getDeviceInfo(){
        // Each entry starts with "\n", so the logged text begins with a line break and has one
        // field per line.
        StringBuffer sb = new StringBuffer();
        sb.append("\n主板： " + android.os.Build.BOARD);
        sb.append("\n系统启动程序版本号：" + android.os.Build.BOOTLOADER);
        sb.append("\n系统定制商： " + android.os.Build.BRAND);
        sb.append("\ncpu指令集： " + android.os.Build.CPU_ABI);
        sb.append("\ncpu指令集2 " + android.os.Build.CPU_ABI2);
        sb.append("\n设置参数： " + android.os.Build.DEVICE);
        sb.append("\n显示屏参数： " + android.os.Build.DISPLAY);
        // The radio version may be null, for example when the radio is off, and is then appended
        // as "null".
        sb.append("\n无线电固件版本： " + android.os.Build.getRadioVersion());
        sb.append("\n硬件识别码： " + android.os.Build.FINGERPRINT);
        sb.append("\n硬件名称： " + android.os.Build.HARDWARE);
        sb.append("\nHOST: " + android.os.Build.HOST);
        sb.append("\n修订版本列表： " + android.os.Build.ID);
        sb.append("\n硬件制造商： " + android.os.Build.MANUFACTURER);
        sb.append("\n版本： " + android.os.Build.MODEL);
        sb.append("\n硬件序列号： " + android.os.Build.SERIAL);
        sb.append("\n手机制造商： " + android.os.Build.PRODUCT);
        sb.append("\n描述Build的标签： " + android.os.Build.TAGS);
        sb.append("\nTIME: " + android.os.Build.TIME);
        sb.append("\nbuilder类型： " + android.os.Build.TYPE);
        sb.append("\nUSER: " + android.os.Build.USER);
        LogUtil.i(sb.toString());

    }

    public static void showtt(Context ctx){
        TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId, getLine1Number, getSimSerialNumber, getSubscriberId and getVoiceMailNumber
        // need the READ_PHONE_STATE permission. Without it they throw SecurityException, which
        // leaves this method uncaught.
        String s1 = "\nDeviceId(IMEI) = " + tm.getDeviceId();
        String s2 = "\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion();
        String s3 = "\nLine1Number = " + tm.getLine1Number();
        String s4 = "\nNetworkCountryIso = " + tm.getNetworkCountryIso();
        String s5 = "\nNetworkOperator = " + tm.getNetworkOperator();
        String s6 = "\nNetworkOperatorName = " + tm.getNetworkOperatorName();
        // Network type, phone type and SIM state are appended as raw int constants, not names.
        String s7 = "\nNetworkType = " + tm.getNetworkType();
        String s8 = "\nPhoneType = " + tm.getPhoneType();

        String s9 = "\nSimCountryIso = " + tm.getSimCountryIso();
        String s10 = "\nSimOperator = " + tm.getSimOperator();
        String s11 = "\nSimOperatorName = " + tm.getSimOperatorName();
        String s12 = "\nSimSerialNumber = " + tm.getSimSerialNumber();
        String s13 = "\nSimState = " + tm.getSimState();
        String s14 = "\nSubscriberId(IMSI) = " + tm.getSubscriberId();
        String s15 = "\nVoiceMailNumber = " + tm.getVoiceMailNumber();
        String s16 = "\ngetMODEL = " + getMODEL();
        String s17 = "\nSDKVersion = " + getSDKVersion();
        String s18 = "\nOSVersion = " + getOSVersion();


        // All 18 parts are joined in order into one log call.
        LogUtil.i(s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + s10 + s11 + s12 + s13 + s14 + s15 + s16 + s17 + s18);

    }


}
