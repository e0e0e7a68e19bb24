/*
 * Stand-in for FlowLayoutManager's Alignment (com.xiaofeng.flowlayoutmanager, not served by any
 * registry): the side that each line of items starts from.
 */
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT
}
