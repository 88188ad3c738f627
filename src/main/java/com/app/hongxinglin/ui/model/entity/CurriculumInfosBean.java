/*
 * A curriculum with its id, sign flag, cover and list of contents.
 */
package com.app.hongxinglin.ui.model.entity;

import java.util.List;

public class CurriculumInfosBean {
    public int id;
    public int isSign;
    public String curriculumCover;
    public List<CurriculumContentsBean> curriculumContents;
}
