/*
 * Stand-in for MagicIndicator (hackware1993's MagicIndicator, not served by any registry): the
 * mark under the selected title of a CommonNavigator (a View laid over the titles).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, whose places the indicator follows. */
    void onTitlesProvided(List<View> titles);

    /**
     * The pager is between the page position and the next one, positionOffset of the way.
     */
    void onPageScrolled(int position, float positionOffset);
}
