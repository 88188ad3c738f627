/*
 * One page of results; Gson fills list from the answer's list field.
 */
package com.app.hongxinglin.ui.model.entity;

import java.util.List;

public class PageBean<T> {
    public List<T> list;
}
