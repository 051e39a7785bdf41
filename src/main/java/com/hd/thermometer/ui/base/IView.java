/*
 * Marker interface with no methods; it bounds the view type presenters accept.
 */
package com.hd.thermometer.ui.base;

public interface IView {

}
