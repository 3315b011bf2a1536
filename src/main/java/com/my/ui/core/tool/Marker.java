package com.my.ui.core.tool;

/**
 * 标记用的接口
 *
 */
public interface Marker {

}
