/*
 * Declares an empty class with no fields or methods.
 */
package com.vallafen.user.bean;

public class BillingEvent {
}
