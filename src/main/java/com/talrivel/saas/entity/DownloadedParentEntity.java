/*
 * TODO
 */
package com.talrivel.saas.entity;

public class DownloadedParentEntity {
}
