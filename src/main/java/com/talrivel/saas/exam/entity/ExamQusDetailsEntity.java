/*
 * An exam record to open or analyse, or the server's message when it cannot be opened. Same shape
 * as ExamDetailEntity, whose beans it shares.
 */
package com.talrivel.saas.exam.entity;

public class ExamQusDetailsEntity extends ExamDetailEntity {
}
