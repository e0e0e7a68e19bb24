package cn.ralvefen.otwooshop.main.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the main screen's tab bar: its title and its icons when chosen and when not.
 */
public class TabEntity implements CustomTabEntity {
    private final String mTitle;
    private final int mSelectedIcon;
    private final int mUnSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        mTitle = title;
        mSelectedIcon = selectedIcon;
        mUnSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return mSelectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return mUnSelectedIcon;
    }
}
