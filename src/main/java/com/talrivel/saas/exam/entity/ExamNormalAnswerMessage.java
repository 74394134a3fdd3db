package com.talrivel.saas.exam.entity;

public class ExamNormalAnswerMessage {
}
