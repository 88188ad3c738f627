/*
 * Declares an empty type, the parameter of onErrorNet in CurriculumDetailView.
 */
package com.app.hongxinglin.ui.model;

public class LoadingMenu {
}
