/*
 * Plain stand-in for the CC (bokecc) live SDK's PublishInfo: handed to the login listeners, whose callers
 * only pass it along; the stand-in carries no data.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
