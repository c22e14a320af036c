/*
 * Copies varargs into a new ArrayList, keeping their order.
 */
package com.cydelix.library.view.imagezoom;

import java.util.ArrayList;

public class ListUtil {
    public static<T> ArrayList<T> strings2ArrayList(T... objects){
        ArrayList<T> result = new ArrayList<T>();
        for (T t:objects) {
            result.add(t);
        }
        return result;
    }
}
