package com.talrivel.saas.v2.ccdownload.utils;

public class DataSet {
}
