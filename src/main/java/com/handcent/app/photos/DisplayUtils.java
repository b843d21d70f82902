package com.handcent.app.photos;

import android.content.res.Resources;

public class DisplayUtils {
    /** dp 转为整像素，按系统屏幕密度 */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The colour with its alpha replaced by alpha (0-255). */
    public static int applyAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
