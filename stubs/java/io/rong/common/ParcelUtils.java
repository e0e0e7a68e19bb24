/*
 * Stand-in for RongCloud IMLib's ParcelUtils (cn.rongcloud.sdk, not served by any registry): writes
 * a value that may be null into a Parcel, with a mark before it that tells whether it is there,
 * and reads it back in the same order.
 */
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    private static final int NULL = 0;
    private static final int PRESENT = 1;

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(NULL);
        } else {
            out.writeInt(PRESENT);
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (value == null) {
            out.writeInt(NULL);
        } else {
            out.writeInt(PRESENT);
            out.writeInt(value);
        }
    }

    public static void writeToParcel(Parcel out, Double value) {
        if (value == null) {
            out.writeInt(NULL);
        } else {
            out.writeInt(PRESENT);
            out.writeDouble(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readString() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readInt() : null;
    }

    public static Double readDoubleFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readDouble() : null;
    }
}
