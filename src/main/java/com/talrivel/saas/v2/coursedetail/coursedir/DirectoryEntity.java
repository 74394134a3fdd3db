package com.talrivel.saas.v2.coursedetail.coursedir;

public class DirectoryEntity {
}
