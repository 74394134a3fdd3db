/*
 * Sticky EventBus signal from DownloadingActivity asking the download screen to show the
 * downloaded tab.
 */
package com.talrivel.saas.entity;

public class ToDownloadedEvent {
}
