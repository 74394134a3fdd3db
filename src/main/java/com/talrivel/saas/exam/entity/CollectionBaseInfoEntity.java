/*
 * Overview of the collected questions; same shape as ErrorAndCollectionEntity (the wrong-question
 * overview), whose beans it shares.
 */
package com.talrivel.saas.exam.entity;

public class CollectionBaseInfoEntity extends ErrorAndCollectionEntity {
}
