/*
 * TODO
 */
package com.talrivel.saas.entity;

public class DirectoryEntity extends com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity {
}
