/*
 * Empty class with no fields, so an instance carries no data and only its type has meaning.
 */
package com.talrivel.saas.entity;

public class PaySuccessEvent {
}
