/*
 * Empty activity that inherits all WeChat callback handling from WXCallbackActivity.
 */
package cn.ralvefen.otwooshop.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
