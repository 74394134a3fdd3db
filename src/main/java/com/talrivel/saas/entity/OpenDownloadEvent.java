/*
 * Sticky EventBus signal posted once storage permission is granted, asking the course screens to
 * open the download picker.
 */
package com.talrivel.saas.entity;

public class OpenDownloadEvent {
}
