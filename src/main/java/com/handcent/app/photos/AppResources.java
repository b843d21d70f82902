package com.handcent.app.photos;

/**
 * Resource ids the library's controls use, taken from the generated R.
 */
public final class AppResources {
    public static final class drawable {
        public static final int rotate_ic_default = R.drawable.rotate_ic_default;
        public static final int checkbox_selected = R.drawable.checkbox_selected;
        public static final int checkbox_normal = R.drawable.checkbox_normal;
        public static final int text_cursor = R.drawable.text_cursor;
        public static final int text_select_handle_left = R.drawable.text_select_handle_left;
        public static final int text_select_handle_right = R.drawable.text_select_handle_right;
    }
}
