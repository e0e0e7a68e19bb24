/*
 * Stand-in for MagicIndicator (hackware1993's MagicIndicator, not served by any registry): one
 * title of a CommonNavigator (a View).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /**
     * How far this title is selected: 0 not at all, 1 fully; in between while the pager moves
     * from or to its page.
     */
    void onSelectedFraction(float fraction);
}
