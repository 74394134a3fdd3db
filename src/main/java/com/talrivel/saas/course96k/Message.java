package com.talrivel.saas.course96k;

public class Message {
}
