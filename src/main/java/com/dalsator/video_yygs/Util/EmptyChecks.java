/*
 * Treats null and zero-length values alike as empty; a blank string is not empty.
 */
package com.dalsator.video_yygs.Util;

import java.util.List;

public class EmptyChecks {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
