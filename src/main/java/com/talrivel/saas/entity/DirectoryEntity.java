/*
 * Answer of getAudioDirectory (AudioPlayModel): the catalog of a course, the same answer as
 * v2.coursedetail.coursedir.DirectoryEntity (chapters with their lessons), so it extends it.
 */
package com.talrivel.saas.entity;

public class DirectoryEntity extends com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity {
}
