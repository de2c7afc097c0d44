// Stands in for UMeng share SDK 6.x com.umeng.socialize.shareboard.SnsPlatform: a platform on the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
