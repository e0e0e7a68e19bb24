/*
 * Stand-in for Umeng's SHARE_MEDIA (com.umeng.umsdk share, not served by any registry): the
 * platforms that the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
