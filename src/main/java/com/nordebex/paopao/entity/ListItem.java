package com.nordebex.paopao.entity;

/**
 * One item of a serialized list: JsonSerializer writes each of its fields.
 */
public class ListItem {
    public String id;
    public String title;
    public int count;

    public ListItem(String id, String title, int count) {
        this.id = id;
        this.title = title;
        this.count = count;
    }
}
