/*
 * One content item of a curriculum: its code, name, file, type, try flag and exams.
 */
package com.app.hongxinglin.ui.model.entity;

import java.util.List;

public class CurriculumContentsBean {
    public int id;
    public String contentCode;
    public String contentName;
    public String contentFile;
    public int contentType;
    public int isTry;
    public List<ExamInfoBean> examInfoList;
}
