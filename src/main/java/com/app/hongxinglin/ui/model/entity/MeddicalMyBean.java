/*
 * Declares a class with no fields or methods; instances hold no state.
 */
package com.app.hongxinglin.ui.model.entity;

public class MeddicalMyBean {
}
