/*
 * Static helpers with no shared state: a slash-separated user-agent string, the locale's country
 * code, reflective copying between objects and maps keyed by field name, conversion of millisecond
 * durations to and from "HH:MM:SS" text, and JPEG Base64 encoding of a bitmap. formatDuration and
 * parseDuration undo each other for whole seconds.
 */
package com.cj.mobile.fitnessforall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import com.cj.mobile.fitnessforall.AppContext;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class AppUtils {

    /**
     * The result has the shape prefix/versionName_versionCode/Android/OS release/model/app id.
     */
    public static String getUserAgent(AppContext appContext) {
        StringBuilder ua = new StringBuilder("OSChina.NET");
        ua.append('/' + appContext.getPackageInfo().versionName + '_'
                + appContext.getPackageInfo().versionCode);// app版本信息
        ua.append("/Android");
        ua.append("/" + android.os.Build.VERSION.RELEASE);// 手机系统版本
        ua.append("/" + android.os.Build.MODEL); // 手机型号
        ua.append("/" + appContext.getAppId());// 客户端唯一标识
        return ua.toString();
    }

    /**
     * 获取当前系统设置的国家代码。
     *
     * @return 返回当前国家代码。例如：当前设置的是“中文-中国”，则返回“CN”
     */
    public static String getCountryCode(Context context) {
        // Locale.getCountry gives an empty string when the current locale has no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * 将Map转为某个对象
     */
    public static Object mapToObject(Map<String, Object> map, Class<?> objClass) throws Exception {
        if (map == null)
            return null;

        // Needs an accessible no-argument constructor. Only fields declared on objClass itself are
        // filled, and static and final ones are skipped.
        Object obj = objClass.newInstance();

        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }
            field.setAccessible(true);
            // A key missing from the map sets the field to null, which throws for a primitive
            // field. A value of the wrong type also throws.
            field.set(obj, map.get(field.getName()));
        }
        return obj;
    }

    /**
     * 将某个类的对象转换为Map对象
     */
    public static Map<String, Object> objectToMap(Object obj) throws Exception {
        if (obj == null)
            return null;

        Map<String, Object> map = new HashMap<>();
        // Unlike mapToObject, static and final fields are included here.
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            map.put(field.getName(), field.get(obj));
        }
        return map;
    }

    /**
     * 格式化时间
     */
    public static String formatDuration(int duration) {
        // Example: 3725000 ms gives t=3725, s=5, totalMinutes=62, m=2, h=1, so "01:02:05".
        // Milliseconds are truncated, and hours never wrap.
        int t = duration / 1000;
        int s = t % 60;
        int totalMinutes = t / 60;
        int m = totalMinutes % 60;
        int h =  totalMinutes / 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * 将“时:分:秒”格式的字符串解析为毫秒数
     */
    public static int parseDuration(String duration) {
        // The text needs exactly two colons. "01:02:05" gives (3600+120+5)*1000 = 3725000. With
        // fewer colons substring throws, and with more the minute part fails parseInt. Totals past
        // about 596 hours exceed the int range.
        String hour = duration.substring(0, duration.indexOf(":"));
        String minute = duration.substring(duration.indexOf(":") + 1, duration.lastIndexOf(":"));
        String second = duration.substring(duration.lastIndexOf(":") + 1);
        return (Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60 + Integer.parseInt(second)) * 1000;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // A null bitmap leaves result null. So does any exception while compressing or
            // encoding, which is only printed.
            if (bitmap != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);//压缩为jpeg， 压缩质量为100，压缩后的数据输出流

                // 转换为字节数组
                byte[] bb = byteArrayOutputStream.toByteArray();
                // The DEFAULT flag wraps the Base64 text with line breaks.
                result = Base64.encodeToString(bb, Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.close(byteArrayOutputStream);
        }
        return result;
    }

}
