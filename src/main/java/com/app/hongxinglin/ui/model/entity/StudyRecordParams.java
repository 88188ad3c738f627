/*
 * The study record body; Gson writes its fields in the order declared.
 */
package com.app.hongxinglin.ui.model.entity;

public class StudyRecordParams {
    public String curriculumCode;
    public String contentCode;
    public int studySecond;
}
