/*
 * Answer of looking up a wrong or collected question, or of starting an exam from them: the record
 * found or created. Same shape as CreateCustomExamEntity, whose beans it shares.
 */
package com.talrivel.saas.exam.entity;

public class FindQuestionEntity extends CreateCustomExamEntity {
}
