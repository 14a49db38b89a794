/*
 * Subclasses SBWXEntryActivity unchanged, giving it this package's wxapi location.
 */
package com.zenmelix.xbdhdcs.wxapi;

import com.talvavia.sdk.witgame.wechat.SBWXEntryActivity;

public class WXEntryActivity extends SBWXEntryActivity {
}
