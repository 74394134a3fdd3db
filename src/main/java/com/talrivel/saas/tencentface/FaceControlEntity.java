package com.talrivel.saas.tencentface;

public class FaceControlEntity {
}
