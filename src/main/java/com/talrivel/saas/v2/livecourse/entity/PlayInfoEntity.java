package com.talrivel.saas.v2.livecourse.entity;

public class PlayInfoEntity {
}
