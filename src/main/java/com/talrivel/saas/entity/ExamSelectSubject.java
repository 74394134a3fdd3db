/*
 * Answer of getSelectSubject: the subject the user practises in. It has the shape of the exam
 * subject list (exam.entity.ExamSelectSubject: majors with their child subjects), so it extends it.
 */
package com.talrivel.saas.entity;

public class ExamSelectSubject extends com.talrivel.saas.exam.entity.ExamSelectSubject {
}
