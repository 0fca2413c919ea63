/*
 * Turns an object into a JSON string by reflecting over the fields its own class declares and
 * writing each one under its field name. ArrayList fields become JSON arrays, and ListItem
 * elements inside them are expanded field by field into nested objects. Any failure is logged
 * through ErrorLogger and yields null.
 */
package com.nordebex.paopao.json;

import com.nordebex.paopao.logging.ErrorLogger;
import com.nordebex.paopao.entity.ListItem;
import com.nordebex.paopao.config.DebugConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: json对象序列化工具类
 */
public class JsonSerializer {

    public static final String logTag = "".substring(("").length());
    public static final boolean debugFlag = DebugConfig.enabled;

    public static String toJson(Object obj) {
        try {
            // getDeclaredFields returns this exact class's fields, static ones included but not
            // inherited ones; a null obj throws here, so the method returns null.
            Field[] declaredFields = Class.forName(obj.getClass().getName()).getDeclaredFields();

            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                field.setAccessible(true);

                String name = field.getName();
                if (!"serialVersionUID".equals(name)) {
                    Object value = field.get(obj);
                    // Only fields declared exactly as ArrayList match, so a field typed List or an
                    // ArrayList subclass takes the plain put branch.
                    Boolean arrayListType = field.getType().equals(ArrayList.class);
                    // 如果是ArrayList类型
                    if (arrayListType) {
                        JSONArray jsonArray = new JSONArray();
                        ArrayList list = (ArrayList) value;
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                Object item = list.get(j);
                                Class cls = item.getClass();
                                // The match is on the exact class, so a ListItem subclass is put
                                // as a plain value, and a null element throws on getClass, making
                                // the whole call return null.
                                Boolean listItemType = cls.equals(ListItem.class);
                                // 如果是列表项
                                if (listItemType) {
                                    Field[] listItemFields = cls.getDeclaredFields();

                                    JSONObject itemObject = new JSONObject();
                                    for (int k = 0; k < listItemFields.length; k++) {
                                        Field itemField = listItemFields[k];
                                        itemField.setAccessible(true);
                                        // Android's JSONObject.put drops the key for a null value,
                                        // so null fields are omitted; for example, id=3 with a
                                        // null name gives {"id":3}.
                                        itemObject.put(itemField.getName(), itemField.get(item));
                                    }

                                    jsonArray.put(itemObject);
                                } else {
                                    jsonArray.put(item);
                                }
                            }
                        }

                        jsonObject.put(name, jsonArray);
                    } else {
                        jsonObject.put(name, value);
                    }
                }
            }

            return jsonObject.toString();
        } catch (Exception e) {
            ErrorLogger.log(logTag, e.getMessage(), debugFlag);
            return null;
        }
    }
}
